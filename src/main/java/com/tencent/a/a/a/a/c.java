/*
 * Holds one mid record with four fields: e builds it from JSON, and toString writes it back to
 * JSON through n. Field c holds the mid and defaults to "0"; T is a long. Parse failures are
 * logged under the tag MID and keep any fields already read.
 */
package com.tencent.a.a.a.a;

import android.util.Log;

import io.github.bunnyblue.droidfix.AntilazyLoad;

import org.json.JSONException;
import org.json.JSONObject;

public final class c {
    String a = null;
    String b = null;
    String c = "0";
    long T = 0;

    public c() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Never returns null; when h.b rejects str or parsing throws, fields not yet read keep their
     * defaults. Each key is read only when it is present and not JSON null.
     */
    static c e(String str) {
        c info = new c();
        if (h.b(str)) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                if (!jsonObject.isNull("")) {
                    info.a = jsonObject.getString("");
                }
                if (!jsonObject.isNull("")) {
                    info.b = jsonObject.getString("");
                }
                if (!jsonObject.isNull("mid")) {
                    info.c = jsonObject.getString("mid");
                }
                if (!jsonObject.isNull("")) {
                    info.T = jsonObject.getLong("");
                }
            } catch (JSONException e) {
                Log.w("MID", e);
            }
        }
        return info;
    }

    /**
     * All puts share one try, so a JSONException skips the remaining puts and the partial object
     * is still returned.
     */
    private JSONObject n() {
        JSONObject jsonObject = new JSONObject();
        try {
            h.a(jsonObject, "", this.a);
            h.a(jsonObject, "", this.b);
            h.a(jsonObject, "mid", this.c);
            jsonObject.put("", this.T);
        } catch (JSONException e) {
            Log.w("MID", e);
        }
        return jsonObject;
    }

    /**
     * Returns the mid, which is "0" unless it has been set.
     */
    public final String a() {
        return this.c;
    }

    @Override
    public final String toString() {
        return n().toString();
    }
}
