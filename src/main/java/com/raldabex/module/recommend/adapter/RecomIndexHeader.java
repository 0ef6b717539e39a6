/*
 * Builds the header of the recommend index list from a RecomIndexRes. It holds a banner pager, a
 * digit counter in totalSave, an icon row, a flipper of recent top-up messages, a latest-games
 * grid and a strategy list. onCreateView inflates recom_index_header_lastest through data binding
 * and wires each part. onBindView then replays the last stored counter target, starts the charge
 * gif and redraws the latest-games grid. HeaderClickHandler is handed to the binding as its
 * presenter; its methods, each taking the clicked View, open screens or web pages.
 */
package com.raldabex.module.recommend.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.raldabex.R;
import com.raldabex.core.view.BaseRecyclerAdapter;
import com.raldabex.databinding.RecomIndexHeaderLastestBinding;
import com.raldabex.module.common.UserInfo;
import com.raldabex.module.details.adapter.StrategyAdapter;
import com.raldabex.module.recommend.ChargeTopListActivity;
import com.raldabex.module.recommend.ClassifyListActivity;
import com.raldabex.module.recommend.StategyListActivity;
import com.raldabex.module.recommend.data.bean.IndexSlideAd;
import com.raldabex.module.recommend.data.bean.RecomIndexRes;
import com.raldabex.util.ActivityNavigator;
import com.raldabex.widget.IndicatorView;
import com.raldabex.widget.RecyclerItemAnimator;
import com.raldabex.widget.bannerview.AutoScrollViewPager;

import java.util.List;

public class RecomIndexHeader implements BaseRecyclerAdapter.HeaderProvider {

    private HeaderClickHandler clickHandler;
    private RecomIndexRes data;
    private FragmentActivity activity;
    private RecomIndexHeaderLastestBinding binding;
    private LatestGameAdapter latestGameAdapter;


    public RecomIndexHeader(FragmentActivity activity, RecomIndexRes data) {
        this.activity = activity;
        this.data = data;
        this.clickHandler = new HeaderClickHandler(activity);
    }

    /**
     * Every handler opens its destination from the context given at construction; onShareClick is
     * the only one that goes through openUrlRequiringLogin.
     */
    public static class HeaderClickHandler {
        Context context;

        public HeaderClickHandler(Context context) {
            this.context = context;
        }

        public void onCacheClick(View v) {
            ActivityNavigator.openDownloadRecord(context);
        }

        public void onShareClick(View v) {
            ActivityNavigator.openUrlRequiringLogin(context, "http://h5.portal.example/h5/invite/entry", "邀请好友");
        }

        public void onGameClassifyClick(View v) {
            com.orhanobut.logger.Logger.d("gameClassifyClicked");
            Intent intent = new Intent(context, ClassifyListActivity.class);
            context.startActivity(intent);

        }

        public void onSigninClick(View v) {
            com.orhanobut.logger.Logger.d("signinClicked");
            ActivityNavigator.openUrl(context,
                    "http://h5.portal.example/h5/site/newsign", "每日签到");

        }

        public void onInviteClick(View v) {
            com.orhanobut.logger.Logger.d("inviteFriendClicked");
            ActivityNavigator.openUrl(context,
                    "http://h5.portal.example/h5/site/page?name=tocharge", "充值返利");
        }

        public void onStrategyClick(View view) {
            // The intent is built from the clicked view's context but started from the stored
            // context.
            Intent intent = new Intent(view.getContext(), StategyListActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Null until onCreateView runs, which is why setScrollPosition checks it.
     */
    private NumberCounterAdapter counterAdapter;

    @Override
    public View onCreateView(ViewGroup parent) {
        binding = (RecomIndexHeaderLastestBinding) DataBindingUtil.inflate(
                LayoutInflater.from(activity),
                R.layout.recom_index_header_lastest, parent, false);
        counterAdapter = setupCounter(binding.totalSave);
        binding.setPresenter(clickHandler);
        // setupBanner does nothing for a null or empty ad list, so the pager is then left without
        // an adapter.
        setupBanner(binding.viewPager, binding.bannerIndicator, data.getIndexSlideAd());
        binding.topupIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ChargeTopListActivity.class);
                activity.startActivity(intent);
            }
        });
        RecommendIconAdapter iconAdapter = new RecommendIconAdapter(data.getActivityList());
        // The icon adapter goes into the binding as variable 1 instead of being set on a view
        // here.
        binding.setVariable(1, iconAdapter);
        setupTopupFlipper(binding.flipperRoot, binding.flipperMsg, data.getDynamicInfos());
        // Kept in a field so onBindView can redraw the grid, whose button images depend on install
        // and download state.
        latestGameAdapter = new LatestGameAdapter(activity, data.getLatestGames());
        binding.gridView.setAdapter(latestGameAdapter);

