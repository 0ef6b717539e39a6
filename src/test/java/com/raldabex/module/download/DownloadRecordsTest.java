/*
 * Robolectric test of the download records screen. A game is downloaded through the home page's
 * latest-games button, and the records screen is then opened from the home header. Deleting the
 * record must also remove FileDownloader's entry for the APK URL. The test relies on Screens
 * helpers for the backend, taps and activity hand-off, and polls with waitFor because downloads
 * and list loads finish off the main thread.
 */
package com.raldabex.module.download;

import android.app.Dialog;
import android.view.View;

import com.raldabex.MainActivity;
import com.raldabex.R;
import com.raldabex.testing.TestBackend;
import com.raldabex.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;

import static com.raldabex.testing.Screens.backend;
import static com.raldabex.testing.Screens.context;
import static com.raldabex.testing.Screens.follow;
import static com.raldabex.testing.Screens.openTab;
import static com.raldabex.testing.Screens.shows;
import static com.raldabex.testing.Screens.tap;
import static com.raldabex.testing.Screens.text;
import static com.raldabex.testing.Screens.waitFor;
import static org.junit.Assert.assertNull;

/** Download records (DownloadRecordActivity) opened from the home header after a game was downloaded from the home page. */
@RunWith(RobolectricTestRunner.class)
public class DownloadRecordsTest {

    @Test
    public void aDownloadedGameIsListedAndDeleteRemovesIt() throws Exception {
        backend();
        // Wi-Fi only is turned off so that the download can start on whatever network Robolectric
        // reports.
        CommonUtil.setWifiOnly(context(), false);
        String url = TestBackend.url("/apk/com.example.swordgame.apk");
        MainActivity main = openTab(R.id.main_radio_recommend);
        waitFor("the home list", () -> shows(main, "剑影江湖"));
        // the download button under the game in the home page's latest games
        View game = (View) text(main.getWindow().getDecorView(), "剑影江湖").getParent();
        game.findViewById(R.id.recom_index_latest_game_btn).performClick();
        waitFor("the download to finish", () -> {
            DownloadFileInfo file = FileDownloader.getDownloadFile(url);
            // Status 5 is the finished state the tests wait for; the record must then show the
            // downloaded label.
            return file != null && file.getStatus() == 5;
        });

        tap(main, "下载");
        DownloadRecordActivity records = follow(main, DownloadRecordActivity.class);
        waitFor("the record", () -> shows(records, "剑影江湖") && shows(records, "已下载"));
        tap(records, "删除");
        // The delete confirmation is the latest dialog shown; its OK button is clicked directly.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm_ok).performClick();
        waitFor("the record to go", () -> !shows(records, "剑影江湖"));
        // Deleting must remove the downloader's record as well as the list row.
        assertNull(FileDownloader.getDownloadFile(url));
    }
}
