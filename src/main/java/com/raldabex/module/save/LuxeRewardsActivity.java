/*
 * Hosts the luxe rewards list. It places a LuxeRewardsFragment in the content frame and wires it
 * to a presenter, which is backed by a proxy over a repository and an empty data source, both
 * built from the application context.
 */
package com.raldabex.module.save;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.raldabex.R;
import com.raldabex.core.BaseActivity;
import com.raldabex.module.save.data.EmptyLuxeAwardsDataSource;
import com.raldabex.module.save.data.LuxeAwardsRepository;
import com.raldabex.module.save.data.api.LuxeAwardsProxy;
import com.raldabex.util.ActivityNavigator;

public class LuxeRewardsActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.luxe_rewards_act_view);

        LuxeRewardsFragment fragment = (LuxeRewardsFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);
        // A fragment already in the frame, such as one restored after recreation, is reused
        // instead of adding a second copy.
        if (fragment == null) {
            fragment = LuxeRewardsFragment.newInstance();
            ActivityNavigator.addFragment(getSupportFragmentManager(),fragment,R.id.contentFrame);
        }

        // The presenter is not kept here; its constructor calls setPresenter on the fragment,
        // which keeps it.
        new LuxeRewardsPresenter(this, LuxeAwardsProxy.getInstance(LuxeAwardsRepository.getInstance(getApplicationContext())
                , EmptyLuxeAwardsDataSource.getInstance(getApplicationContext())),fragment);
    }

}
