package com.raldabex.module.download;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.raldabex.MainActivity;
import com.raldabex.MyApplication;
import com.raldabex.R;
import com.raldabex.databinding.RecomIndexItemRecomGameBinding;
import com.raldabex.module.common.GameBaseInfo;
import com.raldabex.storage.DownloadDao;
import com.raldabex.storage.DownloadDbHelper;
import com.raldabex.testing.Screens;
import com.raldabex.testing.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.util.ReflectionHelpers;
import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;

import java.io.File;
import java.util.List;

import static com.raldabex.testing.Screens.backend;
import static com.raldabex.testing.Screens.context;
import static com.raldabex.testing.Screens.idle;
import static com.raldabex.testing.Screens.openHome;
import static com.raldabex.testing.Screens.textContaining;
import static com.raldabex.testing.Screens.toast;
import static com.raldabex.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A game downloaded from the home list's download button (J44): progress, pause and resume, the installer, the
 * download database, and the installed game opened from the same button; and downloads that cannot start: no Wi-Fi
 * with "Wi-Fi only" on, and an address that fails.
 */
@RunWith(RobolectricTestRunner.class)
public class GameDownloadTest {

    private static final String PKG = "com.example.swordgame";

    /** Wi-Fi (or mobile data) as the active network; the "Wi-Fi only" setting keeps its default (on). */
    public static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
                true, NetworkInfo.State.CONNECTED));
    }

    /** The binding of the home feed's row showing this game, scrolled into view. */
    public static RecomIndexItemRecomGameBinding row(MainActivity main, String name) throws Exception {
        RecyclerView feed = (RecyclerView) main.findViewById(R.id.recom_index_recom_rv);
        RecomIndexItemRecomGameBinding[] found = new RecomIndexItemRecomGameBinding[1];
        waitFor(name + " in the home list", () -> {
            for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
                feed.scrollToPosition(i);
                idle();
                View view = feed.getLayoutManager().findViewByPosition(i);
                if (view != null && textContaining(view, name) != null
                        && DataBindingUtil.getBinding(view) instanceof RecomIndexItemRecomGameBinding) {
                    found[0] = DataBindingUtil.getBinding(view);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static int icon(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** The next activity the app started (from any of its contexts) that matches the action, or null. */
    static Intent started(String action) {
        for (Intent i; (i = shadowOf((Application) context()).getNextStartedActivity()) != null; ) {
            if (action.equals(i.getAction())) return i;
        }
        return null;
    }

    /** The next test starts without this one's installed game and download database. */
    @After
    public void forgetInstalledGame() {
        MyApplication.gameInfoCache.remove(PKG);
        forgetDownloadDatabase();
    }

    public static void forgetDownloadDatabase() {
        ReflectionHelpers.setStaticField(DownloadDao.class, "instance", null);
        ReflectionHelpers.setStaticField(DownloadDbHelper.class, "instance", null);
    }

    @Test
    public void aGameIsDownloadedPausedResumedInstalledAndOpened() throws Exception {
        backend();
        network(ConnectivityManager.TYPE_WIFI);
        String url = TestBackend.url("/apk/" + PKG + ".apk");
        MainActivity main = openHome();

        // first tap: the download starts; the main thread runs only until the downloader has the game
        RecomIndexItemRecomGameBinding button = row(main, "剑影江湖");
        button.actionImage.performClick();
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        while (FileDownloader.getDownloadFile(url) == null && System.currentTimeMillis() < end) {
            if (looper.isIdle()) Thread.sleep(2);
            else looper.runOneTask();
        }
        assertNotNull("the download started", FileDownloader.getDownloadFile(url));
        assertEquals("waiting", 1, FileDownloader.getDownloadFile(url).getStatus());
        // second tap pauses it: the button shows the progress and "continue"
        button.actionImage.performClick();
        idle();
        assertEquals("paused", 6, FileDownloader.getDownloadFile(url).getStatus());
        RecomIndexItemRecomGameBinding paused = row(main, "剑影江湖");
        assertTrue("the progress bar", paused.progressBar.isShown());
        assertEquals(R.mipmap.recom_index_continue, icon(paused.actionImage));

        // third tap resumes it to the end, and the APK is handed to the installer
        shadowOf((Application) context()).clearNextStartedActivities();
        paused.actionImage.performClick();
        waitFor("the download to finish", () -> FileDownloader.getDownloadFile(url).getStatus() == 5);
        DownloadFileInfo done = FileDownloader.getDownloadFile(url);
        assertEquals(64 * 1024, new File(done.getFilePath()).length());
        assertEquals("102.apk", new File(done.getFilePath()).getName());
        Intent install = started(Intent.ACTION_VIEW);
        assertNotNull("the installer", install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Uri.fromFile(new File(done.getFilePath())), install.getData());
        waitFor("the install button", () -> icon(row(main, "剑影江湖").actionImage) == R.mipmap.recom_index_install);
        // the download database has the game
        List<GameBaseInfo> saved = DownloadDao.getInstance(context()).queryByPackage(PKG);
        assertEquals(1, saved.size());
        assertEquals("1002", saved.get(0).getGameId());
        assertEquals(url, saved.get(0).getDownUrl());

        // the system installs the package: the download goes, the database says installed, the button opens the game
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PKG;
        shadowOf(context().getPackageManager()).installPackage(info);
        ComponentName game = new ComponentName(PKG, PKG + ".GameActivity");
        shadowOf(context().getPackageManager()).addActivityIfNotPresent(game);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context().getPackageManager()).addIntentFilterForActivity(game, launcher);
        context().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PKG)));
        waitFor("the installed state", () -> DownloadDao.getInstance(context()).queryByPackage(PKG).get(0).getState() == 1);
        assertEquals(null, FileDownloader.getDownloadFile(url));
        waitFor("the open button", () -> icon(row(main, "剑影江湖").actionImage) == R.mipmap.recom_index_open);
        row(main, "剑影江湖").actionImage.performClick();
        Intent opened = started(Intent.ACTION_MAIN);
        assertNotNull("the game opened", opened);
        assertEquals(game, opened.getComponent());
    }

    @Test
    public void aDownloadThatCannotStartShowsWhy() throws Exception {
        backend();
        network(ConnectivityManager.TYPE_MOBILE);
        TestBackend.add("games", "{\"gameId\": \"1009\", \"gameGroupId\": \"109\", \"gameName\": \"断线游戏\","
                + " \"gamePackage\": \"com.example.gone\", \"downUrl\": \"${base}/gone/com.example.gone.apk\", \"recommend\": true}");
        MainActivity main = openHome();

        // "Wi-Fi only" (the default) on mobile data: nothing is downloaded
        row(main, "消消乐园").actionImage.performClick();
        waitFor("the Wi-Fi warning", () -> "默认仅在wifi下才可以下载".equals(toast()));
        assertEquals(null, FileDownloader.getDownloadFile(TestBackend.url("/apk/com.example.matchgame.apk")));

        // on Wi-Fi, an address that the server doesn't serve
        network(ConnectivityManager.TYPE_WIFI);
        row(main, "断线游戏").actionImage.performClick();
        waitFor("the error", () -> "apk下载地址失效，请刷新重试".equals(toast()));
        assertEquals(null, FileDownloader.getDownloadFile(TestBackend.url("/gone/com.example.gone.apk")));
    }
}
