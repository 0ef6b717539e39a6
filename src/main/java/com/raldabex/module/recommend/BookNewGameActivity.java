/*
 * Lists upcoming games the user can book, loading pages through a RecommendTabPresenter and
 * showing them through the inner adapter and holder. A row's button does one of three things: it
 * opens a released game and starts its download, sends a user who is not logged in to the login
 * screen, or asks the presenter to book the game by its kfId. The presenter reports a booked id
 * back through showError, which marks the matching row, claims each of its gifts in the background
 * and may show a result dialog. The static showResultDisplay flag, read from preferences in
 * onCreate, decides whether that dialog appears.
 */
package com.raldabex.module.recommend;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.raldabex.AppPaths;
import com.raldabex.R;
import com.raldabex.core.view.BaseActivity;
import com.raldabex.core.view.BaseRecyclerAdapter;
import com.raldabex.core.view.BaseViewHolder;
import com.raldabex.databinding.ActivityBookNewGameBinding;
import com.raldabex.databinding.BookNewGameItemBinding;
import com.raldabex.module.common.GameBaseInfo;
import com.raldabex.module.common.Gift;
import com.raldabex.module.details.adapter.ImageListAdapter;
import com.raldabex.module.details.data.GameDetailsRepository;
import com.raldabex.module.recommend.data.RecommendRepository;
import com.raldabex.module.recommend.data.bean.BookNewGameBean;
import com.raldabex.module.recommend.data.bean.BootNewGameRes;
import com.raldabex.util.ActivityNavigator;
import com.raldabex.util.CommonUtil;
import com.raldabex.util.DownloadClickListener;
import com.raldabex.util.SpUtil;
import com.raldabex.widget.SubscribeResultDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

