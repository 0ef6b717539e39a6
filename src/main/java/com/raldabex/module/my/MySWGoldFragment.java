/*
 * Shows three paged lists of MySWGold records, one per tab, in a ViewPager paired with a
 * TabLayout. onCreateView builds the root view once, along with three page views and the shared
 * title list. onActivityCreated then wires the pager, the tabs and one GoldCoinAdapter per page,
 * and only after that starts the presenter. The tab index is the key shared throughout: page view,
 * title, adapter and the tabId the presenter passes to showGolds all use 0, 1 and 2 in the same
 * order. Page switches and reaching a list's end go to the presenter, which answers through
 * showGolds.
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

import com.raldabex.R;
import com.raldabex.core.view.BaseListFragment;
import com.raldabex.core.view.BaseRecyclerAdapter;
import com.raldabex.module.my.adapter.GoldCoinAdapter;
import com.raldabex.module.my.data.bean.MySWGold;
import com.raldabex.widget.ListDividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class MySWGoldFragment extends BaseListFragment implements MySWGoldContract.View<MySWGoldContract.Presenter> {

  private ViewDataBinding binding;
  private MySWGoldContract.Presenter presenter;
  private MySWGoldActivity activity;

  private View rootView;
  private TabLayout tabLayout;
  private ViewPager viewPager;

  private List<View> pageViews = new ArrayList<>();
  /**
   * Static, so every instance of this fragment shares one title list. Each onCreateView that
   * builds a root view clears and refills it, GoldPagerAdapter reads it for page titles, and the
   * tab listener uses it to turn a tab's text back into an index.
   */
  static List<String> tabTitles = new ArrayList<>();


  /**
   * Filled in tab order by setupViews and holds three entries after that, so adapters.get(tabId)
   * in showGolds reaches that tab's list.
   */
  private List<GoldCoinAdapter> adapters = new ArrayList<>();
  /**
   * Updated only by onPageSelected and 0 until then. Load-more on each list asks for its own tab.
   */
  private int currentPosition;
  /**
   * Kept from onCreateView because the header providers inflate their views later, when each
   * adapter asks for them.
   */
  private LayoutInflater inflater;

  public MySWGoldFragment() {
    // Requires empty public constructor
  }

  public static MySWGoldFragment newInstance() {
    return new MySWGoldFragment();
  }

  @Override
  public void setPresenter(MySWGoldContract.Presenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void showGolds(List<MySWGold> golds, boolean isRefresh, int tabId) {
    // A refresh replaces the list, except that a null or empty refresh result returns early and
    // leaves the rows already shown. A load-more page is appended. tabId must be 0 to 2 after
    // setupViews has run; before that the list is empty and adapters.get throws.
    if (isRefresh) {
      if (golds == null || golds.isEmpty()) {
        return;
      }
      adapters.get(tabId).clear();
    }
    adapters.get(tabId).addAll(golds);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The root view is built once per instance and kept. Later calls reuse it, so the page views,
    // binding and titles survive the fragment's view being destroyed and recreated.
    if (rootView == null) {
      this.inflater = inflater;
      binding = DataBindingUtil.inflate(inflater, R.layout.my_sw_gold_frag_view, container, false);
      binding.setVariable(38, R.mipmap.common_icon_left_arrow_orange);
      binding.setVariable(75, "平台币");
      rootView = binding.getRoot();

      tabLayout = (TabLayout) rootView.findViewById(R.id.my_sw_golds_tablayout);
      viewPager = (ViewPager) rootView.findViewById(R.id.my_sw_golds_viewpager);
      // Hands over the presenter held at this moment, which is null if setPresenter has not been
      // called yet.
      setMyDynamicBox(viewPager, presenter);

      // Three pages from one layout. Each is later looked up by index for its common_tab_rv list,
      // so their order fixes which list belongs to which tab.
      pageViews.clear();
      pageViews.add(inflater.inflate(R.layout.tab_recyclerview1, null));
      pageViews.add(inflater.inflate(R.layout.tab_recyclerview1, null));
      pageViews.add(inflater.inflate(R.layout.tab_recyclerview1, null));
      // Title order matches the page order above. The titles must differ from each other, because
      // the tab listener finds a tab's index by its text.
      tabTitles.clear();
      tabTitles.add("明细列表");
      tabTitles.add("充值列表");
      tabTitles.add("好友充值");
    }
    // A reused root view may still be attached to its previous container. It is detached first
    // because a view can have only one parent.
    ViewGroup parent = (ViewGroup) rootView.getParent();
    if (parent != null) {
      parent.removeView(rootView);
    }
    return rootView;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // activity is null only on the first call, so setup and presenter.start run once per instance
    // even if the view is recreated.
    if (activity == null) {
      activity = (MySWGoldActivity) getActivity();
      setupViews();

      tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
          // Finds the page by the tab's text. With the titles set in onCreateView, the second tab
          // gives indexOf 1 and moves the pager to page 1.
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
          currentPosition = position;
          // The presenter refreshes that tab only while it has not yet had a non-empty refresh
          // result.
          presenter.onPageChanged(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
      });

      // Comes after setupViews so that all three adapters exist before the first result reaches
      // showGolds.
      presenter.start();
    }
  }

  private void setupViews() {
    GoldPagerAdapter pagerAdapter = new GoldPagerAdapter(pageViews);
    viewPager.setAdapter(pagerAdapter);
    tabLayout.setTabMode(TabLayout.MODE_FIXED);
    // setupWithViewPager fills the tab bar from the adapter's titles. Those tabs are then dropped,
    // and each init method adds one tab back, so the tab bar ends up with the tabs the init calls
    // create.
    tabLayout.setupWithViewPager(viewPager);
    tabLayout.removeAllTabs();

    // The three init calls below append in the order 0, 1, 2, which matches tabId, page index and
    // title index. Reordering them would send each tab's results to another tab's list.
    adapters.clear();
    initDetailTab();
    initRebateTab();
    initFriendTopupTab();
  }

  /**
   * Sets up page 2 as a vertical list with a divider and a GoldCoinAdapter built for tab 2. It
   * adds footers for loading, no more items and errors, and a header from my_sw_gold_item_header2.
   */
  private void initFriendTopupTab() {
    tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(2)));
    RecyclerView recyclerView = (RecyclerView) pageViews.get(2).findViewById(R.id.common_tab_rv);
    LinearLayoutManager manager = new LinearLayoutManager(activity.getApplicationContext());
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(manager);
    // 添加分割线
    ListDividerDecoration divider = new ListDividerDecoration(activity.getApplicationContext(),
      0,
      1, getResources().getColor(R.color.color_efeff4));
    recyclerView.addItemDecoration(divider);

    GoldCoinAdapter adapter = new GoldCoinAdapter(activity.getApplicationContext(), 2);
    recyclerView.setAdapter(adapter);
    adapter.setLoadMoreView(R.layout.lv_state_more, new BaseRecyclerAdapter.OnLoadMoreListener() {
      @Override
      public void onLoadMore() {
        // This asks for this list's own tab, index 2, whichever tab is selected.
        presenter.onLoadStateChanged(2);
      }
    });
    adapter.setNoMoreView(R.layout.lv_state_nomore);
    adapter.setErrorView(R.layout.lv_state_error);
    adapter.addHeader(new BaseRecyclerAdapter.HeaderProvider() {
      @Override
      public View onCreateView(ViewGroup parent) {
        // Inflated against the list without attaching it to the list. The list here is the
        // captured local, not the parent argument.
        return inflater.inflate(R.layout.my_sw_gold_item_header2, recyclerView, false);
      }

      @Override
      public void onBindView(View headerView) {

      }
    });
    adapters.add(adapter);
  }

  /**
   * Same setup for page 1 and tab 1, with header my_sw_gold_item_header3.
   */
  private void initRebateTab() {
    tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(1)));
    RecyclerView recyclerView = (RecyclerView) pageViews.get(1).findViewById(R.id.common_tab_rv);
    LinearLayoutManager manager = new LinearLayoutManager(activity.getApplicationContext());
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(manager);
    // 添加分割线
    ListDividerDecoration divider = new ListDividerDecoration(activity.getApplicationContext(),
      0,
      1, getResources().getColor(R.color.color_efeff4));
    recyclerView.addItemDecoration(divider);

    GoldCoinAdapter adapter = new GoldCoinAdapter(activity.getApplicationContext(), 1);
    recyclerView.setAdapter(adapter);
    adapter.setLoadMoreView(R.layout.lv_state_more, new BaseRecyclerAdapter.OnLoadMoreListener() {
      @Override
      public void onLoadMore() {
        presenter.onLoadStateChanged(1);
      }
    });
    adapter.setNoMoreView(R.layout.lv_state_nomore);
    adapter.setErrorView(R.layout.lv_state_error);
    adapter.addHeader(new BaseRecyclerAdapter.HeaderProvider() {
      @Override
      public View onCreateView(ViewGroup parent) {
        return inflater.inflate(R.layout.my_sw_gold_item_header3, recyclerView, false);
      }

      @Override
      public void onBindView(View headerView) {

      }
    });
    adapters.add(adapter);
  }

  /**
   * Same setup for page 0 and tab 0, with its own divider colour and header
   * my_sw_gold_item_header1.
   */
  private void initDetailTab() {
    tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(0)));
    RecyclerView recyclerView = (RecyclerView) pageViews.get(0).findViewById(R.id.common_tab_rv);
    LinearLayoutManager manager = new LinearLayoutManager(activity.getApplicationContext());
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(manager);
    // 添加分割线
    ListDividerDecoration divider = new ListDividerDecoration(activity.getApplicationContext(),
      0,
      1, getResources().getColor(R.color.color_splite_line));
    recyclerView.addItemDecoration(divider);

    final GoldCoinAdapter adapter = new GoldCoinAdapter(activity.getApplicationContext(), 0);
    recyclerView.setAdapter(adapter);
    adapter.setLoadMoreView(R.layout.lv_state_more, new BaseRecyclerAdapter.OnLoadMoreListener() {
      @Override
      public void onLoadMore() {
        presenter.onLoadStateChanged(0);
      }
    });
    adapter.setNoMoreView(R.layout.lv_state_nomore);
    adapter.setErrorView(R.layout.lv_state_error);
    adapter.addHeader(new BaseRecyclerAdapter.HeaderProvider() {
      @Override
      public View onCreateView(ViewGroup parent) {
        return inflater.inflate(R.layout.my_sw_gold_item_header1, recyclerView, false);
      }

      @Override
      public void onBindView(View headerView) {

      }
    });
    adapters.add(adapter);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Releases the presenter when the fragment itself is destroyed, not when only its view goes
    // away.
    presenter.release();
  }

  @Override
  public void onLoadMore(int currentPage) {
    // Only defers to the base class. The tab lists ask for more pages through the load-more
    // listeners set in the init methods.
    super.onLoadMore(currentPage);
  }

  /**
   * Serves the prebuilt page views in list order. Each page's key is the View itself, so nothing
   * is inflated here and the same View object comes back each time a page is re-added.
   */
  static class GoldPagerAdapter extends PagerAdapter {
    private List<View> pageViews;

    public GoldPagerAdapter(List<View> pageViews) {
      // Keeps the list passed in rather than a copy, so it reads the fragment's own pageViews.
      this.pageViews = pageViews;
    }

    @Override
    public int getCount() {
      return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
      // An identity check is enough because instantiateItem returns the page view itself as the
      // key.
      return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      container.addView(pageViews.get(position));
      return pageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView(pageViews.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
      // Reads the fragment's static titles by position, so there must be at least as many titles
      // as pages.
      return tabTitles.get(position);
    }

  }

}
