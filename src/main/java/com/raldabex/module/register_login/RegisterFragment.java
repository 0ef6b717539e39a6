/*
 * Runs a two-step sign-up screen: the user enters a phone number, requests a verification code,
 * then submits phone and code to the presenter. If the presenter reports the account is not
 * registered, the screen switches to a password step whose submit sends the registration. `step`
 * is pushed into the data binding so the layout can react to it, and `countingDown` keeps the
 * get-code button disabled while the presenter's countdown runs. When created with a passed phone
 * and code, it opens directly on the password step, registers with those values, and back never
 * returns to the first step. The presenter must be injected through setPresenter before
 * onActivityCreated, which calls its start method.
 */
package com.raldabex.module.register_login;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.raldabex.AppPaths;
import com.raldabex.MainActivity;
import com.raldabex.R;
import com.raldabex.core.view.BaseFragment;
import com.raldabex.module.common.UserInfo;
import com.raldabex.util.ActivityNavigator;
import com.raldabex.util.CommonUtil;
import com.raldabex.util.SpUtil;

import rx.functions.Action1;

public class RegisterFragment extends BaseFragment implements RegisterContract.RegisterViewApi<RegisterContract.RegisterPresenterApi> {
    /**
     * Cached across calls so the layout is inflated and wired only once per fragment instance.
     */
    private View rootView;
    private RegisterContract.RegisterPresenterApi presenter;
    private ViewDataBinding binding;
    private RegisterActivity activity;

