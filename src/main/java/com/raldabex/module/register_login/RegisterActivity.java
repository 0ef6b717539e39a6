/*
 * Wires the registration fragment to a new RegisterPresenter backed by the shared account
 * repository. onCreate first looks for a fragment already in contentFrame and only builds a new
 * one when there is none. It then creates the presenter on every call. onBackPressed relies on
 * both fields, so it routes a back press to the presenter while the fragment still has an earlier
 * step.
 */
package com.raldabex.module.register_login;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.raldabex.R;
import com.raldabex.core.BaseActivity;
import com.raldabex.module.register_login.data.LocalLoginDataSource;
import com.raldabex.module.register_login.data.RemoteLoginDataSource;
import com.raldabex.module.register_login.data.account.AccountRepositoryImpl;
import com.raldabex.util.ActivityNavigator;

/**
 * Hosts RegisterFragment. The intent extras "passedPhone"/"passedCode" (from the code login of a
 * phone without an account) become the fragment's arguments. Back leaves the password step first.
 */
public class RegisterActivity extends BaseActivity {

    private RegisterFragment fragment;
    private RegisterPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_act_view);
        fragment = (RegisterFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // Null on first creation. After recreation the fragment manager restores the fragment, so
        // the intent extras are read only once; missing extras reach newInstance as null.
        if (fragment == null) {
            fragment = RegisterFragment.newInstance(getIntent().getStringExtra("passedPhone"),
                    getIntent().getStringExtra("passedCode"));
            ActivityNavigator.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        // Built on every onCreate, including after recreation, so the fresh presenter wraps the
        // restored fragment rather than a new one.
        presenter = new RegisterPresenter(this, AccountRepositoryImpl.getInstance(RemoteLoginDataSource.getInstance(getApplicationContext()),
                LocalLoginDataSource.getInstance(getApplicationContext())), fragment);
    }

    @Override
    public void onBackPressed() {
        // The presenter performs the step back. The activity finishes through super only when the
        // fragment reports no earlier step.
        if (fragment.canStepBack()) {
            presenter.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
