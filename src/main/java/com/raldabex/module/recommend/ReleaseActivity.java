/*
 * Lists games through the shared BookNewGameAdapter and pages them with a RecommendTabPresenter
 * given "1" and this activity as its view. Pages arrive in showData, and the load-more footer
 * requests the next page. showNoMore switches the footer to its end state, and each showError call
 * refreshes the rows and shows a confirmation dialog.
 */
package com.raldabex.module.recommend;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.raldabex.R;
import com.raldabex.core.view.BaseActivity;
import com.raldabex.core.view.BaseRecyclerAdapter;
import com.raldabex.databinding.ActivityReleaseBinding;
import com.raldabex.module.recommend.adapter.BookNewGameAdapter;
import com.raldabex.module.recommend.data.RecommendRepository;
import com.raldabex.module.recommend.data.bean.BookNewGameBean;
import com.raldabex.module.recommend.data.bean.BootNewGameRes;
import com.raldabex.widget.ConfirmDialog;
import com.raldabex.widget.DividerItemDecoration;

import java.util.List;

public class ReleaseActivity extends BaseActivity
        implements RecommendContract.RecommendView<RecommendContract.RecommendPresenter> {

    public RecommendTabPresenter presenter;

    private ActivityReleaseBinding binding;
    private BookNewGameAdapter adapter;
    private ConfirmDialog subscribeDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_release);
        setSupportActionBar(binding.toolbar);
        presenter = new RecommendTabPresenter(this, "1", RecommendRepository.getInstance(this), this);
        // The list is set up before setDynamicBoxWithListener and start, so the adapter exists
        // when the presenter's first results arrive.
        initList();
        setDynamicBoxWithListener(binding.recyclerView, presenter);
        presenter.start();
    }

    private void initList() {
        adapter = new BookNewGameAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));

        // Load more asks the presenter for the next page.
        adapter.setLoadMoreView(R.layout.lv_state_more, new BaseRecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadMore(0);
            }
        });

        adapter.setNoMoreView(R.layout.lv_state_nomore);
        adapter.setErrorView(R.layout.lv_state_error);
    }

    @Override
    public void showData(BootNewGameRes data, boolean isRefresh) {
        // A refresh clears the adapter first, so the page replaces the list rather than extending
        // it.
        if (isRefresh) {
            adapter.clear();
        }

        adapter.addAll(data.getKfData());
    }

    @Override
    public void showError(String id) {
        // Logs the id. Then, whatever its value, it rebinds every row and opens a new confirmation
        // dialog with a fixed message and empty strings for the other arguments; the field keeps
        // only the latest dialog.
        com.orhanobut.logger.Logger.d("updateBtnBg = " + id);
        List<BookNewGameBean> items = adapter.getData();
        for (BookNewGameBean item : items) {
        }
        adapter.notifyDataSetChanged();
        String content = "您已成功预约该游戏，我们会在相应的时间提醒您开玩";
        subscribeDialog = new ConfirmDialog(this, "", content, "");

        subscribeDialog.show();
    }

    @Override
    public void showNoMore() {
        adapter.showNoMore();
    }

}
