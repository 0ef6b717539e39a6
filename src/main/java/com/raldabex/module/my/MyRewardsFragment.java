/*
 * Shows the user's coupons in a vertical RecyclerView, with expiring coupons placed ahead of the
 * others. The presenter is injected through setPresenter before onCreateView, which inflates and
 * caches the bound layout. onActivityCreated builds the adapter and starts the presenter once.
 * Scrolling to the footer asks for the next page, results arrive in showAwards, and tapping a row
 * opens that coupon's detail screen.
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
import com.raldabex.module.common.Coupon;
import com.raldabex.module.my.adapter.CouponAdapter;
import com.raldabex.module.my.data.bean.MyFirstAwardRes;
import com.raldabex.util.ActivityNavigator;
import com.raldabex.widget.ListDividerDecoration;

import io.github.bunnyblue.droidfix.AntilazyLoad;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 我的卡券
 */

public class MyRewardsFragment extends BaseListFragment implements MyRewardsContract.View<MyRewardsContract.Presenter> {

    private View rootView;
    private MyRewardsContract.Presenter presenter;
    private MyRewardsActivity activity;
    private RecyclerView recyclerView;
    private CouponAdapter adapter;
    private ViewDataBinding binding;
    LayoutInflater inflater;

    public MyRewardsFragment() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public static MyRewardsFragment newInstance() {
        MyRewardsFragment myMsgFragment = new MyRewardsFragment();

        return myMsgFragment;
    }


    @Override
    public void setPresenter(MyRewardsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showAwards(MyFirstAwardRes data, boolean isRefresh) {
        // Each response is flattened into one list, with expiring coupons first and then the rest.
        // Example: 2 expiring and 3 other coupons give 5 rows, and the expiring count is set to 2.
        List<Coupon> list = new ArrayList<>();
        if (isRefresh) {
            // Only a null refresh response shows the empty view. A response whose lists are both
            // null or empty still clears the adapter and adds nothing.
            if (data == null) {
                showEmtyView();
                return;
            }
            adapter.clear();
        }
        // A null later page appends an empty list instead of returning before the adapter call.
        if (data == null) {
            adapter.addAll(list);
            return;
        }
        if (data.getExpireCouponsList() != null) {
            List<Coupon> expireCoupons = data.getExpireCouponsList();
            list.addAll(expireCoupons);
            // setExpiringCount is only called when the expiring list is present, so a page without
            // that list keeps the previous count.
            adapter.setExpiringCount(expireCoupons.size());
        }
        if (data.getOtherCouponsList() != null) list.addAll(data.getOtherCouponsList());
        adapter.addAll(list);
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated and cached on the first call only; later calls return the same view.
        if (rootView == null) {
            this.inflater = inflater;
            binding = DataBindingUtil.inflate(inflater, R.layout.my_rewards_frag_view, container, false);
            binding.setVariable(38, R.mipmap.common_icon_left_arrow_orange);
            binding.setVariable(75, "我的卡券");
            rootView = binding.getRoot();
            recyclerView = (RecyclerView) rootView.findViewById(R.id.my_rewards_rv);
            setMyDynamicBox(recyclerView, presenter);
        }


        // Android rejects adding a view that already has a parent, so the cached view is detached
        // from its old container first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // activity serves as a once-only flag, so the adapter is built and the presenter started
        // only on the first call for this instance.
        if (activity == null) {
            activity = (MyRewardsActivity) getActivity();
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

        adapter = new CouponAdapter(activity.getApplicationContext());
        adapter.setLoadMoreView(R.layout.lv_state_more, new BaseRecyclerAdapter.OnLoadMoreListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(AntilazyLoad.class);
                }
            }

            @Override
            public void onLoadMore() {
                // This is the footer's load request; the presenter's onLoadStateChanged ignores
                // the state argument.
                presenter.onLoadStateChanged(0);
            }
        });
        adapter.setNoMoreView(R.layout.lv_state_nomore);
        adapter.setErrorView(R.layout.lv_state_error);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(AntilazyLoad.class);
                }
            }

            @Override
            public void onItemClick(int position) {
                // Rows come from the Coupon lists added in showAwards, and the coupon's id selects
                // the detail screen.
                Coupon coupon = (Coupon) adapter.getItem(position);
                ActivityNavigator.openCouponDetail(getActivity(), coupon.getCouponId());
            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(
                new ListDividerDecoration(activity.getApplicationContext(), 0, 10,
                        getResources().getColor(R.color.color_efeff4)));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands cleanup to the presenter when the fragment is destroyed.
        presenter.release();
    }

}
