/*
 * Supplies the strings of a fixed array to a list or grid widget as data-bound cells, one per
 * entry, and reuses recycled cells by keeping each cell's binding in its view tag.
 */
package com.raldabex.module.my.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.raldabex.R;
import com.raldabex.databinding.ChargeGvItemViewBinding;

public class ChargeAmountAdapter extends BaseAdapter {

    Context context;
    String[] items;
    private final LayoutInflater inflater;

    /**
     * The array is kept by reference, so changes to its entries show on the next redraw.
     */
    public ChargeAmountAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return getLabel(position);
    }

    public String getLabel(int position) {

        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ChargeGvItemViewBinding binding;

        // A cell is inflated only when no recycled view is offered; its binding goes into the tag
        // so the else branch can fetch it back without inflating again.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.charge_gv_item_view, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);

        } else {
            binding = (ChargeGvItemViewBinding) convertView.getTag();
        }

        binding.setText(items[position]);
        // Each cell also receives its own position as its type value.
        binding.setType(position);
        return convertView;
    }
}
