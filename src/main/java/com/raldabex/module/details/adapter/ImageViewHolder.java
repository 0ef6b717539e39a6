/*
 * Holds one image row, and in bind loads the given URL with Glide into the ImageView with id
 * game_detail_brief_iv found inside the row.
 */
package com.raldabex.module.details.adapter;

import android.view.View;
import android.widget.ImageView;

import com.raldabex.R;
import com.raldabex.core.view.BaseViewHolder;

public class ImageViewHolder extends BaseViewHolder<String> {
    private ImageView image;
    private View itemView;

    public ImageViewHolder(View itemView) {
        super(itemView);
        // Logs each row view it is created with, at debug level.
        com.orhanobut.logger.Logger.d("itemView = " + itemView);
        this.itemView = itemView;
        image = (ImageView) itemView.findViewById(R.id.game_detail_brief_iv);
    }

    @Override
    public void bind(final String string) {
        super.bind(string);

        com.bumptech.glide.Glide.with(itemView.getContext()).load(string).into(image);
    }

}
