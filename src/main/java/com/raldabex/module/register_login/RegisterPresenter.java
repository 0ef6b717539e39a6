/*
 * Connects the register view to AccountRepository: each view action issues one repository call
 * through RxPresenter.subscribe, paired with a subscriber built in the constructor. The
 * login-with-code result decides the flow: a registered user with a real uid is logged in and
 * saved; a missing uid, uid "0", a non-"1" register flag, or an error sends the view to its
 * password step. Registration success also logs the user in and saves them. The constructor hands
 * itself to the view via setPresenter, so the view has a presenter before its lifecycle calls use
 * it. A 60-tick countdown drives the view's get-code button.
 */
package com.raldabex.module.register_login;

import android.content.Context;
import android.text.TextUtils;

import com.raldabex.core.modelcore.ApiException;
import com.raldabex.core.presenter.RxPresenter;
import com.raldabex.module.common.UserInfo;
import com.raldabex.module.register_login.data.account.AccountRepository;
import com.raldabex.module.register_login.data.bean.MsgCodeRes;
import com.raldabex.util.Countdown;
import com.umeng.analytics.MobclickAgent;

import rx.Subscriber;

public class RegisterPresenter extends RxPresenter implements RegisterContract.RegisterPresenterApi {

    private RxPresenter.SimpleSubscriber<MsgCodeRes> sendCodeCallback;
    private RxPresenter.SimpleSubscriber<UserInfo> loginCallback;
    private RxPresenter.SimpleSubscriber<UserInfo> registerCallback;
    RegisterContract.RegisterViewApi registerView;
    private AccountRepository repository;

    public RegisterPresenter(Context context, AccountRepository repository, RegisterContract.RegisterViewApi view) {
        super(view);
        // Called before the fields are assigned, so the view gets its presenter as soon as this
        // constructor runs.
        view.setPresenter(this);
        this.repository = repository;
        this.registerView = view;
        registerCallback = new SimpleSubscriber<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                com.orhanobut.logger.Logger.d("注册成功！");
                // The view starts navigation first; saveUser then stores the user and records the
                // analytics sign-in.
                registerView.onLoginSuccess(userInfo);
                saveUser(userInfo);
            }

            @Override
            public void onError(Throwable t) {
                // Errors that are not an ApiException fail the cast, and their own message is shown
                // instead.
                try {
                    registerView.showErrorMsg(((ApiException) t).getMessage());
                } catch (Exception e) {
                    registerView.showErrorMsg(t.getMessage());
                }
            }
        };
        loginCallback = new SimpleSubscriber<UserInfo>() {
            @Override
            public void onSuccess(UserInfo user) {
                // For example, uid "0" or register flag "2" both lead to openRegister rather than
                // a login.
                if (TextUtils.isEmpty(user.getUid()) || "0".equals(user.getUid()) || !"1".equals(user.getIsRegister())) {
                    registerView.openRegister();
                } else {
                    com.orhanobut.logger.Logger.d("登陆成功！");
                    registerView.onLoginSuccess(user);
                    saveUser(user);
                }
            }

            @Override
            public void onError(Throwable t) {
                // After the base handling, a failed lookup still moves the view to the password
                // step.
                super.onError(t);
                registerView.openRegister();
            }

        };
        sendCodeCallback = new SimpleSubscriber<MsgCodeRes>() {
            @Override
            public void onError(Throwable t) {
                try {
                    registerView.showErrorMsg(((ApiException) t).getMessage());
                } catch (Exception e) {
                    registerView.showErrorMsg(t.getMessage());
                }
            }

            @Override
            public void onSuccess(MsgCodeRes res) {
                // Passes null; the view's showError shows a fixed toast and ignores its argument.
                registerView.showError(null);
            }
        };
    }

    /**
     * Copies phone into username and avatar into picurl before saving, then reports the uid to
     * Umeng analytics as the signed-in profile.
     */
    final void saveUser(UserInfo user) {
        user.username = user.getPhone();
        user.picurl = user.getAvatar();
        repository.saveUserInfo(2, user);
        MobclickAgent.onProfileSignIn(user.getUid());
    }

    @Override
    public void loginByCode(String phone, String mobileCode) {
        // Requests a verification code for the phone; the reply only triggers a toast or an error
        // message.
        subscribe(repository.sendVerifyCode(1, phone, mobileCode), sendCodeCallback);
    }

    @Override
    public void loginByPassword(String phone, String password) {
        // Receives the phone and the verification code from the view's submit, under the name
        // password.
        subscribe(repository.loginWithToken(1, phone, password), loginCallback);
    }

    @Override
    public void register(String phone, String code, String password) {
        subscribe(repository.register(1, phone, code, password), registerCallback);
    }

    @Override
    public void start() {
        super.start();
    }

    public void goBack() {
        // Steps the view back from the password step when allowed.
        registerView.stepBack();
    }

    @Override
    public void startCountdown() {
        // RxJava calls onStart at subscription, before the first onNext, so the button is disabled
        // before any tick arrives; onCompleted re-enables it.
        subscribe(Countdown.countdown(60), new Subscriber<Integer>() {
            @Override
            public void onStart() {
                registerView.onCountdownStart();
            }

            @Override
            public void onCompleted() {
                registerView.onCountdownEnd();
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onNext(Integer integer) {
                showCountdown(integer);
            }

            public void showCountdown(Integer iinteger) {
                registerView.showCountdown(iinteger);
            }
        });
    }
}
