/*
 * startUpdate records the URL and either installs a finished download at once, or registers the
 * status listener and asks FileDownloader to detect the URL. Detection either creates a new
 * download in AppPaths.dataDir or restarts a known one. The listener then installs the APK on
 * completion or shows a toast on failure. Events for other URLs are ignored, and the listener
 * unregisters itself after the first completion or failure of apkUrl.
 */
package com.raldabex.util;

import android.app.Activity;
import android.widget.Toast;

import com.raldabex.AppPaths;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;

import java.io.File;

/**
 * Downloads the new version's APK through FileDownloader into AppPaths.dataDir and hands it to the
 * installer when it is complete. A download that already exists is resumed, or installed at once
 * when it is complete.
 */
public class SoftUpdateManager {
    private final Activity activity;
    /**
     * Set by startUpdate. Every status callback compares its URL against this value, so downloads
     * of other files do not trigger an install.
     */
    private String apkUrl;

    private final OnFileDownloadStatusListener statusListener = new OnFileDownloadStatusListener() {
        @Override
        public void onFileDownloadStatusWaiting(DownloadFileInfo downloadFileInfo) {
        }

        @Override
        public void onFileDownloadStatusPreparing(DownloadFileInfo downloadFileInfo) {
        }

        @Override
        public void onFileDownloadStatusPrepared(DownloadFileInfo downloadFileInfo) {
        }

        @Override
        public void onFileDownloadStatusDownloading(DownloadFileInfo downloadFileInfo, float downloadSpeed, long remainingTime) {
        }

        @Override
        public void onFileDownloadStatusPaused(DownloadFileInfo downloadFileInfo) {
        }

        @Override
        public void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo) {
            // The listener unregisters before installing, so a later completion event of the same
            // URL does not open the installer again.
            if (downloadFileInfo != null && downloadFileInfo.getUrl().equals(apkUrl)) {
                FileDownloader.unregisterDownloadStatusListener(this);
                install(downloadFileInfo);
            }
        }

        @Override
        public void onFileDownloadStatusFailed(String url, DownloadFileInfo downloadFileInfo, FileDownloadStatusFailReason failReason) {
            // This check uses the url argument rather than downloadFileInfo, which the code does
            // not read here.
            if (url != null && url.equals(apkUrl)) {
                FileDownloader.unregisterDownloadStatusListener(this);
                Toast.makeText(activity, "新版本下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }
    };

    public SoftUpdateManager(Activity activity) {
        this.activity = activity;
    }

    public void startUpdate(String url) {
        apkUrl = url;
        DownloadFileInfo existing = FileDownloader.getDownloadFile(url);
        // If FileDownloader already has this URL with status 5 and the file still exists on disk,
        // the APK is installed without registering the listener or downloading again.
        if (existing != null && existing.getStatus() == 5 && new File(existing.getFilePath()).exists()) {
            install(existing);
            return;
        }
        // The listener is registered before detect starts anything, so the completion of a quickly
        // restarted download is not missed.
        FileDownloader.registerDownloadStatusListener(statusListener);
        Toast.makeText(activity, "正在下载新版本", Toast.LENGTH_SHORT).show();
        FileDownloader.detect(url, new OnDetectBigUrlFileListener() {
            @Override
            public void onDetectNewDownloadFile(String url, String fileName, String saveDir, long fileSize) {
                // The save directory proposed by detection is ignored. The file goes to
                // AppPaths.dataDir under the detected file name.
                FileDownloader.createAndStart(url, AppPaths.dataDir, fileName);
            }

            @Override
            public void onDetectUrlFileExist(String url) {
                FileDownloader.start(url);
            }

            @Override
            public void onDetectUrlFileFailed(String url, DetectBigUrlFileFailReason failReason) {
                // No download was started, so the listener registered above is removed here.
                FileDownloader.unregisterDownloadStatusListener(statusListener);
                Toast.makeText(activity, "新版本下载地址无效", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void install(DownloadFileInfo downloadFileInfo) {
        CommonUtil.installApk(activity, new File(downloadFileInfo.getFilePath()));
    }
}
