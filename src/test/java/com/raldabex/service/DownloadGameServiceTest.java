/*
 * Runs the game download path with mobile data first and Wi-Fi later. The first start of the
 * service, without Wi-Fi, must stop itself, keep game group 101 in the download_Game preferences
 * and download nothing. A Wi-Fi connected broadcast must then start the service again with that id
 * and clear the kept one. That second start must finish the download at status 5, show foreground
 * notification 101 with the game's name, record the game under its package, and open an
 * ACTION_VIEW installer for 101.apk. The After hook clears the download database so later tests
 * start without these rows.
 */
package com.raldabex.service;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raldabex.R;
import com.raldabex.module.download.GameDownloadTest;
import com.raldabex.storage.DownloadDao;
import com.raldabex.testing.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.wlf.filedownloader.FileDownloader;

import static com.raldabex.testing.Screens.backend;
import static com.raldabex.testing.Screens.context;
import static com.raldabex.testing.Screens.openHome;
import static com.raldabex.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * DownloadGameService (J44) started for a game with "Wi-Fi only" on (the default) and no Wi-Fi: the game waits in
 * the preferences until WifiStateReceiver (registered by the manifest) sees Wi-Fi connect, then the service downloads
 * it with its progress notification and hands it to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadGameServiceTest {

    /**
     * Takes the oldest start-service intent still queued on the application and fails unless it
     * targets DownloadGameService.
     */
    private static Intent nextService(Application app) {
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("a started service", started);
        assertEquals(DownloadGameService.class.getName(), started.getComponent().getClassName());
        return started;
    }

    @After
    public void forgetDownloadDatabase() {
        GameDownloadTest.forgetDownloadDatabase();
    }

    @Test
    public void withoutWifiTheDownloadWaitsForWifiThenRunsWithItsNotification() throws Exception {
        backend();
        Application app = (Application) context();
        // Mobile data only, so with the default Wi-Fi-only setting the first start has to defer.
        GameDownloadTest.network(ConnectivityManager.TYPE_MOBILE);
        openHome();
        String url = TestBackend.url("/apk/com.example.stargame.apk");

        // The service is built and started by hand with start id 1, because a start through the
        // application is only recorded, not run.
        ServiceController<DownloadGameService> deferred = Robolectric.buildService(DownloadGameService.class,
                new Intent(app, DownloadGameService.class).putExtra("gameGroupId", "101")).create().startCommand(0, 1);
        assertTrue("stopped", shadowOf(deferred.get()).isStoppedBySelf());
        assertEquals("101", app.getSharedPreferences("download_Game", Context.MODE_PRIVATE).getString("gameGroupId", null));
        assertNull(FileDownloader.getDownloadFile(url));
        deferred.destroy();

        // Wi-Fi comes back: the receiver starts the service again for the kept game
        shadowOf(app).clearStartedServices();
        GameDownloadTest.network(ConnectivityManager.TYPE_WIFI);
        Intent connected = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // The broadcast carries a NetworkInfo of type Wi-Fi in the CONNECTED state under
        // EXTRA_NETWORK_INFO, as a real connect event would.
        connected.putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(connected);
        // waitFor idles the main looper between checks, so a start the receiver posts there gets
        // to run.
        waitFor("the service to be started", () -> shadowOf(app).peekNextStartedService() != null);
        Intent again = nextService(app);
        assertEquals("101", again.getStringExtra("gameGroupId"));
        assertNull("the kept game is cleared", app.getSharedPreferences("download_Game", Context.MODE_PRIVATE).getString("gameGroupId", null));

        ServiceController<DownloadGameService> service = Robolectric.buildService(DownloadGameService.class, again).create().startCommand(0, 2);
        // Status 5 and the service stopping itself are required together, so every check below
        // sees a completed run.
        waitFor("the download to finish", () -> FileDownloader.getDownloadFile(url) != null
                && FileDownloader.getDownloadFile(url).getStatus() == 5 && shadowOf(service.get()).isStoppedBySelf());
        waitFor("the progress notification", () -> shadowOf(service.get()).getLastForegroundNotification() != null);
        assertEquals(101, shadowOf(service.get()).getLastForegroundNotificationId());
        // The notification's RemoteViews are inflated into a throwaway FrameLayout so its text and
        // progress bar can be read as ordinary views.
        View view = shadowOf(service.get()).getLastForegroundNotification().contentView.apply(app, new FrameLayout(app));
        assertEquals("正在下载： 星河征途", ((TextView) view.findViewById(R.id.download_notification_content)).getText().toString());
        assertEquals(100, ((ProgressBar) view.findViewById(R.id.download_notification_progress)).getMax());
        assertEquals("1001", DownloadDao.getInstance(app).queryByPackage("com.example.stargame").get(0).getGameId());
        // Other activities may have been started first, so intents are skipped until one with
        // ACTION_VIEW appears; null means none was started.
        Intent install = shadowOf(app).getNextStartedActivity();
        while (install != null && !Intent.ACTION_VIEW.equals(install.getAction())) install = shadowOf(app).getNextStartedActivity();
        assertNotNull("the installer", install);
        assertEquals("101.apk", install.getData().getLastPathSegment());
    }
}
