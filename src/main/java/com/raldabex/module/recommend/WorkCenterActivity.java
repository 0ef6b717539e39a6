/*
 * Shows game events in a paged list fetched straight from RecommendApi, with no presenter.
 * loadPage sends the current page with a page size of 10, appends the returned events and advances
 * page only on success. The loading flag blocks a second request while one is in flight. Tapping a
 * row opens its url through a navigator that requires login.
 */
package com.raldabex.module.recommend;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldabex.R;
import com.raldabex.core.modelcore.ApiClient;
import com.raldabex.core.modelcore.BaseModel;
import com.raldabex.core.view.BaseActivity;
import com.raldabex.core.view.BaseRecyclerAdapter;
import com.raldabex.core.view.BaseViewHolder;
import com.raldabex.databinding.ActivityWorkCenterBinding;
import com.raldabex.databinding.ItemWorkCenterBinding;
import com.raldabex.module.recommend.data.bean.GameWorkBean;
import com.raldabex.module.recommend.data.bean.GameWorkRes;
import com.raldabex.module.recommend.data.source.RecommendApi;
import com.raldabex.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WorkCenterActivity extends BaseActivity {


    private ActivityWorkCenterBinding binding;
    private GameWorkAdapter adapter;
    /**
     * Next page to request, starting at 1. After pages 1 and 2 load it is 3; a failed request
     * leaves it unchanged, so the next attempt asks for the same page again.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_work_center);
        setSupportActionBar(binding.toolbar);

        adapter = new GameWorkAdapter(this);
        adapter.setErrorView(R.layout.lv_state_error);
        adapter.setNoMoreView(R.layout.lv_state_nomore);
        adapter.setLoadMoreView(R.layout.lv_state_more, new BaseRecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Calls made while a request is still pending are dropped by the loading check in
                // loadPage.
                loadPage();
            }
        });
        binding.recyclerView.setAdapter(adapter);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // The first page is loaded here; later pages come only from the load-more footer.
        loadPage();
    }

    /**
     * Set before each request and cleared in onCompleted or onError, whichever ends the stream.
     */
    private boolean loading = false;

    private void loadPage() {
        if (!loading) {
            loading = true;
            Map<String, String> params = new HashMap<>();
            params.put("page", page + "");
            params.put("pageSize", "10");
            // The request runs on the io scheduler and its callbacks run on the main thread, so
            // adapter and page are only touched from the UI thread.
            ApiClient.getInstance().retrofit.create(RecommendApi.class).fetchGameEvents(params)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.Subscriber() {

                        @Override
                        public void onNext(Object o) {
                            // The raw Subscriber delivers an Object, which is cast here to the
                            // response model.
                            handleModel((BaseModel<GameWorkRes>) o);
                        }

                        @Override
                        public void onCompleted() {
                            loading = false;
                        }

                        @Override
                        public void onError(Throwable e) {
                            loading = false;
                            // Loading is cleared before the error footer is shown, so a retry can
                            // start a new request.
                            adapter.showLoadMoreError();
                        }

                        // Appends the events and only then moves page forward, so page counts the
                        // pages actually received.
                        public void handleModel(BaseModel<GameWorkRes> model) {
                            ArrayList<GameWorkBean> gameEventData = model.getData().getGameEventData();
                            adapter.addAll(gameEventData);
                            page++;
                        }
                    });
        }
    }

    /**
     * Static, so the rows hold no reference to the activity; navigation uses the clicked view's
     * context.
     */
    static class GameWorkAdapter extends BaseRecyclerAdapter<GameWorkBean> {

        public GameWorkAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new GameWorkItemHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_work_center, parent, false));
        }

        @Override
        public void onBindItemHolder(BaseViewHolder holder, final int position) {
            super.onBindItemHolder(holder, position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one captured at bind time, so the url comes from the item
                    // bound to this row. The third argument is an empty string.
                    ActivityNavigator.openUrlRequiringLogin(v.getContext(), getItem(position).getUrl(), "");
                }
            });
        }
    }

    static class GameWorkItemHolder extends BaseViewHolder<GameWorkBean> {
        private final ItemWorkCenterBinding binding;

        public GameWorkItemHolder(View v) {
            super(v);
            binding = DataBindingUtil.bind(v);
        }

        /**
         * Sets the bean and flushes the binding at once, so a recycled row shows the new item
         * immediately.
         */
        @Override
        public void bind(GameWorkBean data) {
            binding.setGameWorkBean(data);
            binding.executePendingBindings();
        }
    }
}
