/*
 * Shows one category's game list. It reuses or adds a ClassifyDetailFragment in contentFrame and
 * gives it a MyGameListPresenter, built from the category id, title and type in the launching
 * intent and from the combined remote and null repository.
 */
package com.raldabex.module.recommend;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.raldabex.R;
import com.raldabex.core.BaseActivity;
import com.raldabex.module.recommend.data.NullRecommendRepository;
import com.raldabex.module.recommend.data.RecommendRepository;
import com.raldabex.util.ActivityNavigator;

public class ClassifyDetailActivity extends BaseActivity {

    private ClassifyDetailFragment classifyFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_classifylist_act_view);

        // Finds a fragment the manager restored after a configuration change.
        classifyFragment = (ClassifyDetailFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);
        // Creates the fragment only when none was restored, which keeps a single copy across
        // recreation.
        if (classifyFragment == null) {
            classifyFragment = ClassifyDetailFragment.newInstance();
            ActivityNavigator.addFragment(getSupportFragmentManager(), classifyFragment, R.id.contentFrame);
        }

        // getStringExtra returns null for any missing extra, and those nulls are passed on
        // unchanged. The presenter is not kept in a field here.
        new MyGameListPresenter(this,
                getIntent().getStringExtra("categoryId"),
                getIntent().getStringExtra("categoryTitle"),
                getIntent().getStringExtra("categoryType"),
                com.raldabex.module.recommend.data.source.RecommendRepository.getInstance(RecommendRepository.getInstance(ClassifyDetailActivity.this.getApplicationContext()), NullRecommendRepository.getInstance(ClassifyDetailActivity.this.getApplicationContext())),
                classifyFragment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
