/*
 * Pairs a paging list view, which takes charge-top results and replaces or appends them according
 * to isAppend, with a presenter that needs only PageListener's calls.
 */
package com.raldabex.module.recommend;

import com.raldabex.core.presenter.PageListener;
import com.raldabex.core.view.LoadMoreView;
import com.raldabex.module.recommend.data.bean.ChargeTopRes;

public interface ChargeTopContract {

    interface ChargeTopView<T> extends LoadMoreView {

        void showChargeTopList(ChargeTopRes data, boolean isAppend);

        void setPresenter(T presenter);

    }

    interface ChargeTopPresenter extends PageListener {

    }

}
