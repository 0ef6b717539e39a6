/*
 * Connects the login view to AccountRepository. Each request method subscribes a repository
 * Observable to one of four prebuilt subscribers, which report results back through the
 * package-private view field. saveUser, used by two of those subscribers, stores a logged-in user
 * and reports the sign-in to Umeng analytics. cancel runs a 60-step countdown for the get-code
 * button.
 */
package com.raldabex.module.register_login;

import android.content.Context;

import com.raldabex.core.presenter.RxPresenter;
import com.raldabex.module.common.UserInfo;
import com.raldabex.module.register_login.data.bean.MsgCodeRes;
import com.raldabex.module.register_login.data.account.AccountRepository;
import com.raldabex.util.Countdown;
import com.umeng.analytics.MobclickAgent;

import rx.Subscriber;

public class LoginPresenter extends RxPresenter implements AccountContract.LoginPresenter {

    private AccountRepository dataSource;
    Context context;
    AccountContract.LoginView view;
    private SimpleSubscriber<UserInfo> registerSubscriber;
    private SimpleSubscriber<MsgCodeRes> msgCodeSubscriber;
    private SimpleSubscriber<UserInfo> passwordLoginSubscriber;
    private SimpleSubscriber<UserInfo> codeLoginSubscriber;

    public LoginPresenter(Context context, AccountRepository accountRepository,
                          AccountContract.LoginView view) {
        // The subscribers below are inner classes of RxPresenter and take this presenter in their
        // constructors.
        super(view);
        this.passwordLoginSubscriber = new PasswordLoginSubscriber(this);
        this.codeLoginSubscriber = new CodeLoginSubscriber(this);
        this.registerSubscriber = new RegisterSubscriber(this);
        this.msgCodeSubscriber = new MsgCodeSubscriber(this);

        // The view gets the presenter before dataSource, context and view are assigned, so it must
        // only store the reference here, as LoginFragment.setPresenter does.
        view.setPresenter(this);
        dataSource = accountRepository;
        this.context = context;
        this.view = view;
    }

    final void saveUser(UserInfo user) {
        // Copies phone and avatar into username and picurl before storing, so the saved record
        // carries both names for each value.
        user.username = user.getPhone();
        user.picurl = user.getAvatar();
        dataSource.saveUserInfo(2, user);
        MobclickAgent.onProfileSignIn(user.getUid());
    }

    @Override
    public void login(String mobile, String password) {
        // Results go to PasswordLoginSubscriber, which opens registration when isRegister is 0.
        subscribe(dataSource.login(1, mobile, password), passwordLoginSubscriber);
    }

    @Override
    public void register(String mobile, String code) {
        // Calls forgetPassword with the mobile and code, and CodeLoginSubscriber handles the
        // result.
        subscribe(dataSource.forgetPassword(1, mobile, code), codeLoginSubscriber);
    }

    @Override
    public void sendMsgCode(String mobile, String msgType) {
        // MsgCodeSubscriber only reports that the code was sent.
        subscribe(dataSource.sendVerifyCode(1, mobile, msgType), msgCodeSubscriber);
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void cancel() {
        // onStart disables the button before the first tick; errors are ignored, so a failed
        // countdown never reaches onCountdownEnd.
        subscribe(Countdown.countdown(60), new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                view.onCountdownEnd();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                onCountdown(integer);
            }

            @Override
            public void onStart() {
                view.onCountdownStart();
            }

            private void onCountdown(Integer integer) {
                view.onCountdown(integer);
            }
        });
    }

}
