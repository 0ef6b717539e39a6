/*
 * Feeds the photo grid: position 0 is a fixed camera button, and each later position shows the
 * image at position - 1 of the current path list. Cells are sized from the width given to the
 * constructor. setImagePaths swaps the whole list, as when a folder is picked, and redraws the
 * grid. A recycled cell is reset to a placeholder before its new image is requested.
 */
package com.raldabex.module.picture;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.raldabex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册选取的适配器
 */
public class PhoneAlbumAdapter extends BaseAdapter {

    private ArrayList<String> selectedPaths;
    private List<String> imagePaths;
    /**
     * Holds the width passed in, which the activity sets to the screen width; each cell takes a
     * third of it, and images are decoded at a quarter of it.
     */
    private int itemSize;// 图片显示的大小
    private PhotoViewHolder holder; // 布局持有者
    private LayoutInflater inflater;
    private Context context;
    /**
     * 暗色调矩阵
     */
    public final float[] dimMatrix = new float[]{
            1.0f, 0f, 0f, 0f, -70f,
            0f, 1.0f, 0f, 0f, -70f,
            0f, 0f, 1.0f, 0f, -70f,
            0f, 0f, 0f, 1.0f, 0f
    };
    /**
     * 复原矩阵
     */
    public final float[] normalMatrix = new float[]{
            1.0f, 0f, 0f, 0f, 0f,
            0f, 1.0f, 0f, 0f, 0f,
            0f, 0f, 1.0f, 0f, 0f,
            0f, 0f, 0f, 1.0f, 0f
    };

    public PhoneAlbumAdapter(Context ctx, List<String> imgPaths, int itemSize) {
        context = ctx;
        imagePaths = imgPaths;
        this.itemSize = itemSize;
        inflater = LayoutInflater.from(ctx);
    }

    public String getPath(int position) {
        // Skips past the camera cell, so position 1 returns the first path.
        return imagePaths.get(position - 1);
    }

    @Override
    public int getCount() {
        // One cell per image plus the camera cell; 50 paths give 51 cells.
        return imagePaths.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return imagePaths.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_phone_album, parent, false);
            holder = new PhotoViewHolder();
            holder.photoView = (ImageView) convertView.findViewById(R.id.item_phone_album_iv);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_phone_album_cb);
            ViewGroup.LayoutParams params = holder.photoView.getLayoutParams();
            // Sizing happens only when a cell is first inflated, and recycled cells keep that
            // size. With a 1080-pixel width, each image view is 360 by 360.
            params.width = itemSize / 3;
            params.height = itemSize / 3;
            holder.photoView.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (PhotoViewHolder) convertView.getTag();
            // Resets the recycled view's image so it does not show the previous cell's photo while
            // Glide loads the new one.
            setPlaceholder(position);
        }

        if (position == 0) {
            holder.photoView.setImageResource(R.mipmap.fatie_xuanze_xiangji_button);
            holder.checkBox.setVisibility(View.GONE);
        } else {
            String path = imagePaths.get(position - 1);
            // The decode size is itemSize / 4 per side, which is 270 for a 1080-pixel width, below
            // the 360-pixel view.
            Glide.with(context)
                    .load(path)
                    .override(itemSize / 4, itemSize / 4)
                    .placeholder(R.mipmap.icon_pictrue_defalut).into(holder.photoView);
            holder.checkBox.setVisibility(View.GONE);
        }
        return convertView;
    }


    private void setPlaceholder(int position) {
        if (position == 0) {
            holder.photoView.setImageResource(R.mipmap.fatie_xuanze_xiangji_button);
        } else {
            holder.photoView.setImageResource(R.drawable.detail_loading);
        }
    }

    class PhotoViewHolder {
        ImageView photoView;
        CheckBox checkBox;
    }

    /**
     * Replaces the shown list by reference without copying it, so later changes to that list
     * object appear on the next redraw.
     */
    public void setImagePaths(List<String> imagePaths) {
        this.imagePaths = imagePaths;
        notifyDataSetChanged();
    }

    public void setSelectedPaths(ArrayList<String> paths) {
        selectedPaths = paths;
        notifyDataSetChanged();
    }
}
