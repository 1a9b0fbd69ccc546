/*
 * Checks the update check that building MainActivity starts. With the installed versionCode set to
 * 0, a notice dialog is expected; its update button downloads the package, fills the progress bar
 * to 100, closes the download dialog and starts a view intent for the package archive. With the
 * installed version unchanged, a toast reports no update, no notice appears, and the test waits
 * for the check's thread to end. dialog finds a shown alert by its title string.
 */
package com.allevio.zxing.client.android.iot.mobile.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Set;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ProgressBar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.allevio.zxing.client.android.R;

import testsupport.StandIns;

/** The update check MainActivity starts, against stubs/data/update/version.xml (version 1, as the manifest). */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.all();
    }

    /** The shown dialog whose title is the string titleId, or null. */
    private static AlertDialog dialog(int titleId) {
        String title = RuntimeEnvironment.getApplication().getString(titleId);
        for (Dialog d : ShadowAlertDialog.getShownDialogs()) {
            // String.valueOf turns a null title into "null", so dialogs without a title never
            // match and never throw.
            if (d instanceof AlertDialog && title.equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        // An older app is installed than the one the server's record names.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 0;
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIns.until(() -> dialog(R.string.soft_update_title) != null);
        AlertDialog notice = dialog(R.string.soft_update_title);
        assertEquals(home.getString(R.string.soft_update_info), shadowOf(notice).getMessage().toString());
        assertEquals(home.getString(R.string.soft_update_later),
                notice.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals(home.getString(R.string.soft_update_updatebtn),
                notice.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Pressing the positive button starts the download.
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The install intent is started only after the download finishes, so the progress and
        // showing state below are read once it exists.
        StandIns.until(() -> shadowOf(home).peekNextStartedActivity() != null);
        AlertDialog download = dialog(R.string.soft_updating);
        assertEquals(home.getString(R.string.soft_update_cancel),
                download.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals(100, ((ProgressBar) download.findViewById(R.id.update_progress)).getProgress());
        assertFalse(download.isShowing());
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file the install intent points to must hold exactly the bytes of
        // stubs/data/update/app.apk.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/update/app.apk")),
                Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void currentVersionIsReportedUpToDate() throws Exception {
        // A snapshot of the threads alive before the home screen is built, so only threads started
        // afterwards are examined.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIns.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(home.getString(R.string.soft_update_no), ShadowToast.getTextOfLatestToast());
        assertNull(dialog(R.string.soft_update_title));
        // the thread of the check ends once it has reported
        StandIns.until(() -> Thread.getAllStackTraces().keySet().stream().filter(t -> !before.contains(t))
                .noneMatch(t -> Arrays.stream(t.getStackTrace())
                        .anyMatch(f -> f.getClassName().startsWith(MainActivity.class.getName() + "$"))));
    }
}
