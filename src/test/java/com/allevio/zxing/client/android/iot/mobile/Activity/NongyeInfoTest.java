/*
 * Drives the Nongye lookup through Robolectric. A code typed on NongyeInfo is confirmed, the
 * summary screen it starts is built from the started intent, and its footer views open detail
 * screens. The rows of those screens are read back as "label=value" strings. Every screen change
 * goes through next, which waits for the started intent, checks its target class and builds that
 * activity from it. Alerts are caught by alertOn, which counts the dialogs shown before a click
 * and returns the first alert shown after it that is not a progress dialog.
 */
package com.allevio.zxing.client.android.iot.mobile.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.allevio.zxing.client.android.R;

import testsupport.StandIns;

/** Nongye lookup (home row 6) and its detail screens, on the Download stand-in of stubs/data/nongye. */
@RunWith(RobolectricTestRunner.class)
public class NongyeInfoTest {

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.all();
    }

    @Test
    public void lookupShowsTheProductSummary() throws Exception {
        // The summary screen lists its fields in ListViewTest01, while every detail screen uses
        // ListView01, so summary passes the id explicitly.
        assertEquals(Arrays.asList("追溯号=2013050001", "产品名称=黄瓜", "产品类型=蔬菜", "产品范畴=瓜类",
                "企业号=3701001", "基本编号=11"), shown(summary("2013050001"), R.id.ListViewTest01));
    }

    @Test
    public void footerOpensBasicInfoTraceCompanyAndEnvironment() throws Exception {
        NongyeInfoActivity info = summary("2013050001");
        assertEquals(Arrays.asList("流水号=11", "产品名称=黄瓜", "产品类型=蔬菜", "产品范畴=瓜类", "是否推荐=1",
                "四位编号=0011"), shown(open(info, R.id.NongYeInfo_Basic, NongyeTbagrBasInfoActivity.class)));
        assertEquals(Arrays.asList("流水号=1", "产品等级=一级", "产品名称=黄瓜", "生产日期=2013-03-01", "基本编号=11",
                "包装类型=箱装", "检测结果=合格"), shown(open(info, R.id.NongYeInfo_Trace, NongyeTbagrInfoActivity.class)));
        // Only the first three company rows are compared by value; the size check of 15 pins the
        // rest of the list without spelling it out.
        List<String> company = shown(open(info, R.id.NongYeInfo_Company, NongyeTBComInfoActivity.class));
        assertEquals(Arrays.asList("企业名称=济南绿源蔬菜合作社", "企业简称=绿源", "企业编号=3701001"), company.subList(0, 3));
        assertEquals(15, company.size());
        List<String> environment = shown(open(info, R.id.NongYeInfo_Environment, NongyeTB_LLENVActivity.class));
        assertEquals(Arrays.asList("流水号=501", "设备号=D01", "土壤温度=18.5", "土壤湿度=32", "土壤电导=0.8",
                "光照强度=12000", "环境温度=24.1", "环境湿度=55", "时间=2013-04-01 08:00", "企业号=3701001",
                "传感器=正常", "是否下载=1", "复旦下载=0"), environment.subList(0, 13));
        // the second reading has no air humidity
        assertEquals(25, environment.size());
    }

    @Test
    public void checkAndOperationListsOpenOneRecord() throws Exception {
        NongyeInfoActivity info = summary("2013050001");
        // The check and operation screens list one row per record as "name=date". openItem at
        // position 1 opens the second record, so the detail must match the second row's name and
        // date.
        Activity checks = open(info, R.id.NongYeInfo_Check, NongyeTBTestRecord0Activity.class);
        assertEquals(Arrays.asList("农药残留=2013-04-20", "速测=2013-04-22"), shown(checks));
        assertEquals(Arrays.asList("流水号=102", "单位=%", "名称=速测", "检测日期=2013-04-22", "检测值=3.5", "检测结果=合格"),
                shown(openItem(checks, 1, NongyeTBTestRecordActivity.class)));
        Activity operations = open(info, R.id.NongYeInfo_Operation, NongyeTBFvOper0Activity.class);
        assertEquals(Arrays.asList("施肥=2013-03-05", "浇水=2013-03-08"), shown(operations));
        assertEquals(Arrays.asList("流水号=202", "操作名称=浇水", "数量=5", "单位=吨", "操作日期=2013-03-08", "操作类型=灌溉"),
                shown(openItem(operations, 1, NongyeTBFvOperActivity.class)));
    }

    @Test
    public void lookupAlertsOnEmptyOrNonDigitCodeAndWithoutNetwork() throws Exception {
        // The code field is left empty for the first alert. The later cases then set a non-digit
        // code and a valid code, so each step reaches a later check than the one before.
        NongyeInfo lookup = Robolectric.buildActivity(NongyeInfo.class).setup().get();
        View ok = lookup.findViewById(R.id.test_confirmButton);
        assertEquals("对不起，编码不能为空！", alertOn(ok));
        lookup.codeInput.setText("20130500a1");
        assertEquals("对不起，你输入的编码无效！", alertOn(ok));
        lookup.codeInput.setText("2013050001");
        // The active network is cleared only once the code is valid, so the third alert comes from
        // the network check and not from the code checks.
        shadowOf(lookup.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals("无互联网连接", alertOn(ok));
        // None of the three alerts may have started a screen.
        assertEquals(null, shadowOf(lookup).getNextStartedActivity());
    }

    @Test
    public void lookupAlertsOnCodeWithNoRecord() throws Exception {
        NongyeInfo lookup = Robolectric.buildActivity(NongyeInfo.class).setup().get();
        lookup.codeInput.setText("2013059999");
        assertEquals("对不起，该商品没有对应信息记录！", alertOn(lookup.findViewById(R.id.test_confirmButton)));
        assertEquals(null, shadowOf(lookup).getNextStartedActivity());
    }

    @Test
    public void detailWithNoRecordAlerts() throws Exception {
        // 2013050002 has its product row only: no basic info, company, checks, operations or readings
        NongyeInfoActivity info = summary("2013050002");
        // Trace is left out of this loop; only these five footers are expected to alert for a code
        // with a product row alone.
        for (int footer : new int[] {R.id.NongYeInfo_Basic, R.id.NongYeInfo_Company, R.id.NongYeInfo_Check,
                R.id.NongYeInfo_Operation, R.id.NongYeInfo_Environment}) {
            assertEquals("对不起，没有该详细信息！", alertOn(info.findViewById(footer)));
        }
        assertEquals(null, shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void textTraceNumberAndCompanyIdAreLookedUpAsText() throws Exception {
        // as a product row with a lettered trace number and company id hands them on
        NongyeInfoActivity info = Robolectric.buildActivity(NongyeInfoActivity.class, new Intent()
                .putExtra("PRODUCT_SProid1", "NY2013050003").putExtra("PRODUCT_SPID1", "LY-3701")
                .putExtra("PRODUCT_IBasInfoID1", "12")).setup().get();
        assertEquals("产品名称=土豆", shown(open(info, R.id.NongYeInfo_Trace, NongyeTbagrInfoActivity.class)).get(2));
        assertEquals("企业名称=莱阳丰收土豆合作社",
                shown(open(info, R.id.NongYeInfo_Company, NongyeTBComInfoActivity.class)).get(0));
    }

    @Test
    public void unreadableReplyAlerts() throws Exception {
        NongyeInfoActivity info = summary("2013050001");
        // info is built before the onHost block, so its extras come from a normal lookup. Inside
        // the block the lookup and all six footers, Trace included, must give the same alert.
        StandIns.htmlPage(80);
        StandIns.onHost(StandIns.PAGE_HOST, () -> {
            NongyeInfo lookup = Robolectric.buildActivity(NongyeInfo.class).setup().get();
            lookup.codeInput.setText("2013050001");
            assertEquals("无法获取到数据!", alertOn(lookup.findViewById(R.id.test_confirmButton)));
            for (int footer : new int[] {R.id.NongYeInfo_Basic, R.id.NongYeInfo_Trace, R.id.NongYeInfo_Company,
                    R.id.NongYeInfo_Check, R.id.NongYeInfo_Operation, R.id.NongYeInfo_Environment}) {
                assertEquals("无法获取到数据!", alertOn(info.findViewById(footer)));
            }
        });
        // No footer click may have opened a detail screen.
        assertEquals(null, shadowOf(info).getNextStartedActivity());
    }

    /** Looks code up on the NongyeInfo screen and starts the summary screen it opens. */
    private static NongyeInfoActivity summary(String code) throws Exception {
        NongyeInfo lookup = Robolectric.buildActivity(NongyeInfo.class).setup().get();
        lookup.codeInput.setText(code);
        lookup.findViewById(R.id.test_confirmButton).performClick();
        return next(lookup, NongyeInfoActivity.class);
    }

    /**
     * Clicks the view with id clicked on from, then returns the screen that click starts, checked
     * by class.
     */
    private static <T extends Activity> T open(Activity from, int clicked, Class<T> screen) throws Exception {
        from.findViewById(clicked).performClick();
        return next(from, screen);
    }

    /**
     * Clicks row position of ListView01 through the shadow, as a tap would, then returns the
     * screen that row starts.
     */
    private static <T extends Activity> T openItem(Activity list, int position, Class<T> screen) throws Exception {
        shadowOf((ListView) list.findViewById(R.id.ListView01)).performItemClick(position);
        return next(list, screen);
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        // The lookup answers after the click returns, so the started intent is only read once it
        // exists.
        StandIns.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A click that opens the wrong screen fails here, before the wrong activity is built and
        // read.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static List<String> shown(Activity screen) {
        return shown(screen, R.id.ListView01);
    }

    /** The rows the list shows as "label=value", its footer left out. */
    private static List<String> shown(Activity screen, int listId) {
        ListView list = screen.findViewById(listId);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing null as the convert view makes the adapter build a fresh row view for each
            // position.
            View row = list.getAdapter().getView(i, null, list);
            // Rows that are not a LinearLayout, such as the footer, are skipped.
            if (row instanceof LinearLayout) {
                // The label is trimmed and the value is not, so padding in labels does not matter
                // but values must match exactly.
                rows.add(((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString().trim() + "="
                        + ((TextView) ((ViewGroup) row).getChildAt(1)).getText());
            }
        }
        return rows;
    }

    /** Clicks and gives the message of the alert (not a progress dialog) it leads to. */
    private static String alertOn(View clicked) throws Exception {
        // The count before the click marks where this click's dialogs begin in the shown list.
        int before = ShadowDialog.getShownDialogs().size();
        clicked.performClick();
        StandIns.until(() -> alertSince(before) != null);
        return shadowOf(alertSince(before)).getMessage().toString();
    }

    private static AlertDialog alertSince(int before) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Only the dialogs shown since the click are searched. For example, with before = 2 and
        // four dialogs shown, indices 2 and 3 are checked.
        for (Dialog d : shown.subList(before, shown.size())) {
            // ProgressDialog is a subclass of AlertDialog, so it is excluded explicitly. Otherwise
            // the progress shown during a lookup would be returned instead of the alert.
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog)) {
                return (AlertDialog) d;
            }
        }
        return null;
    }
}
