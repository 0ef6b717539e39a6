/*
 * Lists a game's coupons in a RecyclerView and opens a coupon's detail page when a row is tapped.
 * The game detail object arrives as the serializable "resBean" argument, is saved back under the
 * same key, and is restored from saved state on re-creation. onViewCreated builds the list and
 * then fills it, or flips the ViewSwitcher to its next child when there are no coupons.
 * onAwardStateChanged later edits the adapter's rows in place.
 */
package com.raldabex.module.details;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import com.raldabex.R;
import com.raldabex.core.view.BaseRecyclerAdapter;
import com.raldabex.module.common.Coupon;
import com.raldabex.module.details.adapter.CouponAdapter;
import com.raldabex.module.details.data.bean.GameDetailsRes;
import com.raldabex.util.ActivityNavigator;
import com.raldabex.widget.ListDividerDecoration;

import java.util.List;

public class CouponListFragment extends Fragment {

    private GameDetailsRes gameDetails;

    private CouponAdapter adapter;

    private ViewSwitcher switcher;
    private RecyclerView recyclerView;

    public CouponListFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On first creation the arguments must carry "resBean"; afterwards the saved copy is used.
        if (savedInstanceState == null) {
            gameDetails = (GameDetailsRes) getArguments().getSerializable("resBean");
        } else {
            gameDetails = (GameDetailsRes) savedInstanceState.getSerializable("resBean");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        switcher = (ViewSwitcher) inflater.inflate(R.layout.fragment_recycle_view, container, false);
        recyclerView = (RecyclerView) switcher.findViewById(R.id.recycler_view);
        return switcher;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is created here, so this must run before showCoupons and before any
        // onAwardStateChanged call.
        initRecyclerView();
        showCoupons(gameDetails);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("resBean", gameDetails);
    }

    public void showCoupons(GameDetailsRes res) {
        // res must not be null; a null or empty coupon list shows the switcher's next child
        // instead of filling the adapter.
        if (res.getCoupons() != null && !res.getCoupons().isEmpty()) {
            adapter.addAll(res.getCoupons());
        } else {
            switcher.showNext();
        }
    }

    private void initRecyclerView() {
        Context activity = getActivity();
        LinearLayoutManager manager = new LinearLayoutManager(activity.getApplicationContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new ListDividerDecoration(activity.getApplicationContext(), 0, 30, getResources().getColor(R.color.color_efeff4)));
        adapter = new CouponAdapter(activity);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position comes from the adapter, so the coupon is the tapped row; only its
                // id is passed to the detail page.
                Coupon coupon = adapter.getItem(position);
                ActivityNavigator.openCouponDetail(getActivity(), coupon.getCouponId());
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * The coupon with awardId takes the new state as its bought flag and the list is redrawn;
     * nothing happens while it is empty. The adapter exists only after onViewCreated.
     */
    public void onAwardStateChanged(String awardId, int state) {
        com.orhanobut.logger.Logger.d("awardId = " + awardId + " ,state = " + state);

        List<Coupon> awardList = adapter.getData();
        if (awardList != null && !awardList.isEmpty()) {
            for (Coupon coupon : awardList) {
                // The int state is stored as text, so state 1 becomes "1"; a null awardId matches
                // no coupon.
                if (awardId != null && awardId.equals(coupon.getCouponId())) coupon.setHasBought(state + "");
            }
            // The whole list is redrawn whenever it is non-empty, even if no coupon matched.
            adapter.notifyDataSetChanged();
        }
    }
}
