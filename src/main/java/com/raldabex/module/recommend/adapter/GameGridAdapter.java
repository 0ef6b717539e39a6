/*
 * Feeds a list of GameBaseInfo into a grid through BaseAdapter, inflating
 * search_index_item_header_gv with data binding. Each cell's binding is stored in its view tag, so
 * recycled views skip inflation. getItem and getGame both return the list entry at the given
 * position.
 */
package com.raldabex.module.recommend.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.raldabex.R;
import com.raldabex.module.common.GameBaseInfo;

import java.util.List;

public class GameGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holds only the binding used by the latest getView call; every call replaces it, so it is not
     * tied to any one position.
     */
    private ViewDataBinding binding;
    private final LayoutInflater inflater;
    private List<GameBaseInfo> games;

    public GameGridAdapter(Context context, List<GameBaseInfo> gameBaseInfoList) {
        this.context = context;
        this.games = gameBaseInfoList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Calling size on a null list throws, so the list given to the constructor must not be
        // null.
        return games.size();
    }

    @Override
    public Object getItem(int position) {
        return getGame(position);
    }

    public GameBaseInfo getGame(int position) {
        return games.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.search_index_item_header_gv, parent, false);
            convertView = binding.getRoot();
            // The tag keeps the binding so the else branch can reuse it when this view comes back
            // recycled.
            convertView.setTag(binding);

        } else {
            binding = (ViewDataBinding) convertView.getTag();
        }
        binding.setVariable(22, games.get(position));
        // Applies the new game at once, so a recycled cell does not show the old one until the
        // next frame.
        binding.executePendingBindings();
        return convertView;
    }
}
