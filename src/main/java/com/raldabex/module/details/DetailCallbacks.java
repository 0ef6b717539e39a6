package com.raldabex.module.details;

import com.raldabex.core.presenter.Presenter;
import com.raldabex.core.view.StatefulView;
import com.raldabex.module.details.data.bean.CouponDetailRes;

/**
 * Groups the view callbacks used by the detail screens.
 */
public interface DetailCallbacks {
    interface DetailBaseView extends Presenter {
    }

    /**
     * T is the presenter type that each implementing view receives through setPresenter.
     */
    interface CouponDetailView<T> extends StatefulView {

        /**
         * 数据变更。
         */
        void onDataChanged();

        /**
         * 更新ui
         */
        void showCouponDetail(CouponDetailRes detailRes);

        void setPresenter(T presenter);
    }
}
