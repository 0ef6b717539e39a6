/*
 * Shows the gifts of one GameDetailsRes in a list and opens a gift's detail screen when a row is
 * tapped. The GameDetailsRes comes from the fragment arguments on first creation and from the
 * saved state after recreation, and it is saved again in onSaveInstanceState. onActivityCreated
 * builds the RecyclerView and its GiftAdapter before filling it, so showGifts and markGiftClaimed
 * rely on the adapter existing. If there are no gifts, the ViewSwitcher moves to its next child
 * instead.
 */
package com.raldabex.module.details;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import com.raldabex.R;
import com.raldabex.core.view.BaseRecyclerAdapter;
import com.raldabex.module.common.Gift;
import com.raldabex.module.details.adapter.GiftAdapter;
import com.raldabex.module.details.data.bean.GameDetailsRes;
import com.raldabex.util.ActivityNavigator;
import com.raldabex.widget.ListDividerDecoration;

import io.github.bunnyblue.droidfix.AntilazyLoad;

import java.util.List;

public class GiftListFragment extends Fragment {

    private ViewSwitcher switcher;
    private GameDetailsRes resBean;
    private RecyclerView recyclerView;
    private GiftAdapter adapter;

    public GiftListFragment() {
        // Never runs; only keeps a reference to AntilazyLoad.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both branches read the key that onSaveInstanceState writes, so resBean survives
        // recreation; a missing arguments bundle on first creation would throw here.
        if (savedInstanceState == null) {
            resBean = (GameDetailsRes) getArguments().getSerializable("resBean");
        } else {
            resBean = (GameDetailsRes) savedInstanceState.getSerializable("resBean");
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is the ViewSwitcher itself, and the RecyclerView is looked up inside
        // it.
        switcher = (ViewSwitcher) inflater.inflate(R.layout.fragment_recycle_view, container, false);
        recyclerView = (RecyclerView) switcher.findViewById(R.id.recycler_view);
        return switcher;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("resBean", resBean);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: initRecyclerView creates the adapter that showGifts fills.
        initRecyclerView();
        showGifts(resBean);
    }

    /**
     * A null or empty gift list flips the switcher once with showNext; otherwise the gifts go to
     * the adapter through addAll.
     */
    public void showGifts(GameDetailsRes resBean) {
        if (resBean.getGifts() == null || resBean.getGifts().isEmpty()) {
            switcher.showNext();
        } else {
            adapter.addAll(resBean.getGifts());
        }
    }

    private void initRecyclerView() {
        // Kept final so the click listener can capture it, and it is cast back to Activity there.
        final Context context = getActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context.getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ListDividerDecoration(context.getApplicationContext(),
                0, 2, getResources().getColor(R.color.color_efeff4)));
        adapter = new GiftAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(AntilazyLoad.class);
                }
            }

            @Override
            public void onItemClick(int adapterPosition) {
                Gift gift = adapter.getItem(adapterPosition);
                // Rows whose gift is null or has a null or empty id are ignored on click.
                if (gift != null && !TextUtils.isEmpty(gift.getGiftId())) {
                    ActivityNavigator.openGiftDetail((Activity) context, gift.getGiftId());
                }
            }
        });
    }

    /**
     * Marks the first gift whose id equals giftId as state 2 with the given code, then refreshes
     * the list. A null giftId matches nothing. For example, with ids "a","b","b" and giftId "b",
     * only the second item changes. This must not be called before onActivityCreated has created
     * the adapter.
     */
    public void markGiftClaimed(String giftId, String giftCode) {
        List<Gift> gifts = adapter.getData();
        // Returns before the refresh when there is no data.
        if (gifts == null || gifts.isEmpty()) return;
        for (Gift g : gifts) {
            if (g.getGiftId() != null && g.getGiftId().equals(giftId)) {
                g.setState(2);
                g.setGiftCode(giftCode);
                break;
            }
        }
        // Runs even when no gift matched, redrawing every row.
        adapter.notifyDataSetChanged();
    }

}
