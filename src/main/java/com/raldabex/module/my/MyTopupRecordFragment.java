/*
 * Shows a single paged list of MyTopupRecord items. The root view is built once and reused.
 * onActivityCreated then sets up the list and adapter once per instance and starts the presenter.
 * The presenter sends results through showRecords and load-more failures through onLoadMoreError.
 * Reaching the end of the list asks the presenter for more with tab id 0.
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
import com.raldabex.module.my.adapter.TopupRecordAdapter;
import com.raldabex.module.my.data.bean.MyTopupRecord;
import com.raldabex.widget.ListDividerDecoration;

import java.util.List;

public class MyTopupRecordFragment extends BaseListFragment implements MyTopupContract.MyTopupView<MyTopupContract.MyTopupPresenter> {

  private ViewDataBinding binding;
  private MyTopupContract.MyTopupPresenter presenter;
  private MyTopupRecordActivity activity;

  private View rootView;
  private RecyclerView recyclerView;
  private TopupRecordAdapter adapter;
  /**
   * Kept from onCreateView so that the header provider can inflate its view later.
   */
  LayoutInflater inflater;

  public MyTopupRecordFragment() {
    // Requires empty public constructor
  }

  public static MyTopupRecordFragment newInstance() {
    return new MyTopupRecordFragment();
  }

  @Override
  public void setPresenter(MyTopupContract.MyTopupPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void showRecords(List<MyTopupRecord> records, boolean isRefresh) {
    // A null or empty refresh shows the empty state and keeps any old rows. Otherwise a refresh
    // replaces the rows and a load-more appends them.
    if (isRefresh) {
      if (records == null || records.isEmpty()) {
        showEmtyView();
        return;
      }
      adapter.clear();
    }
    adapter.addAll(records);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Built only once per instance; later calls reuse this view with its list and adapter.
    if (rootView == null) {
      this.inflater = inflater;
      binding = DataBindingUtil.inflate(inflater, R.layout.my_topup_record_frag_view, container, false);
      binding.setVariable(38, R.mipmap.common_icon_left_arrow_orange);
      binding.setVariable(75, "充值记录");
      rootView = binding.getRoot();

      // 列表view，用于加载状态切换（load、empty、content等）
      recyclerView = (RecyclerView) rootView.findViewById(R.id.my_swgolds_rv);
      // Hands over the presenter held now, which is null if setPresenter has not been called yet.
      setMyDynamicBox(recyclerView, presenter);
    }
    // A reused root view is detached from its old container, because a view can have only one
    // parent.
    ViewGroup parent = (ViewGroup) rootView.getParent();
    if (parent != null) {
      parent.removeView(rootView);
    }
    return rootView;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Runs once per instance. initRecyclerView must come before start, since results go to the
    // adapter it creates.
    if (activity == null) {
      activity = (MyTopupRecordActivity) getActivity();
      // 初始化列表相关
      initRecyclerView();

      // 启动presenter
      presenter.start();

    }
  }

  /**
   * 初始化recyclerview列表
   */
  private void initRecyclerView() {
    LinearLayoutManager manager = new LinearLayoutManager(activity.getApplicationContext());
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(manager);
    // Created here rather than in onCreateView, so adapter stays null until onActivityCreated has
    // run.
    adapter = new TopupRecordAdapter(activity.getApplicationContext());
    // 上拉加载监听，可set footerview视图
    adapter.setLoadMoreView(R.layout.lv_state_more, new BaseRecyclerAdapter.OnLoadMoreListener() {
      @Override
      public void onLoadMore() {
        // Always tab 0, since this screen has a single list.
        presenter.onLoadStateChanged(0);
      }
    });
    adapter.setNoMoreView(R.layout.lv_state_nomore);
    adapter.setErrorView(R.layout.lv_state_error);
    // 添加分割线
    ListDividerDecoration divider = new ListDividerDecoration(activity.getApplicationContext(),
      0,
      1, getResources().getColor(R.color.color_splite_line));
    recyclerView.addItemDecoration(divider);
    recyclerView.setAdapter(adapter);
    // 设置头视图
    adapter.addHeader(new BaseRecyclerAdapter.HeaderProvider() {
      @Override
      public View onCreateView(ViewGroup parent) {
        return inflater.inflate(R.layout.my_topup_record_item_header, recyclerView, false);
      }

      @Override
      public void onBindView(View headerView) {

      }
    });

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Releases the presenter only when the fragment is destroyed, not when its view is.
    presenter.release();
  }

  @Override
  public void onLoadMoreError() {
    // adapter is null until onActivityCreated has run, so a failure reported before that is
    // ignored.
    if (adapter != null) {
      adapter.showLoadMoreError();
    }
  }

}