        binding.strategyRecycler.setAdapter(new StrategyAdapter(activity, data.getStategyData()));
        return binding.getRoot();
    }

    @Override
    public void onBindView(View view) {
        // Replays the stored target; a freshly created counter starts at 0, so it counts back up
        // to the last value.
        setScrollPosition(lastPosition);
        // Loads the bundled gif_icon_charge drawable as an animated gif into chargeImage on every
        // bind.
        com.bumptech.glide.Glide.with(activity).load(Integer.valueOf(R.drawable.gif_icon_charge)).asGif().into(binding.chargeImage);
        if (latestGameAdapter != null) {
            latestGameAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Static, so the value is shared by every RecomIndexHeader and outlives any one of them.
     */
    private static int lastPosition;

    /**
     * Before onCreateView only the value is stored. Afterwards each call also posts a new target
     * to the counter, which only counts upward.
     */
    public void setScrollPosition(final int scrollPosition) {
        lastPosition = scrollPosition;
        if (counterAdapter != null) {
            counterAdapter.updateTarget(scrollPosition);
        }
    }

    private void setupBanner(AutoScrollViewPager viewPager, final IndicatorView bannerIndicator, List<IndexSlideAd> adList) {
        if (adList != null && !adList.isEmpty()) {
            viewPager.setAdapter(new IndexAdPagerAdapter(activity, adList));
            viewPager.startAutoScroll();
            viewPager.setStopScrollWhenTouch(true);
            viewPager.setCurrentItem(100, false);
            viewPager.setSlideBorderMode(0);
            bannerIndicator.setTotal(adList.size());
            // The indicator starts at the same position, 100, as the pager, and onPageSelected
            // keeps it in step from then on.
            bannerIndicator.setCurrentPosition(100);
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    bannerIndicator.setCurrentPosition(position);
                }
            });
        }
    }

    private NumberCounterAdapter setupCounter(RecyclerView recyclerView) {
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new RecyclerItemAnimator());
        NumberCounterAdapter counterAdapter = new NumberCounterAdapter();
        recyclerView.setAdapter(counterAdapter);
        return counterAdapter;
    }

    private void setupTopupFlipper(ViewGroup rootView, ViewFlipper flipper, List<UserInfo> userInfos) {
        if (userInfos != null && !userInfos.isEmpty()) {
            rootView.setVisibility(View.VISIBLE);
            flipper.removeAllViews();
            for (UserInfo userInfo : userInfos) {
                String lastTopupInfo = userInfo.getLastTopup();
                if (!TextUtils.isEmpty(lastTopupInfo)) {
                    // text up to the position of the first "##" marker is highlighted
                    int pos = lastTopupInfo.indexOf("##");
                    // For "ab ##cd", pos is 3 and head becomes "ab" once spaces are removed. The
                    // text becomes "abcd" and the span colours its first 2 characters. With no
                    // marker, head is empty and nothing is coloured.
                    String head = pos < 0 ? "" : lastTopupInfo.substring(0, pos).replace(" ", "").replace("刚刚", "");
                    lastTopupInfo = lastTopupInfo.replace("##", "").replace(" ", "").replace("刚刚", "");
                    // head is cut before the removals run on the whole text, so a removal that
                    // spans the marker can leave head longer than the text; min keeps the span end
                    // inside it.
                    pos = Math.min(head.length(), lastTopupInfo.length());
                    SpannableStringBuilder res = new SpannableStringBuilder(lastTopupInfo);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#3DCC58"));
                    res.setSpan(colorSpan, 0, pos, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    // Inflated with rootView as parent only for layout params, without attaching;
                    // the flipper adds the view next.
                    TextView view = (TextView) LayoutInflater.from(activity).inflate(R.layout.recom_index_flipper_tv, rootView, false);
                    view.setText(res);
                    flipper.addView(view);
                }
            }
            // A single entry stops automatic flipping; two or more start it.
            if (userInfos.size() == 1) {
                flipper.setAutoStart(false);
                flipper.stopFlipping();
            } else {
                flipper.setAutoStart(true);
                flipper.startFlipping();
            }
        } else {
            // With no entries, the whole flipper row is hidden.
            rootView.setVisibility(View.GONE);
        }
    }
}
