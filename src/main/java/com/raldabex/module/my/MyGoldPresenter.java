/*
 * Pages gold records into a view: start fetches a refresh, and each load-more fetches the page
 * after currentPage. prePage blocks a second request for that page while one is pending. Success
 * advances currentPage or resets it, and any failure clears prePage.
 */
package com.raldabex.module.my;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.raldabex.core.presenter.ListPresenter;
import com.raldabex.module.my.data.api.MyRemoteDataSource;
import com.raldabex.module.my.data.bean.MyGoldRes;
import com.raldabex.util.CommonUtil;

public class MyGoldPresenter extends ListPresenter implements MyGoldContract.Presenter {
    private MyRemoteDataSource model;
    private Context context;
    MyGoldContract.View goldView;

    public int currentPage = 1;
    public int prePage = -1;

    public MyGoldPresenter(Context ctx, MyRemoteDataSource dataSource, MyGoldContract.View view) {
        super(view);
        // Registers this presenter with the view, which later calls start, onLoadStateChanged and
        // release on it.
        view.setPresenter(this);
        model = dataSource;
        context = ctx;
        goldView = view;

    }

    /**
     * The trailing flag handed to subscribeSilently is true for every page except "1".
     */
    public void requestGolds(final boolean refresh, String uid, String page) {
        subscribeSilently(model.getMyGold(1, uid, page),
                new LoadSubscriber<MyGoldRes>(refresh) {
                               @Override
                               public void onSuccess(MyGoldRes golds, boolean refresh) {
                                   if (refresh) {
                                       currentPage = 1;
                                       prePage = -1;
                                   } else {
                                       currentPage++;
                                   }
                                   goldView.showGolds(golds,refresh);
                               }

                               @Override
                               public void onFailure(Throwable e, boolean refresh) {
                                   // Clearing prePage lets the same next page be requested again
                                   // while currentPage stays put; a failed refresh reaches only
                                   // the log, not the view.
                                   prePage=-1;
                                   if(!refresh){
                                       goldView.onLoadMoreError();
                                   }
                                   StringBuilder builder = new StringBuilder();
                                   for (StackTraceElement element : e.getStackTrace())
                                       builder.append(element.toString() + "\n");
                                   Logger.e(builder.toString());

                               }
                           }
                        , !page.equals("1"));
    }

    @Override
    public void start() {
        super.start();
        // On a first start currentPage is 1, so page "1" is fetched as a refresh.
        requestGolds(true, CommonUtil.getUid(context), currentPage + "");
    }

    /**
     * Example: with currentPage 1 and prePage -1, a call sets prePage to 1 and requests page 2.
     * Repeat calls only log until success makes currentPage 2. The loadState value is not read.
     */
    @Override
    public void onLoadStateChanged(int loadState) {
        Logger.d("onLoadMore page = " + currentPage + " ,prePage = " + prePage);
        // a request for the next page is already pending until prePage is reset
        if (currentPage != prePage) {
            prePage = currentPage;
            requestGolds(false, CommonUtil.getUid(context), (currentPage + 1) + "");
        } else {
            Logger.d("重复上拉");
        }
    }
}
