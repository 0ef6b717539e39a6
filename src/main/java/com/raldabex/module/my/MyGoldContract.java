/*
 * Pairs a view that shows pages of gold records and reports load-more errors with a paging
 * presenter.
 */
package com.raldabex.module.my;

import com.raldabex.core.presenter.PageListener;
import com.raldabex.core.view.LoadMoreView;
import com.raldabex.module.my.data.bean.MyGoldRes;

public interface MyGoldContract {

    interface View<T> extends LoadMoreView {

        void showGolds(MyGoldRes golds,boolean refresh);

        void setPresenter(T presenter);

    }

    interface Presenter extends PageListener{

    }

}
