package com.raldabex.module.details;

import com.raldabex.core.presenter.Presenter;
import com.raldabex.core.view.StatefulView;
import com.raldabex.module.details.data.bean.GiftDetailRes;

/**
 * Pairs the gift screen's view with its presenter.
 */
public interface GiftContract {
   /**
    * T is the type passed to showData.
    */
   interface GiftView<T> extends StatefulView {
      void showData(T data);

      void showGiftDetail(GiftDetailRes giftDetailRes);

      void showMessage(String message);
   }

   /**
    * Adds nothing beyond Presenter.
    */
   interface Callback extends Presenter {
   }
}
