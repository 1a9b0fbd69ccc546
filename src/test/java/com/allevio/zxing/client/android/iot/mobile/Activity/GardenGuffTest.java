/*
 * Drives the GardenGuff screens under Robolectric as a user would: a GLSR typed and confirmed
 * leads to the product screen, whose seven footer ids each open a detail screen, and every failure
 * shows an alert whose text the tests compare. product() runs the lookup and builds the next
 * screen from the very intent it started. next, open, rows and message come from TestProductTest.
 * Lookups finish asynchronously, so an alert that follows a reply is awaited with StandIns.until
 * rather than asserted at once.
 */
package com.allevio.zxing.client.android.iot.mobile.Activity;

import static com.allevio.zxing.client.android.iot.mobile.Activity.TestProductTest.message;
import static com.allevio.zxing.client.android.iot.mobile.Activity.TestProductTest.next;
import static com.allevio.zxing.client.android.iot.mobile.Activity.TestProductTest.open;
import static com.allevio.zxing.client.android.iot.mobile.Activity.TestProductTest.rows;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.allevio.zxing.client.android.R;

import testsupport.StandIns;

/** The GardenGuff lookup by GLSR, its product screen and the seven detail screens. */
@RunWith(RobolectricTestRunner.class)
public class GardenGuffTest {

    @BeforeClass
    public static void standIns() throws Exception {
        // Runs once before any test of this class.
        StandIns.all();
    }

    private static void confirm(GardenGuff screen, String glsr) {
        ((EditText) screen.findViewById(R.id.test_codeinputer)).setText(glsr);
        screen.findViewById(R.id.test_confirmButton).performClick();
    }

