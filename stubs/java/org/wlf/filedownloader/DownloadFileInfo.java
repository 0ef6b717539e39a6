/*
 * Stand-in for the FileDownloader library's download record (org.wlf.filedownloader, not served by any registry).
 * One record per URL; FileDownloader keeps the records and changes their fields.
 * Status codes: 0 unknown, 1 waiting, 2 preparing, 3 prepared, 4 downloading, 5 completed, 6 paused, 7 error,
 * 8 file not exist, 9 retrying.
 */
package org.wlf.filedownloader;

import java.io.File;

public class DownloadFileInfo {

    final String url;
    final String saveDir;
    final String fileName;
    volatile long fileSize;
    volatile long downloadedSize;
    volatile int status;
    /** Speed in KB/s and remaining time in seconds of the last progress step. */
    volatile float speed;
    volatile long remainingTime = -1;

    DownloadFileInfo(String url, String saveDir, String fileName) {
        this.url = url;
        this.saveDir = saveDir;
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    public long getFileSizeLong() {
        return fileSize;
    }

    public long getDownloadedSizeLong() {
        return downloadedSize;
    }

    public String getFilePath() {
        return new File(saveDir, fileName).getAbsolutePath();
    }
}
