/*
 * Drives a password reset by phone. A verification code is requested for a valid phone number, a
 * 60-step countdown locks the code button meanwhile, and submit sends the phone, code and new
 * password. A watcher on the phone field sets binding variable 35 and re-enables the code button
 * only when the number is long enough and no countdown is running; countdownSeconds is the state
 * shared between that watcher and the countdown. Network calls and the countdown go into one
 * CompositeSubscription, which onDestroy clears, and the tab extra only changes the title.
 */
package com.raldabex.module.my;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.raldabex.R;
import com.raldabex.core.BaseActivity;
import com.raldabex.module.common.UserInfo;
import com.raldabex.module.register_login.data.RemoteLoginDataSource;
import com.raldabex.module.register_login.data.bean.MsgCodeRes;
import com.raldabex.util.CommonUtil;
import com.raldabex.util.Countdown;

import rx.Observable;
import rx.Observer;

public class EditPasswordActivity extends BaseActivity {

    protected rx.subscriptions.CompositeSubscription subscriptions;

    private ViewDataBinding binding;

    /**
     * Read from the launching intent; 0, also the default when the extra is absent, picks one
     * title and any other value picks the second.
     */
    private int tab = 0;

    private EditText phoneEditText;
    private ImageView clearButton;
    private EditText codeEditText;
    private TextView getCodeButton;
    private EditText passwordEditText;
    private TextView submitButton;

    /**
     * Creates the CompositeSubscription on first use, then subscribes with work on the io
     * scheduler and callbacks on the main thread; no loading view is shown, so the form stays
     * usable while a request runs.
     */
    protected void addSubscription(Observable observable, Observer subscriber) {
        if (subscriptions == null) {
            subscriptions = new rx.subscriptions.CompositeSubscription();
        }
        subscriptions.add(observable
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.edit_password_act_view, null, false);

        // binding variable ids: 38 back icon, 35 phone field empty, 75 title
        binding.setVariable(38, R.mipmap.common_icon_left_arrow_orange);
        // Starts true to match the empty phone field; onPhoneChanged flips it as text is entered
        // or cleared.
        binding.setVariable(35, true);

        tab = getIntent().getIntExtra("tab", 0);

        if (tab == 0) {
            binding.setVariable(75, "忘记密码");
        } else {
            binding.setVariable(75, "编辑密码");
        }

        setContentView(binding.getRoot());

        bindViews();
    }

    private void bindViews() {
        phoneEditText = (EditText) findViewById(R.id.reset_pwd_mobile_et);
        clearButton = (ImageView) findViewById(R.id.reset_pwd_clear_btn);
        codeEditText = (EditText) findViewById(R.id.reset_pwd_code_et);
        getCodeButton = (TextView) findViewById(R.id.reset_pwd_code_btn);
        passwordEditText = (EditText) findViewById(R.id.reset_pwd_pwd_et);
        submitButton = (TextView) findViewById(R.id.reset_pwd_submit_btn);

        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneEditText.getText().toString();
                // Checks run in order, empty, then format, then connectivity, and the first
                // failure shows its toast and stops before any request.
                if (TextUtils.isEmpty(phone)) {
                    showToast(EditPasswordActivity.this, "手机号不能为空!");
                } else if (!CommonUtil.isPhoneNumber(phone)) {
                    showToast(EditPasswordActivity.this, "无效手机号");
                } else if (!CommonUtil.isNetworkConnected(EditPasswordActivity.this)) {
                    showToast(EditPasswordActivity.this, "网络不可用!");
                } else {
                    addSubscription(RemoteLoginDataSource.getInstance(EditPasswordActivity.this).sendVerifyCode(1, phone, "3"),
                            new Observer<MsgCodeRes>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            showToast(EditPasswordActivity.this, e.getMessage());
                        }

                        @Override
                        public void onNext(MsgCodeRes msgCodeRes) {
                            onCodeSent(msgCodeRes);
                        }

                        public void onCodeSent(MsgCodeRes msgCodeRes) {
                            showToast(EditPasswordActivity.this, "验证码已发送");
                        }
                    });
                    // Moves focus to the code field right away, without waiting for the send to
                    // succeed.
                    codeEditText.requestFocus();

