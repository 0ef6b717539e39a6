/*
 * Stand-in for the FileDownloader library's detect listener (org.wlf.filedownloader, not served by any registry).
 * FileDownloader.detect answers one of these on the Android main thread.
 */
package org.wlf.filedownloader.listener;

public interface OnDetectBigUrlFileListener {

    /** fileSize is -1 when the server names no size. */
    void onDetectNewDownloadFile(String url, String fileName, String saveDir, long fileSize);

    void onDetectUrlFileExist(String url);

    void onDetectUrlFileFailed(String url, DetectBigUrlFileFailReason failReason);

    class DetectBigUrlFileFailReason extends Exception {
        public static final String TYPE_URL_ILLEGAL = "TYPE_URL_ILLEGAL";
        public static final String TYPE_NETWORK_DENIED = "TYPE_NETWORK_DENIED";
        public static final String TYPE_NETWORK_TIMEOUT = "TYPE_NETWORK_TIMEOUT";
        public static final String TYPE_HTTP_RESPONSE_CODE_ERROR = "TYPE_HTTP_RESPONSE_CODE_ERROR";

        private final String type;

        public DetectBigUrlFileFailReason(String message, String type) {
            super(message);
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
