/*
 * Drives the recommendation home screen: a swipe-refresh list of recommended games and subjects
 * with a rebuildable header, search and service buttons, and download and message badges. onCreate
 * registers a local broadcast receiver and builds the presenter, onCreateView inflates the layout
 * once, and onActivityCreated sets up the list and starts the presenter. Results come back through
 * showResult and showPageResult; a refresh clears the adapter and rebuilds the header, while later
 * pages are appended. Both badges read shared counters in AppPaths and are refreshed on resume and
 * when the fragment is shown again; the broadcast refreshes only the message badge.
 */
package com.raldabex.module.recommend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.raldabex.AppPaths;
import com.raldabex.MainActivity;
import com.raldabex.R;
import com.raldabex.core.view.BaseListFragment;
import com.raldabex.core.view.BaseRecyclerAdapter;
import com.raldabex.module.download.DownloadRecordActivity;
import com.raldabex.module.my.MyMsgActivity;
import com.raldabex.module.my.ServiceActivity;
import com.raldabex.module.recommend.adapter.RecomGameSubjectAdapter;
import com.raldabex.module.recommend.adapter.RecomIndexHeader;
import com.raldabex.module.recommend.data.NullRecommendRepository;
import com.raldabex.module.recommend.data.bean.CouponData;
import com.raldabex.module.recommend.data.bean.RecomIndexRes;
import com.raldabex.module.recommend.data.bean.SaveTotal;
import com.raldabex.module.recommend.data.source.RecommendRepository;
import com.raldabex.util.ActivityNavigator;
import com.raldabex.util.CommonUtil;
import com.raldabex.widget.CustomItemAnimator;
import com.raldabex.widget.DividerItemDecoration;
import com.raldabex.widget.FirstCardDialog;

import java.util.Collection;

public class RecomIndexFragment extends BaseListFragment implements RecomIndexContract.RecomIndexView<RecomIndexContract.RecomIndexPresenter> {

    private RecomIndexContract.RecomIndexPresenter presenter;
    private RecyclerView recyclerView;
    private RecomGameSubjectAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private TextView downFlagText;
    /**
     * Null until onActivityCreated sets it, once. The click handlers that use it assume that has
     * already run, and the host must be a MainActivity.
     */
    private MainActivity activity;
    private TextView msgFlagText;
    /**
     * The current list header, replaced by updateHeader on each refreshed page and scrolled by
     * showSaved. It is null until the first refreshed page arrives.
     */
    private RecomIndexHeader subjectAdapter;
    private View rootView;

