/*
 * Stand-in for the FileDownloader library's record-change listener (org.wlf.filedownloader, not served by any
 * registry). FileDownloader calls these on the Android main thread when a record is created, changed or deleted.
 */
package org.wlf.filedownloader.listener;

import org.wlf.filedownloader.DownloadFileInfo;

public interface OnDownloadFileChangeListener {

    void onDownloadFileCreated(DownloadFileInfo downloadFileInfo);

    void onDownloadFileUpdated(DownloadFileInfo downloadFileInfo, Type type);

    void onDownloadFileDeleted(DownloadFileInfo downloadFileInfo);

    /** What changed in an update: the status, or only the downloaded size. */
    enum Type {
        DOWNLOAD_STATUS,
        DOWNLOADED_SIZE
    }
}