                    // The countdown starts on the click itself, whether the code request succeeds
                    // or fails. This add relies on the addSubscription call just above having
                    // created subscriptions, so the two calls must stay in this order.
                    subscriptions.add(Countdown.countdown(60)
                            .doOnSubscribe(new rx.functions.Action0() {
                                @Override
                                public void call() {
                                    getCodeButton.setEnabled(false);
                                    getCodeButton.setBackgroundResource(R.drawable.get_phone_code_bg);
                                }
                            })
                            .subscribe(new rx.Subscriber<Integer>() {
                                @Override
                                public void onCompleted() {
                                    // When the countdown completes, the button is re-enabled and
                                    // its label reset, whatever the phone field holds.
                                    getCodeButton.setEnabled(true);
                                    getCodeButton.setText("获取验证码");
                                    getCodeButton.setBackgroundResource(R.drawable.logout_bg);
                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(Integer integer) {
                                    onTick(integer);
                                }

                                // Records each tick in countdownSeconds so the phone watcher keeps
                                // the button disabled while the count runs, and shows the value in
                                // the label.
                                public void onTick(Integer seconds) {
                                    countdownSeconds = seconds;
                                    getCodeButton.setText("获取验证码(" + seconds + ")");
                                }
                            }));
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the same phone checks as the code button, then requires a non-empty code
                // and password; each failure shows one toast and sends nothing.
                String phone = phoneEditText.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showToast(EditPasswordActivity.this, "手机号不能为空!");
                } else if (!CommonUtil.isPhoneNumber(phone)) {
                    showToast(EditPasswordActivity.this, "无效手机号");
                } else if (!CommonUtil.isNetworkConnected(EditPasswordActivity.this)) {
                    showToast(EditPasswordActivity.this, "网络不可用!");
                } else {
                    String code = codeEditText.getText().toString();
                    if (TextUtils.isEmpty(code)) {
                        showToast(EditPasswordActivity.this, "验证码不能为空!");
                    } else {
                        String password = passwordEditText.getText().toString();
                        if (TextUtils.isEmpty(password)) {
                            showToast(EditPasswordActivity.this, "密码不能为空!");
                        } else {
                            addSubscription(RemoteLoginDataSource.getInstance(EditPasswordActivity.this)
                                            .resetPassword(1, phone, code, password),
                                    new Observer<UserInfo>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            showToast(EditPasswordActivity.this, e.getMessage());
                                        }

                                        @Override
                                        public void onNext(UserInfo userInfo) {
                                            onResetSuccess(userInfo);
                                        }

                                        // Sets the shared static CommonUtil.flag before finishing,
                                        // leaving it for other code to read.
                                        public void onResetSuccess(UserInfo userInfo) {
                                            showToast(EditPasswordActivity.this, "密码重置成功！");
                                            CommonUtil.flag = true;
                                            finish();
                                        }
                                    });
                        }
                    }
                }
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the editable emits a text change, so the watcher below sets variable 35
                // back to true and disables the code button.
                phoneEditText.getEditableText().clear();
            }
        });

        // RxTextView.textChanges emits the current text on subscribe, so the initial button state
        // is applied here and then again on every edit.
        RxTextView.textChanges(phoneEditText).subscribe(new rx.functions.Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                onPhoneChanged(charSequence);
            }

            public void onPhoneChanged(CharSequence phone) {
                if (phone.length() > 0) {
                    binding.setVariable(35, false);
                } else {
                    binding.setVariable(35, true);
                }
                // Needs more than ten characters and no running countdown: an 11-digit number with
                // countdownSeconds at 0 enables the button. A 10-digit number, or any countdown
                // value of 1 or more, keeps it disabled.
                if (phone.length() > 10 && countdownSeconds < 1) {
                    getCodeButton.setEnabled(true);
                    getCodeButton.setBackgroundResource(R.drawable.logout_bg);
                } else {
                    getCodeButton.setEnabled(false);
                    getCodeButton.setBackgroundResource(R.drawable.get_phone_code_bg);
                }
            }
        });
    }

    /**
     * Last countdown value seen by onTick; it starts at 0 so the button can be enabled before any
     * code has been requested.
     */
    private int countdownSeconds = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes pending requests and the countdown, so no callback updates views after
        // destruction.
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            subscriptions.clear();
        }
    }
}
