/*
 * Reports the result of a verification-code request to the login view. On success the view is told
 * the code was sent, and on failure it shows an error message.
 */
package com.raldabex.module.register_login;

import com.raldabex.core.modelcore.ApiException;
import com.raldabex.core.presenter.RxPresenter;
import com.raldabex.module.register_login.data.bean.MsgCodeRes;

class MsgCodeSubscriber extends RxPresenter.SimpleSubscriber<MsgCodeRes> {
    final LoginPresenter loginPresenter;

    MsgCodeSubscriber(LoginPresenter loginPresenter) {
        // Binds this inner-class subscriber to the given presenter instance, as
        // RxPresenter.SimpleSubscriber requires.
        loginPresenter.super();
        this.loginPresenter = loginPresenter;
    }

    @Override
    public void onSuccess(MsgCodeRes msgCodeRes) {
        // The response is not passed on: the view receives null, and
        // LoginFragment.onMsgCodeReceived only shows a toast without reading its argument.
        loginPresenter.view.onMsgCodeReceived((MsgCodeRes) null);
    }

    @Override
    public void onError(Throwable e) {
        // ApiException messages reach the view; any other error fails the cast and shows its own
        // message.
        try {
            ApiException apiException = (ApiException) e;
            loginPresenter.view.showErrorMsg(apiException.getMessage());
        } catch (Exception e2) {
            loginPresenter.view.showErrorMsg(e.getMessage());
        }
    }
}
