/*
 * Pairs a presenter that needs only PageListener's paging callbacks with a view that receives a
 * list of MySWGold entries, a refresh flag and an int status.
 */
package com.raldabex.module.my;

import com.raldabex.core.presenter.PageListener;
import com.raldabex.core.view.LoadMoreView;
import com.raldabex.module.my.data.bean.MySWGold;

import java.util.List;

public interface MySWGoldContract {

    interface Presenter extends PageListener {

    }


    interface View<T> extends LoadMoreView {
        void setPresenter(T presenter);


        /**
         * 显示顺玩金币
         * @param gold
         * @param isRefresh 是否是首次刷新
         * @param status
         */
        void showGolds(List<MySWGold> gold, boolean isRefresh, int status);

    }
}
