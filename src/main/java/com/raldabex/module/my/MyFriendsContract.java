/*
 * Pairs a paged list view that shows a friends result with a refresh flag and takes its presenter,
 * with a presenter that is only a page listener.
 */
package com.raldabex.module.my;

import com.raldabex.core.presenter.PageListener;
import com.raldabex.core.view.LoadMoreView;
import com.raldabex.module.my.data.bean.MyFriendsRes;

/**
 * 我的好友相关的 View 与 Presenter 接口
 */
public interface MyFriendsContract {

    interface View<T> extends LoadMoreView {
        void showFriends(MyFriendsRes friends, boolean refresh);

        void setPresenter(T presenter);
    }

    interface Presenter extends PageListener {
    }
}
