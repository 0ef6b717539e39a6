/*
 * Stand-in for the QQ SDK's Tencent entry class (com.tencent.tauth, not served by any registry). It talks to no QQ
 * client: a share request is recorded in lastShareType / lastShareParams (for tests to read) and answered with
 * onComplete({"ret":0}) on the main thread through the listener the app hands.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    /** "qq" or "qzone" for the last share request, null before any. */
    public static volatile String lastShareType;
    public static volatile Bundle lastShareParams;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share("qq", params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share("qzone", params, listener);
    }

    private static void share(String type, Bundle params, final IUiListener listener) {
        lastShareType = type;
        lastShareParams = params;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject answer = new JSONObject();
                try {
                    answer.put("ret", 0);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                listener.onComplete(answer);
            }
        });
    }
}
