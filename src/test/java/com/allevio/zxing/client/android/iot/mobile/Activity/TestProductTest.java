/*
 * Exercises the product lookup on the screen class named Test, the InfoTestActivity it opens, and
 * the five detail screens that open from that screen's footer entries. confirm types a code and
 * clicks, and next waits for the started intent. open clicks a footer and builds the detail screen
 * its intent names. rows reads each list row from views testinfo1 and testinfo2 as "label=value",
 * and message gives the latest alert's text.
 */
package com.allevio.zxing.client.android.iot.mobile.Activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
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

/** Home row 5: the product lookup (Test), its product screen and the five detail screens. */
@RunWith(RobolectricTestRunner.class)
public class TestProductTest {

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.all();
    }

    /**
     * The screen class is written fully qualified because its simple name Test would clash with
     * the imported JUnit annotation.
     */
    private static com.allevio.zxing.client.android.iot.mobile.Activity.Test screen() {
        return Robolectric.buildActivity(com.allevio.zxing.client.android.iot.mobile.Activity.Test.class)
                .setup().get();
    }

    private static void confirm(Activity screen, String code) {
        ((EditText) screen.findViewById(R.id.test_codeinputer)).setText(code);
        screen.findViewById(R.id.test_confirmButton).performClick();
    }

    /** The next screen the activity starts, once its worker thread has posted back. */
    static Intent next(Activity from) throws InterruptedException {
        StandIns.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Clicks a footer entry and starts the detail screen it opens. */
    static <T extends Activity> T open(Activity from, int footer, Class<T> screen) throws InterruptedException {
        from.findViewById(footer).performClick();
        Intent intent = next(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The list's rows as shown, "label=value" (footer left out). */
    static List<String> rows(Activity screen, int listId) {
        ListView list = screen.findViewById(listId);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        // The footer count is subtracted, so footer rows are never read.
        for (int i = 0; i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            View row = adapter.getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.testinfo1)).getText().toString().trim() + "="
                    + ((TextView) row.findViewById(R.id.testinfo2)).getText());
        }
        return rows;
    }

    /** The message of the latest alert, or null. */
    static String message() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null both when no alert has been shown and when the latest alert has no message.
        return alert == null || shadowOf(alert).getMessage() == null ? null : shadowOf(alert).getMessage().toString();
    }

    private static InfoTestActivity product(String code) throws InterruptedException {
        com.allevio.zxing.client.android.iot.mobile.Activity.Test screen = screen();
        confirm(screen, code);
        Intent intent = next(screen);
        assertEquals(InfoTestActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(InfoTestActivity.class, intent).setup().get();
    }

    @Test
    public void codeIsCutTo12CharactersAndItsProductShown() throws Exception {
        InfoTestActivity info = product("6901234567892");
        // A 13-character code, 6901234567892, is kept as its first 12 characters, 690123456789.
        assertEquals("690123456789", info.code);
        assertEquals(asList("产品名称=苹果醋饮料", "品牌名称=鲁源", "企业编码=370102000001", "产品属性=果醋饮料",
                "产品规格=350ml×24", "主要原材料=苹果汁、米醋"), rows(info, R.id.ListViewTest01));
    }

    @Test
    public void footerOpensCompanyCirculationStockTransportAndSales() throws Exception {
        InfoTestActivity info = product("690123456789");
        assertEquals(asList("企业名称=济南鲁源食品有限公司", "企业类型=生产企业", "企业编码=73578912-3",
                "联系方式=0531-88001234", "联系人=王明", "企业地址=济南市历下区经十路100号"),
                rows(open(info, R.id.testCompany, TestCompInfoActivity.class), R.id.ListView01));

        // Circulation shows two records of six rows each, 12 in all. Index 8 is the third row of
        // the second record, its place.
        List<String> circulation = rows(open(info, R.id.testCirculate, TestCirInfoActivity.class), R.id.ListView01);
        assertEquals(12, circulation.size());
        assertEquals(asList("业务类型=出厂", "业务时间=2012-05-01 08:30", "业务地点=济南", "批次号=B20120501",
                "操作人=李强", "备注=整箱出厂"), circulation.subList(0, 6));
        assertEquals("业务地点=青岛", circulation.get(8));

        assertEquals(asList("类型=入库", "计量单位=箱", "时间=2012-05-02 09:10", "仓库编号=WH-01", "货架编号=J-12",
                "批次号=B20120501", "操作人=孙丽"),
                rows(open(info, R.id.testKu, TestKuInfoActivity.class), R.id.ListView01));

        assertEquals(asList("运输单号=T20120502001", "类型=公路", "时间=2012-05-02 13:00", "运输车号=鲁A12345",
                "运输单位=济南顺达物流", "发运方=济南鲁源食品有限公司", "接收方=青岛利群超市"),
                rows(open(info, R.id.testTransfer, TestTransInfoActivity.class), R.id.ListView01));

        // Two sales records of three rows each, shown in order.
        assertEquals(asList("销售时间=2012-05-05 10:20", "销售地点=青岛利群超市", "销售人员=周敏",
                "销售时间=2012-05-06 16:45", "销售地点=青岛利群超市", "销售人员=吴涛"),
                rows(open(info, R.id.testSale, TestSaleInfoActivity.class), R.id.ListView01));
    }

    @Test
    public void companyWithoutContactNumberIsShown() throws Exception {
        // An empty contact number still gets its row, with an empty value after "=".
        assertEquals(asList("企业名称=济南泉香饮品厂", "企业类型=生产企业", "企业编码=73578913-1", "联系方式=", "联系人=陈红",
                "企业地址=济南市天桥区"),
                rows(open(product("690000000002"), R.id.testCompany, TestCompInfoActivity.class), R.id.ListView01));
    }

    @Test
    public void unreadableReplyAlerts() throws Exception {
        // The product screen is built before the onHost block, so its footers are valid before the
        // replies change.
        InfoTestActivity info = product("690123456789");
        StandIns.htmlPage(8080);
        StandIns.onHost(StandIns.PAGE_HOST, () -> {
            confirm(screen(), "690123456789");
            StandIns.until(() -> "无法获取到数据!".equals(message()));
            for (int footer : new int[] {R.id.testCompany, R.id.testCirculate, R.id.testKu, R.id.testTransfer,
                    R.id.testSale}) {
                // Clearing the latest alert keeps the wait for each footer from being met by the
                // previous footer's alert.
                ShadowAlertDialog.reset();
                info.findViewById(footer).performClick();
                StandIns.until(() -> "无法获取到数据!".equals(message()));
            }
        });
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void lookupAlertsOnEmptyFieldUnknownCodeAndNoNetwork() throws Exception {
        com.allevio.zxing.client.android.iot.mobile.Activity.Test screen = screen();
        confirm(screen, "");
        // The empty-field alert is read at once, with no wait; the unknown-code alert needs a
        // wait.
        assertEquals("对不起，编码不能为空?", message());

        confirm(screen, "999999999999");
        StandIns.until(() -> "对不起，该商品没有信息记录！".equals(message()));

        // The network is removed only after the unknown-code case, and its alert is expected at
        // once.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        confirm(screen, "690123456789");
        assertEquals("无互联网连接", message());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void detailWithNoRecordAlerts() throws Exception {
        InfoTestActivity info = product("690000000001");
        // Only the circulation footer is clicked for this product.
        info.findViewById(R.id.testCirculate).performClick();
        StandIns.until(() -> "无法获取到数据!".equals(message()));
        assertNull(shadowOf(info).getNextStartedActivity());
    }
}
