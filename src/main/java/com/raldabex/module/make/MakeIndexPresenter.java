/*
 * Loads the make index for the current user and pushes the result to the view. refresh subscribes
 * repository.loadIndex(1, uid) to one shared callback. On success the view shows the index, and on
 * error it shows the error view and logs the stack trace. Either way the refresh spinner then
 * stops. start runs the base start and then the first refresh, so pull-to-refresh and the initial
 * load take the same path.
 */
package com.raldabex.module.make;

import android.content.Context;

import com.raldabex.core.presenter.RxPresenter;
import com.raldabex.module.make.data.bean.MakeIndexRes;
import com.raldabex.module.make.data.repository.MakeDataSource;
import com.raldabex.util.CommonUtil;

public class MakeIndexPresenter extends RxPresenter implements MakeContract.Presenter {

    private MakeDataSource repository;
    private Context context;
    /**
     * Reused by every refresh, so every load reports through the same handlers.
     */
    private SimpleSubscriber<MakeIndexRes> loadCallback = new SimpleSubscriber<MakeIndexRes>() {
        @Override
        public void onSuccess(MakeIndexRes result) {
            view.showIndex(result);
            view.stopRefreshing();
        }

        @Override
        public void onError(Throwable e) {
            view.showErrorView();
            // Joins the throwable's stack frames one per line for the logger; the exception
            // message itself is not included.
            StringBuilder sb = new StringBuilder();
            StackTraceElement[] list = e.getStackTrace();
            for (StackTraceElement element : list) {
                sb.append(element.toString()+"\n");
            }
            com.orhanobut.logger.Logger.e(sb.toString());
            view.stopRefreshing();
        }
    };

    MakeContract.IndexView view;

    public MakeIndexPresenter(Context context, MakeDataSource repository, MakeContract.IndexView iview) {
        super(iview);
        // setPresenter is called before the fields are assigned, so a view whose setPresenter
        // calls back into this presenter would find repository and view still null.
        iview.setPresenter(this);
        this.repository = repository;
        this.context = context;
        this.view = iview;
    }

    @Override
    public void refresh() {
        // The first argument to loadIndex is always 1, and the user id is read from the context on
        // every refresh.
        subscribe(repository.loadIndex(1, CommonUtil.getUid(context)), loadCallback);
    }

    @Override
    public void start() {
        super.start();
        refresh();
    }
}
