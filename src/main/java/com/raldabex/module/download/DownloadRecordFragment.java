/*
 * Shows the download records in a vertical RecyclerView, or an empty layout when there are none.
 * The presenter is injected through setPresenter, start is triggered once from onActivityCreated
 * after the list is set up, and release runs in onDestroy. showGames merges the two lists it
 * receives into one adapter list, with in-progress entries first, and marks the first item of each
 * section with a header label.
 */
package com.raldabex.module.download;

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
import android.widget.LinearLayout;

import com.raldabex.R;
import com.raldabex.core.view.BaseListFragment;
import com.raldabex.core.view.BaseRecyclerAdapter;
import com.raldabex.module.common.GameBaseInfo;
import com.raldabex.module.download.adapter.DownloadRecordAdapter;
import com.raldabex.util.ActivityNavigator;
import com.raldabex.widget.CustomItemAnimator;
import com.raldabex.widget.DividerItemDecoration;

import java.util.List;

/**
 * @description 下载记录
 */
public class DownloadRecordFragment extends BaseListFragment implements DownloadContract
        .DownloadView<DownloadContract.DownloadPresenter> {

    private DownloadContract.DownloadPresenter presenter;
    private View rootView;
    private DownloadRecordActivity activity;
    private RecyclerView recyclerView;
    private DownloadRecordAdapter adapter;
    private LinearLayout emptyView;
    private ViewDataBinding binding;

    public static DownloadRecordFragment newInstance() {
        return new DownloadRecordFragment();
    }

    @Override
    public void setPresenter(DownloadContract.DownloadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showGames(List<GameBaseInfo> downloadList, List<GameBaseInfo> downloadingList) {
        // Every call to showGames switches back from the empty state and clears old rows before
        // rebuilding.
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        adapter.clear();
        // Mutates the caller's lists: with downloading [A, B] and downloaded [C], A gets the
        // in-progress label, C gets the downloaded label and a top line, and the adapter receives
        // A, B, C.
        if (!downloadingList.isEmpty()) {
            downloadingList.get(0).setLoadingFirst(true);
            downloadingList.get(0).setDbStateStr("正在下载");
            if (!downloadList.isEmpty()) {
                downloadList.get(0).setLoadedFirst(true);
                downloadList.get(0).setDbStateStr("已下载");
                downloadList.get(0).isShowTopLine = true;
                // Removing the downloaded items before appending keeps an item that is in both
                // lists from appearing twice; removeAll matches items by GameBaseInfo equality.
                downloadingList.removeAll(downloadList);
                downloadingList.addAll(downloadList);
            }
            adapter.addAll(downloadingList);
        } else if (!downloadList.isEmpty()) {
            downloadList.get(0).setLoadedFirst(true);
            downloadList.get(0).setDbStateStr("已下载");
            adapter.addAll(downloadList);
        }
    }

    @Override
    public void showEmtyView() {
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // The inflated view and its lookups are kept across onCreateView calls, so the binding
        // variables and the dynamic box are set only on first inflation.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.download_record_frag_view, container, false);
            // data binding variable ids of the layout
            binding.setVariable(38, R.mipmap.common_icon_left_arrow_orange);
            binding.setVariable(75, "下载");
            rootView = binding.getRoot();
            recyclerView = (RecyclerView) rootView.findViewById(R.id.download_record_rv);
            emptyView = (LinearLayout) rootView.findViewById(R.id.download_record_empty_view);
            setMyDynamicBox(recyclerView);

        }
        //缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The null check makes list setup and presenter.start run only once per fragment instance;
        // presenter must already be set, which the presenter's constructor does through
        // setPresenter when the activity builds it.
        if (activity == null) {
            activity = (DownloadRecordActivity) getActivity();
            setupRecyclerView();
            presenter.start();
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity.getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DownloadRecordAdapter(activity);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Clicks on a missing item, or on one without a game id, are ignored instead of
                // opening details.
                if (adapter.getItem(pos) == null || TextUtils.isEmpty(adapter.getItem(pos).getGameId())) {
                    return;
                }
                ActivityNavigator.openGameDetailsWithInfo(adapter.getItem(pos), activity, 0);
            }
        });
        recyclerView.setItemAnimator(new CustomItemAnimator());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before any presenter was attached.
        if (presenter != null) {
            presenter.release();
        }
    }
}
