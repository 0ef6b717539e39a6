/*
 * Declares the gift list view, which shows gift pages, receives its presenter through setPresenter
 * and marks a gift as received with its code, and a presenter that adds nothing to PageListener.
 */
package com.raldabex.module.welfare;

import com.raldabex.core.presenter.PageListener;
import com.raldabex.core.view.LoadMoreView;
import com.raldabex.module.welfare.data.bean.GiftCenterRes;

public interface GiftCenterContract {
    interface GiftCenterView<T> extends LoadMoreView {
        void showGiftList(GiftCenterRes giftCenterRes, boolean refresh);

        void setPresenter(T presenter);

        void markGiftReceived(String giftId, String receivedGiftCode);
    }

    interface GiftCenterPresenter extends PageListener {}
}
