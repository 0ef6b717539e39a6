/*
 * Abstract base that turns FileDownloader status callbacks and any received broadcast into calls
 * of onDownloadUpdate, which subclasses implement. The static gameInfos map, shared by every
 * instance, links a download URL to its game and is filled by DownloadClickListener.startDownload
 * and, at class load, with placeholders for downloads the downloader already holds. Status changes
 * are forwarded only for URLs in that map. A completed download starts the APK install, guarded
 * against repeats by the game's state. Most failures go to showError, but an unrecognised failure
 * type first gets one automatic delete-and-restart per URL, tracked in restartedUrls.
 */
package com.raldabex.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.raldabex.MyApplication;
import com.raldabex.module.common.GameBaseInfo;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.OnRetryableFileDownloadStatusListener;

public abstract class DownloadStatusReceiver extends BroadcastReceiver implements OnRetryableFileDownloadStatusListener {

    /**
     * Entries from the static block hold only the URL until startDownload puts the full game
     * object in their place.
     */
    public static HashMap<String, GameBaseInfo> gameInfos = new HashMap<>();

    /**
     * URLs that have already had their one automatic restart; cleared on completion or on the next
     * failure.
     */
    private static final Set<String> restartedUrls = new HashSet<>();

    static {
        // Runs once, when the class loads, so downloads created earlier still have an entry and
        // get their updates forwarded.
        List<DownloadFileInfo> downloadFileInfos = FileDownloader.getDownloadFiles();
        if (downloadFileInfos != null) {
            for (DownloadFileInfo info : downloadFileInfos) {
                gameInfos.put(info.getUrl(), new GameBaseInfo(info.getUrl()));
            }
        }
    }

    @Override
    public void onFileDownloadStatusRetrying(DownloadFileInfo downloadFileInfo, int retryTimes) {
    }

    @Override
    public void onFileDownloadStatusWaiting(DownloadFileInfo downloadFileInfo) {
        if (downloadFileInfo != null) {
            dispatchUpdate(downloadFileInfo);
        }
    }

    @Override
    public void onFileDownloadStatusPreparing(DownloadFileInfo downloadFileInfo) {
        dispatchUpdate(downloadFileInfo);
    }

    @Override
    public void onFileDownloadStatusPrepared(DownloadFileInfo downloadFileInfo) {
        dispatchUpdate(downloadFileInfo);
    }

    @Override
    public void onFileDownloadStatusDownloading(DownloadFileInfo downloadFileInfo, float downloadSpeed, long remainingTime) {
        dispatchUpdate(downloadFileInfo);
    }

    @Override
    public void onFileDownloadStatusPaused(DownloadFileInfo downloadFileInfo) {
        dispatchUpdate(downloadFileInfo);
    }

    @Override
    public void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo) {
        // Listeners see the completed status before the install is started.
        dispatchUpdate(downloadFileInfo);
        // Clearing the mark gives this URL a fresh automatic retry if a later download of it
        // fails.
        restartedUrls.remove(downloadFileInfo.getUrl());
        String filePath = downloadFileInfo.getFilePath();
        if (!TextUtils.isEmpty(filePath)) {
            GameBaseInfo gameInfo = gameInfos.get(downloadFileInfo.getUrl());
            // The state is set to 2 right after installing, so a repeated completion for the same
            // entry does not start a second install.
            if (gameInfo != null && gameInfo.getState() != 2) {
                CommonUtil.installApk(MyApplication.getInstance(), new File(filePath));
                gameInfo.setState(2);
            }
        }
    }

    /**
     * Both arguments may be null; refresh passes two nulls to ask for a full redraw.
     */
    protected abstract void onDownloadUpdate(@Nullable DownloadFileInfo downloadFileInfo, @Nullable GameBaseInfo gameInfo);

    @Override
    public void onFileDownloadStatusFailed(final String url, DownloadFileInfo downloadFileInfo, OnFileDownloadStatusListener.FileDownloadStatusFailReason failReason) {
        dispatchUpdate(downloadFileInfo);
        // Four known failure types go to showError; any other type deletes the download and
        // restarts it from zero once, and a repeated failure before completion goes to showError.
        String failType = failReason.getType();
        if (OnFileDownloadStatusListener.FileDownloadStatusFailReason.TYPE_URL_ILLEGAL.equals(failType)) {
            showError("下载地址失效，请刷新");
        } else if (OnFileDownloadStatusListener.FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL.equals(failType)) {
            showError("本地存储空间不足，请删除其他文件");

        } else if (OnFileDownloadStatusListener.FileDownloadStatusFailReason.TYPE_NETWORK_DENIED.equals(failType)) {
            showError("无法访问网络，请尝试给予联网权限或者重新连接网络");
        } else if (OnFileDownloadStatusListener.FileDownloadStatusFailReason.TYPE_NETWORK_TIMEOUT.equals(failType)) {
            showError("连接超时，您的网络不太稳定");
        } else if (restartedUrls.remove(url)) {
            showError("下载失败，请稍后重试");
        } else {
            restartedUrls.add(url);
            FileDownloader.delete(url, true, new OnDeleteDownloadFileListener() {
                @Override
                public void onDeleteDownloadFilePrepared(DownloadFileInfo downloadFileInfo) {

                }

                @Override
                public void onDeleteDownloadFileSuccess(DownloadFileInfo downloadFileInfo) {
                    // The restart waits for the delete to succeed; if the delete fails, nothing
                    // restarts and the URL stays marked.
                    FileDownloader.start(url);
                }

                @Override
                public void onDeleteDownloadFileFailed(DownloadFileInfo downloadFileInfo, DeleteDownloadFileFailReason failReason) {

                }
            });
        }
    }

    /**
     * Null infos and URLs missing from gameInfos are dropped without notice.
     */
    private void dispatchUpdate(DownloadFileInfo downloadFileInfo) {
        if (downloadFileInfo != null) {
            GameBaseInfo gameInfo = findGameInfo(downloadFileInfo.getUrl());
            if (gameInfo != null) {
                onDownloadUpdate(downloadFileInfo, gameInfo);
            }
        }
    }

    /**
     * No-op by default; subclasses override it to show the message.
     */
    protected void showError(String msg) {
    }

    protected void refresh() {
        onDownloadUpdate(null, null);
    }

    private GameBaseInfo findGameInfo(String url) {
        return gameInfos.get(url);
    }

    /**
     * Any broadcast sent to this receiver, whatever its action, triggers a refresh.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        refresh();
    }
}
