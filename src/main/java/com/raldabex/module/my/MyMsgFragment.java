/*
 * Shows the paged message list in a cached view. The presenter is supplied through setPresenter,
 * started once the activity exists, and sends pages back through showMsgList. Refresh pages
 * replace the adapter contents and later pages append, while the adapter's load-more row asks the
 * presenter for more.
 */
package com.raldabex.module.my;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldabex.R;
import com.raldabex.core.view.BaseListFragment;
import com.raldabex.core.view.BaseRecyclerAdapter;
import com.raldabex.module.my.adapter.MessagesAdapter;
import com.raldabex.module.my.data.bean.MyMsgRes;
import com.raldabex.widget.ListDividerDecoration;

/**
 * 消息片段 <br/>
 */
public class MyMsgFragment extends BaseListFragment implements MyMsgContract.MyMsgView<MyMsgContract.MyMsgPresenter> {
    LayoutInflater inflater;
    private View rootView;
    private MyMsgContract.MyMsgPresenter presenter;
    private MyMsgActivity activity;
    private RecyclerView recyclerView;
    private MessagesAdapter adapter;
    private ViewDataBinding binding;

    public static MyMsgFragment newInstance() {
        return new MyMsgFragment();
    }

    /**
     * Must be called before onCreateView, because setMyDynamicBox and onActivityCreated both use
     * the presenter.
     */
    @Override
    public void setPresenter(MyMsgContract.MyMsgPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * For a refresh, a null or empty result shows the empty view and leaves the old rows in place;
     * otherwise the rows are cleared first. Pages of 10 then 10 give 10 rows, then 20. A
     * non-refresh call expects res and its list to be non-null.
     */
    @Override
    public void showMsgList(MyMsgRes res, boolean refresh) {
        if (refresh) {
            if (res == null || res.getList() == null || res.getList().isEmpty()) {
                showEmtyView();
                return;
            }
            adapter.clear();
        }
        adapter.addAll(res.getList());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is kept across recreation, so binding setup runs only on the first call; a
        // cached view is detached from its old parent below before it is returned.
        if (rootView == null) {
            this.inflater = inflater;
            binding = DataBindingUtil.inflate(inflater, R.layout.my_rewards_frag_view, container, false);
            binding.setVariable(38, R.mipmap.common_icon_left_arrow_orange);
            binding.setVariable(75, "消息");
            rootView = binding.getRoot();
            recyclerView = (RecyclerView) rootView.findViewById(R.id.my_rewards_rv);
            // Hands the list and presenter to BaseListFragment.
            setMyDynamicBox(recyclerView, presenter);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Guards one-time setup, so the adapter is created and the first load started once per
        // fragment instance.
        if (activity == null) {
            activity = (MyMsgActivity) getActivity();
            initRecyclerView();
            presenter.start();
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(activity.getApplicationContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new MessagesAdapter(activity.getApplicationContext());
        adapter.setLoadMoreView(R.layout.lv_state_more, new BaseRecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Triggered when the adapter shows its load-more row.
                presenter.onLoadStateChanged(0);
            }
        });
        adapter.setNoMoreView(R.layout.lv_state_nomore);
        adapter.setErrorView(R.layout.lv_state_error);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ListDividerDecoration(activity.getApplicationContext(), 0, 1,
                getResources().getColor(R.color.color_efeff4)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter must have been set, or this call throws.
        presenter.release();
    }
}
