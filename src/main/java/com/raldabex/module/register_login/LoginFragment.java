/*
 * Login screen that checks the phone, password and code input, starts login or code requests
 * through the presenter, and reacts to the view callbacks the presenter sends back. RxBinding
 * streams on the edit texts toggle the clear buttons and the get-code button as the user types or
 * moves focus. The countdown callbacks disable the get-code button, relabel it each tick and
 * enable it again at the end. A successful login saves the uid, phone and balance into CommonUtil
 * and SpUtil, then opens the main screen and finishes this activity.
 */
package com.raldabex.module.register_login;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.raldabex.AppPaths;
import com.raldabex.R;
import com.raldabex.core.view.BaseFragment;
import com.raldabex.module.common.UserInfo;
import com.raldabex.module.my.EditPasswordActivity;
import com.raldabex.module.register_login.data.bean.MsgCodeRes;
import com.raldabex.util.ActivityNavigator;
import com.raldabex.util.CommonUtil;
import com.raldabex.util.SpUtil;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Login screen with two modes: password (loginMode 0) and SMS code (loginMode 1). setPresenter
 * must run before onActivityCreated, which calls presenter.start().
 */
public class LoginFragment extends BaseFragment implements AccountContract.LoginView<AccountContract.LoginPresenter> {

    /**
     * All five view fields are looked up again by bindViews on every onCreateView, so they always
     * point into the cached rootView.
     */
    private TextView getCodeView;
    private RadioGroup modeGroup;
    private EditText mobileEdit;
    private EditText pwdEdit;
    private EditText codeEdit;

    private LoginActivity loginActivity;
    private AccountContract.LoginPresenter presenter;

    private View rootView;
    private ViewDataBinding binding;
    private Subscription mobileTextSubscription;
    private Subscription pwdTextSubscription;

