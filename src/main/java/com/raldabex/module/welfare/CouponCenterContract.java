/*
 * Declares the coupon list view, which renders a page of coupons and lowers one coupon's remaining
 * count after a claim or payment, and a presenter that adds nothing to PageListener.
 */
package com.raldabex.module.welfare;

import com.raldabex.core.presenter.PageListener;
import com.raldabex.core.view.StatefulView;
import com.raldabex.module.welfare.data.bean.CouponCenterRes;

public interface CouponCenterContract {
    interface CouponView<T> extends StatefulView {
        void showCoupons(CouponCenterRes coupons, boolean refresh);

        void decreaseResidue(String payCouponId);
    }

    interface CouponPresenter extends PageListener {}
}
