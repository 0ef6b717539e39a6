/*
 * Supplies a ViewPager with full-screen zoomable PhotoView pages loaded through Glide. Whenever
 * the URL list has entries the page count is huge, and each position maps back to an image by
 * remainder, so swiping keeps cycling through the list. Tapping a photo finishes the hosting
 * activity.
 */
package com.raldabex.module.details.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.raldabex.module.details.ImageListBrowseActivity;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class ImageBrowsePagerAdapter extends PagerAdapter{

    private ArrayList<String> imageUrls;
    private Context context;
    private ImageListBrowseActivity activity;

    /**
     * The context must be an ImageListBrowseActivity, or the cast throws ClassCastException; the
     * same object later serves Glide in clearMemory.
     */
    public ImageBrowsePagerAdapter(Context context,ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
        this.context = context;
        activity = (ImageListBrowseActivity) context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    // Effectively endless paging; positions wrap around the image list.
    @Override
    public int getCount() {
        return imageUrls != null && !imageUrls.isEmpty() ? Integer.MAX_VALUE : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        PhotoView imgPhotoView = new PhotoView(container.getContext());
        // Names each page by its raw pager position, so position 7 gets "img7" whatever image it
        // shows.
        ViewCompat.setTransitionName(imgPhotoView,"img"+(position));
        imgPhotoView.setOnPhotoTapListener(new uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                activity.finish();
            }

            // PhotoView 1.2.4 has no outside-tap callback; this method stays unused there.
            public void onOutsidePhotoTap() {
                activity.finish();
            }
        });
        // Wraps the position into the list: with 3 URLs, position 7 gives 7 % 3 = 1, the second
        // image. getCount is 0 for an empty list, so the divisor is never zero here.
        String url = imageUrls.get(position % imageUrls.size());
        imgPhotoView.setBackgroundColor(0xFF000000);
        // A null or empty URL leaves a plain black page.
        if (!TextUtils.isEmpty(url)) {
            com.bumptech.glide.Glide.with(container.getContext())
                    .load(url).dontAnimate().fitCenter()
                    .into(imgPhotoView);
        }

        container.addView(imgPhotoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imgPhotoView;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Identity works because instantiateItem returns the page view itself as its key.
        return arg0 == arg1;
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    /**
     * The adapter saves no state, and restoreState ignores what it is given.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View arg0) {
    }

    /**
     * Clears Glide's app-wide memory cache, not only this pager's images.
     */
    public void clearMemory() {
        com.bumptech.glide.Glide.get(context).clearMemory();
    }
}
