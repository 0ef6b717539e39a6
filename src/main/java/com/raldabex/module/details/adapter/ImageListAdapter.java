/*
 * Shows a list of image URLs and opens ImageListBrowseActivity on the tapped one. The viewType
 * passed to the constructor picks one of two item layouts for every row, and it defaults to 0 when
 * omitted. onBindItemHolder loads each URL with Glide into the row's root ImageView. A click
 * passes the whole URL list and the row's position to the browse screen with a scale-up animation.
 */
package com.raldabex.module.details.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raldabex.R;
import com.raldabex.core.view.BaseRecyclerAdapter;
import com.raldabex.core.view.BaseViewHolder;
import com.raldabex.module.details.ImageListBrowseActivity;

import java.util.ArrayList;

public class ImageListAdapter extends BaseRecyclerAdapter<String> {

    private Context context;
    /**
     * An adapter-wide layout switch, separate from RecyclerView's per-item view type.
     */
    int viewType = 0;

    public ImageListAdapter(Context context, int viewType) {
        super(context);
        this.context = context;
        this.viewType = viewType;
    }

    public ImageListAdapter(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Turns off nested scrolling, so the list does not take part in nested scrolling with an
        // enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The viewType parameter is ignored. Both layouts must have an ImageView as their root,
        // because onBindItemHolder casts itemView to ImageView.
        if (this.viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.game_detail_brief_image_view, parent, false);

        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_game_brief_image, parent, false);
        }

        return new ImageViewHolder(view);
    }

    @Override
    public void onBindItemHolder(BaseViewHolder holder, final int position) {

        // Each position gets its own transition name, for example "img2" for the third image.
        ViewCompat.setTransitionName(holder.itemView, "img" + position);

        // Loads the image as a Bitmap and shows a thumbnail at a tenth of full size first; the
        // holder's itemView must be an ImageView, or the cast throws.
        com.bumptech.glide.Glide.with(getContext()).load(getItem(position)).asBitmap().thumbnail(.1f)
                .into(new com.bumptech.glide.request.target.ImageViewTarget<Bitmap>((ImageView) holder.itemView) {
            @Override
            protected void setResource(Bitmap resource) {
                getView().setImageBitmap(resource);
                // keep the loaded bitmap on the view for later reuse
                getView().setTag(R.id.game_detail_brief_iv, resource);
            }
        });
        ViewCompat.setTransitionName(holder.itemView, "img" + position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scale-up starts from the view's centre at a size of 0 by 0; a 200 by 100
                // view starts at (100, 50).
                ActivityOptionsCompat options = ActivityOptionsCompat.
                        makeScaleUpAnimation(v, v.getWidth() / 2, v.getHeight() / 2, 0, 0);
                Intent intent = new Intent(context, ImageListBrowseActivity.class);
                // Copied into an ArrayList because the Intent extra takes that type; the browse
                // screen receives every URL plus this row's position.
                intent.putStringArrayListExtra("list", new ArrayList<>(getData()));
                intent.putExtra("position", position);
                // The context must be an Activity for this cast to succeed.
                ActivityCompat.startActivity((Activity) context, intent, options.toBundle());
            }
        });
    }
}
