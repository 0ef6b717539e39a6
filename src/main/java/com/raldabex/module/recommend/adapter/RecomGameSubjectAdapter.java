/*
 * Extends the recommended game list by placing a game subject row at every sixth list position, so
 * five games are followed by one subject while subjects last. Positions are translated in both
 * directions: getViewType and onBindItemHolder map a list position to a subject index or a game
 * index, and getItemViewType and onBindViewHolder shift header and footer positions back by the
 * subject count before handing them to the base adapter.
 */
package com.raldabex.module.recommend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldabex.R;
import com.raldabex.core.view.BaseViewHolder;
import com.raldabex.databinding.ItemRecomGameSubjectBinding;
import com.raldabex.module.my.adapter.SubjectGameAdapter;
import com.raldabex.module.recommend.data.bean.GameSubject;
import com.raldabex.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class RecomGameSubjectAdapter extends RecomGameAdapter {

    private static final int VIEW_TYPE_SUBJECT = 101;

    private ArrayList<GameSubject> subjects = new ArrayList<>();

    public RecomGameSubjectAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_SUBJECT) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_recom_game_subject, parent, false);
            return new SubjectViewHolder(itemView);
        } else {
            return super.onCreateItemViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        // Subject rows sit at positions 5, 11, 17 and so on, so position / 6 gives subject 0, 1,
        // 2; a game row's index drops by the subjects before it, for example position 13 with two
        // subjects binds game 11.
        if (holder instanceof SubjectViewHolder) {
            ((SubjectViewHolder) holder).bind(subjects.get(position / 6));
        } else {
            super.onBindItemHolder(holder, position - Math.min(position / 6, subjects.size()));
        }
    }

    @Override
    public int getViewType(int position) {
        // Position 11 becomes a subject row only when at least two subjects exist; otherwise the
        // base view type applies.
        if ((position + 1) % 6 == 0 && subjects.size() >= ((position + 1) / 6))
            return VIEW_TYPE_SUBJECT;
        else
            return super.getViewType(position);
    }

    // Only subjects that get a slot after five games are counted: more would point rows past the
    // last game.
    private int getSubjectCount() {
        // For example 12 games and 3 subjects give min(3, 12 / 5) = 2 subject rows.
        return Math.min(subjects.size(), getCount() / 5);
    }

    // The base adapter counts only the games; the subject rows are placed between them here, and
    // headers and the footer are handed to the base at the positions it knows.
    @Override
    public int getItemCount() {
        return super.getItemCount() + getSubjectCount();
    }

    @Override
    public int getItemViewType(int position) {
        int item = position - getHeaderCount();
        if (item >= 0 && item < getCount() + getSubjectCount()) {
            return getViewType(item);
        }
        // With one header, 10 games and one subject, the footer at list position 12 goes to the
        // base as position 11, where the base expects it.
        return super.getItemViewType(item < 0 ? position : position - getSubjectCount());
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int item = position - getHeaderCount();
        if (item >= 0 && item < getCount() + getSubjectCount()) {
            onBindItemHolder(holder, item);
        } else {
            super.onBindViewHolder(holder, item < 0 ? position : position - getSubjectCount());
        }
    }

    @Override
    public void clear() {
        // Subjects are cleared along with the games so the spacing starts over from the first
        // game.
        super.clear();
        subjects.clear();
    }

    public void addSubjects(List<GameSubject> subjects) {
        if (subjects != null) {
            this.subjects.addAll(subjects);
        }
    }

    static class SubjectViewHolder extends BaseViewHolder {

        private final ItemRecomGameSubjectBinding binding;

        public SubjectViewHolder(View itemView) {
            super(itemView);
            binding = ItemRecomGameSubjectBinding.bind(itemView);
            binding.setAdapter(new SubjectGameAdapter());
        }

        public void bind(final GameSubject subject) {
            binding.setSubject(subject);
            binding.getAdapter().notifyDataSetChanged();
            ((SubjectGameAdapter) binding.getAdapter()).setGames(subject.getGameList());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openSubjectDetail(itemView.getContext(), subject.getSubjectId());
                }
            });
        }
    }
}
