package com.raldabex.widget;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.raldabex.R;

/**
 * Image setters that the data-binding classes call for their ImageViews: network images through
 * Glide, with a placeholder until the image arrives (and where it fails), and local resources.
 */
public class ImageViewAttrAdapter {

    public static void getInternetImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder).into(imageView);
    }

    public static void glideLoadImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).placeholder(R.drawable.image_placeholder)
                .into(imageView);
    }

    /**
     * Strategy (tactic) pictures fill the whole view.
     */
    public static void glideTacticURLImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).placeholder(R.drawable.image_placeholder)
                .centerCrop().into(imageView);
    }

    public static void setSrc(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }
}
