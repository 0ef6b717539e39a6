/*
 * Lists a game's strategy articles and opens the URL of the tapped one. Items are added once, in
 * the constructor. Each row is a data-binding layout bound by the nested StrategyViewHolder, and
 * the adapter adds a click listener after the base binding. One divider decoration is created with
 * the adapter and follows its attachment to a RecyclerView.
 */
package com.raldabex.module.details.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldabex.R;
import com.raldabex.core.view.BaseRecyclerAdapter;
import com.raldabex.core.view.BaseViewHolder;
import com.raldabex.databinding.GameStrategyItemBinding;
import com.raldabex.module.details.data.bean.GameStategy;
import com.raldabex.util.ActivityNavigator;
import com.raldabex.widget.DividerItemDecoration;

import java.util.List;

/**
 * Keeps its own reference to the list it was given and also hands that list to addAll.
 */
public class StrategyAdapter extends BaseRecyclerAdapter<GameStategy> {
    private List<GameStategy> items;
    private Context context;
    /**
     * A single shared instance, so that exactly this decoration can be removed again.
     */
    private DividerItemDecoration itemDecoration;

    public StrategyAdapter(Context context, List<GameStategy> items) {
        super(context);
        this.context = context;
        this.items = items;
        addAll(items);
        itemDecoration = new DividerItemDecoration(context, 1);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Added on attach and removed on detach, so attaching the adapter again does not stack a
        // second divider.
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeItemDecoration(itemDecoration);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_game_stategy, parent, false);
        return new StrategyViewHolder(view);
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        // The base binding runs first; the listener then captures this position's item, so each
        // row opens its own URL.
        super.onBindItemHolder(holder, position);
        final GameStategy gameStategy = getItem(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the strategy's URL with the title "攻略".
                ActivityNavigator.openUrl(v.getContext(), gameStategy.getUrl(), "攻略");
            }
        });
    }

    static class StrategyViewHolder extends BaseViewHolder<GameStategy> {
        GameStrategyItemBinding binding;

        public StrategyViewHolder(View view) {
            super(view);
            // The binding is created once per holder and reused for every item bound to it.
            binding = DataBindingUtil.bind(view);
        }

        @Override
        public void bind(GameStategy gameStategy) {
            super.bind(gameStategy);
            binding.setGameStrategy(gameStategy);
            // Applies the item now rather than on the next frame, so a recycled row does not
            // briefly show the previous strategy.
            binding.executePendingBindings();
        }
    }
}
