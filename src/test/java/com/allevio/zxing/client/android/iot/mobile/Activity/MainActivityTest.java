/*
 * Checks the home screen under Robolectric: its seven rows each open their screen and the
 * title-bar button opens About. With storage mounted, the rule files are written into iotxml at
 * start; when it is not, an alert appears instead.
 */
package com.allevio.zxing.client.android.iot.mobile.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import com.allevio.zxing.client.android.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeListsSevenScreensAndEachRowOpensIt() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = home.getListView();
        // names and screens pair by index; rows 0 and 1 both open SearchMsg and differ only by the
        // Type extra checked after the loop.
        String[] names = {"main_find_web", "main_find_news", "main_Wulianwang_Info", "main_Shangdong_food",
                "main_maotaijingzhi_Info", "main_nongyeyun_Info", "main_beinongye_Info"};
        Class<?>[] screens = {SearchMsg.class, SearchMsg.class, IotMainActivity.class,
                ShanDongMainActivity.class, MaoTaiJingZhiProduct.class,
                com.allevio.zxing.client.android.iot.mobile.Activity.Test.class, NongyeInfo.class};
        assertEquals(7, list.getAdapter().getCount());
        for (int i = 0; i < 7; i++) {
            // Resolves each string resource by its name at run time to compare the row's label.
            int id = home.getResources().getIdentifier(names[i], "string", home.getPackageName());
            assertEquals(home.getString(id), ((Map<?, ?>) list.getAdapter().getItem(i)).get("name"));
            shadowOf(list).performItemClick(i);
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        shadowOf(list).performItemClick(0);
        assertEquals("Web", shadowOf(home).getNextStartedActivity().getStringExtra("Type"));
        shadowOf(list).performItemClick(1);
        assertEquals("News", shadowOf(home).getNextStartedActivity().getStringExtra("Type"));
    }

    @Test
    public void titleBarButtonOpensAbout() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The button is looked up through the decor view because it sits in the title bar, outside
        // the content view.
        home.getWindow().getDecorView().findViewById(R.id.imageButton_About).performClick();
        assertEquals(About_Info.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Only checks that About_Info starts without an exception.
        Robolectric.buildActivity(About_Info.class).setup();
    }

    @Test
    public void ruleFilesAreWrittenAtStart() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The storage root must exist for the home screen to create iotxml in it.
        Environment.getExternalStorageDirectory().mkdirs();
        Robolectric.buildActivity(MainActivity.class).setup();
        File dir = new File(Environment.getExternalStorageDirectory(), "iotxml");
        for (String name : new String[] {"Shandong.xml", "1.2.3.4.xml", "1.2.3.5.xml", "AIoT.xml", "FDR-record.dtd"}) {
            // Each of the five files must exist and be non-empty; length() is 0 for a missing
            // file.
            assertTrue(name, new File(dir, name).length() > 0);
        }
        // The written file matches DATA/1.2.3.4.xml exactly; a null context suffices since
        // readSDFile never uses its context.
        assertEquals(new String(Files.readAllBytes(Paths.get("DATA/1.2.3.4.xml")), StandardCharsets.UTF_8),
                new FileHelper(null).readSDFile("1.2.3.4.xml"));
        // With storage mounted no alert appears.
        assertTrue(ShadowAlertDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void alertShowsWhenStorageIsNotMounted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("SD卡无法访问", shadowOf(alert).getMessage().toString());
        // Nothing is written when storage is unavailable.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "iotxml/Shandong.xml").exists());
    }
}
