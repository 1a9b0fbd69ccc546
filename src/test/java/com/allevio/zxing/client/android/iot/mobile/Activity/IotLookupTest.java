/*
 * Drives the AIoT lookup under Robolectric. A typed or scanned code becomes a domain name through
 * the rule files the home screen writes, and that domain's NAPTR record gives the service URL. The
 * event list, event detail and company screens are each built from the intent the previous screen
 * started. Replies arrive asynchronously, so each started screen or alert is awaited with
 * StandIns.until before it is checked. The tests also cover the scanner round trip, refused input
 * and a domain without a record.
 */
package com.allevio.zxing.client.android.iot.mobile.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Map;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import com.allevio.zxing.client.android.R;

import testsupport.StandIns;

/** Home row 2: an AIoT code looked up through DNS NAPTR and the IoT service; events, event detail, company. */
@RunWith(RobolectricTestRunner.class)
public class IotLookupTest {
    /** Domain 2744.43585146.resolver.example (partition 8): two events. */
    private static final String RICE = "0154358514627445102011091221578964918";
    /** Domain 012.123456789.resolver.example (partition 9): one event. */
    private static final String TOMATO = "6901234567890123456000009";

    @BeforeClass
    public static void standIns() throws Exception {
        // Runs once before any test of this class.
        StandIns.all();
    }

    /** The lookup screen, after the home screen has written the rule files. */
    private static IotMainActivity open() {
        // Mounted storage with an existing root lets MainActivity create iotxml and write the rule
        // files; the home screen is built only for that.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Environment.getExternalStorageDirectory().mkdirs();
        Robolectric.buildActivity(MainActivity.class).setup();
        return Robolectric.buildActivity(IotMainActivity.class).setup().get();
    }

    private static void confirm(IotMainActivity iot, String code) {
        ((EditText) iot.findViewById(R.id.codeinputer)).setText(code);
        iot.findViewById(R.id.confirmButton).performClick();
    }

    /** Waits for activity to start its next screen, and checks which one it is. */
    private static Intent next(Activity activity, Class<?> screen) throws InterruptedException {
        // peek leaves the intent queued, so getNextStartedActivity below still returns it.
        StandIns.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static InfoActivity events(String code) throws InterruptedException {
        IotMainActivity iot = open();
        confirm(iot, code);
        // Built from the started intent so the event list gets the lookup's extras.
        return Robolectric.buildActivity(InfoActivity.class, next(iot, InfoActivity.class)).setup().get();
    }

    private static Object cell(ListView list, int row, String key) {
        // Each adapter item is a map from column key to value.
        return ((Map<?, ?>) list.getAdapter().getItem(row)).get(key);
    }

    private static String latestMessage() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // null until some dialog has been shown; String.valueOf turns the CharSequence message
        // into a String.
        return alert == null ? null : String.valueOf(shadowOf(alert).getMessage());
    }

    @Test
    public void codeLooksUpProductAndListsItsEvents() throws Exception {
        InfoActivity info = events(RICE);
        assertEquals("有机稻花香大米", info.ItemName);
        assertEquals("20140915", info.Lot);
        ListView list = info.findViewById(R.id.ListView01);
        assertEquals(2 + 1, list.getAdapter().getCount()); // two events and the Company footer
        // One key carries the event name and start time together, four spaces apart.
        assertEquals("插秧    2014-05-10", cell(list, 0, "EvtName+EvtStartTime"));
        assertEquals("2014-09-28", cell(list, 1, "EvtEndTime"));
    }

    @Test
    public void tappingAnEventOpensItsDetail() throws Exception {
        InfoActivity info = events(TOMATO);
        shadowOf((ListView) info.findViewById(R.id.ListView01)).performItemClick(0);
        Intent detail = next(info, Info2Activity.class);
        // The first entry of Name0 is the tapped event's name.
        assertEquals("农残检测", detail.getStringArrayExtra("Name0")[0]);
        ListView list = Robolectric.buildActivity(Info2Activity.class, detail).setup().get()
                .findViewById(R.id.ListView01);
        assertEquals(1, list.getAdapter().getCount());
        // The detail list holds the event's one property, with name and content under separate
        // keys.
        assertEquals("温室", cell(list, 0, "PropertyName"));
        assertEquals("寿光5号棚", cell(list, 0, "PropertyContent"));
    }

