/*
 * Shows the welfare home screen: a coupon banner, a row of recently played games, a three-column
 * grid of gift games and a list of hot coupons, all filled from one paged response. onCreate
 * builds a WelfareIndexPresenter for this fragment. onCreateView inflates the data-binding layout
 * once and keeps it. onActivityCreated runs its setup only on the first attach: it builds the
 * adapters and asks the presenter for page 1. The presenter answers through showWelfareIndex and
 * showEmptyState, and a pull on the refresh layout starts again at page 1, while onResume and
 * onPause start and stop the banner's auto-scroll.
 */
package com.raldabex.module.welfare;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.logger.Logger;
import com.raldabex.AppPaths;
import com.raldabex.MainActivity;
import com.raldabex.R;
import com.raldabex.core.view.BaseListFragment;
import com.raldabex.core.view.BaseRecyclerAdapter;
import com.raldabex.module.common.Coupon;
import com.raldabex.module.common.GameBaseInfo;
import com.raldabex.module.welfare.adapter.BestSellCouponAdapter;
import com.raldabex.module.welfare.adapter.CouponPagerAdapter;
import com.raldabex.module.welfare.adapter.GameGiftAdapter;
import com.raldabex.module.welfare.adapter.RecentPlayAdapter;
import com.raldabex.module.welfare.data.api.WelfareRepository;
import com.raldabex.module.welfare.data.bean.WelfareIndexRes;
import com.raldabex.util.ActivityNavigator;
import com.raldabex.util.CommonUtil;

import java.util.List;

public class WelfareIndexFragment extends BaseListFragment implements WelfareContract.WelfareView<WelfareContract.WelfareActionCallback> {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView giftRecyclerView;
    private ViewPager bannerPager;

    /**
     * Assigned in onCreate from the constructor's result; the presenter's constructor calls
     * setPresenter, which keeps nothing, so this field is the fragment's only reference to it.
     */
    private WelfareContract.WelfareActionCallback presenter;

    private RecentPlayAdapter myPlayGamesAdapter;

    private GameGiftAdapter giftGameAdapter;

    private CouponPagerAdapter bannerAdapter;

    private BestSellCouponAdapter bestSellAdapter;

    /**
     * Null until the first onActivityCreated; once set, later calls skip the setup, so adapters
     * and listeners are built only once per fragment instance.
     */
    private MainActivity activity;
    /**
     * Kept with rootView across onCreateView calls, so the inflated layout and the views found in
     * it are reused whenever the fragment's view is recreated.
     */
    private ViewDataBinding binding;
    private View rootView;

    @Override
    public void setPresenter(WelfareContract.WelfareActionCallback presenter) {
    }

    @Override
    public void showWelfareIndex(WelfareIndexRes welfareIndexRes, boolean refresh) {
        List<Coupon> coupons = welfareIndexRes.getCoupons();
        // A null or empty coupon list hides the whole banner instead of showing an empty pager.
        if (coupons != null && !coupons.isEmpty()) {
            bannerPager.setVisibility(View.VISIBLE);
            bannerAdapter.setCoupons(coupons);
        } else {
            bannerPager.setVisibility(View.GONE);
        }
        List<GameBaseInfo> recentPlayInfo = welfareIndexRes.getMyPlayGames();
        if (recentPlayInfo != null && !recentPlayInfo.isEmpty()) {
            // Binding variable 63 gets the number of recent games, or 0 when the list is null or
            // empty; the adapter's items are replaced only when at least one game came back.
            binding.setVariable(63, recentPlayInfo.size());
            myPlayGamesAdapter.clear();
            myPlayGamesAdapter.addAll(recentPlayInfo);
        } else {
            binding.setVariable(63, 0);
         }
        // The gift games are cleared only on a refresh, so each later page is appended. The hot
        // coupons are not paged and are refilled on every call.
        if (refresh) {
            giftGameAdapter.clear();
        }
        giftGameAdapter.addAll(welfareIndexRes.getGiftGames());
        bestSellAdapter.clear();
        bestSellAdapter.addAll(welfareIndexRes.getHotCoupons());

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before any view exists, so both the refresh listener set in onCreateView and the
        // setup in onActivityCreated can use it.
        presenter = new WelfareIndexPresenter(getContext(), WelfareRepository.getInstance(getContext()), this);
    }

