/*
 * Declares the contract between a details presenter and its view, which is generic in the
 * presenter type it receives through setPresenter and shows loading, game details, codes, results
 * and messages.
 */
package com.raldabex.module.details;

import com.raldabex.core.presenter.Presenter;
import com.raldabex.core.view.StatefulView;
import com.raldabex.module.details.data.bean.GameDetailsRes;

public interface DetailsContract {

    interface DetailsBasePresenter extends Presenter {
    }

    interface DetailsView<T> extends StatefulView {

        void showLoading();

        void showDetails(GameDetailsRes resBean);

        void showGiftCode(String giftCode, String endTime);

        void showCode(String code, int type);

        void setPresenter(T presenter);

        void showResult(boolean isSuccess, String msg);

        void showMessage(String msg);

    }

}
