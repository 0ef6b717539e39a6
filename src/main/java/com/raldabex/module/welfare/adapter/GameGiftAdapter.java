/*
 * Adapter for the three-column gift game grid; each row inflates a data-binding layout and binds
 * one GameBaseInfo as variable 26.
 */
package com.raldabex.module.welfare.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.raldabex.R;
import com.raldabex.core.view.BaseRecyclerAdapter;
import com.raldabex.core.view.BaseViewHolder;
import com.raldabex.module.common.GameBaseInfo;

public class GameGiftAdapter extends BaseRecyclerAdapter<GameBaseInfo> {

    private Context context;

    public GameGiftAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent's context and without attaching, since RecyclerView adds the
        // row to the list itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.welfare_index_item_gift, parent, false);


        return new GameGiftViewHolder(binding);
    }

    static class GameGiftViewHolder extends BaseViewHolder<GameBaseInfo> {

        ViewDataBinding binding;

        public GameGiftViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }

        @Override
        public void bind(GameBaseInfo s) {
            // No executePendingBindings call follows, so the new values reach the views on the
            // binding's next scheduled pass.
            binding.setVariable(26, s);

        }
    }

}