    @Override
    public void showEmptyState() {
        // The presenter calls this after every response, success or failure, so the
        // pull-to-refresh spinner always stops.
        refreshLayout.setRefreshing(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.d("onCreateView");
        // Only the first call inflates; later calls hand back the same rootView with its adapters
        // and listeners already in place.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.welfare_index_view, container, false);
            // Variables 38 and 75 receive the search icon resource and the title text for this
            // screen.
            binding.setVariable(38, R.mipmap.common_search_orange);
            binding.setVariable(75, "福利");
            rootView = binding.getRoot();
            refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.welfare_index_refresh);
            refreshLayout.setColorSchemeResources(R.color.color_FF643C);
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull reloads page 1 as a refresh, so the gift grid is cleared before the
                    // new first page is added.
                    presenter.start();
                }
            });
            giftRecyclerView = (RecyclerView) rootView.findViewById(R.id.welfare_index_rv);
            bannerPager = (ViewPager) rootView.findViewById(R.id.welfare_index_vp);
            // Hands the refresh layout to the base class; myDynamicBox is first used in
            // onActivityCreated, after this call has run.
            setMyDynamicBox(refreshLayout, true);
        }
        // 因为复用了Fragment 中的View 所以需要先从父类中删除自己
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.d("onActivityCreated");
        if (activity == null) {
            activity = (MainActivity) getActivity();
            // Variable 17 shows the download count as text, e.g. a count of 3 becomes "3";
            // updateLoadingTitle rewrites it later.
            binding.setVariable(17, (AppPaths.downloadFileCount == 0) ? "0" : AppPaths.downloadFileCount + "");
            // Passes the fragment itself to the layout as variable 20.
            binding.setVariable(20, this);
            bestSellAdapter = new BestSellCouponAdapter(getContext());
            bestSellAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    // The clicked position selects the coupon, and its id picks the detail screen
                    // to open.
                    Coupon coupon = bestSellAdapter.getItem(i);
                    ActivityNavigator.openCouponDetail(activity, coupon.getCouponId());
                }
            });
            binding.setVariable(8, bestSellAdapter);
            myPlayGamesAdapter = new RecentPlayAdapter(getContext());
            myPlayGamesAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    GameBaseInfo info = myPlayGamesAdapter.getItem(i);
                    ActivityNavigator.openGameDetailsAtIndex(info.getGameGroupId(), info.getRecentPlayInfoPage(), getActivity());
                }
            });
            binding.setVariable(62, myPlayGamesAdapter);
            // These steps must come before start, because the first response fills all four
            // adapters and the banner.
            myDynamicBox.setPresenter(presenter);
            initGiftRecycler();
            initBannerPager();

            presenter.start();
        }
    }

    private void initGiftRecycler() {
        // The application context is used here, so the layout manager and adapter hold no
        // reference to the activity.
        GridLayoutManager layoutManager = new GridLayoutManager(activity.getApplicationContext(), 3);
        giftRecyclerView.setLayoutManager(layoutManager);
        giftGameAdapter = new GameGiftAdapter(activity.getApplicationContext());
        giftRecyclerView.setAdapter(giftGameAdapter);
        // Keeps the grid out of nested scrolling, so it does not scroll on its own inside its
        // parent.
        giftRecyclerView.setNestedScrollingEnabled(false);
        giftGameAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // A row opens only when it exists and has a game id or a game group id; any other
                // click is ignored.
                if (giftGameAdapter.getItem(i) != null) {
                    if (!TextUtils.isEmpty(giftGameAdapter.getItem(i).getGameId()) || !TextUtils.isEmpty(giftGameAdapter.getItem(i).getGameGroupId())) {
                        ActivityNavigator.openGameDetailsWithInfo(giftGameAdapter.getItem(i), activity, 1);
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMoreError() {
        // The adapter is null until onActivityCreated, so a load-more failure that comes earlier
        // is dropped.
        if (giftGameAdapter != null) {
            giftGameAdapter.showLoadMoreError();
        }
    }

    @Override
    public void updateLoadingTitle(int tabIndex, String title) {
        // Both arguments are ignored; only the download count text in variable 17 is refreshed.
        binding.setVariable(17, (AppPaths.downloadFileCount == 0) ? "0" : AppPaths.downloadFileCount + "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Released in onDestroy rather than when the view goes away, since the view is kept
            // for reuse.
            presenter.release();
        }
    }

    private void initBannerPager() {
        // The pager is given to its adapter as well as having the adapter set on it.
        bannerAdapter = new CouponPagerAdapter(bannerPager);
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.setCurrentItem(100);
        // Leaves a 10 dp gap between banner pages, converted to pixels for the screen's density.
        bannerPager.setPageMargin(CommonUtil.dpToPx(10.0F, getContext()));
    }

    @SuppressWarnings("unused")
    public void onGiftCenterClick(View v) {
        startActivity(new Intent(getContext(), GiftCenterActivity.class));
    }

    @SuppressWarnings("unused")
    public void onCouponCenterClick(View v) {
        startActivity(new Intent(getContext(), CouponCenterActivity.class));
    }


    @Override
    public void onResume() {
        super.onResume();
        // bannerAdapter exists by now, because onActivityCreated runs before the first onResume.
        bannerAdapter.startAutoScroll();
        // The download count is refreshed each time the fragment comes back to the foreground.
        updateLoadingTitle(0, null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Showing a hidden fragment does not call onResume, so the count is refreshed here as
        // well.
        if (!hidden) {
            updateLoadingTitle(0, null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the auto-scroll started in onResume, so the banner does not keep paging while the
        // screen is not visible.
        bannerAdapter.stopAutoScroll();
    }
}
