/*
 * Handles a click on a game's download button by choosing whether to launch, install, pause,
 * delete or start a download. An entry in MyApplication.gameInfoCache for the game's package is
 * checked first; without one, the FileDownloader record for the game's URL and its status code
 * pick the action. The static startDownload is also callable from elsewhere: it enforces the
 * wifi-only setting, asks the downloader to detect the URL and registers the game in
 * DownloadStatusReceiver.gameInfos so later status callbacks can map the URL back to the game.
 * APKs are saved in AppPaths.dataDir as the game group id plus ".apk", and installGame looks for
 * that same name.
 */
package com.raldabex.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.raldabex.AppPaths;
import com.raldabex.MyApplication;
import com.raldabex.module.common.GameBaseInfo;
import com.raldabex.storage.DownloadDao;

import java.io.File;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener;
import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener;

public class DownloadClickListener implements View.OnClickListener {

    private GameBaseInfo gameInfo;
    private Context context;
    private DownloadStatusReceiver listener;

    public DownloadClickListener(GameBaseInfo gameInfo, Context context, DownloadStatusReceiver listener) {
        this.gameInfo = gameInfo;
        this.context = context;
        this.listener = listener;
    }

    private static void showToast(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Only an active network of wifi type counts; no active network gives false.
     */
    private static boolean isWifiConnected(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connManager.getActiveNetworkInfo();
        return (info != null && info.getType() == ConnectivityManager.TYPE_WIFI);
    }

    private void installGame() {

        // Must match the name given to createAndStart in startDownload; a missing or empty file
        // drops the download record and starts again.
        File apkFile = new File(AppPaths.dataDir + "/" + gameInfo.getGameGroupId() + ".apk");
        if (apkFile.exists() && apkFile.length() > 0) {
            CommonUtil.installApk(context.getApplicationContext(), apkFile);
        } else {
            deleteDownloadedFile();
            startDownload(context, gameInfo);
        }
    }

    @Override
    public void onClick(View view) {
        if (gameInfo == null) {
            Toast.makeText(view.getContext(), "下载地址错误", Toast.LENGTH_SHORT).show();
            return;
        }
        // The cache is keyed by package name and takes precedence over any downloader record.
        GameBaseInfo gameBaseInfo = MyApplication.gameInfoCache.get(gameInfo.getGamePackage());
        DownloadFileInfo downloadFileInfo = FileDownloader.getDownloadFile(gameInfo.getDownUrl());
        if (gameBaseInfo != null) {
            // State 6 entries are dropped from the cache and downloaded again; for any other state
            // a launch is tried, and only a failed launch drops the entry, with the listener told
            // in both drop cases.
            if (gameBaseInfo.getState() == 6) {
                MyApplication.gameInfoCache.remove(gameInfo.getGamePackage());
                startDownload(context, gameInfo);
                listener.onDownloadUpdate(downloadFileInfo, gameInfo);
            } else {
                if (!CommonUtil.launchGame(context, gameBaseInfo.getGamePackage())) {
                    MyApplication.gameInfoCache.remove(gameInfo.getGamePackage());
                    listener.onDownloadUpdate(downloadFileInfo, gameInfo);
                }
            }
            return;
        }

        if (downloadFileInfo != null) {
            // Codes 0 delete the record, 1–4 and 9 pause, 5 installs, 6–8 start again, and any
            // other code does nothing.
            switch (downloadFileInfo.getStatus()) {
                case 0:
                    deleteDownloadedFile();
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 9:
                    FileDownloader.pause(downloadFileInfo.getUrl());
                    break;
                case 5:
                    installGame();
                    break;
                case 6:
                case 7:
                case 8:
                    startDownload(context, gameInfo);
                    break;
                default:
                    break;
            }
        } else {
            // No downloader record yet, so a fresh download begins.
            startDownload(context, gameInfo);
        }
    }

    private void deleteDownloadedFile() {
        if (gameInfo != null) {
            // The outcome arrives asynchronously and is reported only through a toast.
            FileDownloader.delete(gameInfo.getDownUrl(), true, new OnDeleteDownloadFileListener() {
                @Override
                public void onDeleteDownloadFilePrepared(DownloadFileInfo downloadFileInfoWaitToDelete) {
                }

                @Override
                public void onDeleteDownloadFileSuccess(DownloadFileInfo downloadFileInfoDeleted) {
                    showToast("文件已被删除，请重新下载", context);
                }

                @Override
                public void onDeleteDownloadFileFailed(DownloadFileInfo downloadFileInfoWaitToDelete, DeleteDownloadFileFailReason failReason) {
                    Toast.makeText(context, "文件缓存失效，请重启APP", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void startDownload(final Context context, final GameBaseInfo gameInfo) {
        // When wifi-only is on and wifi is absent, nothing starts, even for a valid game.
        if (CommonUtil.isWifiOnly(context) && !isWifiConnected(context)) {
            showToast("默认仅在wifi下才可以下载", context);
            return;
        }
        if (gameInfo != null) {
            FileDownloader.detect(gameInfo.getDownUrl(), new OnDetectBigUrlFileListener() {
                @Override
                public void onDetectNewDownloadFile(String url, String fileName, String saveDir, long fileSize) {
                    //启动下载
                    FileDownloader.createAndStart(url, AppPaths.dataDir, gameInfo.getGameGroupId() + ".apk");
                    DownloadStatusReceiver.gameInfos.put(gameInfo.getDownUrl(), gameInfo);
                    DownloadDao.getInstance(context).saveInfo(gameInfo);
                }

                @Override
                public void onDetectUrlFileExist(String url) {
                    // A URL the downloader already knows is resumed and re-registered under the
                    // URL detect reports, without saving to DownloadDao.
                    FileDownloader.start(url);
                    DownloadStatusReceiver.gameInfos.put(url, gameInfo);
                }

                @Override
                public void onDetectUrlFileFailed(String url, DetectBigUrlFileFailReason failReason) {
                    // Detection failure is logged and shown as a toast; nothing is registered.
                    Log.e("DownloadClickListener", "onDetectUrlFileFailed: ", failReason);
                    showToast("apk下载地址失效，请刷新重试", context);
                }
            });
        }
    }
}
