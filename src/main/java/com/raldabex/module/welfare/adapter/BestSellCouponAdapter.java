/*
 * Adapter for the hot coupon list on the welfare home screen; each row inflates its own
 * data-binding layout and binds one Coupon to it.
 */
package com.raldabex.module.welfare.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.raldabex.R;
import com.raldabex.core.view.BaseRecyclerAdapter;
import com.raldabex.core.view.BaseViewHolder;
import com.raldabex.module.common.Coupon;

public class BestSellCouponAdapter extends BaseRecyclerAdapter<Coupon> {

    private Context context;

    public BestSellCouponAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The RecyclerView must already have a GridLayoutManager when this adapter is attached:
        // any other manager fails the cast. The base class then builds the span lookup from the
        // grid's span count.
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setSpanSizeLookup(createSpanSizeLookup(layoutManager.getSpanCount()));

    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_welfare_best_sell_coupon, parent, false);
        return new BestSellCouponViewHolder(binding);
    }


    static class BestSellCouponViewHolder extends BaseViewHolder<Coupon> {


        ViewDataBinding binding;

        public BestSellCouponViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(Coupon s) {

            binding.setVariable(15, s);
            // Applies the binding at once, so the row has its content before RecyclerView measures
            // it rather than a frame later.
            binding.executePendingBindings();
        }
    }
}
