/*
 * Shows the user's gold records as a paged list with a one-time alert banner. onCreateView builds
 * and caches the layout. onActivityCreated sets up the alert and adapter once, then starts the
 * presenter, and the adapter's load-more callback asks the presenter for the next page. Results
 * return through showGolds, and failures through onLoadMoreError.
 */
package com.raldabex.module.my;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldabex.AppPaths;
import com.raldabex.R;
import com.raldabex.core.view.BaseListFragment;
import com.raldabex.core.view.BaseRecyclerAdapter;
import com.raldabex.module.my.adapter.GoldsAdapter;
import com.raldabex.module.my.data.bean.MyGoldRes;
import com.raldabex.util.SpUtil;
import com.raldabex.widget.ListDividerDecoration;

public class MyGoldsFragment extends BaseListFragment implements MyGoldContract.View<MyGoldContract.Presenter> {
    private View rootView;
    private ViewDataBinding binding;

    private RecyclerView recyclerView;
    private GoldsAdapter adapter;
    private  MyGoldsActivity activity;
    private  MyGoldContract.Presenter presenter;
    private TextView goldAlertView;
    LayoutInflater inflater;


    public MyGoldsFragment() {
    }

    public static MyGoldsFragment newInstance(){
        return  new MyGoldsFragment();
    }

    @Override
    public void setPresenter(MyGoldContract.Presenter presenter) {
           // Stored by MyGoldPresenter's constructor; onActivityCreated calls start on it, so it
           // must be set before then.
           this.presenter = presenter;
    }

    @Override
    public void showGolds(MyGoldRes golds,boolean refresh) {
        if(refresh){
            // A refresh with no rows shows the empty view and returns, leaving the rows already in
            // the adapter untouched; a refresh with rows clears the old ones first.
            if(golds==null||golds.getGoldLogList()==null||golds.getGoldLogList().isEmpty()){
                    showEmtyView();
                    return;
            }else {
                adapter.clear();
            }
        }
        // On load more, the page's rows are appended; a result without rows ends the list.
        adapter.addAll(golds==null?null:golds.getGoldLogList());


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and returned on later calls, so the binding, lookups and
        // load-more wiring run only once per fragment instance.
        if (rootView == null) {
            this.inflater = inflater;
            binding = DataBindingUtil.inflate(inflater, R.layout.my_golds_frag_view, container, false);
            // The left-arrow icon and the title text go to the binding under integer variable ids.
            binding.setVariable(38, R.mipmap.common_icon_left_arrow_orange);
            binding.setVariable(75, "我的金币");
            rootView = binding.getRoot();
            recyclerView = (RecyclerView) rootView.findViewById(R.id.my_golds_rv);
            setMyDynamicBox(recyclerView, presenter);
            goldAlertView = (TextView) rootView.findViewById(R.id.my_golds_frag_alert_root);
        }
        // A cached view may still belong to an old container, and a view that has a parent cannot
        // be added to another, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null)
            parent.removeView(rootView);
        return rootView;
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // activity doubles as a run-once flag: a later onActivityCreated on the same instance does
        // not set up the alert, the adapter or the presenter start again.
        if (activity==null) {
            activity = (MyGoldsActivity) getActivity();
            // The flag defaults to false, so the alert shows until the user taps it; the tap
            // stores true, so it stays hidden afterwards.
            boolean isVipAlertDialogRead = SpUtil.getBoolean2(activity.getApplicationContext(), AppPaths.appTag, "isGoldAlertRead", false);
            if (isVipAlertDialogRead) {
                goldAlertView.setVisibility(View.GONE);
            } else {
                goldAlertView.setVisibility(View.VISIBLE);
                goldAlertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SpUtil.putBoolean(activity.getApplicationContext(), AppPaths.appTag, "isGoldAlertRead", true);
                        goldAlertView.setVisibility(View.GONE);
                    }
                });
            }
            // The adapter must exist before start, since its result reaches showGolds, which uses
            // the adapter.
            initRecyclerView();
            presenter.start();
        }
    }

    private  void initRecyclerView(){
        LinearLayoutManager manager = new LinearLayoutManager(activity.getApplicationContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(manager);
        adapter = new GoldsAdapter(activity.getApplicationContext());
        // The adapter's load-more callback feeds the presenter's duplicate-guarded next-page
        // request; MyGoldPresenter does not read the 0 passed.
        adapter.setLoadMoreView(R.layout.lv_state_more, new BaseRecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.onLoadStateChanged(0);
            }
        });
        adapter.setNoMoreView(R.layout.lv_state_nomore);
        adapter.setErrorView(R.layout.lv_state_error);

        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ListDividerDecoration(activity.getApplicationContext(),LinearLayoutManager.HORIZONTAL,1, getResources().getColor(R.color.color_splite_line)));
        adapter.addHeader(new BaseRecyclerAdapter.HeaderProvider() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // Inflated against recyclerView for its layout params but not attached, so the
                // adapter places it.
                return inflater.inflate(R.layout.my_golds_item_header,recyclerView,false);
            }

            @Override
            public void onBindView(View headerView) {

            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    @Override
    public void onLoadMoreError() {
        // Does nothing if initRecyclerView has not yet created the adapter.
        if(adapter!=null){
            adapter.showLoadMoreError();
        }
    }
}