    private CheckBox readmeCheckBox;
    private EditText mobileEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    private TextView getCodeView;
    /**
     * Saved by submitClick once its input passes validation, and used by registerClick when no
     * values were passed in.
     */
    String phone;
    String code;
    /**
     * A non-empty value also blocks stepping back from the password step.
     */
    private String passedPhone;
    private String passedCode;
    /**
     * Mirrors the agreement checkbox and starts as true, so registration is allowed until the box
     * is unchecked.
     */
    private boolean agreed = true;
    // 0: phone and code step, 1: password step
    private int step = 0;
    // true while the get-code countdown is running
    private boolean countingDown = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates; later calls skip to detaching and returning the cached
        // view.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.registered_act_view, null, false);
            // binding variables: 38 icon, 75 title, 19 click handlers, 73 step, 35 empty-mobile flag
            binding.setVariable(38, R.mipmap.common_icon_left_arrow_orange);
            binding.setVariable(75, "注册");
            binding.setVariable(19, this);
            binding.setVariable(73, step);
            binding.setVariable(35, true);
            rootView = binding.getRoot();
            // getArguments() is null unless arguments were set, as newInstance does; without them
            // this line throws.
            passedPhone = getArguments().getString("passedPhone");
            passedCode = getArguments().getString("passedCode");
            initViews();
            // Both values must be non-empty to jump to the password step; a phone without a code
            // stays on the first step.
            if (!TextUtils.isEmpty(passedPhone) && !TextUtils.isEmpty(passedCode)) {
                openRegister();
            }
        }
        // The cached view may still be attached to an earlier container, and a view can have only
        // one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initViews() {
        getCodeView = (TextView) rootView.findViewById(R.id.get_code_textview);
        readmeCheckBox = (CheckBox) rootView.findViewById(R.id.register_readme_cb);

        mobileEdit = (EditText) rootView.findViewById(R.id.register_mobile_et);
        codeEdit = (EditText) rootView.findViewById(R.id.register_code_et);
        passwordEdit = (EditText) rootView.findViewById(R.id.register_input_pwd_et);

        RxTextView.textChanges(mobileEdit).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                updateButtonState(charSequence);
            }

            // Runs on every text change and also once at subscription with the initial empty text.
            public void updateButtonState(CharSequence charSequence) {
                if (charSequence.length() > 0) {
                    binding.setVariable(35, false);
                } else {
                    binding.setVariable(35, true);
                }
                // During a countdown the empty-mobile flag still updates, but the early return
                // keeps the button disabled.
                if (countingDown) {
                    return;
                }
                // The button is enabled only at 11 or more characters: 10 typed characters leave
                // it disabled, the 11th enables it.
                if (charSequence.length() > 10) {
                    getCodeView.setEnabled(true);
                    getCodeView.setBackgroundResource(R.drawable.logout_bg);
                } else {
                    getCodeView.setEnabled(false);
                    getCodeView.setBackgroundResource(R.drawable.get_phone_code_bg);
                }
            }
        });
        readmeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                agreed = b;
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a RegisterActivity, or this cast throws ClassCastException.
        activity = (RegisterActivity) getActivity();
        presenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    @Override
    public void showError(String error) {
        showToast("验证码已发送");
    }

    @Override
    public void setPresenter(RegisterContract.RegisterPresenterApi presenter) {
        this.presenter = presenter;
    }

    /**
     * Either argument may be null or empty, in which case the fragment starts on the phone and
     * code step.
     */
    public static RegisterFragment newInstance(String phone, String code) {
        Bundle bundle = new Bundle();
        RegisterFragment fragment = new RegisterFragment();
        bundle.putString("passedPhone", phone);
        bundle.putString("passedCode", code);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLoginSuccess(UserInfo userInfo) {
        // Stores the uid and phone from the server's user data before leaving the screen.
        CommonUtil.setUid(activity.getApplicationContext(), userInfo.getUid());
        SpUtil.putString(activity.getApplicationContext(), AppPaths.appTag, "spPhone", userInfo.getPhone());
        // An empty gold value stores 0; a non-numeric one makes Integer.valueOf throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(userInfo.getGold())) {
            CommonUtil.setSdkVersion(Integer.valueOf(userInfo.getGold()));
        } else {
            CommonUtil.setSdkVersion(0);
        }
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("from", 1);
        // Clearing the task means back from the main screen cannot return to this registration
        // flow.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void openRegister() {
        // Each call adds one to step, so the first call moves from step 0 to step 1 and retitles
        // the screen.
        step++;
        binding.setVariable(73, step);
        binding.setVariable(75, "设置密码");
    }


    /**
     * True when back leaves the password step (stepBack) rather than the screen.
     */
    boolean canStepBack() {
        return step != 0 && TextUtils.isEmpty(passedPhone);
    }

    @Override
    public void stepBack() {
        // Uses the same condition as canStepBack, so when a phone was passed in, the password step
        // stays put.
        if (step != 0 && TextUtils.isEmpty(passedPhone)) {
            step--;
            binding.setVariable(73, step);
            binding.setVariable(75, "注册");
        }
    }

    @Override
    public void onCountdownStart() {
        // This disables the button so no second code request can start mid-countdown.
        countingDown = true;
        getCodeView.setEnabled(false);
        getCodeView.setBackgroundResource(R.drawable.get_phone_code_bg);

    }

    @Override
    public void onCountdownEnd() {
        // Re-enables the button without checking the mobile field's current length.
        countingDown = false;
        getCodeView.setEnabled(true);
        getCodeView.setText("获取验证码");
        getCodeView.setBackgroundResource(R.drawable.logout_bg);
    }

    @Override
    public void showCountdown(Integer time) {
        // Shows the remaining value in the label, e.g. 42 gives the base text followed by 42 in
        // full-width brackets.
        getCodeView.setText("获取验证码（" + time + "）");
    }

    public View.OnClickListener registerClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String regPassword = passwordEdit.getText().toString();
            // Checks run in order: an empty password is reported before a missing agreement.
            if (TextUtils.isEmpty(regPassword)) {
                showToast("密码不能为空!");
            } else if (!agreed) {
                showToast("请阅读并同意用户注册协议");
            } else {
                activity.hideInput(passwordEdit);
                // Each passed value wins independently over the one saved by submitClick; with
                // none passed, both come from the first step.
                presenter.register(TextUtils.isEmpty(passedPhone) ? phone : passedPhone, TextUtils.isEmpty(passedCode) ? code : passedCode, regPassword);
            }
        }
    };

    public View.OnClickListener getCodeClick = new View.OnClickListener() {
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
                // The second argument is forwarded unchanged to the repository's sendVerifyCode
                // call.
                presenter.loginByCode(mobile, "1");
                codeEdit.requestFocus();
                // The countdown starts as soon as the request is issued, not when it succeeds, so
                // the button stays disabled even if sending fails.
                presenter.startCountdown();
            }
        }
    };

    public View.OnClickListener agreementClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ActivityNavigator.openUrl((Context) getActivity(), "http://h5.portal.example/h5/site/page?name=user-agreement", "用户协议");
        }
    };

    public View.OnClickListener submitClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String phone = mobileEdit.getText().toString();
            // The code field is read into a variable named password, and the code is what goes to
            // loginByPassword.
            String password = codeEdit.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                showToast("手机号不能为空!");
            } else if (!CommonUtil.isPhoneNumber(phone)) {
                showToast("无效手机号");
            } else if (TextUtils.isEmpty(password)) {
                showToast("验证码不能为空!");
            } else if (!CommonUtil.isNetworkConnected(getActivity())) {
                showToast("网络不可用!");
            } else {
                activity.hideInput(codeEdit);
                presenter.loginByPassword(phone, password);
                // Stored after the request is issued, for registerClick to use if the presenter
                // opens the password step.
                RegisterFragment.this.phone = phone;
                RegisterFragment.this.code = password;
            }
        }
    };

    public View.OnClickListener clearClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clearing the text fires textChanges, which sets the empty-mobile flag and, outside a
            // countdown, disables the button.
            mobileEdit.getEditableText().clear();
        }
    };
}
