/*
 * Hosts a GiftCenterFragment in contentFrame. It reuses one the fragment manager already holds, as
 * after recreation, and adds a new one otherwise. It then builds a GiftCenterPresenterImpl from
 * the repository and that fragment.
 */
package com.raldabex.module.welfare;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.raldabex.R;
import com.raldabex.core.BaseActivity;
import com.raldabex.module.welfare.data.api.WelfareRepository;
import com.raldabex.util.ActivityNavigator;

public class GiftCenterActivity extends BaseActivity {

    public GiftCenterPresenterImpl presenter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_act_view);
        GiftCenterFragment fragment =
                (GiftCenterFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment==null){
            fragment=GiftCenterFragment.newInstance();
            ActivityNavigator.addFragment(getSupportFragmentManager(),fragment,R.id.contentFrame);
        }
        // Built on every onCreate, including when an existing fragment is reused; the repository
        // gets the application context rather than the activity.
        presenter=new GiftCenterPresenterImpl(this, WelfareRepository.getInstance(getApplicationContext()),fragment);

    }
}
