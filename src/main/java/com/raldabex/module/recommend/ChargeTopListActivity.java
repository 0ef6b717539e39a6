/*
 * Hosts a ChargeTopFragment in contentFrame and wires it to a new ChargeTopPresenter. That
 * presenter is built over a repository combining the remote RecommendRepository with a
 * NullRecommendRepository.
 */
package com.raldabex.module.recommend;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.raldabex.R;
import com.raldabex.core.BaseActivity;
import com.raldabex.module.recommend.data.NullRecommendRepository;
import com.raldabex.module.recommend.data.RecommendRepository;
import com.raldabex.util.ActivityNavigator;

public class ChargeTopListActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_golds_act_view);

        ChargeTopFragment classifyFragment = (ChargeTopFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);
        // A fragment the manager restored after recreation is reused rather than added again, so
        // the container never holds two copies. The presenter is still created anew each time.
        if (classifyFragment == null) {
            classifyFragment = ChargeTopFragment.newInstance();
            ActivityNavigator.addFragment(getSupportFragmentManager(), classifyFragment, R.id.contentFrame);
        }

        // Create the presenter
        new ChargeTopPresenter(this,
                com.raldabex.module.recommend.data.source.RecommendRepository.getInstance(RecommendRepository.getInstance(ChargeTopListActivity.this.getApplicationContext()), NullRecommendRepository.getInstance(ChargeTopListActivity.this.getApplicationContext())),
                classifyFragment);
    }
}
