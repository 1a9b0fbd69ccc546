/*
 * Opens ShanDongMainActivity from row 3 of MainActivity's list before each test, then submits
 * codes and reads the ShanDongInfoActivity those codes start. lookUp waits for the started intent
 * and builds the info screen. It then takes the last progress dialog shown and waits until that
 * dialog closes, so the test sees the list or alert the lookup ends in. message reads the latest
 * alert's message.
 */
package com.allevio.zxing.client.android.iot.mobile.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.util.Map;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import com.allevio.zxing.client.android.R;

import testsupport.StandIns;

@RunWith(RobolectricTestRunner.class)
public class ShanDongActivityTest {
    /**
     * Rebuilt before every test by openFromHome, so no state carries over between tests.
     */
    private ShanDongMainActivity main;

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.all();
    }

    /** The home screen writes the rule files, and its row 3 opens the first ShanDong screen. */
    @Before
    public void openFromHome() {
        // External storage is marked mounted and its directory made before the home screen is
        // built.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Environment.getExternalStorageDirectory().mkdirs();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(home.getListView()).performItemClick(3);
        main = Robolectric.buildActivity(ShanDongMainActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
    }

    private void submit(String code) {
        ((EditText) main.findViewById(R.id.codeinputer)).setText(code);
        main.findViewById(R.id.confirmButton).performClick();
    }

    /** Submits code and opens the result screen it starts, once that screen's lookup has ended. */
    private ShanDongInfoActivity lookUp(String code) throws Exception {
        submit(code);
        StandIns.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        ShanDongInfoActivity info = Robolectric.buildActivity(ShanDongInfoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ProgressDialog progress = null;
        // The loop keeps the last ProgressDialog in the shown list, the most recent one.
        for (Dialog d : ShadowAlertDialog.getShownDialogs()) {
            if (d instanceof ProgressDialog) {
                progress = (ProgressDialog) d;
            }
        }
        // An effectively final copy, so the lambda passed to until can use it.
        ProgressDialog shown = progress;
        StandIns.until(() -> !shown.isShowing());
        return info;
    }

    private static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void validCodeShowsItsTraceRecord() throws Exception {
        ListView list = (ListView) lookUp("37010012000100000001").findViewById(R.id.ListView01);
        String[][] rows = {{"供应商名称", "济南绿源蔬菜合作社"}, {"种植基地", "章丘大葱种植基地"},
                {"种植计划编号", "ZZ2013-0001"}, {"种植时间", "2013-04-02"}, {"植保员", "王建国"},
                {"种植品种", "章丘大葱"}, {"加工时间", "2013-10-15"}, {"检验结果", "合格"},
                {"销售时间", "2013-10-18"}, {"运输负责人", "李明"}, {"运输车辆", "鲁A12345"},
                {"经销商", "济南农产品批发市场"}};
        // The twelve rows must appear in this order. Each adapter item is a map whose
        // "PropertyName" and "PropertyContent" entries hold label and value.
        assertEquals(rows.length, list.getAdapter().getCount());
        for (int i = 0; i < rows.length; i++) {
            Map<?, ?> row = (Map<?, ?>) list.getAdapter().getItem(i);
            assertEquals(rows[i][0], row.get("PropertyName"));
            assertEquals(rows[i][1], row.get("PropertyContent"));
        }
    }

    @Test
    public void emptyFieldAndInvalidCodeAlertOnTheFirstScreen() {
        // An empty field and a 16-digit code alert at once on the first screen, without waiting; a
        // valid code here has 20 digits.
        submit("");
        assertEquals("对不起，农业物联网编码不能为空！", message());
        submit("3701001200010000");
        assertEquals("对不起，你输入的农业物联网编码无效！", message());
        // Neither rejected code may start the result screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void unknownCodeGetsNoData() throws Exception {
        // No NAPTR record for the code's domain: the alert.
        lookUp("37990099009900000001");
        assertEquals("无法获取到数据!", message());
        // The domain's service holds no record of the code: the progress ends on an empty list.
        ShanDongInfoActivity info = lookUp("37010012000199999999");
        // A null adapter means the lookup ended without setting any list.
        assertNull(((ListView) info.findViewById(R.id.ListView01)).getAdapter());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
