/*
 * Hosts the download record screen: on creation it stops DownloadGameService, reuses or adds the
 * record fragment in the content frame, then builds the presenter over the record store, and the
 * presenter binds itself to that fragment.
 */
package com.raldabex.module.download;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.raldabex.R;
import com.raldabex.core.BaseActivity;
import com.raldabex.module.download.store.AppRecordStore;
import com.raldabex.module.download.store.api.RecordStoreImpl;
import com.raldabex.service.DownloadGameService;
import com.raldabex.util.ActivityNavigator;

public class DownloadRecordActivity extends BaseActivity {

    private DownloadRecordFragment recordFragment;
    private DownloadRecordPresenter presenter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_record_act_view);
        stopService(new Intent(this, DownloadGameService.class));
        // Looking up an existing fragment first keeps a recreated activity from stacking a second
        // fragment in the same frame.
        recordFragment = (DownloadRecordFragment) getSupportFragmentManager().findFragmentById(R.id
                .contentFrame);
        if (recordFragment == null) {
            recordFragment = DownloadRecordFragment.newInstance();
            ActivityNavigator.addFragment(getSupportFragmentManager(), recordFragment, R.id
                    .contentFrame);
        }
        presenter = new DownloadRecordPresenter(this, RecordStoreImpl.getInstance(this,
                AppRecordStore.getInstance(getApplicationContext())), recordFragment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reruns the presenter's record load; presenter is only assigned in onCreate, so this must not
     * be called before it.
     */
    public void reloadRecords() {
        presenter.refresh();
    }

}
