/*
 * Shows the make index screen as a pull-to-refresh list of entries driven by MakeIndexPresenter.
 * onCreate builds the presenter over a repository that combines the remote source and the stub.
 * onCreateView wires pull-to-refresh to presenter.refresh, and onActivityCreated starts the
 * presenter for the first load. Results arrive through showIndex, which refills a list shared with
 * the adapter, and the presenter is released in onDestroy. onCreate runs before onCreateView, so
 * the presenter already exists when setMyDynamicBox receives it.
 */
package com.raldabex.module.make;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldabex.AppPaths;
import com.raldabex.R;
import com.raldabex.core.view.BaseFragment;
import com.raldabex.databinding.MakeIndexViewBinding;
import com.raldabex.module.make.adapter.MakeEnterAdapter;
import com.raldabex.module.make.data.MakeDataStub;
import com.raldabex.module.make.data.MakeRemoteDataSource;
import com.raldabex.module.make.data.bean.MakeEnterItem;
import com.raldabex.module.make.data.bean.MakeIndexRes;
import com.raldabex.module.make.data.repository.MakeRepository;
import com.raldabex.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MakeIndexFragment extends BaseFragment implements MakeContract.IndexView<MakeContract.Presenter> {

    private MakeContract.Presenter presenter;
    private MakeIndexViewBinding binding;
    /**
     * The adapter is given this same list instance, so showIndex refills it in place instead of
     * replacing it.
     */
    private ArrayList<MakeEnterItem> entryList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter's constructor calls setPresenter on this view, which does nothing here
        // because the field is assigned directly.
        presenter = new MakeIndexPresenter(getContext(), MakeRepository.getInstance(MakeRemoteDataSource.getInstance(getContext()),
                MakeDataStub.getInstance(getContext())), this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.make_index_view, container, false);

        // Set up progress indicator
        binding.refreshLayout.setColorSchemeResources(R.color.color_FF643C);
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }
        });

        // recycler config
        setupRecyclerView();

        // init dynamic view
        setMyDynamicBox(binding.refreshLayout, presenter);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the download count each time the fragment resumes.
        updateLoadingTitle(0, null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Showing a hidden fragment does not call onResume, so the count is refreshed here as
            // well.
            updateLoadingTitle(0, null);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starting here, after onCreateView, ensures the binding exists before load callbacks
        // touch it.
        presenter.start();
    }

    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(manager);
        // Turns off the list's own nested scrolling inside the refresh layout.
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null )
            presenter.release();
    }

    @Override
    public void showIndex(MakeIndexRes res) {
        binding.setVariable(41, res);
        List<MakeEnterItem> items = res.getEntryList();
        // Clearing and re-adding keeps the adapter's reference valid; a null entry list makes
        // addAll throw.
        entryList.clear();
        entryList.addAll(items);
        RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
        // The adapter is created on the first result and only notified of changes afterwards.
        if (adapter == null) {
            MakeEnterAdapter entryAdapter = new MakeEnterAdapter(getContext(), entryList);
            binding.recyclerView.setAdapter(entryAdapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void stopRefreshing() {
        binding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void updateLoadingTitle(int position, String title) {
        // Ignores its arguments and shows the global download count as text, so a count of 3
        // becomes "3" and 0 becomes "0".
        binding.setVariable(17, AppPaths.downloadFileCount == 0 ? "0" : AppPaths.downloadFileCount + "");
    }

    @Override
    public void setPresenter(MakeContract.Presenter presenter) {
        // no-op
    }
}