public class BookNewGameActivity extends BaseActivity
        implements RecommendContract.RecommendView<RecommendContract.RecommendPresenter>,
        SubscribeResultDialog.ResultClickListener {

    private ActivityBookNewGameBinding binding;
    private RecommendTabPresenter presenter;
    private BookNewGameAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // Read before any row can be booked. The key defaults to true, so the result dialog is
        // shown until onResultClick stores false.
        showResultDisplay = SpUtil.getBoolean2(this, AppPaths.appTag, "Subscribe_Result_Display", true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_book_new_game);
        setSupportActionBar(binding.toolbar);

        // Passes "2" where ReleaseActivity passes "1". The activity is both the context and the
        // view that receives showData, showError and showNoMore.
        presenter = new RecommendTabPresenter(this, "2", RecommendRepository.getInstance(this), this);

        setDynamicBoxWithListener(binding.recyclerView, presenter);

        adapter = new BookNewGameAdapter(this);
        adapter.setNoMoreView(R.layout.lv_state_nomore);
        adapter.setErrorView(R.layout.lv_state_error);
        // The footer's load-more callback asks the presenter for the next page, and that page
        // comes back through showData.
        adapter.setLoadMoreView(R.layout.lv_state_more, new BaseRecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadMore(0);
            }
        });
        binding.recyclerView.setAdapter(adapter);

        // Started only after the adapter is attached, because showData and showError read the
        // adapter field and would hit null if called earlier.
        presenter.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes onCreateOptionsMenu run again each time the screen returns to the foreground.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_book_new_game, menu);
        return true;
    }

    @Override
    public void showData(BootNewGameRes data, boolean isRefresh) {
        // A refresh empties the list first so the new page replaces it. Otherwise the page's
        // kfData is appended after the rows already shown.
        if (isRefresh) {
            adapter.clear();
        }
        ArrayList<BookNewGameBean> beans = data.getKfData();
        adapter.addAll(beans);
    }

    @Override
    public void showError(String id) {
        // A null or empty id does nothing. Otherwise the first row whose kfId equals id is
        // updated, and the return below stops the scan, so later rows with the same id are left as
        // they are.
        if (!TextUtils.isEmpty(id)) {
            List<BookNewGameBean> items = adapter.getData();
            for (BookNewGameBean item : items) {
                if (id.equals(item.getKfId())) {
                    item.setIsBooked("1");
                    item.addBookedNum();

                    // Each gift of the booked game is claimed with its own background request. A
                    // null or empty gift list sends no request.
                    List<Gift> gifts = item.getGift();
                    if (gifts != null && !gifts.isEmpty()) {
                        for (Gift gift : gifts) {
                            String giftId = gift.getGiftId();
                            subscribeGame(giftId);
                        }
                    }
                    // Rebinds every row so the booked row is drawn again with its new state.
                    adapter.notifyDataSetChanged();

                    // Gift presence picks the dialog type: 4 when the game has at least one gift,
                    // 3 otherwise. Both are shown under the tag bookGame.
                    if (showResultDisplay) {
                        //显示预约结果
                        if (item.getGift() != null && !item.getGift().isEmpty()) {
                            SubscribeResultDialog.newInstance(4).show(getSupportFragmentManager(), "bookGame");
                        } else {
                            SubscribeResultDialog.newInstance(3).show(getSupportFragmentManager(), "bookGame");
                        }
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void showNoMore() {
    }

    @Override
    public void onResultClick(int type, Object data) {
        // Persists false so that later onCreate calls read it and stop showing the result dialog.
        // The static flag that is already loaded is not changed here.
        SpUtil.putBoolean(this, AppPaths.appTag, "Subscribe_Result_Display", false);
    }

    private void subscribeGame(String giftId) {
        String uid = CommonUtil.getUid(BookNewGameActivity.this);
        // Runs on the io scheduler and subscribes with no observer, so the response is ignored.
        // onErrorResumeNext swaps any error for an empty stream, so a failed claim just completes
        // instead of raising an error that has no handler.
        GameDetailsRepository.getInstance(this)
                .getGift(1, uid, giftId, "1")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .onErrorResumeNext(rx.Observable.<com.raldabex.module.details.data.bean.GetGiftRes>empty())
                .subscribe();
    }

    /**
     * Row adapter for BookNewGameBean entries. It is an inner class so its click handlers can
     * reach the activity's presenter, its subscriber field and finish().
     */
    class BookNewGameAdapter extends BaseRecyclerAdapter<BookNewGameBean> {

        public BookNewGameAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new BookNewGameItemHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_book_new_game, parent, false));
        }

        @Override
        public void onBindItemHolder(BaseViewHolder holder, final int position) {
            super.onBindItemHolder(holder, position);

            final BookNewGameBean bean = getItem(position);

            if (holder instanceof BookNewGameItemHolder) {
                BookNewGameItemHolder bookNewGameItemHolder = (BookNewGameItemHolder) holder;
                // A new listener is set on every bind, replacing the one left by the row's
                // previous item. It captures the bean for this position.
                bookNewGameItemHolder.binding.bookButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a stored uid the user is sent to login and this screen is
                        // closed.
                        if (TextUtils.isEmpty(CommonUtil.getUid(getContext()))) {
                            ActivityNavigator.openLogin(getContext());
                            BookNewGameActivity.this.finish();
                        } else {
                            //已发布
                            if (bean.getGameStatus()) {
                                // A released game opens its details page and also fetches its
                                // group info on the io thread. The shared subscriber receives that
                                // info on the main thread and starts the download.
                                ActivityNavigator.openGameDetails(bean.getGameGroupId(), v.getContext());

                                RecommendRepository
                                        .getInstance(v.getContext())
                                        .getGameGroupInfo(bean.getGameGroupId())
                                        .subscribeOn(rx.schedulers.Schedulers.io())
                                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                        .subscribe(subscriber);
                            } else {
                                // An unreleased game that is not yet booked is sent to the
                                // presenter by kfId. Taps on an already booked row do nothing.
                                if (!bean.getIsBooked()) {
                                    presenter.loadByKeyword(bean.getKfId());
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * One observer shared by every row's download tap. onNext hands the fetched GameBaseInfo to
     * DownloadClickListener, and all three events are logged at error level.
     */
    Observer<GameBaseInfo> subscriber = new Observer<GameBaseInfo>() {
        @Override
        public void onCompleted() {
            Log.e("BookNewGameActivity", "onCompleted: ");
        }

        @Override
        public void onError(Throwable e) {
            Log.e("BookNewGameActivity", "onError: ", e);
        }

        @Override
        public void onNext(GameBaseInfo gameBaseInfo) {
            Log.e("BookNewGameActivity", "onNext: " + gameBaseInfo);
            DownloadClickListener.startDownload(BookNewGameActivity.this, gameBaseInfo);
        }
    };

    class BookNewGameItemHolder extends BaseViewHolder<BookNewGameBean> {

        BookNewGameItemBinding binding;

        public BookNewGameItemHolder(View v) {
            super(v);
            binding = DataBindingUtil.bind(v);
        }

        @Override
        public void bind(BookNewGameBean data) {
            binding.setBookNewGameBean(data);

            // A released game always shows the download label, whatever its booked state.
            // Otherwise the booked flag chooses between the booked label and the book label.
            String bookButtonText;
            if (data.getGameStatus()) {
                bookButtonText = itemView.getResources().getString(R.string.book_new_game_download);
            } else {
                if (data.getIsBooked()) {
                    bookButtonText = itemView.getResources().getString(R.string.booked);
                } else {
                    bookButtonText = itemView.getResources().getString(R.string.book);
                }
            }

            binding.bookButton.setText(bookButtonText);
            // Recycled holders keep their screenshot adapter. The first bind creates one and fills
            // it; later binds clear it, refill it with the new item's screenshots and then notify
            // it.
            ImageListAdapter imageListAdapter = (ImageListAdapter) binding.recyclerView.getAdapter();
            if (imageListAdapter == null) {
                imageListAdapter = new ImageListAdapter(itemView.getContext(), 1);
                binding.recyclerView.setAdapter(imageListAdapter);
                imageListAdapter.addAll(data.getScreenshot());
            } else {
                imageListAdapter.clear();
                imageListAdapter.addAll(data.getScreenshot());
                imageListAdapter.notifyDataSetChanged();
            }

            // Applies the binding changes now rather than on the next frame, so a recycled row
            // never shows the previous item's values.
            binding.executePendingBindings();
        }
    }

    /**
     * Static, so it is shared by every instance of this activity and keeps its value until the
     * next onCreate overwrites it from preferences.
     */
    private static boolean showResultDisplay;
}
