/*
 * Lazily created singleton that returns saved download records by querying every row through
 * DownloadDao with its context. It keeps the AppRecordStore it is given, but getRecords reads
 * straight from the DAO.
 */
package com.raldabex.module.download.store.api;

import android.content.Context;
import android.support.annotation.NonNull;

import com.raldabex.module.common.GameBaseInfo;
import com.raldabex.module.download.store.AppRecordStore;
import com.raldabex.storage.DownloadDao;

import java.util.List;

public class RecordStoreImpl implements RecordStore {

    private RecordStore store;
    private Context context;
    private static RecordStoreImpl instance;

    private RecordStoreImpl(@NonNull Context context, @NonNull AppRecordStore store) {
        this.store = store;
        this.context = context;
    }

    /**
     * Only the first call's arguments take effect; later calls return the same instance whatever
     * they pass.
     */
    public static RecordStoreImpl getInstance(Context context, AppRecordStore store) {
        if (instance == null) {
            instance = new RecordStoreImpl(context, store);
        }
        return instance;
    }

    public List<GameBaseInfo> getRecords() {
        return DownloadDao.getInstance(context).queryAll();
    }
}
