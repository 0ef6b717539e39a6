/*
 * Shows question groups as rows in a RecyclerView, and each row holds its own nested list of
 * questions driven by a ServiceQuestionAdapter. The constructor builds one nested adapter per
 * group up front, and binding looks it up by row position. A single selected row, kept in a static
 * field, is expanded while the other rows stay collapsed. Tapping another row's toggle moves the
 * selection and rebinds every row.
 */
package com.raldabex.module.my.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.raldabex.R;
import com.raldabex.databinding.CustomerQuestionItemBinding;
import com.raldabex.module.my.data.bean.CustomerQuestion;
import com.raldabex.widget.DividerItemDecoration;

import java.util.List;

public class CustomerQuestionGroupAdapter extends RecyclerView.Adapter {

    private List<CustomerQuestion> questionGroups;
    /**
     * Nested adapters keyed by group index; they are built once in the constructor, so their state
     * survives rebinds.
     */
    private SparseArray<ServiceQuestionAdapter> groupAdapters;

    private Context context;

    /**
     * Static, so one value is shared by all instances and outlives any single adapter; the
     * constructor writes it only when openId matches a group id.
     */
    public static int selectedPosition = 0;
    private final DividerItemDecoration dividerDecoration;

    public CustomerQuestionGroupAdapter(Context context, List<CustomerQuestion> groups, String openId) {
        this.questionGroups = groups;
        groupAdapters = new SparseArray<>();
        this.context = context;
        // If several groups carry the matching id, the last one wins.
        for (int i = 0; i < groups.size(); i++) {
            groupAdapters.put(i, new ServiceQuestionAdapter(groups.get(i).getList()));

            if (!TextUtils.isEmpty(openId)) {
                if (openId.equals(groups.get(i).getId())) {
                    selectedPosition = i;
                }
            }

        }

        dividerDecoration = new DividerItemDecoration(context, 1);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(dividerDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Requires a LinearLayoutManager. Example: with 6 children laid out, 6 / 2 = 3, so a
        // selection of 4 stacks from the end and a selection of 3 does not.
        if (selectedPosition > (layoutManager.getChildCount() / 2)) {
            layoutManager.setStackFromEnd(true);
        }

    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeItemDecoration(dividerDecoration);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGroupViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGroupViewHolder((QuestionGroupViewHolder) holder, position);
    }

    public QuestionGroupViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_question, parent, false);
        return new QuestionGroupViewHolder(itemView);
    }

    public void bindGroupViewHolder(QuestionGroupViewHolder holder, int position) {
        holder.bind(questionGroups.get(position), position);
    }

    @Override
    public int getItemCount() {
        return questionGroups.size();
    }

    class QuestionGroupViewHolder extends RecyclerView.ViewHolder {

        private final CustomerQuestionItemBinding binding;

        public QuestionGroupViewHolder(View itemView) {
            super(itemView);

            binding = DataBindingUtil.bind(itemView);
        }

        public void bind(CustomerQuestion customerQuestion, final int position) {

            // Reuses the nested adapter built for this index, so one must exist for every position
            // in questionGroups.
            final ServiceQuestionAdapter groupAdapter = groupAdapters.get(position);

            // The nested adapter and the group are handed to the binding under generated variable
            // ids.
            binding.setVariable(1, groupAdapter);
            // Only the selected row expands; on rebind every other row falls back to at most three
            // questions.
            groupAdapter.setExpanded(selectedPosition == position);
            binding.setVariable(61, customerQuestion);

            // Runs on each bind of the selected row, so the icon rotation replays whenever the
            // list is rebound.
            if (selectedPosition == position) {
                binding.rotateIcon.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate_once_ani));
            }

            binding.toggleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row that is already selected does nothing, so a row cannot be
                    // collapsed this way.
                    if (selectedPosition != position) {
                        selectedPosition = position;
                        // A full rebind lets the old row collapse and the new one expand, because
                        // both read selectedPosition in bind.
                        notifyDataSetChanged();

                        binding.recyclerView.scrollToPosition(groupAdapter.getItemCount() - 1);
                    }
                }
            });

            // Applies the pending variable changes at once, so a recycled row does not show old
            // content for a frame.
            binding.executePendingBindings();
        }
    }
}
