/*
 * Loads the personal-center index from the remote data source and routes the result to the view:
 * success calls showIndex, while both error and completion call showEmpty. One subscriber is built
 * in the constructor and reused for every load that start() triggers.
 */
package com.raldabex.module.my;

import android.content.Context;

import com.raldabex.core.presenter.RxPresenter;
import com.raldabex.module.my.data.api.MyRemoteDataSource;
import com.raldabex.module.my.data.bean.MyIndexRes;
import com.raldabex.util.CommonUtil;

public class MyIndexPresenter extends RxPresenter implements MyIndexContract.Presenter {

    private MyRemoteDataSource repository;
    private SimpleSubscriber<MyIndexRes> callback;
    MyIndexContract.View indexView;
    private Context context;
    public MyIndexPresenter(Context context, MyRemoteDataSource repository, MyIndexContract.View view) {
        super(view);
        // Calls back into the view; MyIndexFragment's setPresenter ignores this and keeps the
        // constructor's return value instead.
        view.setPresenter(this);
        this.repository = repository;
        this.context = context;
        this.indexView = view;
        callback = new SimpleSubscriber<MyIndexRes>() {
            @Override
            public void onSuccess(MyIndexRes res) {
                indexView.showIndex(res);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                indexView.showEmpty();
            }

            @Override
            public void onCompleted() {
                indexView.showEmpty();
            }
        };
    }

    public void loadIndex(String uid, int page, String type) {
        // Hands the repository request for uid to RxPresenter.subscribe with the shared callback.
        subscribe(repository.getMyIndex(1, uid), callback);
    }

    @Override
    public void start() {
        super.start();
        // The uid is read from CommonUtil on every call, so a pull after login uses the new uid.
        loadIndex(CommonUtil.getUid(context), 0, "");
    }
}
