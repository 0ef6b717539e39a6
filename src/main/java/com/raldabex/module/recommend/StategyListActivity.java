/*
 * Shows a paged list of game strategies. A StategyListPresenter is started in onCreate;
 * showStrategies replaces the list with a first page, appendStrategies adds later ones, and the
 * load-more footer asks the presenter for the next page.
 */
package com.raldabex.module.recommend;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.raldabex.R;
import com.raldabex.core.view.BaseActivity;
import com.raldabex.core.view.BaseRecyclerAdapter;
import com.raldabex.databinding.ActivityStategyListBinding;
import com.raldabex.module.details.adapter.StrategyAdapter;
import com.raldabex.module.details.data.bean.GameStategy;

import java.util.ArrayList;

public class StategyListActivity extends BaseActivity {

    private ActivityStategyListBinding binding;
    private StategyListPresenter presenter;
    private StrategyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_stategy_list);
        setSupportActionBar(binding.toolbar);

        presenter = new StategyListPresenter(this);

        setDynamicBoxWithListener(binding.recyclerView, presenter);

        presenter.start();

        // The adapter is created with null as its second argument. It gets the same no-more, error
        // and load-more footers as the other lists here.
        adapter = new StrategyAdapter(this,null);
        adapter.setNoMoreView(R.layout.lv_state_nomore);
        adapter.setErrorView(R.layout.lv_state_error);
        adapter.setLoadMoreView(R.layout.lv_state_more, new BaseRecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadNextPage();
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

    public void showStrategies(ArrayList<GameStategy> stategies) {
        // Clearing first means a repeated call shows only the latest list instead of duplicating
        // rows.
        adapter.clear();
        adapter.addAll(stategies);
    }

    /**
     * Appends without clearing, for the pages after the first.
     */
    protected void appendStrategies(ArrayList<GameStategy> stategies) {
        adapter.addAll(stategies);
    }

}
