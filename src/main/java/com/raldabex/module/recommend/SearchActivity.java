/*
 * Hosts a SearchFragment in contentFrame, reusing one restored after recreation. It builds a
 * SearchPresenterImpl over the combined remote and null repository, with the fragment as its view.
 */
package com.raldabex.module.recommend;

import android.os.Bundle;

import com.raldabex.R;
import com.raldabex.core.BaseActivity;
import com.raldabex.module.recommend.data.NullRecommendRepository;
import com.raldabex.module.recommend.data.RecommendRepository;
import com.raldabex.util.ActivityNavigator;

public class SearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_classifylist_act_view);

        SearchFragment searchFragment = (SearchFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);
        // Below, the null repository is given the activity itself as its context, while the remote
        // one gets the application context.
        if (searchFragment == null) {
            searchFragment = SearchFragment.newInstance();
            ActivityNavigator.addFragment(getSupportFragmentManager(), searchFragment, R.id.contentFrame);
        }

        // Create the presenter
        new SearchPresenterImpl(this,
                com.raldabex.module.recommend.data.source.RecommendRepository.getInstance(RecommendRepository.getInstance(SearchActivity.this.getApplicationContext()), NullRecommendRepository.getInstance(SearchActivity.this)),
                searchFragment);
    }

}
