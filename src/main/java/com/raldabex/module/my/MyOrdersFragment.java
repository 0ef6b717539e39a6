/*
 * Shows the user's game orders in a vertical RecyclerView driven by a MyOrdersContract presenter.
 * The presenter must be injected through setPresenter before onCreateView, which builds the bound
 * layout once and reuses it. onActivityCreated then sets up the adapter and starts the presenter a
 * single time. Scrolling to the end asks the presenter for the next page, and results come back
 * through showOrders or onLoadMoreError.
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
import com.raldabex.module.my.adapter.MyOrdersAdapter;
import com.raldabex.module.my.data.bean.MyOrdersRes;
import com.raldabex.widget.ListDividerDecoration;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * Description: 我的订单
 */

public class MyOrdersFragment extends BaseListFragment implements MyOrdersContract.View<MyOrdersContract.Presenter> {

    private View rootView;
    private MyOrdersContract.Presenter presenter;
    private MyOrdersActivity activity;
    private RecyclerView recyclerView;
    private MyOrdersAdapter adapter;
    private ViewDataBinding binding;

    public MyOrdersFragment() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public static MyOrdersFragment newInstance() {
        MyOrdersFragment myOrdersFragment = new MyOrdersFragment();

        return myOrdersFragment;
    }


    @Override
    public void setPresenter(MyOrdersContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showOrders(MyOrdersRes data, boolean isRefresh) {
        // A refresh with no orders shows the empty view and leaves the adapter untouched. A
        // refresh with orders clears the old rows first, while later pages are appended.
        if (isRefresh) {
            if (data == null || data.getGameOrderList() == null || data.getGameOrderList().isEmpty()) {
                showEmtyView();
                return;
            }
            adapter.clear();
        }
        adapter.addAll(data.getGameOrderList());
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and cached on the first call only, so later calls return the same
        // view with its list contents.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.my_orders_frag_view, container, false);
            binding.setVariable(38, R.mipmap.common_icon_left_arrow_orange);
            binding.setVariable(75, "游戏订单");
            rootView = binding.getRoot();
            recyclerView = (RecyclerView) rootView.findViewById(R.id.my_orders_rv);
            setMyDynamicBox(recyclerView, presenter);
        }


        // A cached view may still be attached to its previous container, and Android does not
        // allow adding a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // activity doubles as a once-only flag, so adapter setup and presenter.start run only on
        // the first call for this fragment instance.
        if (activity == null) {
            activity = (MyOrdersActivity) getActivity();
            initRecyclerView();
            presenter.start();
        }
    }

    /**
     * RecyclerView初始化
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(activity.getApplicationContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        adapter = new MyOrdersAdapter(activity.getApplicationContext());
        adapter.setLoadMoreView(R.layout.lv_state_more, new BaseRecyclerAdapter.OnLoadMoreListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(AntilazyLoad.class);
                }
            }

            @Override
            public void onLoadMore() {
                // Reaching the load-more footer triggers a next-page request; the presenter's
                // onLoadStateChanged does not use the state argument.
                presenter.onLoadStateChanged(0);
            }
        });
        adapter.setNoMoreView(R.layout.lv_state_nomore);
        adapter.setErrorView(R.layout.lv_state_error);

        recyclerView.addItemDecoration(
                new ListDividerDecoration(activity.getApplicationContext(), 0, 30,
                        getResources().getColor(R.color.color_efeff4)));
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands cleanup to the presenter when the fragment is destroyed.
        presenter.release();
    }

    @Override
    public void onLoadMoreError() {
        // adapter exists only after initRecyclerView, so an error that arrives before then is
        // ignored.
        if (adapter != null) {
            adapter.showLoadMoreError();
        }
    }
}
