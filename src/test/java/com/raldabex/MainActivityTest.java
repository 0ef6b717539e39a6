/*
 * Robolectric tests of MainActivity: tab switching among four fragments in one container; the
 * version check that offers an update dialog and hands the downloaded APK to the installer; and
 * the package-added receiver that marks a downloaded game installed. Each test opens home through
 * Screens.openHome after the backend set up in backend(). Asynchronous results are polled with
 * waitFor. FileDownloader status 5 is what the tests wait for as a finished download.
 */
package com.raldabex;

import static com.raldabex.testing.Screens.idle;
import static com.raldabex.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.raldabex.module.common.GameBaseInfo;
import com.raldabex.storage.DownloadDao;
import com.raldabex.testing.Screens;
import com.raldabex.testing.TestBackend;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;

/** The app's start (J1), its update check (J2) and its package receiver (J3). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void backend() {
        // Runs before each test and before any screen is opened, so the app's first requests reach
        // the backend that Screens.backend prepares.
        Screens.backend();
    }

    @Test
    public void theFourTabsShowOneAtATimeInTheContainer() {
        MainActivity main = Screens.openHome();
        FragmentManager fragments = main.getSupportFragmentManager();
        // Recommend is the tab shown on arrival, so it is the first one expected to become hidden.
        assertTrue(fragments.findFragmentByTag("recommend").isVisible());
        // radios[i] and tags[i] must stay paired; recommend comes last, so the loop also checks
        // switching back to a fragment that already exists.
        int[] radios = {R.id.main_radio_welfare, R.id.main_radio_make, R.id.main_radio_my, R.id.main_radio_recommend};
        String[] tags = {"welfare", "make", "my", "recommend"};
        String shown = "recommend";
        for (int i = 0; i < radios.length; i++) {
            main.findViewById(radios[i]).performClick();
            idle();
            Fragment tab = fragments.findFragmentByTag(tags[i]);
            assertNotNull(tags[i], tab);
            assertTrue(tags[i], tab.isVisible());
            assertEquals(R.id.main_container, tab.getId());
            // shown holds the previous tab's tag, so each step checks that the previous fragment
            // was hidden rather than removed; for example, at i=0, recommend must be hidden after
            // the welfare tap.
            assertTrue(shown, fragments.findFragmentByTag(shown).isHidden());
            shown = tags[i];
        }
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloadedForTheInstallerAndTheSameVersionIsNot() throws Exception {
        Screens.openHome();
        // With the backend's default version, no shown dialog may contain the update button's
        // text.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            assertEquals(null, Screens.textContaining(shown.getWindow().getDecorView(), "立即更新"));
        }

        String apk = TestBackend.url("/apk/portal-app.apk");
        // versionCode 2 must count as newer than the build under test; the content text is what
        // the polling loop uses to pick this dialog out from every dialog shown so far, including
        // any from the earlier openHome.
        TestBackend.set("appVersion", "{\"versionCode\": \"2\", \"versionName\": \"2.0\", \"url\": \"" + apk
                + "\", \"content\": \"新增礼包中心\"}");
        MainActivity main = Screens.openHome();
        // One-element arrays let the lambdas hand results back, because captured locals must be
        // effectively final.
        android.widget.TextView[] ok = new android.widget.TextView[1];
        waitFor("the update dialog", () -> {
            for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown.isShowing() && Screens.textContaining(shown.getWindow().getDecorView(), "新增礼包中心") != null) {
                    ok[0] = Screens.textContaining(shown.getWindow().getDecorView(), "立即更新");
                }
            }
            return ok[0] != null;
        });
        Screens.tap(ok[0]);
        // A toast must appear after the tap; its own text serves as the assertion message.
        assertTrue(Screens.toast(), Screens.toast() != null);
        Intent[] install = new Intent[1];
        waitFor("the installer", () -> (install[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The file handed to the installer must be the whole download: its size on disk equals the
        // size FileDownloader recorded for the APK URL.
        assertEquals(FileDownloader.getDownloadFile(apk).getFileSizeLong(), new File(install[0].getData().getPath()).length());
    }

    @Test
    public void anInstalledGameIsMarkedInstalledAndTheListsAreTold() throws Exception {
        MainActivity main = Screens.openHome();
        String url = TestBackend.url("/apk/star.apk");
        GameBaseInfo game = new GameBaseInfo();
        game.setGameId("1001");
        game.setGameGroupId("101");
        game.setGamePackage("com.example.star.shunwan");
        game.setDownUrl(url);
        // The row is saved before the broadcast, so queryByPackage below has a row for this
        // package whose state can change.
        DownloadDao.getInstance(main).saveInfo(game);
        FileDownloader.createAndStart(url, AppPaths.dataDir, "101.apk");
        waitFor("the download", () -> FileDownloader.getDownloadFile(url) != null && FileDownloader.getDownloadFile(url).getStatus() == 5);
        AtomicInteger told = new AtomicInteger();
        // Counts GAME_STATE local broadcasts; the receiver is registered only after the download
        // finished, so only broadcasts caused by the package event are counted, and exactly one is
        // expected.
        LocalBroadcastManager.getInstance(main).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told.incrementAndGet();
            }
        }, new IntentFilter("GAME_STATE"));

        // The package name travels in the package: URI, as in the system's own package-added
        // broadcast.
        main.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.star.shunwan")));
        waitFor("the installed state", () -> {
            java.util.List<GameBaseInfo> rows = DownloadDao.getInstance(main).queryByPackage("com.example.star.shunwan");
            return !rows.isEmpty() && rows.get(0).getState() == 1;
        });
        DownloadFileInfo left = FileDownloader.getDownloadFile(url);
        // After installation, both the downloader's record and the APK file in AppPaths.dataDir
        // must be gone.
        assertTrue("the finished download is deleted", left == null);
        assertFalse(new File(AppPaths.dataDir, "101.apk").exists());
        assertEquals(1, told.get());
    }
}
