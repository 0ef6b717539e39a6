package com.tencent.a.a.a.a;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers of the mid classes in this package, with only the members they call. The text
 * transforms f and g pass the text through unchanged.
 */
final class h {

    static boolean b(String str) {
        return str != null && str.trim().length() != 0;
    }

    static boolean c(String mid) {
        return b(mid) && !"0".equals(mid);
    }

    static void a(JSONObject jsonObject, String key, String value) throws JSONException {
        if (value != null) {
            jsonObject.put(key, value);
        }
    }

    static String f(String str) {
        return str;
    }

    static String g(String str) {
        return str;
    }

    static boolean a(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    static String a(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    static String b(Context context) {
        return null;
    }
}
