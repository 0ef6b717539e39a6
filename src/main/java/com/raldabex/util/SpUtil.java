/*
 * Thin SharedPreferences wrapper. Each call opens the private file named by packageName. Each put
 * writes one key with commit(), which blocks until the write finishes, and each getXxx2 returns
 * defValue for an absent key. clearAll also nulls CommonUtil's cached uid and nickname, so its
 * getters fall back to the now-emptied stored values.
 */
package com.raldabex.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.raldabex.AppPaths;

public class SpUtil {

    public static void putInt(Context mContext, String packageName, String key, int value) {
        SharedPreferences.Editor e = getEditor(mContext, packageName);
        e.putInt(key, value);
        e.commit();
    }

    public static void putBoolean(Context mContext, String packageName, String key, boolean value) {
        SharedPreferences.Editor e = getEditor(mContext, packageName);
        e.putBoolean(key, value);
        e.commit();
    }

    public static void putString(Context mContext, String packageName, String key, String value) {
        SharedPreferences.Editor e = getEditor(mContext, packageName);
        e.putString(key, value);
        e.commit();
    }

    /**
     * SharedPreferences throws ClassCastException when the key holds a value of another type.
     */
    public static int getInt2(Context mContext, String packageName, String key, int defValue) {
        SharedPreferences prefs = getPrefs(mContext, packageName);
        return prefs.getInt(key, defValue);
    }

    public static boolean getBoolean2(Context mContext, String packageName, String key, boolean defValue) {
        SharedPreferences prefs = getPrefs(mContext, packageName);
        return prefs.getBoolean(key, defValue);
    }

    public static String getString2(Context mContext, String packageName, String key, String defValue) {
        SharedPreferences prefs = getPrefs(mContext, packageName);
        return prefs.getString(key, defValue);
    }

    private static SharedPreferences.Editor getEditor(Context mContext, String packageName) {
        return getPrefs(mContext, packageName).edit();
    }

    private static SharedPreferences getPrefs(Context mContext, String packageName) {
        // MODE_PRIVATE keeps the file to this app. Within one process, the same name returns the
        // same shared instance.
        return mContext.getSharedPreferences(packageName, Context.MODE_PRIVATE);
    }

    public static void clearAll(Context context) {
        CommonUtil.uid = null;
        CommonUtil.nickName = null;
        // apply() clears asynchronously and only the appTag file.
        getPrefs(context, AppPaths.appTag).edit().clear().apply();
    }

}
