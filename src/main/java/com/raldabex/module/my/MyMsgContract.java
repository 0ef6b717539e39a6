/*
 * Pairs a paging presenter with a load-more view that renders message pages and receives its
 * presenter.
 */
package com.raldabex.module.my;

import com.raldabex.core.presenter.PageListener;
import com.raldabex.core.view.LoadMoreView;
import com.raldabex.module.my.data.bean.MyMsgRes;

/**
 * 消息中心模块 <br/>
 */
public interface MyMsgContract {

    interface MyMsgPresenter extends PageListener {

    }

    interface MyMsgView<T> extends LoadMoreView {
        /**
         * A refresh of true replaces the list and false appends to it.
         */
        void showMsgList(MyMsgRes res, boolean refresh);
        void setPresenter(T presenter);
    }

}
