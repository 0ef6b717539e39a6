package com.raldabex.module.download;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldabex.MainActivity;
import com.raldabex.R;
import com.raldabex.databinding.RecomIndexItemRecomGameBinding;
import com.raldabex.testing.TestBackend;
import com.raldabex.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;

import static com.raldabex.module.welfare.Screens.backend;
import static com.raldabex.module.welfare.Screens.context;
import static com.raldabex.module.welfare.Screens.follow;
import static com.raldabex.module.welfare.Screens.openTab;
import static com.raldabex.module.welfare.Screens.shows;
import static com.raldabex.module.welfare.Screens.tap;
import static com.raldabex.module.welfare.Screens.waitFor;
import static org.junit.Assert.assertNull;

/** Download records (DownloadRecordActivity) opened from the home header after a game was downloaded from the home list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DownloadRecordsTest {

    /** The binding of the home list's row of this game (the header lists games too). */
    private static RecomIndexItemRecomGameBinding recommendedRow(View view, String name) {
        if (view instanceof TextView && name.equals(String.valueOf(((TextView) view).getText()))) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (DataBindingUtil.getBinding(v) instanceof RecomIndexItemRecomGameBinding) {
                    return (RecomIndexItemRecomGameBinding) DataBindingUtil.getBinding(v);
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecomIndexItemRecomGameBinding row = recommendedRow(((ViewGroup) view).getChildAt(i), name);
                if (row != null) return row;
            }
        }
        return null;
    }

    @Test
    public void aDownloadedGameIsListedAndDeleteRemovesIt() throws Exception {
        backend();
        CommonUtil.setWifiOnly(context(), false);
        String url = TestBackend.url("/apk/com.example.swordgame.apk");
        MainActivity main = openTab(R.id.main_radio_recommend);
        waitFor("the home list", () -> shows(main, "剑影江湖"));
        recommendedRow(main.getWindow().getDecorView(), "剑影江湖").actionImage.performClick();
        waitFor("the download to finish", () -> {
            DownloadFileInfo file = FileDownloader.getDownloadFile(url);
            return file != null && file.getStatus() == 5;
        });

        tap(main, "下载");
        DownloadRecordActivity records = follow(main, DownloadRecordActivity.class);
        waitFor("the record", () -> shows(records, "剑影江湖") && shows(records, "已下载"));
        tap(records, "删除");
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm_ok).performClick();
        waitFor("the record to go", () -> !shows(records, "剑影江湖"));
        assertNull(FileDownloader.getDownloadFile(url));
    }
}
