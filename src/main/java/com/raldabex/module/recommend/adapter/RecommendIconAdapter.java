/*
 * Lists RecommendIcon items in a recycler view, binding each to item_recommend_icon through a
 * generic ViewDataBinding. A tap opens the icon's url only when its jump type is "2"; other jump
 * types do nothing on tap.
 */
package com.raldabex.module.recommend.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldabex.R;
import com.raldabex.module.recommend.data.bean.RecommendIcon;
import com.raldabex.util.ActivityNavigator;

import java.util.List;

public class RecommendIconAdapter extends RecyclerView.Adapter<RecommendIconAdapter.RecommendIconHolder> {

    /**
     * A missing list shows no icons.
     */
    List<RecommendIcon> icons;

    public RecommendIconAdapter(List<RecommendIcon> icons) {
        this.icons = icons;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Turned off on attach so the list does not scroll on its own and the enclosing scrolling
        // parent handles the scrolling.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public RecommendIconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_recommend_icon, parent, false);
        return new RecommendIconHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecommendIconHolder holder, int position) {
        // icons is non-null here, because getItemCount returns 0 for a null list and no position
        // is then bound.
        final RecommendIcon icon = icons.get(position);
        holder.bind(icon);
        // Each bind sets a new listener that captures this position's icon, replacing the listener
        // from the view's previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // jump type "2" opens the url in a web page
                if ("2".equals(icon.getJumpType())) {
                    ActivityNavigator.openUrl(v.getContext(), icon.getUrl(), "");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return icons == null ? 0 : icons.size();
    }

    static class RecommendIconHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        public RecommendIconHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(RecommendIcon icon) {
            // Sets variable 30 without executePendingBindings, so the row's views update on the
            // next frame rather than at once.
            binding.setVariable(30, icon);
        }
    }
}
