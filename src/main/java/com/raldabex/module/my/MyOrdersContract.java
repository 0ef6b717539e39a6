/*
 * Pairs the order-list presenter, which needs only PageListener's paging callbacks, with a view
 * that receives each page of orders and whether it replaces the list.
 */
package com.raldabex.module.my;

import com.raldabex.core.presenter.PageListener;
import com.raldabex.core.view.LoadMoreView;
import com.raldabex.module.my.data.bean.MyOrdersRes;

public interface MyOrdersContract {

    interface Presenter extends PageListener {
    }


    interface View<T> extends LoadMoreView {
        void setPresenter(T presenter);


        /**
         * 显示订单
         */
        void showOrders(MyOrdersRes data,
                        boolean isRefresh);

    }
}
