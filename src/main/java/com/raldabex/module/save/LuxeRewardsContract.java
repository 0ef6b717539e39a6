package com.raldabex.module.save;

import com.raldabex.core.presenter.PageListener;
import com.raldabex.core.view.LoadMoreView;
import com.raldabex.module.save.data.bean.LuxeAwardsRes;

public interface LuxeRewardsContract {

    /**
     * Adds nothing to PageListener; the fragment calls start, onLoadStateChanged and release
     * through it.
     */
    interface Presenter extends PageListener{

    }
    interface View<T> extends LoadMoreView{

        void setPresenter(T presenter);

        /**
         * isRefresh true replaces the shown items; false appends to them.
         */
        void showAwards(LuxeAwardsRes list, boolean isRefresh);


    }

}
