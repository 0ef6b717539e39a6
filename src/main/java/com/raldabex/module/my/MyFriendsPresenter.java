/*
 * Loads the user's invited friends page by page and hands each result to the view. page counts the
 * last page shown, and prePage marks a request in flight, so a repeated pull-up for the same page
 * is skipped. Success advances or resets page, and failure clears prePage so the next pull
 * retries.
 */
package com.raldabex.module.my;

import android.content.Context;

import com.raldabex.core.presenter.ListPresenter;
import com.raldabex.module.my.data.bean.MyFriendsRes;
import com.raldabex.module.my.data.api.MyRemoteDataSource;
import com.raldabex.util.CommonUtil;

/**
 * desc : 邀请好友页面Presenter
 */
public class MyFriendsPresenter extends
        ListPresenter implements
        MyFriendsContract.Presenter {
    private Context context;
    private MyRemoteDataSource repository;
    MyFriendsContract.View friendsView;
    public int page = 1;
    public int prePage = -1;

    public MyFriendsPresenter(Context context,
                              MyRemoteDataSource repository,
                              MyFriendsContract.View view) {
        super(view);
        view.setPresenter(this);
        this.repository = repository;
        this.context = context;
        this.friendsView = view;
    }

    //加载用户的好友
    public void loadFriends(final boolean loadFirst, String uid,
                        final String page) {
        // The final flag is true for any page other than "1", so a first-page load is flagged
        // differently from a load-more.
        subscribeSilently(repository.getMyFriends(1, uid, page),
                new LoadSubscriber<MyFriendsRes>(loadFirst) {

                    @Override
                    public void onSuccess(MyFriendsRes res, boolean isFirst) {
                        if (isFirst) {
                            MyFriendsPresenter.this.page = 1;
                            prePage = -1;
                        } else {
                            MyFriendsPresenter.this.page++;
                        }
                        friendsView.showFriends(res, isFirst);
                    }

                    @Override
                    public void onFailure(Throwable t, boolean isFirst) {
                        // Clearing prePage lets the next pull-up ask for the same page again; only
                        // a load-more failure is reported to the view.
                        prePage = -1;
                        if (!isFirst)
                            friendsView.onLoadMoreError();
                        StringBuilder error = new StringBuilder();
                        StackTraceElement[] trace = t.getStackTrace();
                        for (StackTraceElement s : trace) {
                            error.append(s.toString() + "\n");
                        }
                        com.orhanobut.logger.Logger.e(error.toString());
                    }
                }, !page.equals("1"));
    }

    @Override
    public void start() {
        super.start();
        // page starts at 1, so this first load requests "1".
        loadFriends(true, CommonUtil.getUid(context), page + "");
    }

    @Override
    public void onLoadStateChanged(int tab) {
        com.orhanobut.logger.Logger.d("onLoadMore page = " + MyFriendsPresenter.this.page
                + " ,prePage = " + prePage);
        // Example: with page 1 and prePage -1, prePage becomes 1 and page "2" is requested. A
        // second pull before the reply sees 1 == 1 and is skipped, and success raises page to 2.
        if (MyFriendsPresenter.this.page != prePage) {
            prePage = MyFriendsPresenter.this.page;
            loadFriends(false, CommonUtil.getUid(context), (MyFriendsPresenter.this.page + 1) + "");
        } else {
            com.orhanobut.logger.Logger.d("重复上拉");
        }
    }
}
