/*
 * Forwards a user result to the view's login handling and shows an error message on the view on
 * failure. It calls the view only and does not call saveUser.
 */
package com.raldabex.module.register_login;

import com.raldabex.core.modelcore.ApiException;
import com.raldabex.core.presenter.RxPresenter;
import com.raldabex.module.common.UserInfo;

class RegisterSubscriber extends RxPresenter.SimpleSubscriber<UserInfo> {
    final LoginPresenter loginPresenter;

    RegisterSubscriber(LoginPresenter loginPresenter) {
        // The qualified super call attaches this subscriber to the given LoginPresenter.
        loginPresenter.super();
        this.loginPresenter = loginPresenter;
    }

    @Override
    public void onSuccess(UserInfo s) {
        // Unlike CodeLoginSubscriber, nothing is written to the repository here.
        loginPresenter.view.onLoginSuccess(s);
    }

    @Override
    public void onError(Throwable e) {
        // A non-ApiException error fails the cast and its own message is shown instead.
        try {
            ApiException apiException = (ApiException) e;
            loginPresenter.view.showErrorMsg(apiException.getMessage());
        } catch (Exception e2) {
            loginPresenter.view.showErrorMsg(e.getMessage());
        }
    }
}
