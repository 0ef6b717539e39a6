/*
 * Shows the gift list screen. The fragment inflates a bound layout once, sets up a RecyclerView
 * with load-more and no-more footers, and asks its presenter to load the first page. The presenter
 * pushes pages back through showGiftList and reports paging failures through onLoadMoreError.
 * After a gift is claimed, the presenter calls markGiftReceived to update that row in place.
 * setPresenter must run before onCreateView and onActivityCreated, because both use the presenter.
 */
package com.raldabex.module.welfare;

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

import com.raldabex.R;
import com.raldabex.core.view.BaseListFragment;
import com.raldabex.core.view.BaseRecyclerAdapter;
import com.raldabex.module.common.Gift;
import com.raldabex.module.welfare.adapter.GiftListAdapter;
import com.raldabex.module.welfare.data.bean.GiftCenterRes;
import com.raldabex.util.ActivityNavigator;
import com.raldabex.widget.ListDividerDecoration;

import java.util.List;

public class GiftCenterFragment extends BaseListFragment implements GiftCenterContract.GiftCenterView<GiftCenterContract.GiftCenterPresenter> {

    /**
     * Kept across view recreation so the same inflated layout and list survive; onCreateView
     * inflates only while this is null.
     */
    private View rootView;
    private GiftCenterContract.GiftCenterPresenter presenter;
    private GiftCenterActivity activity;
    private LayoutInflater inflater;
    private ViewDataBinding binding;
    private RecyclerView recyclerView;
    private GiftListAdapter adapter;

    public static GiftCenterFragment newInstance() {
        return new GiftCenterFragment();
    }

    @Override
    public void setPresenter(GiftCenterContract.GiftCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showGiftList(GiftCenterRes data, boolean isRefresh) {
        // A refresh replaces the list. A missing or empty result shows the empty view and leaves
        // the adapter untouched; otherwise the old rows are cleared first. A load-more result is
        // appended.
        if (isRefresh) {
            if (data == null || data.getList() == null || data.getList().isEmpty()) {
                showEmtyView();
                return;
            }
            adapter.clear();
        }
        adapter.addAll(data.getList());
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            this.inflater = inflater;
            binding = DataBindingUtil.inflate(inflater, R.layout.gift_center_view, container, false);
            // data binding variable ids: icon, title, click listener
            binding.setVariable(38, R.mipmap.common_icon_left_arrow_orange);
            binding.setVariable(75,"礼包中心");
            binding.setVariable(13, giftRuleListener);
            rootView = binding.getRoot();
            recyclerView = (RecyclerView) rootView.findViewById(R.id.gift_center_rv);
            setMyDynamicBox(recyclerView, presenter);
        }
        // A reused rootView may still be attached to the container of an earlier view, so it is
        // detached here and the framework can add it again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // activity doubles as a run-once flag: adapter setup and the first load through start
        // happen only on the first onActivityCreated.
        if (activity == null) {
            activity = (GiftCenterActivity) getActivity();
            initRecyclerView();
            presenter.start();
        }
    }

    private void initRecyclerView() {
        adapter = new GiftListAdapter(activity);
        adapter.setLoadMoreView(R.layout.lv_state_more, new BaseRecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Reaching the footer asks for the next page. GiftCenterPresenterImpl ignores a
                // repeat for a page already requested, so this may fire more than once.
                presenter.onLoadStateChanged(0);
            }
        });
        adapter.setNoMoreView(R.layout.lv_state_nomore);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new ListDividerDecoration(activity.getApplicationContext(),
                0,
                1, getResources().getColor(R.color.color_splite_line)));
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override public void onItemClick(int position) {
                Gift gift = adapter.getItem(position);
                // Rows with no gift id do not open the detail screen.
                if (gift != null && !TextUtils.isEmpty(gift.getGiftId())) {
                    ActivityNavigator.openGiftDetail(activity, gift.getGiftId());
                }
            }
        });
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Release runs only if a presenter was ever set.
        if (presenter != null) {
            presenter.release();
        }
    }

    /**
     * 处理加载更多失败状态
     */
    @Override
    public void onLoadMoreError() {
        if (adapter != null) adapter.showLoadMoreError();
    }

    /**
     * 将对应礼包标记为已领取（状态2），并更新已领数量
     * @param giftId 礼包Id
     * @param giftCode 礼包的礼包码
     */
    @Override
    public void markGiftReceived(String giftId, String giftCode) {

        List<Gift> gifts = adapter.getData();
        if (gifts != null && !gifts.isEmpty()) {
            // Only the first gift with a matching id is changed. Its count is the text between the
            // full-width colon and 个: for example, 已领：12个 becomes 已领：13个. Text lacking either mark
            // is left as is, and the part between them must be an integer or Integer.valueOf
            // throws.
            for (Gift gift : gifts) {
                if(gift.getGiftId().equals(giftId)){
                    gift.setState(2);
                    gift.setGiftCode(giftCode);
                    if(!TextUtils.isEmpty(gift.getReceiveds()) && gift.getReceiveds().indexOf("：") > -1
                            && gift.getReceiveds().indexOf("个") > -1) {
                        int receivedCount = Integer.valueOf(gift.getReceiveds()
                                .substring(gift.getReceiveds().indexOf("：")+1, gift.getReceiveds().indexOf("个")));
                        receivedCount ++;
                        gift.setReceiveds("已领：" + receivedCount + "个");
                    }
                    break;
                }

            }
            // Redraws the whole list, even when no id matched.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Bound as the layout's click variable in onCreateView; opens the rules page through the
     * login-gated navigator, using the activity stored in onActivityCreated.
     */
    View.OnClickListener giftRuleListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            ActivityNavigator.openUrlRequiringLogin(activity, "http://h5.giftportal.example/h5/site/page?name=gift", "礼包说明");
        }
    };
}
