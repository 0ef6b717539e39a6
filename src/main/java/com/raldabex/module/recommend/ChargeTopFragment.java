/*
 * Shows a paged charge ranking: the first page's top three entries fill a separate header binding
 * and every later entry goes into the recycler adapter. onCreateView builds the root view once and
 * reuses it. The first onActivityCreated caches the activity, builds the recycler, adapter and
 * header, and only then starts the presenter, because results arrive through showChargeTopList,
 * which needs both adapter and header. The load-more footer calls back into the presenter, which
 * appends the next page the same way, and onDestroy releases the presenter.
 */
package com.raldabex.module.recommend;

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
import com.raldabex.module.common.UserInfo;
import com.raldabex.module.recommend.adapter.ChargeTopListAdapter;
import com.raldabex.module.recommend.data.bean.ChargeTopRes;
import com.raldabex.widget.ListDividerDecoration;

import java.util.List;

/**
 *充值排行榜FRagment
 */
public class ChargeTopFragment extends BaseListFragment implements ChargeTopContract.ChargeTopView<ChargeTopContract.ChargeTopPresenter>{

    /**
     * Set by setPresenter, which ChargeTopPresenter calls from its constructor, so the presenter
     * must exist before onCreateView passes it to setMyDynamicBox.
     */
    private ChargeTopContract.ChargeTopPresenter presenter;
    /**
     * Doubles as the first-run flag in onActivityCreated: while it is null the recycler has not
     * been set up.
     */
    private ChargeTopListActivity activity;

    private RecyclerView recyclerView;
    private ChargeTopListAdapter adapter;
    private ViewDataBinding binding;
    private ViewDataBinding headerBinding;
    private View rootView;
    /**
     * Kept from onCreateView so initRecyclerView can inflate the header later.
     */
    LayoutInflater inflater;
    public ChargeTopFragment() {
        // Requires empty public constructor
    }

    public static ChargeTopFragment newInstance() {
        return new ChargeTopFragment();
    }

    @Override
    public void setPresenter(ChargeTopContract.ChargeTopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showChargeTopList(ChargeTopRes response, boolean isFirst) {
        // A first page needs at least three entries. For example, 2 entries show the empty view
        // and nothing else, while 5 entries put indexes 0 to 2 in the header and the remaining 2
        // in the list.
        if(isFirst) {
            if(response == null || response.getTopList() == null || response.getTopList().isEmpty()
                    || response.getTopList().size() < 3) {
                showEmtyView();
                return;
            }
            //填充头部
            adapter.clear();
            List<UserInfo> list = response.getTopList();
            // The arguments are passed in the order index 1, index 0, index 2, so the method's
            // second parameter receives the first entry.
            bindTopThree(list.get(1), list.get(0), list.get(2));
            // Each remove(0) shifts the list left, so three calls drop the original first three
            // entries. This changes the response's own list.
            list.remove(0);
            list.remove(0);
            list.remove(0);
            adapter.addAll(list);
            return;
        }
        // Later pages are appended whole, with no null or size check, so a non-first response must
        // carry a list.
        adapter.addAll(response.getTopList());
    }

    /**
     *绑定前三名信息
     */
    private void bindTopThree(UserInfo second, UserInfo first, UserInfo third) {
        // Values go straight into the header binding, which must already exist, so this only works
        // after initRecyclerView.
        headerBinding.setVariable(2, second.getAvatar());
        headerBinding.setVariable(3, first.getAvatar());
        headerBinding.setVariable(4, third.getAvatar());

        headerBinding.setVariable(51, second.getNickname());
        headerBinding.setVariable(52, first.getNickname());
        headerBinding.setVariable(53, third.getNickname());
        headerBinding.setVariable(78, second.getChargeAmount());
        headerBinding.setVariable(79, first.getChargeAmount());
        headerBinding.setVariable(80, third.getChargeAmount());
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cached rootView keeps the same binding and recycler when the view is created again.
        // It is detached from any old parent below so the caller can attach it again.
        if (rootView == null) {
            this.inflater = inflater;
            binding = DataBindingUtil.inflate(inflater, R.layout.charge_toplist_frag_view, container, false);
            binding.setVariable(38, R.mipmap.common_icon_left_arrow_orange);
            binding.setVariable(75, "充值榜");
            rootView = binding.getRoot();
            recyclerView = (RecyclerView) rootView.findViewById(R.id.charge_toplist_rv);
            setMyDynamicBox(recyclerView, presenter);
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
            activity = (ChargeTopListActivity) getActivity();
            initRecyclerView();

            // Called only after initRecyclerView, because the presenter's results write into the
            // adapter and the header binding.
            presenter.start();
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity.getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChargeTopListAdapter(activity.getApplicationContext());
        adapter.setLoadMoreView(R.layout.lv_state_more, new BaseRecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Passes state 0. ChargeTopPresenter ignores the value and decides from its page
                // counters whether to send a request.
                presenter.onLoadStateChanged(0);
            }
        });
        adapter.setNoMoreView(R.layout.lv_state_nomore);
        adapter.setErrorView(R.layout.lv_state_error);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ListDividerDecoration(activity.getApplicationContext(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.color_splite_line)));
        // This uses the inflater stored in onCreateView, and it is the only place headerBinding is
        // assigned: before the first page can arrive.
        headerBinding = DataBindingUtil.inflate(inflater, R.layout.charge_toplist_item_header, recyclerView, false);
        // The provider always returns the same header view, and onBindView does nothing because
        // bindTopThree sets the header values directly.
        adapter.addHeader(new BaseRecyclerAdapter.HeaderProvider() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return headerBinding.getRoot();
            }

            @Override
            public void onBindView(View view) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every destroy with no null check, so setPresenter must have run before this.
        presenter.release();
    }
}
