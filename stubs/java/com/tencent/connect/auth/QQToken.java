/*
 * Stand-in for the QQ SDK's QQToken (com.tencent.connect.auth, not served by any registry): just the app id.
 */
package com.tencent.connect.auth;

public class QQToken {

    private final String appId;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