    /**
     * 0 for password login and 1 for code login; changed only by modeListener and read by
     * loginListener.
     */
    private int loginMode = 0;
    /**
     * Last tick value from onCountdown. The mobile text watcher treats values below 1 as no
     * running countdown, so the default 0 lets the get-code button be enabled at first.
     */
    private int countdown = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view and binding are built once and reused when the fragment's view is created
        // again, which keeps typed text and binding variables.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.login_frag_view, container, false);
            // data binding variable ids: 39 click handlers, 37 password mode, 35 mobile clear button, 36 password clear button
            binding.setVariable(39, this);
            binding.setVariable(37, true);
            binding.setVariable(35, true);
            rootView = binding.getRoot();
        }

        // Listeners and subscriptions are attached on every call, even when rootView was reused.
        bindViews(rootView);
        // A reused rootView may still be attached to its old container, and returning it without
        // detaching would fail when the new container adds it.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void bindViews(View rootView) {
        getCodeView = (TextView) rootView.findViewById(R.id.get_code_textview);
        modeGroup = (RadioGroup) rootView.findViewById(R.id.login_mode);
        mobileEdit = (EditText) rootView.findViewById(R.id.login_frag_mobile_et);
        pwdEdit = (EditText) rootView.findViewById(R.id.login_frag_pwd_et);
        codeEdit = (EditText) rootView.findViewById(R.id.login_frag_code_et);

        modeGroup.setOnCheckedChangeListener(modeListener);
        // Drops the old text subscription before making a new one, so a recreated view does not
        // end up with two watchers on the same field.
        if (mobileTextSubscription != null) {
            mobileTextSubscription.unsubscribe();
        }
        mobileTextSubscription = RxTextView.textChanges(mobileEdit).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                // The mobile clear button is shown only while the field has text and focus;
                // variable 35 set to true hides it.
                if (charSequence.length() > 0 && mobileEdit.isFocused()) {
                    binding.setVariable(35, false);
                } else {
                    binding.setVariable(35, true);
                }
                // An 11-digit number has length 11 and passes; 10 digits stay disabled. While a
                // countdown runs (countdown 1 or more) typing never enables the button.
                if (charSequence.length() > 10 && countdown < 1) {
                    getCodeView.setEnabled(true);
                    getCodeView.setBackgroundResource(R.drawable.logout_bg);
                } else {
                    getCodeView.setEnabled(false);
                    getCodeView.setBackgroundResource(R.drawable.get_phone_code_bg);
                }
            }
        });
        if (pwdTextSubscription != null) {
            pwdTextSubscription.unsubscribe();
        }
        pwdTextSubscription = RxTextView.textChanges(pwdEdit).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                if (charSequence.length() > 0 && pwdEdit.isFocused()) {
                    binding.setVariable(36, false);
                } else {
                    binding.setVariable(36, true);
                }
            }
        });
        // These focus subscriptions are not stored or unsubscribed, so each bindViews call adds
        // another one.
        RxView.focusChanges(mobileEdit).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean hasFocus) {
                binding.setVariable(35, !hasFocus || mobileEdit.length() <= 0);
            }
        });
        RxView.focusChanges(pwdEdit).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean hasFocus) {
                binding.setVariable(36, !hasFocus || pwdEdit.length() <= 0);
            }
        });
        mobileEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobileEdit.setFocusable(true);
            }
        });
    }

    /**
     * Any checked id other than password_login counts as code mode.
     */
    RadioGroup.OnCheckedChangeListener modeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.password_login) {
                loginMode = 0;
                binding.setVariable(37, true);
            } else {
                loginMode = 1;
                binding.setVariable(37, false);
            }
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment expects to be hosted by LoginActivity; any other host makes this cast throw
        // ClassCastException.
        loginActivity = (LoginActivity) getActivity();
        // presenter is set only by setPresenter, so calling this before LoginPresenter's
        // constructor has run throws NullPointerException.
        presenter.start();
        // Restores the phone saved under spPhone by onLoginSuccess, so a returning user only needs
        // to enter the code.
        String phone = SpUtil.getString2(loginActivity.getApplicationContext(), AppPaths.appTag,
                "spPhone", null);
        if (!TextUtils.isEmpty(phone)) {
            mobileEdit.setText(phone);
            mobileEdit.clearFocus();
            codeEdit.setFocusable(true);
            codeEdit.setFocusableInTouchMode(true);
            loginActivity.showInput(codeEdit);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with presenter.start in onActivityCreated.
        presenter.release();
    }

    public View.OnClickListener registerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), RegisterActivity.class);
            startActivity(intent);
        }
    };

    public View.OnClickListener editPasswordListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), EditPasswordActivity.class);
            // Passes tab 0 to EditPasswordActivity.
            intent.putExtra("tab", 0);
            startActivity(intent);
        }
    };

    public View.OnClickListener clearMobileListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mobileEdit.getEditableText().clear();
        }
    };

    public View.OnClickListener clearPwdListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            pwdEdit.getEditableText().clear();
        }
    };

    public View.OnClickListener loginListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Checks run in order and only the first failure shows a toast. Password mode sends
            // mobile and password to presenter.register, and code mode sends mobile and code to
            // presenter.login.
            if (loginMode == 0) {
                String mobile = mobileEdit.getText().toString();
                String password = pwdEdit.getText().toString();

                if (TextUtils.isEmpty(mobile)) {
                    showToast("手机号不能为空!");
                } else if (!CommonUtil.isPhoneNumber(mobile)) {
                    showToast("无效手机号");
                } else if (TextUtils.isEmpty(password)) {
                    showToast("密码不能为空!");
                } else if (!CommonUtil.isNetworkConnected(getActivity())) {
                    showToast("网络不可用!");
                } else {
                    // The keyboard is hidden before the request starts.
                    loginActivity.hideInput(pwdEdit);
                    presenter.register(mobile, password);
                }
            } else {
                String mobile = mobileEdit.getText().toString();
                String code = codeEdit.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    showToast("手机号不能为空!");
                } else if (!CommonUtil.isPhoneNumber(mobile)) {
                    showToast("无效手机号");
                } else if (TextUtils.isEmpty(code)) {
                    showToast("验证码不能为空!");
                } else if (!CommonUtil.isNetworkConnected(getActivity())) {
                    showToast("网络不可用!");
                } else {
                    loginActivity.hideInput(codeEdit);
                    presenter.login(mobile, code);
                }
            }
        }
    };

    public View.OnClickListener getCodeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String mobile = mobileEdit.getText().toString();
            if (TextUtils.isEmpty(mobile)) {
                showToast("手机号不能为空!");
            } else if (!CommonUtil.isPhoneNumber(mobile)) {
                showToast("无效手机号");
            } else if (!CommonUtil.isNetworkConnected(getActivity())) {
                showToast("网络不可用!");
            } else {
                // Sends the mobile with message type 2. presenter.cancel then starts the 60-step
                // countdown that drives onCountdownStart, onCountdown and onCountdownEnd.
                presenter.sendMsgCode(mobile, "2");
                // Moves focus to the code field so the user can type the code once it arrives.
                codeEdit.requestFocus();
                presenter.cancel();
            }
        }
    };

    @Override
    public void onMsgCodeReceived(MsgCodeRes res) {
        showToast("验证码已发送");
    }

    @Override
    public void onLoginSuccess(UserInfo res) {
        // A non-empty gold value must be a decimal integer, because Integer.valueOf throws
        // NumberFormatException on anything else. An empty or null value stores 0 instead.
        CommonUtil.platformGold = res.getPlatform_gold();
        CommonUtil.setUid(loginActivity.getApplicationContext(), res.getUid());
        // Saves the phone that onActivityCreated reads back on the next launch.
        SpUtil.putString(loginActivity.getApplicationContext(), AppPaths.appTag,
                "spPhone", res.getPhone());
        if (!TextUtils.isEmpty(res.getGold())) {
            CommonUtil.setSdkVersion(Integer.valueOf(res.getGold()));
        } else {
            CommonUtil.setSdkVersion(0);
        }
        // The main screen is opened and its task cleared before this activity is finished.
        ActivityNavigator.openMainClearTask(loginActivity);
        getActivity().finish();
    }

    @Override
    public void onRegisterSuccess(UserInfo user) {
        // Registration success follows the same path as login success.
        onLoginSuccess(user);
    }

    @Override
    public void openRegistration() {
        Intent intent = new Intent(getActivity(), RegisterActivity.class);
        // Hands the typed phone and code to RegisterActivity so they can be reused there.
        intent.putExtra("passedPhone", mobileEdit.getText().toString());
        intent.putExtra("passedCode", codeEdit.getText().toString());
        startActivity(intent);
    }

    @Override
    public void setPresenter(AccountContract.LoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static LoginFragment newInstance() {
        return new LoginFragment();

    }

    @Override
    public void onCountdownStart() {
        getCodeView.setEnabled(false);
        getCodeView.setBackgroundResource(R.drawable.get_phone_code_bg);
    }

    @Override
    public void onCountdownEnd() {
        getCodeView.setEnabled(true);
        getCodeView.setText("获取验证码");
        getCodeView.setBackgroundResource(R.drawable.logout_bg);
    }

    @Override
    public void onCountdown(Integer countdown) {
        // The last tick stays stored after onCountdownEnd, so the text watcher enables the button
        // on a later edit only if that value is below 1.
        this.countdown = countdown;
        // For a tick of 42 the label reads the get-code text followed by (42).
        getCodeView.setText("获取验证码" + "（" + countdown + "）");
    }
}
