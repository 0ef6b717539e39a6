/*
 * Shows a paged list of games fed by a presenter through either showClassifyDetail or
 * showMyGameList. The first page replaces the list or shows the empty view, and later pages are
 * appended. The root view is built once and its title area opens the download record screen. The
 * first onActivityCreated sets up the recycler and adapter and then starts the presenter. Tapping
 * an item opens game details only when that item has a non-empty game id.
 */
package com.raldabex.module.recommend;

import android.content.Intent;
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
import android.widget.FrameLayout;
import android.widget.TextView;

import com.raldabex.AppPaths;
import com.raldabex.R;
import com.raldabex.core.view.BaseListFragment;
import com.raldabex.core.view.BaseRecyclerAdapter;
import com.raldabex.module.common.GameBaseInfo;
import com.raldabex.module.download.DownloadRecordActivity;
import com.raldabex.module.recommend.adapter.RecomGameAdapter;
import com.raldabex.module.recommend.data.bean.GameClassfyDetailRes;
import com.raldabex.module.recommend.data.bean.MyGameListRes;
import com.raldabex.util.ActivityNavigator;
import com.raldabex.widget.ListDividerDecoration;

import java.util.List;

/**
 *分类Fragment
 */
public class ClassifyDetailFragment extends BaseListFragment implements GameListContract.View<GameListContract.Presenter>{

    private GameListContract.Presenter presenter;
    /**
     * Null until onActivityCreated. The title click listener and the adapter setup both use it, so
     * they depend on that call having run.
     */
    private ClassifyDetailActivity activity;

    private RecyclerView recyclerView;
    private RecomGameAdapter adapter;
    private ViewDataBinding binding;
    private View rootView;
    private FrameLayout titleLayout;
    private TextView flagText;
    public ClassifyDetailFragment() {
        // Requires empty public constructor
    }

    public static ClassifyDetailFragment newInstance() {
        return new ClassifyDetailFragment();
    }

    @Override
    public void setPresenter(GameListContract.Presenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void showClassifyDetail(GameClassfyDetailRes response, boolean isFirst) {
        // An empty or missing first page shows the empty view and leaves the old items in place. A
        // non-empty first page clears the adapter before adding items. Later pages are appended
        // with no null check.
        if(isFirst) {
            if(response == null || response.getGameCategoryDetails() == null || response.getGameCategoryDetails().isEmpty()) {
                showEmtyView();
                return;
            }
            adapter.clear();
        }
        adapter.addAll(response.getGameCategoryDetails());
    }

    @Override
    public void showMyGameList(MyGameListRes response, boolean isFirst) {
        // Same first-page and later-page rules as showClassifyDetail, applied to the user's game
        // list.
        if(isFirst) {
            if(response == null || response.getList() == null || response.getList().isEmpty()) {
                showEmtyView();
                return;
            }
            adapter.clear();
        }
        adapter.addAll(response.getList());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cached rootView is reused on later calls, and it is detached from any old parent so
        // it can be attached again.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.my_classifylist_frag_view, container, false);
            binding.setVariable(38, R.mipmap.common_icon_left_arrow_orange);
            rootView = binding.getRoot();
            recyclerView = (RecyclerView) rootView.findViewById(R.id.my_orders_rv);
            setMyDynamicBox(recyclerView, presenter);

            titleLayout = (FrameLayout) rootView.findViewById(R.id.game_detail_down_title_root);
            flagText = (TextView) rootView.findViewById(R.id.game_detail_down_flag_txt);
            titleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, DownloadRecordActivity.class);
                    activity.startActivity(intent);
                }
            });

            // Shows the current download count when the view is first built. The group id is null,
            // so only the count binding changes.
            updateItemState(AppPaths.downloadFileCount, null);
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
        if (activity == null) {
            activity = (ClassifyDetailActivity) getActivity();
            initRecyclerView();
            // Started after initRecyclerView, because results are written into the adapter.
            presenter.start();
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity.getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecomGameAdapter(activity.getApplicationContext());
        adapter.setLoadMoreView(R.layout.lv_state_more, new BaseRecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Passes state 0. The presenter decides from its page counters whether to send a
                // request.
                presenter.onLoadStateChanged(0);
            }
        });
        adapter.setNoMoreView(R.layout.lv_state_nomore);
        adapter.setErrorView(R.layout.lv_state_error);
        recyclerView.addItemDecoration(new ListDividerDecoration(activity.getApplicationContext(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.color_efeff4)));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // Items that are null or have an empty game id are ignored, so no details screen
                // opens for them.
                if(adapter.getItem(position) != null) {
                    if(!TextUtils.isEmpty(adapter.getItem(position).getGameId())) {
                        ActivityNavigator.openGameDetailsWithInfo(adapter.getItem(position), activity, 0);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check covers a fragment destroyed before any presenter was set.
        if(presenter != null) {
            presenter.release();
        }
    }

    @Override
    public void setTitle(String titleText) {
        // binding exists only after onCreateView. The presenter calls this from start, which runs
        // in onActivityCreated after the view is built.
        binding.setVariable(75, titleText);
    }

    public void updateItemState(int count, String gameGroupId) {
        // Sets the count as text. For example, 3 becomes "3" and 0 becomes "0". The binding must
        // already exist, so this only works after onCreateView.
        binding.setVariable(17, count == 0 ? "0" : count + "");
        if(adapter != null && !TextUtils.isEmpty(gameGroupId)) {
            List<GameBaseInfo> gameList = adapter.getData();
            for(GameBaseInfo info : gameList) {
                if(gameGroupId.equals(info.getGameGroupId()) || gameGroupId.equals(info.getGameId())) {
                    break;
                }
            }
        }
    }

    @Override
    public void onLoadMoreError() {
        // The adapter exists only after initRecyclerView, so an error that arrives earlier is
        // dropped.
        if(adapter != null) {
            adapter.showLoadMoreError();
        }
    }
}
