/*
 * Lists service questions as tappable text rows, each opening that question's detail, and shows at
 * most three of them while collapsed and all of them when expanded. The owner switches modes
 * through setExpanded, which triggers a full rebind. On attach the adapter adds its own divider
 * and item animator to the RecyclerView, and on detach it removes the divider again.
 */
package com.raldabex.module.my.adapter;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldabex.R;
import com.raldabex.module.my.data.bean.ServiceQuestion;
import com.raldabex.util.ActivityNavigator;
import com.raldabex.widget.DividerItemDecoration;

import java.util.List;

/**
 * 客服问题列表适配器，收起时最多显示3条
 */

public class ServiceQuestionAdapter extends RecyclerView.Adapter {

    private List<ServiceQuestion> questions;
    /**
     * Defaults to false, so a new adapter starts collapsed.
     */
    private boolean expanded;

    private DividerItemDecoration dividerDecoration;

    public ServiceQuestionAdapter(List<ServiceQuestion> questions) {
        this.questions = questions;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // A new decoration is made on each attach and kept in the field, so that detach removes
        // that same instance.
        dividerDecoration = new DividerItemDecoration(recyclerView.getContext(), 1);
        recyclerView.addItemDecoration(dividerDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Skips removal when detach arrives without an earlier attach.
        if (dividerDecoration != null) {
            recyclerView.removeItemDecoration(dividerDecoration);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ServiceQuestionViewHolder) holder, position);
    }

    public ServiceQuestionViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_question, parent, false);
        return new ServiceQuestionViewHolder(itemView);
    }

    public void bindItemViewHolder(ServiceQuestionViewHolder holder, int position) {
        // A row whose root is not a TextView is left without text or a listener.
        if (holder.itemView instanceof TextView) {
            final ServiceQuestion question = questions.get(position);
            TextView textView = (TextView) holder.itemView;
            textView.setText(question.getTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openQuestionDetail(v.getContext(), question);
                }
            });
        }
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Notifies a full change because the item count itself changes between the two modes.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: with 5 questions, collapsed gives min(5, 3) = 3 and expanded gives 5; with 2
        // questions both modes give 2.
        return expanded ? questions.size() : Math.min(questions.size(), 3);
    }

    static class ServiceQuestionViewHolder extends RecyclerView.ViewHolder {

        public ServiceQuestionViewHolder(View itemView) {
            super(itemView);
        }
    }
}
