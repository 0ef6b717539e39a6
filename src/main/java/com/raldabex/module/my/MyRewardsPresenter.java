/*
 * Loads the user's coupons page by page via getMyFirstAward. A MyRewardsSubscriber updates page
 * and lastPage and passes each response to the view.
 */
package com.raldabex.module.my;

import android.content.Context;

import com.raldabex.core.presenter.ListPresenter;
import com.raldabex.module.my.data.api.MyRemoteDataSource;
import com.raldabex.util.CommonUtil;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * Description: 我的奖励
 */

public class MyRewardsPresenter extends ListPresenter implements MyRewardsContract.Presenter {

    private Context context;
    private MyRemoteDataSource dataSource;
    MyRewardsContract.View view;
    public int page = 1;
    public int lastPage = -1;

    public MyRewardsPresenter(Context context, MyRemoteDataSource dataSource, MyRewardsContract.View view) {
        super(view);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.view = view;
        view.setPresenter(this);
        this.dataSource = dataSource;
        this.context = context;
    }

    public void loadPage(boolean refresh, String uid, String page) {
        // The final argument is false only for page "1", so the first page is subscribed
        // differently from later ones.
        subscribeSilently(dataSource.getMyFirstAward(1, uid, page), new MyRewardsSubscriber(this, refresh), !page.equals("1"));
    }

    @Override
    public void start() {
        super.start();
        // Refreshes with the current page field, which is 1 on a new presenter.
        loadPage(true, CommonUtil.getUid(context), "" + page);
    }

    @Override
    public void onLoadStateChanged(int newState) {
        // Only request the next page once until the current request has finished
        if (page != lastPage) {
            // Marks this page as pending before the request, so repeated scrolls are dropped until
            // the subscriber advances page on success or clears lastPage on failure.
            lastPage = page;
            loadPage(false, CommonUtil.getUid(context), "" + (page + 1));
        } else {
            com.orhanobut.logger.Logger.d("重复上拉");
        }
    }

}
