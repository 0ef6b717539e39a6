/*
 * Lazily created singleton RecordStore that keeps the Context from the first getInstance call and
 * declares no further behaviour.
 */
package com.raldabex.module.download.store;

import android.content.Context;

import com.raldabex.module.download.store.api.RecordStore;

public class AppRecordStore implements RecordStore {

    private Context context;
    private static AppRecordStore instance;

    private AppRecordStore(Context context) {
        this.context = context;
    }

    /**
     * Not synchronized, and a context passed to a later call is ignored once the instance exists.
     */
    public static AppRecordStore getInstance(Context context) {
        if (instance == null) {
            instance = new AppRecordStore(context);
        }
        return instance;
    }
}
