/*
 * Loads a user's top-up records for a paged list view. The constructor registers the presenter
 * with the view, and start triggers a first refresh with the current user id and type "1".
 * loadRecords runs the remote call through the inherited subscribe, using a LoadSubscriber that
 * carries the refresh flag to its callbacks. Success hands the list and the flag to showRecords;
 * failure calls onLoadMoreError whatever the flag.
 */
package com.raldabex.module.my;

import android.content.Context;

import com.raldabex.core.presenter.ListPresenter;
import com.raldabex.module.my.data.api.MyRemoteDataSource;
import com.raldabex.module.my.data.bean.MyTopupRecord;
import com.raldabex.util.CommonUtil;

import java.util.List;

/**
 * 充值记录
 */
public class TopupRecordPresenter extends ListPresenter implements MyTopupContract.MyTopupPresenter {
    private MyRemoteDataSource recordRepository;
    MyTopupContract.MyTopupView topupView;
    private Context context;

    public TopupRecordPresenter(Context context, MyRemoteDataSource repository, MyTopupContract.MyTopupView topupView) {
        super(topupView);
        // The view receives the presenter before the fields below are assigned, so setPresenter
        // must not call back into it.
        topupView.setPresenter(this);
        this.recordRepository = repository;
        this.context = context;
        this.topupView = topupView;
    }

    @Override
    public void start() {
        super.start();
        loadRecords(true, CommonUtil.getUid(context), "1");
    }

    /**
     * 加载数据
     * @param refresh
     * @param uid
     * @param type
     */
    public void loadRecords(boolean refresh, String uid, String type) {
        // refresh only travels through to the callbacks; the request always passes source 1.
        subscribe(recordRepository.getMyTopupRecords(1, uid, type), new LoadSubscriber<List<MyTopupRecord>>(refresh) {
            /**
             * 数据加载成功回调
             * @param data
             * @param refresh
             */
            @Override
            public void onSuccess(List<MyTopupRecord> data, boolean refresh) {
                topupView.showRecords(data, refresh);
            }

            /**
             * 数据加载失败回调
             * @param e
             * @param refresh
             */
            @Override
            public void onFailure(Throwable e, boolean refresh) {
                // The error itself is not passed on, and a failed refresh reports the same way as
                // a failed page load.
                topupView.onLoadMoreError();
            }
        });
    }

    /**
     * 状态改变后执行
     * @param newState
     */
    @Override
    public void onLoadStateChanged(int newState) {
        // Adds nothing beyond the inherited handling.
        super.onLoadStateChanged(newState);
    }
}
