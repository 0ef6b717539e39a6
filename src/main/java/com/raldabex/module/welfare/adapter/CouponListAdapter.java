/*
 * Adapter for the coupon center list; it creates a CouponViewHolder for each row and gives every
 * row's binding the click handler passed to the constructor.
 */
package com.raldabex.module.welfare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldabex.R;
import com.raldabex.core.view.BaseRecyclerAdapter;
import com.raldabex.core.view.BaseViewHolder;
import com.raldabex.module.common.Coupon;
import com.raldabex.module.welfare.CouponCenterActivity;
import com.raldabex.module.welfare.CouponListFragment.CouponClickHandler;

public class CouponListAdapter extends BaseRecyclerAdapter<Coupon> {

    private CouponCenterActivity activity;
    private Context context;
    private CouponClickHandler handler;

    public CouponListAdapter(Context context, CouponClickHandler handler) {
        super(context);
        // The context passed in must be a CouponCenterActivity, or this cast throws a
        // ClassCastException.
        this.activity = (CouponCenterActivity) context;
        this.context = context;
        this.handler = handler;
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_coupon_welfare, parent, false);
        return new CouponViewHolder(itemView);
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        // The base bind runs first; the handler is then set as variable 14 on every bind, so a
        // recycled row keeps it as well.
        super.onBindItemHolder(holder, position);
        ((CouponViewHolder) holder).binding.setVariable(14, handler);
    }
}