    private static InfoGardenGuffProActivity product(String glsr) throws InterruptedException {
        GardenGuff screen = Robolectric.buildActivity(GardenGuff.class).setup().get();
        confirm(screen, glsr);
        Intent intent = next(screen);
        // The lookup must open the product screen itself.
        assertEquals(InfoGardenGuffProActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the started intent, so the screen reads what the lookup handed on.
        return Robolectric.buildActivity(InfoGardenGuffProActivity.class, intent).setup().get();
    }

    @Test
    public void glsrLooksUpProductAndItsGtin() throws Exception {
        InfoGardenGuffProActivity info = product("GL201205010001");
        // The first four rows come from the GTIN record, the last two from the GLSR record itself.
        assertEquals(asList("产品名称=有机西红柿", "产品简介=大棚种植，自然成熟", "产品规格=一级 5kg/箱", "保质期=15天",
                "企业名称=寿光绿园果蔬合作社", "批次编号=LOT20120501"), rows(info, R.id.ListViewTest01));
    }

    @Test
    public void productWithoutGtinOrGtinRecordShowsItsOwnRows() throws Exception {
        // GL201205010003 names no GTIN; the GTIN of GL201205010004 has no record
        assertEquals(asList("产品名称=", "产品简介=", "产品规格=", "保质期=", "企业名称=寿光绿园果蔬合作社",
                "批次编号=LOT20120503"),
                rows(product("GL201205010003"), R.id.ListViewTest01));
        // Same outcome when a GTIN is named but has no record: the GTIN rows stay empty rather
        // than the lookup failing.
        assertEquals(asList("产品名称=", "产品简介=", "产品规格=", "保质期=", "企业名称=寿光绿园果蔬合作社",
                "批次编号=LOT20120504"),
                rows(product("GL201205010004"), R.id.ListViewTest01));
    }

    @Test
    public void footerOpensTheSevenDetailScreens() throws Exception {
        // One product screen serves all seven footers.
        InfoGardenGuffProActivity info = product("GL201205010001");
        assertEquals(asList("企业名称=寿光绿园果蔬合作社", "注册证号=370783200001234", "注册日期=2008-03-18", "法人代表=刘海",
                "经营地址=山东省寿光市孙家集街道", "联系电话=0536-5201234", "传真=0536-5201235",
                "电子邮件=lvyuan@example.com"),
                rows(open(info, R.id.GardenGuff_Company, GardenGuffCompInfoActivity.class), R.id.ListView01));

        List<String> plant = rows(open(info, R.id.GardenGuff_Plant, GardenGuffPlantInfoActivity.class), R.id.ListView01);
        // Two plant events of eight rows each.
        assertEquals(16, plant.size());
        assertEquals(asList("事件编码=P01", "事件描述=育苗定植", "物料使用=有机基质", "发生时间=2012-02-01",
                "结束时间=2012-02-03", "记录人=张华", "负责人=刘海", "发生地点=3号大棚"), plant.subList(0, 8));
        // Index 9 is the second row of the second event, 8 + 1, so its description.
        assertEquals("事件描述=追施有机肥", plant.get(9));

        assertEquals(asList("收获编码=GA0001", "生产编码=PL0001", "安全期长=10天", "休药期长=7天", "发生时间=2012-04-28",
                "结束时间=2012-04-30", "安全标志=安全", "批次总数=120", "批次单位=箱", "发生地点=6901234000017"),
                rows(open(info, R.id.GardenGuff_Gain, GardenGuffGainInfoActivity.class), R.id.ListView01));

        assertEquals(asList("仓储类型=入库", "操作人=陈静", "仓库类型=冷藏库", "存储温度=4℃", "存储湿度=85%",
                "储位信息=A-03-2", "发生时间=2012-04-30 18:00", "仓库地址=寿光冷库"),
                rows(open(info, R.id.GardenGuff_Storage, GardenGuffStorageInfoActivity.class), R.id.ListView01));

        assertEquals(asList("起运地=寿光", "目的地=北京新发地", "发货方=寿光绿园果蔬合作社", "收货方=北京鲜丰商贸",
                "承运方=寿光快运", "起运时间=2012-05-01 06:00", "到达时间=2012-05-01 14:00", "运输方式=公路",
                "载具类型=冷藏车", "载具标识=鲁G56789", "运输企业=寿光快运"),
                rows(open(info, R.id.GardenGuff_Transfer, GardenGuffTransInfoActivity.class), R.id.ListView01));

        assertEquals(asList("销售时间=2012-05-02", "销售商=北京鲜丰商贸", "销售方式=批发", "销售对象=超市", "销售状态=已售",
                "销售地址=北京市丰台区新发地"),
                rows(open(info, R.id.GardenGuff_Sell, GardenGuffSellInfoActivity.class), R.id.ListView01));

        assertEquals(asList("抽检结果=合格", "抽检数量=3箱", "抽检时间=2012-05-01", "抽检证号=JC2012-0456",
                "检测地点=寿光农产品检测站"),
                rows(open(info, R.id.GardenGuff_Check, GardenGuffCheckInfoActivity.class), R.id.ListView01));
    }

    @Test
    public void lookupAlertsOnEmptyFieldUnknownGlsrAndNoNetwork() throws Exception {
        GardenGuff screen = Robolectric.buildActivity(GardenGuff.class).setup().get();
        confirm(screen, "");
        // An empty field is refused at once, before any lookup, so no wait is needed.
        assertEquals("对不起，编码不能为空！", message());

        confirm(screen, "GL000000000000");
        // An unknown GLSR is only known after the reply, so the alert is awaited.
        StandIns.until(() -> "对不起，该商品没有对应信息记录！".equals(message()));

        // With a disconnected Wi-Fi network as the active one, the screen refuses before looking
        // anything up and starts no screen.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        false, NetworkInfo.State.DISCONNECTED));
        confirm(screen, "GL201205010001");
        assertEquals("无互联网连接", message());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void unreadableReplyAlerts() throws Exception {
        // The product screen is built from a good lookup first; inside onHost the fresh lookup and
        // every footer must then meet the unreadable reply and alert.
        InfoGardenGuffProActivity info = product("GL201205010001");
        StandIns.htmlPage(8080);
        StandIns.onHost(StandIns.PAGE_HOST, () -> {
            confirm(Robolectric.buildActivity(GardenGuff.class).setup().get(), "GL201205010001");
            StandIns.until(() -> "无法获取到数据!".equals(message()));
            for (int footer : new int[] {R.id.GardenGuff_Company, R.id.GardenGuff_Plant, R.id.GardenGuff_Gain,
                    R.id.GardenGuff_Storage, R.id.GardenGuff_Transfer, R.id.GardenGuff_Sell, R.id.GardenGuff_Check}) {
                // Cleared before each click so the wait cannot be met by the previous footer's
                // alert.
                ShadowAlertDialog.reset();
                info.findViewById(footer).performClick();
                StandIns.until(() -> "无法获取到数据!".equals(message()));
            }
        });
    }

    @Test
    public void detailWithNoRecordAlerts() throws Exception {
        // This GLSR has a product but no check record.
        InfoGardenGuffProActivity info = product("GL201205010002");
        info.findViewById(R.id.GardenGuff_Check).performClick();
        StandIns.until(() -> "对不起，没有该详细信息！".equals(message()));
        // The alert replaces the detail screen.
        assertNull(shadowOf(info).getNextStartedActivity());
    }
}
