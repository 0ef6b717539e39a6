/*
 * Stand-in for the QQ SDK's QQShare (com.tencent.connect.share, not served by any registry). The app only makes
 * one; sharing goes through com.tencent.tauth.Tencent.
 */
package com.tencent.connect.share;

import android.content.Context;

import com.tencent.connect.auth.QQToken;

public class QQShare {

    public QQShare(Context context, QQToken token) {
    }
}
