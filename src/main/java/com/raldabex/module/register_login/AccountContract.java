package com.raldabex.module.register_login;

import com.raldabex.core.presenter.Presenter;
import com.raldabex.core.view.StatefulView;
import com.raldabex.module.common.UserInfo;
import com.raldabex.module.register_login.data.bean.MsgCodeRes;

/**
 * Contract between the login screen (LoginFragment) and LoginPresenter, with the members as they
 * call them.
 */
public interface AccountContract {
    interface LoginView<P> extends StatefulView {
        void setPresenter(P presenter);

        void onMsgCodeReceived(MsgCodeRes res);

        void onLoginSuccess(UserInfo userInfo);

        void onRegisterSuccess(UserInfo userInfo);

        /**
         * Opens registration for a phone that has no account yet.
         */
        void openRegistration();

        /**
         * The get-code countdown started.
         */
        void onCountdownStart();

        /**
         * The get-code countdown finished.
         */
        void onCountdownEnd();

        void onCountdown(Integer countdown);
    }

    interface LoginPresenter extends Presenter {
        void login(String mobile, String code);

        void register(String mobile, String password);

        void sendMsgCode(String mobile, String msgType);

        /**
         * Starts the get-code countdown.
         */
        void cancel();
    }
}
