/*
 * Mid store backed by the app's default SharedPreferences: b reads the string under key h.f(""),
 * a(String) writes it, and a() reports the store as always available. Reads and writes synchronize
 * on this instance.
 */
package com.tencent.a.a.a.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import io.github.bunnyblue.droidfix.AntilazyLoad;

final class d extends f {
    public d(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    protected final String b() {
        String str;
        synchronized (this) {
            Log.i("MID", "read mid from sharedPreferences");
            str = PreferenceManager.getDefaultSharedPreferences(this.a).getString(h.f(""), null);
        }
        return str;
    }

    @Override
    protected final void a(String str) {
        synchronized (this) {
            Log.i("MID", "write mid to sharedPreferences");
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.a).edit();
            edit.putString(h.f(""), str);
            // commit writes synchronously, so the value is saved before the lock is released.
            edit.commit();
        }
    }

    @Override
    protected final boolean a() {
        return true;
    }
}
