/*
 * Hooks into Glide's setup to change only the bitmap decode preference, and leaves component
 * registration empty, so Glide's default loaders stay in use.
 */
package com.raldabex.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

/**
 * Glide 配置
 * 图片格式 ARGB_8888
 */
public class GlideConfiguration implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public void registerComponents(Context context, Glide registry) {

    }
}
