/*
 * Declares the contract between the registration view and its presenter. The view receives
 * countdown updates, errors and login results, and can step back or open registration. The
 * presenter offers password login, code login, registration and a countdown.
 */
package com.raldabex.module.register_login;

import com.raldabex.core.presenter.Presenter;
import com.raldabex.core.view.StatefulView;
import com.raldabex.module.common.UserInfo;

public interface RegisterContract {
    /**
     * T is the presenter type passed to setPresenter.
     */
    interface RegisterViewApi<T> extends StatefulView {
        /**
         * T lets each view name the concrete presenter type it stores.
         */
        void setPresenter(T presenter);

        void showError(String msg);

        void onCountdownEnd();

        void onLoginSuccess(UserInfo userInfo);

        void onCountdownStart();

        void stepBack();

        void showCountdown(Integer integer);

        void openRegister();
    }

    interface RegisterPresenterApi extends Presenter {

        void loginByPassword(String mobile, String password);

        void loginByCode(String mobile, String code);

        void register(String mobile, String password, String code);

        void startCountdown();
    }
}
