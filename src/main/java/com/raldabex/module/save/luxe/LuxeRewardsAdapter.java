/*
 * Supplies rows of GameBaseInfo to a RecyclerView: each row is inflated from
 * luxe_rewards_item_view as a data-binding layout and wrapped in a LuxeRewardsViewHolder that
 * binds the item.
 */
package com.raldabex.module.save.luxe;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.raldabex.R;
import com.raldabex.core.view.BaseRecyclerAdapter;
import com.raldabex.core.view.BaseViewHolder;
import com.raldabex.module.common.GameBaseInfo;

public class LuxeRewardsAdapter extends BaseRecyclerAdapter<GameBaseInfo> {
    private Context context;

    public LuxeRewardsAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves attaching the row to the RecyclerView, as its
        // adapter contract requires.
        ViewDataBinding binding = 
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), 
                R.layout.luxe_rewards_item_view, 
                parent, false
            );
        LuxeRewardsViewHolder viewHolder = new LuxeRewardsViewHolder(context, binding);
        return viewHolder;
    }
}
