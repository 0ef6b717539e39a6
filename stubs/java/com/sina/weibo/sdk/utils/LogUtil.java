/*
 * Stand-in for the Weibo share SDK's LogUtil (com.sina.weibo.sdk.utils, not served by any registry): Android's Log.
 */
package com.sina.weibo.sdk.utils;

import android.util.Log;

public class LogUtil {

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
