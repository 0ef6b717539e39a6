package com.raldabex.module.register_login;

import com.raldabex.core.presenter.Presenter;
import com.raldabex.core.view.StatefulView;
import com.raldabex.module.common.UserInfo;

public interface LoginContract {
    /**
     * T is the presenter type passed to setPresenter.
     */
    interface LoginViewApi<T> extends StatefulView {
        void setPresenter(T presenter);

        void showError(String msg);

        void hideLoading();

        void onLoginSuccess(UserInfo userInfo);

        void enableGetCodeButton();

        void disableGetCodeButton();

        void showCountdown(Integer integer);

        void openRegister();
    }

    /**
     * Password login and code login are separate calls here. register takes the password and the
     * code together.
     */
    interface LoginPresenterApi extends Presenter {

        void loginByPassword(String mobile, String password);

        void loginByCode(String mobile, String code);

        void register(String mobile, String password, String code);

        void startCountdown();
    }
}
