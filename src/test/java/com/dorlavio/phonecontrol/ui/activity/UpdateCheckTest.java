/*
 * Builds LoginActivity, which checks for updates on creation, after AppRoutes.publish has placed a
 * release on a fresh ApiServer. The published values drive what the test sees: a newer version
 * opens the update dialog, and the forced flag hides its cancel button. Confirming the update
 * either starts the download and then hands the file to the installer, or asks for storage
 * permission first. The granted permissions and storage stats set up before the activity is built
 * decide which branch runs.
 */
package com.dorlavio.phonecontrol.ui.activity;

import static com.dorlavio.phonecontrol.ui.activity.NetTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.dorlavio.phonecontrol.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import stubs.apiserver.ApiServer;
import stubs.apiserver.AppRoutes;

/** The update check at the login screen against the stand-in release server; the download asks for storage first. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    /** A normal permission: a device grants it at install. */
    private static final String STATUS_BAR = "android.permission.EXPAND_STATUS_BAR";
    /**
     * One server per test, so a release published in one test is not seen by the next.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String serverLog() throws Exception {
        // Read in full on each poll, so the wait sees the version check as soon as it is logged.
        return new String(Files.readAllBytes(server.data("server.log").toPath()), "UTF-8");
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        // The last argument is the forced flag. false leaves the dialog cancellable.
        AppRoutes.publish(server, "11120101", "1.13.0.0", "修复问题", false);
        Application app = RuntimeEnvironment.getApplication();
        // Granting both storage permissions lets the confirm tap go straight to the download.
        shadowOf(app).grantPermissions(STATUS_BAR, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // The stats give the external storage directory room, so a free-space check before the
        // download passes.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("版本：1.13.0.0", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
        // The cancel button shows because the release is not forced.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_cancel).getVisibility());

        dialog.findViewById(R.id.tv_confirm).performClick();
        // The install intent starts only after the download finishes, so it is awaited.
        Intent install = awaitStarted(activity);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(Environment.getExternalStorageDirectory(), "examplesoft/1.12.0.0.apk");
        // The downloaded file must match the published APK byte for byte.
        assertTrue(Arrays.equals(Files.readAllBytes(server.data("apk/11120101-1.13.0.0.apk").toPath()), Files.readAllBytes(apk.toPath())));
        // After the download, the confirm button is relabelled for installing.
        assertEquals("安装", ((TextView) dialog.findViewById(R.id.tv_confirm)).getText().toString());
    }

    @Test
    public void updateWithoutStorageAsksForIt() throws Exception {
        AppRoutes.publish(server, "11120101", "1.13.0.0", "修复问题", false);
        // Only the status-bar permission is granted, so confirming must lead to a storage request
        // instead of a download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STATUS_BAR);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        await(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The request's first permission is the write-storage one.
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void forcedUpdateCannotBeCancelled() throws Exception {
        AppRoutes.publish(server, "11120101", "1.13.0.0", "必须更新", true);
        Robolectric.buildActivity(LoginActivity.class).setup().get();
        await(() -> ShadowDialog.getLatestDialog() != null);
        // A forced release removes the cancel button.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).getVisibility());
    }

    @Test
    public void sameVersionShowsNothing() throws Exception {
        Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Waiting for the logged check proves the request was made. The extra idle rounds then
        // give any dialog the time to appear before its absence is asserted.
        await(() -> serverLog().contains("versionCheck"));
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNull(ShadowDialog.getLatestDialog());
    }
}
