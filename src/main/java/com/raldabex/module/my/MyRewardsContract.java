/*
 * Pairs the coupon-list presenter, which needs only PageListener's paging callbacks, with a view
 * that receives each coupon response and whether it replaces the list.
 */
package com.raldabex.module.my;

import com.raldabex.core.presenter.PageListener;
import com.raldabex.core.view.LoadMoreView;
import com.raldabex.module.my.data.bean.MyFirstAwardRes;

public interface MyRewardsContract {

    interface Presenter extends PageListener {
    }


    interface View<T> extends LoadMoreView {
        void setPresenter(T presenter);


        /**
         * 显示卡券
         */
        void showAwards(MyFirstAwardRes data,
                        boolean isRefresh);

    }
}
