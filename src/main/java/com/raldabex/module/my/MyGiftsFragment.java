/*
 * Shows the user's gifts on two swipeable tabs, received at index 0 and traded at index 1, each a
 * paged list with its own adapter and empty image. The root view, page views and titles are built
 * once in onCreateView. onActivityCreated then creates the tabs and adapters, wires the tab and
 * page listeners, and starts the presenter. The presenter answers with showGifts carrying a tab
 * index, which picks both the adapter and the views to toggle, so tab order, adapter order and
 * page order must stay aligned.
 */
package com.raldabex.module.my;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raldabex.R;
import com.raldabex.core.view.BaseListFragment;
import com.raldabex.core.view.BaseRecyclerAdapter;
import com.raldabex.module.my.adapter.GiftsAdapter;
import com.raldabex.module.my.data.bean.MyGiftsRes;
import com.raldabex.widget.ListDividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyGiftsFragment extends BaseListFragment
        implements MyGiftsContract.View<MyGiftsContract.Presenter> {

    private View rootView;
    private MyGiftsContract.Presenter presenter;
    private MyGiftsActivity activity;
    private ViewDataBinding binding;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    //各个tab的标题
    static List<String> tabTitles = new ArrayList<String>();
    private int currentTab;
    private RecyclerView tradedRecyclerView;
    private ImageView tradedEmptyView;
    private RecyclerView receivedRecyclerView;
    private ImageView receivedEmptyView;
    /**
     * Index 0 holds the received tab's adapter and index 1 the traded tab's, because initPagers
     * creates the received tab first.
     */
    private List<GiftsAdapter> adapters;
    private List<View> pageViews;

    public MyGiftsFragment() {
        adapters = new ArrayList<GiftsAdapter>();
        pageViews = new ArrayList<View>();
    }

    public static MyGiftsFragment newInstance() {
        return new MyGiftsFragment();
    }

    @Override
    public void setPresenter(MyGiftsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showGifts(MyGiftsRes res, boolean refresh, int tab) {
        // On refresh, an empty or missing list hides that tab's list, shows its empty image and
        // keeps the old rows. A non-empty list restores the list, hides the image and clears the
        // adapter before appending. Later pages are simply appended to the tab's adapter.
        if (refresh) {
            if (res == null ||
                    res.getUserGiftList() == null ||
                    res.getUserGiftList().isEmpty()) {
                if (tab == 0) {
                    receivedRecyclerView.setVisibility(View.GONE);
                    receivedEmptyView.setVisibility(View.VISIBLE);
                } else {
                    tradedRecyclerView.setVisibility(View.GONE);
                    tradedEmptyView.setVisibility(View.VISIBLE);
                }
                return;
            } else {
                if (tab == 0) {
                    receivedRecyclerView.setVisibility(View.VISIBLE);
                    receivedEmptyView.setVisibility(View.GONE);
                } else {
                    tradedRecyclerView.setVisibility(View.VISIBLE);
                    tradedEmptyView.setVisibility(View.GONE);
                }
                adapters.get(tab).clear();
            }
        }
        adapters.get(tab).addAll(res.getUserGiftList());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Only the first call builds the views, so loaded rows persist when the view is recreated.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.my_gifts_frag_view,
                    container, false);
            binding.setVariable(38, R.mipmap.common_icon_left_arrow_orange);
            binding.setVariable(75, "我的礼包");
            rootView = binding.getRoot();
            tabLayout = (TabLayout) rootView.findViewById(R.id.my_gifts_tablayout);
            viewPager = (ViewPager) rootView.findViewById(R.id.my_gifts_viewpager);
            setMyDynamicBox(viewPager, presenter);
            pageViews.clear();

            // Both pages use the same layout; the tab setup methods take each page's own list and
            // empty image from it.
            pageViews.add(inflater.inflate(R.layout.tab_recyclerview1, null));
            pageViews.add(inflater.inflate(R.layout.tab_recyclerview1, null));
            tabTitles.clear();
            tabTitles.add("已领");
            tabTitles.add("已淘");
        }

        // The cached root may still be attached to a previous container, and a view can have only
        // one parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Guards the one-time setup so it runs once per fragment instance.
        if (activity == null) {
            activity = (MyGiftsActivity) getActivity();
            initPagers();
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Maps the clicked tab back to a page through its title, so titles must be
                    // unique and must match tabTitles.
                    viewPager.setCurrentItem(tabTitles.indexOf(tab.getText().toString()));
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    currentTab = position;
                    // When the selected tab already has rows, hideAll is called on the base
                    // class's box. The presenter then decides whether the tab needs its first
                    // load.
                    if (adapters.get(currentTab).getCount() != 0) {
                        if (myDynamicBox != null) {
                            myDynamicBox.hideAll();
                        }
                    }
                    presenter.onPageChanged(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Called last so both adapters exist before the first result for tab 0 arrives.
            presenter.start();
        }
    }

    /**
     * 初始化各个tab页面
     */
    private void initPagers() {
        PagerAdapter pagerAdapter = new GiftsPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager links the tabs to the pager. Any tabs it created from the pager
        // adapter are then removed and added again by the tab setup methods, with titles from
        // tabTitles.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.removeAllTabs();
        // Clearing first keeps the adapter indexes at 0 and 1. initReceivedTab must run before
        // initTradedTab so the order matches the tab indexes.
        adapters.clear();
        initReceivedTab();
        initTradedTab();
    }

    /**
     * 初始化已淘的页面
     */
    private void initTradedTab() {
        // Sets up page 1. It adds the traded tab, wires that page's list with a vertical layout, a
        // divider and an adapter whose load-more footer asks for the next page, and registers the
        // adapter second in adapters.
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(1)));
        View view = pageViews.get(1);
        tradedRecyclerView = (RecyclerView) view.findViewById(R.id.common_tab_rv);
        tradedEmptyView = (ImageView) view.findViewById(R.id.common_tab_rv_empty);
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                activity.getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tradedRecyclerView.setLayoutManager(layoutManager);
        tradedRecyclerView.addItemDecoration(new ListDividerDecoration(activity.getApplicationContext()
                , 0, 1,
                getResources().getColor(R.color.color_efeff4)));
        GiftsAdapter adapter = new GiftsAdapter(activity);
        tradedRecyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(R.layout.lv_state_more,
                new BaseRecyclerAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // Passes this page's own index, whichever tab is selected.
                        presenter.onLoadStateChanged(1);
                    }

                });
        adapter.setNoMoreView(R.layout.lv_state_nomore);
        adapter.setErrorView(R.layout.lv_state_error);
        adapters.add(adapter);
    }

    /**
     * 初始化已领的页面
     */
    private void initReceivedTab() {
        // Mirrors the traded setup for page 0; its adapter must be added first so it sits at index
        // 0.
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(0)));
        View view = pageViews.get(0);
        receivedRecyclerView = (RecyclerView) view.findViewById(R.id.common_tab_rv);
        receivedEmptyView = (ImageView) view.findViewById(R.id.common_tab_rv_empty);
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                activity.getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        receivedRecyclerView.setLayoutManager(layoutManager);
        receivedRecyclerView.addItemDecoration(new ListDividerDecoration(activity.getApplicationContext()
                , 0, 1,
                getResources().getColor(R.color.color_efeff4)));
        GiftsAdapter adapter = new GiftsAdapter(activity);
        receivedRecyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(R.layout.lv_state_more,
                new BaseRecyclerAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // Passes this page's own index, whichever tab is selected.
                        presenter.onLoadStateChanged(0);
                    }

                });
        adapter.setNoMoreView(R.layout.lv_state_nomore);
        adapter.setErrorView(R.layout.lv_state_error);
        adapters.add(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    @Override
    public void onLoadMore(int loadState) {
        super.onLoadMore(loadState);
    }

    /**
     * Serves the fixed page views directly: each page object is the view itself, which is why
     * isViewFromObject compares by identity.
     */
    static class GiftsPagerAdapter extends PagerAdapter {

        private List<View> pageViews;

        public GiftsPagerAdapter(List<View> pageViews) {
            this.pageViews = pageViews;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the prebuilt view rather than inflating one, so a page removed in destroyItem
            // comes back with its list and rows intact.
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the shared static titles, so it depends on onCreateView having filled them.
            return tabTitles.get(position);
        }
    }


}
