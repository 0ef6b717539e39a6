/*
 * Shows at most five games in a RecyclerView. Each row is bound through data binding and opens the
 * game's detail page when tapped. setGames swaps the list and redraws everything. getItemCount
 * caps the count, and bindGame reads games by position, so positions stay within both the list and
 * the cap.
 */
package com.raldabex.module.my.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldabex.R;
import com.raldabex.module.common.GameBaseInfo;
import com.raldabex.util.ActivityNavigator;

import io.github.bunnyblue.droidfix.AntilazyLoad;

import java.util.List;

public class SubjectGameAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied. It stays null until setGames is called, which yields a count
     * of zero.
     */
    private List<GameBaseInfo> games;

    public SubjectGameAdapter() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates SubjectGameViewHolder.
        bindGame((SubjectGameViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGameHolder(parent, viewType);
    }

    public void setGames(List<GameBaseInfo> games) {
        this.games = games;
        // Redraws every row, since no per-item change is tracked.
        notifyDataSetChanged();
    }

    public SubjectGameViewHolder createGameHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject_game, parent, false);
        return new SubjectGameViewHolder(view);
    }

    public void bindGame(SubjectGameViewHolder holder, int position) {
        final GameBaseInfo game = games.get(position);
        holder.bind(game);
        // A new listener is set on each bind, replacing the one from the game this recycled row
        // showed before. It captures the final game, so a tap opens that game's details by its
        // group id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(AntilazyLoad.class);
                }
            }

            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                ActivityNavigator.openGameDetails(game.getGameGroupId(), context);
            }
        });
    }

    // shows at most five games
    @Override
    public int getItemCount() {
        // For example, 8 games give 5, 3 games give 3, and a null list gives 0.
        return games == null ? 0 : games.size() > 5 ? 5 : games.size();
    }

    static class SubjectGameViewHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding binding;

        SubjectGameViewHolder(View itemView) {
            super(itemView);
            if (Boolean.FALSE) {
                System.out.println(AntilazyLoad.class);
            }
            // The binding is made once per holder from the already inflated view and reused on
            // each rebind.
            binding = DataBindingUtil.bind(itemView);
        }

        void bind(GameBaseInfo game) {
            binding.setVariable(21, game);
            // Applies the new game immediately, so a recycled row doesn't keep showing the
            // previous game until the next frame.
            binding.executePendingBindings();
        }
    }
}
