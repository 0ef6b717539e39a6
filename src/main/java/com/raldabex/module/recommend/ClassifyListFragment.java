/*
 * Shows a paged list of game categories under a search header, with a download-count badge, as the
 * view side of a presenter contract. onCreateView builds the layout once and reuses it.
 * onActivityCreated then sets up the RecyclerView adapter and calls presenter.start, which sends
 * pages back through showClassifyList. Scrolling to the load-more row asks the presenter for the
 * next page, and a failed page comes back as onLoadMoreError. The presenter must be attached
 * through setPresenter before onActivityCreated, and the host must be a ClassifyListActivity,
 * because getActivity is cast to it.
 */
package com.raldabex.module.recommend;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.raldabex.AppPaths;
import com.raldabex.R;
import com.raldabex.core.view.BaseListFragment;
import com.raldabex.core.view.BaseRecyclerAdapter;
import com.raldabex.module.download.DownloadRecordActivity;
import com.raldabex.module.recommend.adapter.GameClassifyAdapter;
import com.raldabex.module.recommend.data.bean.GameClassfyListRes;
import com.raldabex.module.recommend.data.bean.GameClassify;
import com.raldabex.util.ActivityNavigator;
import com.raldabex.widget.CustomItemAnimator;
import com.raldabex.widget.ListDividerDecoration;

public class ClassifyListFragment extends BaseListFragment implements GameClassifyListContract.View<GameClassifyListContract.Presenter> {

    /**
     * Takes no arguments; the presenter is attached afterwards through setPresenter.
     */
    public static ClassifyListFragment newInstance() {
        return new ClassifyListFragment();
    }

    /**
     * Set by setPresenter, which ClassifyListPresenterImpl's constructor calls. It is used by
     * setMyDynamicBox, start, load-more and onDestroy.
     */
    private GameClassifyListContract.Presenter presenter;
    /**
     * Null until onActivityCreated. That null check also keeps the list setup and start from
     * running twice.
     */
    private ClassifyListActivity activity;
    private RecyclerView recyclerView;
    private GameClassifyAdapter adapter;
    private View rootView;
    private ViewDataBinding binding;
    private FrameLayout downloadRoot;
    /**
     * Kept from onCreateView so the header provider can inflate its view later, during adapter
     * binding.
     */
    private LayoutInflater inflater;

    private TextView downloadFlagText;

    @Override
    public void setPresenter(GameClassifyListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showClassifyList(GameClassfyListRes result, boolean isRefresh) {
        // Only a refresh can switch to the empty view: a null result, a null list or an empty list
        // all lead there, and the adapter keeps its old rows. A later page is appended, and one
        // without a list ends the list.
        if (isRefresh&&(result == null||result.getGameCategoryList() == null  || result.getGameCategoryList().isEmpty())){
            showEmtyView();
        }else{
            if (isRefresh){
                adapter.clear();
            }
            adapter.addAll(result == null ? null : result.getGameCategoryList());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is built once per fragment instance, and later calls return the same view,
        // so its binding and listeners survive view recreation.
        if (rootView == null) {
            this.inflater = inflater;
            binding = DataBindingUtil.inflate(inflater, R.layout.my_classifylist_frag_view, container, false);
            // setVariable addresses layout variables by their generated ids, so these numbers must
            // match the ids generated for this layout's binding.
            binding.setVariable(38, R.mipmap.common_icon_left_arrow_orange);
            binding.setVariable(75, "分类");
            rootView = binding.getRoot();
            recyclerView = (RecyclerView) rootView.findViewById(R.id.my_orders_rv);
            setMyDynamicBox(recyclerView, presenter);
            downloadRoot = (FrameLayout) rootView.findViewById(R.id.game_detail_down_title_root);
            downloadFlagText = (TextView) rootView.findViewById(R.id.game_detail_down_flag_txt);
            downloadRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // activity is set only in onActivityCreated, so this handler relies on the
                    // click arriving after that.
                    Intent intent = new Intent(activity,DownloadRecordActivity.class);
                    activity.startActivity(intent);
                }
            });
            // At this point adapter is still null, so only the count is bound and no filter runs.
            updateCount(AppPaths.downloadFileCount,null);
        }
        // A reused root may still be attached to the previous container, and adding a view that
        // already has a parent throws, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null)
            parent.removeView(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (activity == null) {
            activity = (ClassifyListActivity) getActivity();
            initRecyclerView();
            presenter.start();
        }
    }

    /**
     * Uses the activity field, so it must run after activity is set in onActivityCreated.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity.getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new GameClassifyAdapter(activity);
        adapter.setLoadMoreView(R.layout.lv_state_more, new BaseRecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The presenter ignores this state value and blocks repeated requests itself,
                // using currentPage and prePage.
                presenter.onLoadStateChanged(0);
            }
        });
        adapter.setNoMoreView(R.layout.lv_state_nomore);
        recyclerView.addItemDecoration(new ListDividerDecoration(activity.getApplicationContext(), 0,20, getResources().getColor(R.color.color_efeff4)));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Logger.d("onItemClick position = "+position);
                // A null item, or one whose isShowMore is false, opens nothing.
                GameClassify classify = (GameClassify) adapter.getItem(position);
                if (classify!=null&&classify.isShowMore()){
                    ActivityNavigator.openClassifyDetailWithInfo(classify,activity);
                }
            }
        });

        adapter.addHeader(new BaseRecyclerAdapter.HeaderProvider() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // Uses the inflater saved in onCreateView; recyclerView is passed only for layout
                // params, and the view is not attached here.
                return inflater.inflate(R.layout.my_classifylist_search_header, recyclerView, false);
            }

            @Override
            public void onBindView(View headerView) {
                TextView filterEdit = (TextView) headerView.findViewById(R.id.classify_list_search_et);
                filterEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityNavigator.openSearch(activity);
                    }
                });
            }
        });
        //更新动画
        recyclerView.setItemAnimator(new CustomItemAnimator());
    }


    @Override
    public void onResume() {
        super.onResume();
        if (adapter!=null){
            // Reapplies the adapter filter with no keyword on every resume. adapter is null until
            // onActivityCreated, hence the check.
            adapter.filter((String) null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both null checks let onDestroy run even if setup never finished.
        if (presenter != null) {
            presenter.release();
        }
        if (adapter!=null){
            adapter.release();
        }
    }


    /**
     * Binds the download count as text and, once the list exists, filters it by keyword. binding
     * is created in onCreateView, so calling this earlier throws a NullPointerException.
     */
    public void updateCount(int downloadCount, String keyword){
        binding.setVariable(17, downloadCount==0?"0":downloadCount+"");
        if (adapter!=null){
            adapter.filter(keyword);
        }
    }

    @Override
    public void onLoadMoreError() {
        // A load-more error that arrives before the adapter exists is dropped.
        if (adapter!=null){
            adapter.showLoadMoreError();
        }
    }

}
