/*
 * Declares the welfare screen's view contract, which shows an empty state or index data and takes
 * a presenter of type T, plus a paging callback.
 */
package com.raldabex.module.welfare;

import com.raldabex.core.presenter.PageListener;
import com.raldabex.core.view.LoadMoreView;
import com.raldabex.module.welfare.data.bean.WelfareIndexRes;

public interface WelfareContract {
    interface WelfareView<T> extends LoadMoreView {
        /**
         * 显示空页面
          */
        void showEmptyState();

        /**
         * 展示福利首页数据
         */
        void showWelfareIndex(WelfareIndexRes data, boolean isRefresh);

        void setPresenter(T presenter);
    }


    /**
     * Adds nothing to what PageListener declares.
     */
    interface WelfareActionCallback extends PageListener{

    }
}
