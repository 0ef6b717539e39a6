/*
 * Shows the luxe rewards as a vertical, paged list. The view is inflated once with data binding
 * and cached. On the first onActivityCreated the list and adapter are set up and the presenter is
 * started, which loads page 1. The presenter pushes results into showAwards, the adapter's
 * load-more callback asks it for the next page, and a failed page shows the adapter's error
 * footer. Tapping a reward that has a game id opens its game details.
 */
package com.raldabex.module.save;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldabex.R;
import com.raldabex.core.view.BaseListFragment;
import com.raldabex.core.view.BaseRecyclerAdapter;
import com.raldabex.module.save.data.bean.LuxeAwardsRes;
import com.raldabex.module.save.luxe.LuxeRewardsAdapter;
import com.raldabex.util.ActivityNavigator;
import com.raldabex.widget.ListDividerDecoration;

public class LuxeRewardsFragment extends BaseListFragment implements LuxeRewardsContract.View<LuxeRewardsContract.Presenter> {
    private LuxeRewardsContract.Presenter presenter;
    private LuxeRewardsActivity activity;
    private RecyclerView recyclerView;
    LayoutInflater inflater;
    private LuxeRewardsAdapter adapter;

    private View rootView;
    private ViewDataBinding binding;

    public static LuxeRewardsFragment newInstance() {
        return new LuxeRewardsFragment();
    }


    @Override
    public void setPresenter(LuxeRewardsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * On refresh, a null or empty first-awards list shows the empty view and leaves the current
     * items in place; otherwise the adapter is cleared and refilled. Later pages are appended
     * without clearing.
     */
    @Override
    public void showAwards(LuxeAwardsRes list, boolean isRefresh) {
        if (isRefresh) {
            if (list == null || list.getFirstAwards()==null||list.getFirstAwards().isEmpty()) {
                showEmtyView();
                return;
            }
            adapter.clear();
        }
        adapter.addAll(list.getFirstAwards());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls, so the title, the icon and the list
        // reference are set only once.
        if (rootView == null) {
            this.inflater = inflater;
            binding = DataBindingUtil.inflate(
                    inflater, R.layout.luxe_rewards_frag_view, container, false);

            // binding variable ids of the back icon and the title
            binding.setVariable(38, R.mipmap.common_icon_left_arrow_orange);
            binding.setVariable(75, "豪华首充");

            rootView = binding.getRoot();
            recyclerView = (RecyclerView) rootView.findViewById(R.id.luxe_rewards_rv);
        }

        // A reused view may still be attached to its old container, and Android throws if a view
        // that has a parent is added again, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The activity field doubles as a once-only flag, so setup and the first load run only on
        // the first onActivityCreated of this instance. The presenter must already be set by then,
        // which LuxeRewardsActivity does by building the presenter in onCreate.
        if (activity == null) {

            activity = (LuxeRewardsActivity) getActivity();

            setupList();
            presenter.start();
        }
    }

    private void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity.getApplicationContext());

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new LuxeRewardsAdapter(activity.getApplicationContext());
        // Reaching the footer asks the presenter for the next page; the presenter ignores the
        // state value passed.
        adapter.setLoadMoreView(R.layout.lv_state_more, new BaseRecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.onLoadStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            }
        });
        adapter.setNoMoreView(R.layout.lv_state_nomore);
        adapter.setErrorView(R.layout.lv_state_error);

        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new ListDividerDecoration(activity.getApplicationContext(),
                LinearLayoutManager.HORIZONTAL,30, this.getResources().getColor(R.color.color_efeff4)));
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Items without a game id do nothing when tapped.
                if (adapter.getItem(position)==null
                        || TextUtils.isEmpty(adapter.getItem(position).getGameId())) {
                } else {
                    ActivityNavigator.openGameDetailsWithInfo(adapter.getItem(position), activity,
                            2);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    @Override
    public void onLoadMoreError() {
        // The adapter exists only after setupList, so an error reported before then is dropped.
        if(adapter!=null)
            adapter.showLoadMoreError();
    }
}
