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
 * Hosts LoginFragment. The extra "no_back_flag" is set when the login replaces the whole task
 * (logout, forced logout): back then returns to the main screen instead of leaving the app.
 */
public class LoginActivity extends BaseActivity {

    private boolean noBack;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_act_view);
        noBack = getIntent().getBooleanExtra("no_back_flag", false);
        LoginFragment fragment = (LoginFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = LoginFragment.newInstance();
            ActivityNavigator.addFragment(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        // Remote first, local second: the repository sends requests to the first and saves to the
        // second.
        new LoginPresenter(this, AccountRepositoryImpl.getInstance(RemoteLoginDataSource.getInstance(getApplicationContext()),
                LocalLoginDataSource.getInstance(getApplicationContext())), fragment);
    }

    @Override
    public void onBackPressed() {
        if (noBack) {
            ActivityNavigator.openMainClearTask(this);
        }
        super.onBackPressed();
    }
}
