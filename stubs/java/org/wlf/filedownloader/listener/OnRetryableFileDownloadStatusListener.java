/*
 * Stand-in for the FileDownloader library's retry-aware status listener (org.wlf.filedownloader, not served by any
 * registry). FileDownloader tells it each retry (status 9) with the retry count.
 */
package org.wlf.filedownloader.listener;

import org.wlf.filedownloader.DownloadFileInfo;

public interface OnRetryableFileDownloadStatusListener extends OnFileDownloadStatusListener {

    void onFileDownloadStatusRetrying(DownloadFileInfo downloadFileInfo, int retryTimes);
}