    @Test
    public void companyOpensTheCompanyOfTheEvents() throws Exception {
        InfoActivity info = events(RICE);
        info.findViewById(R.id.Company).performClick();
        ListView list = Robolectric.buildActivity(CompInfoActivity.class, next(info, CompInfoActivity.class))
                .setup().get().findViewById(R.id.ListView01);
        assertEquals(8, list.getAdapter().getCount());
        assertEquals("五常市民乐水稻专业合作社", cell(list, 0, "PropertyContent"));
        assertEquals("0451-53000001", cell(list, 2, "PropertyContent"));
    }

    @Test
    public void footerRowIsNoEvent() throws Exception {
        ListView list = events(RICE).findViewById(R.id.ListView01);
        // Row 1 is the second event and still opens.
        assertTrue(list.getAdapter().isEnabled(1));
        assertFalse(list.getAdapter().isEnabled(2)); // a tap on the footer row opens no event
    }

    @Test
    public void unreadableServiceReplyAlerts() throws Exception {
        IotMainActivity iot = open();
        confirm(iot, RICE);
        Intent events = next(iot, InfoActivity.class);
        // IP0 is overwritten before the event list is built, so both the event tap and Company ask
        // the page on port 8072 and must alert rather than open a screen.
        StandIns.htmlPage(8072);
        events.putExtra("IP0", "http://" + StandIns.PAGE_HOST + ":8072/IotService.asmx");
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, events).setup().get();
        shadowOf((ListView) info.findViewById(R.id.ListView01)).performItemClick(0);
        StandIns.until(() -> "无法获取到数据!".equals(latestMessage()));
        // Cleared so the second wait cannot be met by the first alert.
        ShadowAlertDialog.reset();
        info.findViewById(R.id.Company).performClick();
        StandIns.until(() -> "无法获取到数据!".equals(latestMessage()));
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void scanResultFillsTheField() throws Exception {
        // the scanner app, as the host has it installed
        ComponentName scanner = new ComponentName("com.google.zxing.client.android",
                "com.google.zxing.client.android.CaptureActivity");
        // Registers an activity answering the SCAN action in the default category, so the scan
        // intent resolves.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(scanner);
        IntentFilter filter = new IntentFilter("com.google.zxing.client.android.SCAN");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(scanner, filter);

        IotMainActivity iot = Robolectric.buildActivity(IotMainActivity.class).setup().get();
        EditText field = iot.findViewById(R.id.codeinputer);
        // A scanned link yields only the code after glsr=, while a bare code is kept as is.
        String[] scans = {"http://trace.example/q?glsr=" + TOMATO, RICE};
        String[] filled = {TOMATO, RICE};
        for (int i = 0; i < 2; i++) {
            iot.findViewById(R.id.scanButton).performClick();
            // The scan goes out by startActivityForResult, and receiveResult answers it as the
            // scanner would.
            Intent scan = shadowOf(iot).getNextStartedActivityForResult().intent;
            assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
            shadowOf(iot).receiveResult(scan, Activity.RESULT_OK,
                    new Intent().putExtra("SCAN_RESULT", scans[i]).putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
            assertEquals(filled[i], field.getText().toString());
        }
        // A cancelled scan shows the fail message and leaves the last code in the field.
        iot.findViewById(R.id.scanButton).performClick();
        shadowOf(iot).receiveResult(shadowOf(iot).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertEquals(iot.getString(R.string.fail), latestMessage());
        assertEquals(RICE, field.getText().toString());
    }

    @Test
    public void emptyOrInvalidCodeIsRefused() {
        IotMainActivity iot = open();
        confirm(iot, "");
        // Both refusals come before any lookup, so neither needs a wait and no screen starts.
        assertEquals("对不起，农业物联网编码不能为空！", latestMessage());
        confirm(iot, "12345");
        assertEquals("对不起，你输入的农业物联网编码无效！", latestMessage());
        assertNull(shadowOf(iot).getNextStartedActivity());
    }

    @Test
    public void codeWhoseDomainHasNoRecordIsReported() throws Exception {
        IotMainActivity iot = open();
        confirm(iot, "6909876543210980000000007"); // 21098.9876543.resolver.example: no NAPTR record
        // The missing record is known only after the DNS reply, hence the wait.
        StandIns.until(() -> "对不起，该商品没有信息记录！".equals(latestMessage()));
        assertNull(shadowOf(iot).getNextStartedActivity());
    }
}
