/*
 * Declares the contract between the recommendation home screen and its presenter. The presenter
 * only receives paging events. The view, typed by its presenter, shows results and saved totals
 * and exposes its refresh layout.
 */
package com.raldabex.module.recommend;

import android.support.v4.widget.SwipeRefreshLayout;

import com.raldabex.core.presenter.PageListener;
import com.raldabex.core.view.LoadMoreView;
import com.raldabex.module.recommend.data.bean.RecomIndexRes;
import com.raldabex.module.recommend.data.bean.SaveTotal;

public interface RecomIndexContract {

    interface RecomIndexPresenter extends PageListener {
    }

    interface RecomIndexView<T> extends LoadMoreView {

        SwipeRefreshLayout getRefreshLayout();

        void showResult(RecomIndexRes result);

        void showPageResult(RecomIndexRes result, boolean isRefresh);

        void showSaved(SaveTotal total);

        void setPresenter(T presenter);
    }
}
