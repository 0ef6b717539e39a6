package com.raldabex.module.details;

import com.raldabex.core.presenter.Presenter;
import com.raldabex.core.view.StatefulView;
import com.raldabex.module.details.data.bean.GiftDetailRes;

/**
 * Pairs the gift screen's view with its presenter.
 */
public interface GiftContract {
   /**
    * T is the presenter type passed to setPresenter.
    */
   interface GiftView<T> extends StatefulView {
      void setPresenter(T presenter);

      void showGiftDetail(GiftDetailRes giftDetailRes);

      void showMessage(String message);
   }

   /**
    * The gift actions of the gift screen.
    */
   interface Callback extends Presenter {
      void copyGift(String giftId);
      void claimGift(String giftId, String price);
      void claimGiftPrivate(String giftId, String price);
   }
}