    public RecomIndexFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is built once per instance. A reused root is detached from any old parent
        // before being returned, since a view with a parent cannot be added again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.recom_index_view, container, false);
            initViews();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null)
            parent.removeView(rootView);
        return rootView;
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        linearLayoutManager.setAutoMeasureEnabled(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The load-more, no-more and error layouts are rows the adapter shows at the end of the
        // list.
        adapter = new RecomGameSubjectAdapter(activity.getApplicationContext());
        adapter.setLoadMoreView(R.layout.lv_state_more, new BaseRecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.onLoadStateChanged(0);
            }
        });
        adapter.setNoMoreView(R.layout.lv_state_nomore);
        adapter.setErrorView(R.layout.lv_state_error);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(activity.getApplicationContext(), 1));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new CustomItemAnimator());
    }

    private void initViews() {
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.root_refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.color_FF643C);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh is reported to the presenter as a page change to 0, and the
                // presenter decides what to load.
                presenter.onPageChanged(0);
            }
        });
        FloatingActionButton servieceButton = (FloatingActionButton) rootView.findViewById(R.id.floating_action_button);
        servieceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(),ServiceActivity.class);
                startActivity(intent);
            }
        });
        TextView textView = (TextView) rootView.findViewById(R.id.recom_index_seach_bar);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),SearchActivity.class);
                startActivity(intent);
            }
        });
        downFlagText = (TextView) rootView.findViewById(R.id.recom_index_down_flag_txt);
        msgFlagText = (TextView) rootView.findViewById(R.id.recom_index_msg_flag_txt);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recom_index_recom_rv);
        FrameLayout downFlagRoot = (FrameLayout) rootView.findViewById(R.id.recom_index_down_flag_root);
        FrameLayout msgFlagRoot = (FrameLayout) rootView.findViewById(R.id.recom_index_msg_flag_root);
        downFlagRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("downFlagRoot onClick ...");
                Intent intent = new Intent(activity,DownloadRecordActivity.class);
                // Started from the activity, so the result goes to MainActivity's
                // onActivityResult, not to this fragment's.
                activity.startActivityForResult(intent,3);
            }
        });
        msgFlagRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no uid is stored, the click opens login instead of the message list.
                if (TextUtils.isEmpty(CommonUtil.getUid(activity.getApplicationContext()))){
                    ActivityNavigator.openLogin(activity);
                }else {
                    Intent intent = new Intent(activity,MyMsgActivity.class);
                    activity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.d("onActivityCreated ---------------->>>>>>>>>>>>>>>>");
        // This runs once. presenter already exists here because onCreate built it, and the adapter
        // must be set up before start delivers results.
        if (activity == null) {
            activity = (MainActivity) getActivity();
            // The first child of the fragment's root is passed to the base class, and the
            // resulting myDynamicBox is then given the presenter.
            setMyDynamicBox(((ViewGroup)getView()).getChildAt(0),true);
            myDynamicBox.setPresenter(presenter);
            initRecyclerView();
            presenter.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateMsgBadge();
        updateLoadingTitle(0,null);
        // The adapter exists here because onActivityCreated runs before onResume; the rows are
        // redrawn on each return.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide toggles do not go through onResume, so the badges are refreshed here as
        // well.
        if (!hidden){
            updateLoadingTitle(0,null);
            updateMsgBadge();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver lives exactly as long as the
        // fragment.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than in a visible-only callback, so message broadcasts
        // update the badge even while the fragment is hidden.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver,new IntentFilter("broadcast_msg_coming"));
        // Two repository sources are combined by RecommendRepository.getInstance, and the
        // presenter is given this fragment as its view.
        presenter = new RecommendIndexPresenter(getContext(), RecommendRepository.getInstance(com.raldabex.module.recommend.data.RecommendRepository.getInstance(getContext()), NullRecommendRepository.getInstance(getContext())), RecomIndexFragment.this);
    }

    @Override
    public void showResult(RecomIndexRes result) {
        Logger.d("showResult 1");
        // Unlike showPageResult, this always replaces the whole list and leaves the header as it
        // is. An empty answer switches to the empty view and keeps the old rows.
        if (result==null||result.getRecomGames()==null||result.getRecomGames().isEmpty()){
            showEmtyView();
            return;
        }
        adapter.clear();
        adapter.addAll((Collection) result.getRecomGames());
        adapter.addSubjects(result.getSubjectList());
    }

    @Override
    public void showPageResult(RecomIndexRes result, boolean isRefresh) {
        Logger.d("showResult 2");
        // Example: a refreshed page with games clears the adapter, may show the coupon dialog and
        // rebuilds the header, then adds the games and subjects. A later page skips straight to
        // the adding.
        if (isRefresh){
            if (result==null||result.getRecomGames()==null||result.getRecomGames().isEmpty()){
                showEmtyView();
                return;
            }
            adapter.clear();
            if (result.getCouponData()!=null){
                showCouponDialog(result.getCouponData());
            }
            updateHeader(result);
        }
        adapter.addAll((Collection) result.getRecomGames());
        adapter.addSubjects(result.getSubjectList());
    }

    private void updateHeader(RecomIndexRes result) {
        // Removing the old providers first keeps the list to a single header after repeated
        // refreshes.
        adapter.clearHeaderProvider();
        subjectAdapter = new RecomIndexHeader(getActivity(), result);
        adapter.addHeader(subjectAdapter);
    }

    private void showCouponDialog(CouponData result) {
        final FirstCardDialog dialog = new FirstCardDialog(activity , R.layout.dialog_frist_charge);
        TextView gGiftTv = (TextView) dialog.getWindow().findViewById(R.id.dialog_index_gift_amouut);
        TextView gGiftContentTv = (TextView) dialog.getWindow().findViewById(R.id.dialog_index_gift_content);
        TextView showTv = (TextView) dialog.getWindow().findViewById(R.id.get_fristcard_textview);
        dialog.getWindow().findViewById(R.id.get_first_card_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The button label depends only on whether a uid is stored.
        String uid = CommonUtil.getUid(activity.getApplicationContext());
        if (!TextUtils.isEmpty(uid )){
            showTv.setText("确定");
        }else{
            showTv.setText("领取");
        }

        // The dialog is shown only when both text views exist in its window; otherwise it is built
        // but never shown.
        if (gGiftTv != null && gGiftContentTv != null) {
            gGiftTv.setText(result.getAmount());
            gGiftContentTv.setText(result.getContent());
            dialog.show();
        }
    }

    @Override
    public void setPresenter(RecomIndexContract.RecomIndexPresenter presenter) {

    }

    @Override
    public void updateLoadingTitle(int downloadCount, String url) {
        if (downFlagText!=null){
            // The count comes from AppPaths.downloadFileCount, not from the arguments. A zero
            // count hides the badge with INVISIBLE, so it keeps its space.
            if (AppPaths.downloadFileCount == 0){
                downFlagText.setVisibility(View.INVISIBLE);
            }else{
                downFlagText.setVisibility(View.VISIBLE);
                downFlagText.setText(""+AppPaths.downloadFileCount);
            }
        }
    }

    public void updateMsgBadge(){
        if (msgFlagText!=null){
            // A zero count hides with GONE, so unlike the download badge this one takes no space.
            if (AppPaths.installCount == 0){
                msgFlagText.setVisibility(View.GONE);
            }else{
                msgFlagText.setVisibility(View.VISIBLE);
                msgFlagText.setText(""+AppPaths.installCount);
            }
        }
    }

    @Override
    public void onLoadMoreError() {
        if (adapter!=null){
            adapter.showLoadMoreError();
        }
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public void showSaved(SaveTotal total) {
        // hasSaved is parsed as decimal text and truncated, so "12.8" scrolls to 12. Text that is
        // not a number throws NumberFormatException; a missing one keeps the counter as it is.
        if (total.getHasSaved() == null) return;
        double totalSaved = Double.parseDouble(total.getHasSaved());
        // Before the first refreshed page there is no header, so the parsed value is dropped.
        if (subjectAdapter!=null){
            subjectAdapter.setScrollPosition((int) totalSaved);
        }
    }

    /**
     * Created with the fragment so onCreate can register it. Any broadcast matching the filter
     * only refreshes the message badge.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateMsgBadge();
        }
    };

}
