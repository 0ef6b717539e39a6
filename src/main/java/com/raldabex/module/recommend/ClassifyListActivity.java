/*
 * Hosts the category list. It reuses a restored ClassifyListFragment or adds a new one to
 * contentFrame, then builds a ClassifyListPresenterImpl over the combined remote and null
 * repository, with that fragment as its view.
 */
package com.raldabex.module.recommend;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.raldabex.R;
import com.raldabex.core.BaseActivity;
import com.raldabex.module.recommend.data.NullRecommendRepository;
import com.raldabex.module.recommend.data.RecommendRepository;
import com.raldabex.util.ActivityNavigator;

public class ClassifyListActivity extends BaseActivity {

    private ClassifyListFragment classifyFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_classifylist_act_view);

        // Finds a fragment the manager restored after a configuration change.
        classifyFragment = (ClassifyListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);
        // This check keeps a single fragment after recreation, while a new presenter is still
        // built on every onCreate.
        if (classifyFragment == null) {
            classifyFragment = ClassifyListFragment.newInstance();
            ActivityNavigator.addFragment(getSupportFragmentManager(), classifyFragment, R.id.contentFrame);
        }

        // Create the presenter
        new ClassifyListPresenterImpl(this,
                com.raldabex.module.recommend.data.source.RecommendRepository.getInstance(RecommendRepository.getInstance(ClassifyListActivity.this.getApplicationContext()), NullRecommendRepository.getInstance(ClassifyListActivity.this.getApplicationContext())),
                classifyFragment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
