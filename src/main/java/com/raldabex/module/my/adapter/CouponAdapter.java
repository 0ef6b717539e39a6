package com.raldabex.module.my.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.raldabex.R;
import com.raldabex.core.view.BaseRecyclerAdapter;
import com.raldabex.core.view.BaseViewHolder;
import com.raldabex.module.common.Coupon;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * 我的优惠信息列表
 */
public class CouponAdapter extends BaseRecyclerAdapter<Coupon> {
    private Context context;
    /**
     * Number of leading items that are about to expire. The list must hold those items first, then
     * all the others.
     */
    private int expiringCount;

    public CouponAdapter(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.context = context;
    }

    /**
     * Set this to match the current list before rows are bound; titles are computed from it at
     * bind time.
     */
    public void setExpiringCount(int expiringCount) {
        this.expiringCount = expiringCount;
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.my_rewards_item_view, parent, false);

        return new CouponViewHolder(context, binding);
    }

    /**
     * Overridden so the holder also gets the group title and whether to show it. The cast holds
     * because onCreateItemViewHolder only creates CouponViewHolder.
     */
    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        CouponViewHolder couponHolder = (CouponViewHolder) holder;

        Coupon coupon = getItem(position);
        // a group title heads the first item of each group: expiring first, then the rest
        boolean showTitle = position == 0 || position == expiringCount;
        // With expiringCount = 3, positions 0–2 fall under "即将过期的卡券", and position 3 starts
        // "其他卡券". With 0, position 0 shows "其他卡券".
        String groupTitle = position < expiringCount ? "即将过期的卡券" : "其他卡券";

        couponHolder.bind(coupon, showTitle, groupTitle);
    }
}
