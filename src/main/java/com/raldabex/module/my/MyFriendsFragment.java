/*
 * Shows the user's invited friends in a paged vertical list. The presenter arrives through
 * setPresenter, and the view is built once and then reused. onActivityCreated sets up the adapter
 * before starting the presenter, because showFriends writes into that adapter. The presenter calls
 * showFriends with each page, and the adapter's load-more footer calls back into the presenter to
 * fetch the next one.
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
import com.raldabex.module.my.adapter.FriendsAdapter;
import com.raldabex.module.my.data.bean.MyFriendsRes;
import com.raldabex.widget.ListDividerDecoration;

/**
 * desc   : 邀请好友列表页
 */
public class MyFriendsFragment extends BaseListFragment implements MyFriendsContract.View<MyFriendsContract.Presenter> {

    /**
     * Built once and kept for the fragment's life, so a recreated view keeps the rows it already
     * shows.
     */
    private View rootView;
    private MyFriendsContract.Presenter presenter;
    private MyFriendsActivity activity;
    private RecyclerView recyclerView;

    private FriendsAdapter adapter;
    private ViewDataBinding binding;
    /**
     * Saved in onCreateView so the list header provider can inflate its layout later.
     */
    LayoutInflater inflater;

    public static MyFriendsFragment newInstance() {
        return new MyFriendsFragment();
    }

    @Override
    public void setPresenter(MyFriendsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showFriends(MyFriendsRes res, boolean refresh) {
        // A refresh with no rows shows the empty view and leaves the current rows in place. A
        // refresh with rows clears before adding, and a page after the first is appended.
        if (refresh) {
            if (res == null || res.getInviteFriendList() == null || res.getInviteFriendList().isEmpty()) {
                showEmtyView();
                return;
            } else {
                adapter.clear();
            }
        }
        adapter.addAll(res.getInviteFriendList());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            this.inflater = inflater;
            binding = DataBindingUtil.inflate(inflater, R.layout.my_friends_frag_view,
                    container, false);
            binding.setVariable(38, R.mipmap.common_icon_left_arrow_orange);
            binding.setVariable(75, "我的好友");
            rootView = binding.getRoot();
            recyclerView = (RecyclerView) rootView.findViewById(R.id.my_friends_rv);
            setMyFriendDynamicBox(recyclerView, presenter);
        }

        // A view can have only one parent, so the cached root is detached from the container it
        // was last added to before it is returned again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs setup and the first load once per fragment instance; a later call after the view is
        // recreated finds activity already set.
        if (activity == null) {
            activity = (MyFriendsActivity) getActivity();
            initRecyclerView();
            presenter.start();
        }
    }

    /**
     * 初始化显示框
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                activity.getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FriendsAdapter(activity.getApplicationContext());
        adapter.setLoadMoreView(R.layout.lv_state_more,
                new BaseRecyclerAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // Tab index 0 is passed; the friends presenter ignores it and uses its own
                        // page counters.
                        presenter.onLoadStateChanged(0);
                    }

                });
        adapter.setNoMoreView(R.layout.lv_state_nomore);
        adapter.setErrorView(R.layout.lv_state_error);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ListDividerDecoration(activity.getApplicationContext()
                , 0, 1,
                getResources().getColor(R.color.color_splite_line)));
        // The header is a fixed layout with nothing to bind. It is inflated against the list so
        // its layout parameters fit a RecyclerView child.
        adapter.addHeader(new BaseRecyclerAdapter.HeaderProvider() {
            @Override
            public View onCreateView(ViewGroup container) {
                View v = inflater
                        .inflate(R.layout.my_friends_item_header, recyclerView, false);
                return v;
            }

            @Override
            public void onBindView(View header) {

            }

        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands cleanup to the presenter when the fragment is destroyed.
        presenter.release();
    }
}
