/*
 * Shows one page-able list of coupons for a content type taken from its arguments, and forwards
 * paging and coupon actions to a CouponPayPresenter. The presenter is created in onCreate and the
 * RecyclerView in onCreateView. The adapter and click handler are created in onActivityCreated
 * before presenter.start(), so the view callbacks showCoupons and decreaseResidue can rely on the
 * adapter existing. Load-more events go to presenter.onLoadStateChanged, and item clicks open the
 * coupon detail. Action clicks either open login or start a paid or free claim. The presenter is
 * released in onDestroy.
 */
package com.raldabex.module.welfare;

import android.content.Context;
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
import android.widget.Toast;

import com.raldabex.R;
import com.raldabex.core.view.BaseListFragment;
import com.raldabex.core.view.BaseRecyclerAdapter;
import com.raldabex.module.common.Coupon;
import com.raldabex.module.welfare.adapter.CouponListAdapter;
import com.raldabex.module.welfare.data.api.WelfareRepository;
import com.raldabex.module.welfare.data.bean.CouponCenterRes;
import com.raldabex.util.ActivityNavigator;
import com.raldabex.util.CommonUtil;
import com.raldabex.widget.DividerItemDecoration;

import java.util.Iterator;
import java.util.List;

/**
 * 描述：卡券列表Fragment
 */
public class CouponListFragment extends BaseListFragment implements
        CouponCenterContract.CouponView<CouponCenterContract.CouponPresenter> {

    public static CouponListFragment newInstance(String contentType) {

        CouponListFragment fragment = new CouponListFragment();
        Bundle bundle = new Bundle();
        // The content type travels in the fragment arguments, so it is still there when the system
        // recreates the fragment.
        bundle.putString("contentType", contentType);
        fragment.setArguments(bundle);
        return fragment;
    }

    private ViewDataBinding binding;
    private RecyclerView recyclerView;
    private CouponListAdapter adapter;
    private CouponPayPresenter presenter;
    private CouponClickHandler clickHandler;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
        // Expects the fragment to have been built by newInstance, which is what puts contentType
        // into the arguments.
        String type = bundle.getString("contentType");
        // An empty or missing type falls back to "0".
        if (TextUtils.isEmpty(type)) {
            type = "0";
        }
        presenter =
                new CouponPayPresenter(getContext(), WelfareRepository.getInstance(getContext()), type,
                        this);
    }

    @Override public void showCoupons(CouponCenterRes coupons, boolean refresh) {
        // A refresh replaces the list, and a load-more appends the new page to it.
        if (refresh) {
            adapter.clear();
        }
        adapter.addAll(coupons.getList());
        // The check is made after merging, so an empty later page added to a non-empty list shows
        // no empty view.
        if (adapter.getData().isEmpty()) {
            showEmtyView();
        }

    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_coupon_center_view, container,
                        false);
        View view = binding.getRoot();
        recyclerView = (RecyclerView) view.findViewById(R.id.gift_center_rv);
        setMyDynamicBox(recyclerView, presenter);
        return view;
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here rather than in onCreate because setupRecyclerView hands it to the adapter.
        // The presenter it wraps already exists from onCreate.
        clickHandler = new CouponClickHandler(getContext(), presenter);
        setupRecyclerView();
        // Must come after setupRecyclerView, because the first load's result goes to showCoupons,
        // which uses the adapter.
        presenter.start();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CouponListAdapter(getActivity(),clickHandler);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        adapter.setLoadMoreView(R.layout.lv_state_more, new BaseRecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The state value is not read by the presenter, which picks the next page from its
                // own counters.
                presenter.onLoadStateChanged(0);
            }
        });
        adapter.setNoMoreView(R.layout.lv_state_nomore);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                Coupon coupon = adapter.getItem(index);
                ActivityNavigator.openCouponDetail(getActivity(), coupon.getCouponId());
            }
        });
    }

    @Override public void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    /**
     * Finds the first coupon with a matching id. If its residue is non-empty, it parses the
     * residue and stores one less, so "5" becomes "4". It then redraws the whole list and stops.
     * When no coupon matches, nothing changes.
     */
    @Override public void decreaseResidue(String couponId) {
        List<Coupon> data = adapter.getData();
        if (data != null && !data.isEmpty()) {
            Iterator<Coupon> iit = data.iterator();
            while (iit.hasNext()) {
                Coupon next = iit.next();
                if (next.getCouponId().equals(couponId)) {
                    if (!TextUtils.isEmpty(next.getResidue())) {
                        if (TextUtils.isEmpty(next.getResidue())) return;
                        next.setResidue(
                                "" + (Integer.valueOf(next.getResidue()) - 1));
                    }
                    adapter.notifyDataSetChanged();
                    return;
                }

            }
        }
    }


    /**
     * Makes the same login check and paid/free split as CouponClickHandler.onActionClick. Here,
     * though, the coupon is read from the clicked view's tag, and a toast is shown before a free
     * claim.
     */
    public  View.OnClickListener couponClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String uid = CommonUtil.getUid(getContext());
            if (TextUtils.isEmpty(uid)) {
                ActivityNavigator.openLogin(getContext());
            } else {
                // 判断是否收费
                Coupon coupon = (Coupon) v.getTag();
                if (coupon != null) {
                    // An isFree value of 0 takes the paid route through the pay dialog; any other
                    // value claims the coupon for free.
                    if (coupon.getIsFree() == 0) {
                        presenter.showPayDialog(coupon.getCouponId(),
                                coupon.getGamePackage(), coupon.getGameGroupId());
                    } else {
                        Toast.makeText(getContext(),"进入免费领取流程！", Toast.LENGTH_LONG).show();
                        presenter.receiveFreeCoupon(coupon.getCouponId(),
                                coupon.getGamePackage(), coupon.getGameGroupId());
                    }
                }
            }
        }
    };

    /**
     * Passed to CouponListAdapter together with the presenter it drives; each method receives the
     * clicked view and its coupon.
     */
    public static class CouponClickHandler {
        CouponPayPresenter presenter;
        Context context;

        public CouponClickHandler(Context context, CouponPayPresenter presenter) {
            this.context = context;
            this.presenter = presenter;
        }

        public void onDetailClick(View v, Coupon coupon) {
            ActivityNavigator.openCouponDetail(context, coupon.getCouponId());
        }

        public void onActionClick(View v, Coupon coupon) {
            // Without a uid the login screen opens; a null coupon is ignored.
            if (TextUtils.isEmpty(CommonUtil.getUid(context))) {
                ActivityNavigator.openLogin(context);
            } else if (coupon != null) {
                // Same paid/free split as couponClickListener, without the toast.
                if (coupon.getIsFree() == 0) {
                    presenter.showPayDialog(coupon.getCouponId(),
                            coupon.getGamePackage(), coupon.getGameGroupId());
                } else {
                    presenter.receiveFreeCoupon(coupon.getCouponId(),
                            coupon.getGamePackage(), coupon.getGameGroupId());
                }
            }
        }
    }
}
