package com.raldabex.module.common;

/**
 * The backend's latest app version (AppstartIndex/CheckAppVersion): versionCode is a decimal
 * number as a string, url the APK, content the release notes.
 */
public class AppUpdateInfo {
    private String versionCode;
    private String url;
    private String content;

    public String getVersionCode() {
        return versionCode;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
