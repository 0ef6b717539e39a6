/*
 * Handles the user returned by the request that LoginPresenter.login starts. Depending on the
 * isRegister flag it either sends the view to registration or treats the user as logged in and
 * saves it. Failures show an error message on the view.
 */
package com.raldabex.module.register_login;

import com.raldabex.core.modelcore.ApiException;
import com.raldabex.core.presenter.RxPresenter;
import com.raldabex.module.common.UserInfo;

class PasswordLoginSubscriber extends RxPresenter.SimpleSubscriber<UserInfo> {
    final LoginPresenter loginPresenter;

    PasswordLoginSubscriber(LoginPresenter loginPresenter) {
        loginPresenter.super();
        this.loginPresenter = loginPresenter;
    }

    @Override
    public void onSuccess(UserInfo users) {
        // Only the exact string 0 opens registration, and then nothing is saved. Any other value,
        // null included, counts as registered. Writing the comparison as "0".equals avoids a
        // NullPointerException.
        if ("0".equals(users.getIsRegister())) {
            loginPresenter.view.openRegistration();
        } else {
            // The view is updated before saveUser stores the user.
            loginPresenter.view.onRegisterSuccess(users);
            loginPresenter.saveUser(users);
        }
    }

    @Override
    public void onError(Throwable e) {
        // An ApiException shows its message. Any other throwable fails the cast and shows its own
        // message.
        try {
            ApiException apiException = (ApiException) e;
            loginPresenter.view.showErrorMsg(apiException.getMessage());
        } catch (Exception e2) {
            loginPresenter.view.showErrorMsg(e.getMessage());
        }
    }
}
