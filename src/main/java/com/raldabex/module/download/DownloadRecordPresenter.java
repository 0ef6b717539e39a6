/*
 * Loads game records from the record store and splits them by the download status FileDownloader
 * reports for each download URL, then hands both lists to the view or shows the empty state. start
 * and refresh both run the same load directly on the caller's thread.
 */
package com.raldabex.module.download;

import android.content.Context;

import com.raldabex.core.presenter.ListPresenter;
import com.raldabex.module.common.GameBaseInfo;
import com.raldabex.module.download.store.api.RecordStoreImpl;

import java.util.ArrayList;
import java.util.List;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;

public class DownloadRecordPresenter extends ListPresenter implements DownloadContract.DownloadPresenter {

    private RecordStoreImpl repository;
    private Context context;
    private DownloadContract.DownloadView<DownloadContract.DownloadPresenter> view;

    public DownloadRecordPresenter(Context context, RecordStoreImpl repository,
                                   DownloadContract.DownloadView<DownloadContract.DownloadPresenter> view) {
        super(view);
        // Registers with the view so the view can call start and release on it.
        view.setPresenter(this);
        this.repository = repository;
        this.context = context;
        this.view = view;
    }

    @Override
    public void start() {
        loadDownloadRecords();
    }

    public void refresh() {
        start();
    }


    public void loadDownloadRecords() {
        final List<GameBaseInfo> games = repository.getRecords();
        if (games == null || games.isEmpty()) {
            view.showEmtyView();
        } else {
            final List<GameBaseInfo> downloads = new ArrayList<>();
            final List<GameBaseInfo> loadings = new ArrayList<>();
            for (GameBaseInfo info : games) {
                // Clears the top-line flag first so a flag set by showGames on an earlier load
                // does not linger on this item.
                info.isShowTopLine = false;
                DownloadFileInfo downloadFileInfo = FileDownloader.getDownloadFile(info.getDownUrl());
                // games without a download record are skipped
                if (downloadFileInfo == null) {
                    continue;
                }
                int status = downloadFileInfo.getStatus();
                // Statuses 5 and 8 go to the downloaded list; every other status counts as in
                // progress.
                if (status == 5 || status == 8) {
                    downloads.add(info);
                } else {
                    loadings.add(info);
                }
            }

            // All records can be skipped for lacking a download entry, so the empty state is
            // checked again here.
            if (downloads.isEmpty() && loadings.isEmpty()) {
                view.showEmtyView();
            } else {
                view.showGames(downloads, loadings);

            }
        }
    }

}
