package com.raldabex.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.raldabex.AppPaths;
import com.raldabex.testing.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.wlf.filedownloader.FileDownloadConfiguration;
import org.wlf.filedownloader.FileDownloader;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SoftUpdateManager downloads the new version's APK (from the backend stand-in) and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SoftUpdateManagerTest {

    @Test
    public void theDownloadedApkGoesToTheInstaller() throws Exception {
        String url = TestBackend.start().baseUrl + "/apk/portal-app.apk";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FileDownloader.init(new FileDownloadConfiguration.Builder(activity).configFileDownloadDir(AppPaths.dataDir).build());

        new SoftUpdateManager(activity).startUpdate(url);
        Intent install = null;
        for (int i = 0; i < 200 && install == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            install = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertTrue(apk.getName().endsWith(".apk"));
        assertEquals(FileDownloader.getDownloadFile(url).getFileSizeLong(), apk.length());
    }
}
