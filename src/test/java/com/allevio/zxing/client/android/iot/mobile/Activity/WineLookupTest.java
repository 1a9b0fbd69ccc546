/*
 * Covers the wine lookups. The MaoTaiJingZhiProduct menu has two rows that open MaoTaiJingZhi and
 * JingZhiInfo. Each of these screens checks a typed code, and a valid code with a record opens
 * MaoTaiJingZhiInfoActivity. lookup builds a screen, types the code and presses the query button,
 * and alert reads the latest alert, which must be showing. record waits for the info screen,
 * builds it and returns its ListViewForJingzhi list, whose items assertRow reads by the "name0"
 * and "values0" keys.
 */
package com.allevio.zxing.client.android.iot.mobile.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;
import java.util.Map;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.allevio.zxing.client.android.R;

import testsupport.StandIns;

@RunWith(RobolectricTestRunner.class)
public class WineLookupTest {
    /**
     * Both codes are 16 characters; the wrong-form cases below differ from them in length, letter
     * case or prefix.
     */
    private static final String MAOTAI = "E0040150000000A1";
    private static final String JINGZHI = "E0040150000000B2";

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.all();
    }

    @Test
    public void menuRowsOpenTheirScreens() {
        MaoTaiJingZhiProduct menu = Robolectric.buildActivity(MaoTaiJingZhiProduct.class).setup().get();
        ListView list = menu.getListView();
        // The menu must use MyAdapter with exactly two rows.
        assertTrue(list.getAdapter() instanceof MyAdapter);
        assertEquals(2, list.getAdapter().getCount());
        int[] names = {R.string.wine_maotai_track, R.string.wine_jingzhi_track};
        List<Class<? extends Activity>> screens = List.of(MaoTaiJingZhi.class, JingZhiInfo.class);
        for (int i = 0; i < 2; i++) {
            TextView name = list.getAdapter().getView(i, null, list).findViewById(R.id.itemname);
            assertEquals(menu.getString(names[i]), name.getText().toString());
            shadowOf(list).performItemClick(i);
            Intent next = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens.get(i).getName(), next.getComponent().getClassName());
            // Each screen is built from the intent to check that it starts without error.
            Robolectric.buildActivity(screens.get(i), next).setup();
        }
    }

    @Test
    public void maoTaiCodeShowsItsRecord() throws Exception {
        ListView fields = record(lookup(MaoTaiJingZhi.class, MAOTAI));
        // Both kinds show 13 fields. Some labels carry trailing spaces, which assertRow compares
        // exactly.
        assertEquals(13, fields.getAdapter().getCount());
        assertRow(fields, 0, "生产厂家", "贵州茅台酒股份有限公司");
        assertRow(fields, 8, "香型         ", "酱香型");
        assertRow(fields, 12, "销售店铺", "北京王府井名酒专卖店");
    }

    @Test
    public void jingZhiCodeShowsItsRecord() throws Exception {
        ListView fields = record(lookup(JingZhiInfo.class, JINGZHI));
        assertEquals(13, fields.getAdapter().getCount());
        assertRow(fields, 0, "生产厂家", "山东景芝酒业股份有限公司");
        assertRow(fields, 5, "容量         ", "480ml");
        assertRow(fields, 12, "销售店铺", "济南泉城路烟酒店");
    }

    @Test
    public void emptyAndWrongFormCodesAreRejectedWithoutALookup() throws Exception {
        for (Class<? extends Activity> screen : List.of(MaoTaiJingZhi.class, JingZhiInfo.class)) {
            assertEquals("对不起，编码不能为空！", alert(lookup(screen, "")));
            // The three wrong forms are 13 characters long, a lowercase letter in a valid form,
            // and an "E005" prefix in place of "E004".
            for (String code : new String[] {"E0040150000A1", "E0040150000000a1", "E0050150000000A1"}) {
                Activity activity = lookup(screen, code);
                // The code is the assertion message, so a failure names the code that got through.
                assertEquals(code, "对不起，你输入的酒编码无效！", alert(activity));
                assertNull(shadowOf(activity).getNextStartedActivity());
            }
        }
    }

    @Test
    public void codeWithNoRecordAlerts() throws Exception {
        // An unknown code, and a MaoTai code looked up as JingZhi (another kind).
        Map<Class<? extends Activity>, String> codes = Map.of(MaoTaiJingZhi.class, "E004015FFFFFFFFF", JingZhiInfo.class, MAOTAI);
        for (Map.Entry<Class<? extends Activity>, String> code : codes.entrySet()) {
            Activity activity = lookup(code.getKey(), code.getValue());
            // Waits until the latest alert is no longer the progress dialog, so the alert read
            // next is the lookup's answer.
            StandIns.until(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
            assertEquals("对不起，该商品没有信息记录！", alert(activity));
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void unreadableReplyOrUnreachableServerAlerts() throws Exception {
        StandIns.htmlPage(9095);
        // the page host answers a page that is no record; nothing listens on 127.0.0.3
        for (String host : new String[] {StandIns.PAGE_HOST, "127.0.0.3"}) {
            StandIns.onHost(host, () -> {
                for (Class<? extends Activity> screen : List.of(MaoTaiJingZhi.class, JingZhiInfo.class)) {
                    // Each screen gets a code of its own kind, so only the reply, not the code,
                    // can lead to the alert.
                    Activity activity = lookup(screen, screen == JingZhiInfo.class ? JINGZHI : MAOTAI);
                    StandIns.until(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
                    assertEquals("无法获取到数据!", alert(activity));
                }
            });
        }
    }

    /** Starts the screen, types the code and presses the query button. */
    private static Activity lookup(Class<? extends Activity> screen, String code) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        ((EditText) activity.findViewById(R.id.test_codeinputer)).setText(code);
        activity.findViewById(R.id.test_confirmButton).performClick();
        return activity;
    }

    private static String alert(Activity activity) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The latest alert must still be showing, not already dismissed.
        assertTrue(dialog.isShowing());
        return shadowOf(dialog).getMessage().toString();
    }

    /** Waits for the lookup to open MaoTaiJingZhiInfoActivity, starts it and gives its list. */
    private static ListView record(Activity activity) throws Exception {
        StandIns.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MaoTaiJingZhiInfoActivity.class.getName(), next.getComponent().getClassName());
        Activity info = Robolectric.buildActivity(MaoTaiJingZhiInfoActivity.class, next).setup().get();
        // Both kinds of record are shown in the same list, ListViewForJingzhi.
        return info.findViewById(R.id.ListViewForJingzhi);
    }

    private static void assertRow(ListView fields, int i, String label, String value) {
        Map<?, ?> row = (Map<?, ?>) fields.getAdapter().getItem(i);
        assertEquals(label, row.get("name0"));
        assertEquals(value, row.get("values0"));
    }
}
