/*
 * Handles the user returned by the request that LoginPresenter.register starts, through
 * dataSource.forgetPassword. On success the view is told first, so LoginFragment.onLoginSuccess
 * runs before saveUser writes the user to the repository. On failure the view shows an error
 * message.
 */
package com.raldabex.module.register_login;

import com.raldabex.core.modelcore.ApiException;
import com.raldabex.core.presenter.RxPresenter;
import com.raldabex.module.common.UserInfo;

class CodeLoginSubscriber extends RxPresenter.SimpleSubscriber<UserInfo> {
    final LoginPresenter loginPresenter;

    CodeLoginSubscriber(LoginPresenter loginPresenter) {
        // SimpleSubscriber is an inner class of RxPresenter, so the qualified super call ties this
        // subscriber to the given presenter instance.
        loginPresenter.super();
        this.loginPresenter = loginPresenter;
    }

    @Override
    public void onSuccess(UserInfo users) {
        loginPresenter.view.onLoginSuccess(users);
        loginPresenter.saveUser(users);
    }

    @Override
    public void onError(Throwable e) {
        // A non-ApiException error fails the cast, and its own message is shown instead.
        try {
            ApiException apiException = (ApiException) e;
            loginPresenter.view.showErrorMsg(apiException.getMessage());
        } catch (Exception e2) {
            loginPresenter.view.showErrorMsg(e.getMessage());
        }
    }
}
