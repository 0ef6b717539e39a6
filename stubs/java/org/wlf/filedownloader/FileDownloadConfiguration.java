/*
 * Stand-in for the FileDownloader library's configuration (org.wlf.filedownloader, not served by any registry).
 * Holds the settings that the app gives through the Builder; FileDownloader.init reads them.
 */
package org.wlf.filedownloader;

import android.content.Context;

public class FileDownloadConfiguration {

    final Context context;
    final String downloadDir;
    final int taskSize;
    final int retryTimes;
    final boolean debug;
    final int connectTimeout;

    private FileDownloadConfiguration(Builder builder) {
        context = builder.context;
        downloadDir = builder.downloadDir;
        taskSize = builder.taskSize;
        retryTimes = builder.retryTimes;
        debug = builder.debug;
        connectTimeout = builder.connectTimeout;
    }

    public static class Builder {
        private final Context context;
        private String downloadDir;
        private int taskSize = 2;
        private int retryTimes = 0;
        private boolean debug;
        private int connectTimeout = 15000;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            this.downloadDir = this.context.getFilesDir().getAbsolutePath() + "/downloads";
        }

        public Builder configFileDownloadDir(String downloadDir) {
            this.downloadDir = downloadDir;
            return this;
        }

        public Builder configDownloadTaskSize(int taskSize) {
            this.taskSize = Math.max(1, taskSize);
            return this;
        }

        public Builder configRetryDownloadTimes(int retryTimes) {
            this.retryTimes = Math.max(0, retryTimes);
            return this;
        }

        public Builder configDebugMode(boolean debug) {
            this.debug = debug;
            return this;
        }

        /** In milliseconds. */
        public Builder configConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public FileDownloadConfiguration build() {
            return new FileDownloadConfiguration(this);
        }
    }
}
