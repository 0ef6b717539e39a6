/*
 * Feeds an endlessly looping ad carousel: getCount reports Integer.MAX_VALUE while ads exist, and
 * each pager position maps to an ad by taking it modulo the real ad count. Item views and their
 * loaded image with palette gradient are cached by ad index, so scrolling back to an ad reuses
 * them instead of reloading. An image not cached yet is fetched with Glide off the main thread,
 * turned into a gradient background from its Palette swatches, cached and then shown. Tapping an
 * ad opens a game or a link.
 */
package com.raldabex.module.recommend.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.graphics.Palette;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raldabex.R;
import com.raldabex.module.recommend.data.bean.IndexSlideAd;
import com.raldabex.util.ActivityNavigator;

import java.util.List;
import java.util.concurrent.ExecutionException;

import rx.Observable;

public class IndexAdPagerAdapter extends PagerAdapter {

    private SparseArray<AdPalette> bitmapCache = new SparseArray<>();
    private SparseArray<View> viewCache = new SparseArray<>();
    private List<IndexSlideAd> ads;
    private LayoutInflater inflater;
    private Context context;

    public IndexAdPagerAdapter(Context context, List<IndexSlideAd> ads) {
        this.context = context;
        this.ads = ads;
        inflater = LayoutInflater.from(context);
    }

    // 实例化每张图片
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 4 ads, pager positions 1, 5 and 9 all map to index 1 and share one cached view.
        final int index = position % getRealCount();
        View item = viewCache.get(index);
        AdPalette palette = bitmapCache.get(index);
        // A cached view is reused only when it is detached and its image has loaded; a view still
        // attached elsewhere, as when two pager positions share an index, or one without a palette
        // is replaced by a fresh view that loads again.
        if (item == null || item.getParent() != null || palette == null) {
            item = inflater.inflate(R.layout.recom_index_item_adimg, container, false);
            viewCache.put(index, item);
            AdImageHolder holder = new AdImageHolder(item);
            loadAdImage(index, holder);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IndexSlideAd ad = ads.get(index);
                    // A game id other than "0" wins; only with game id "0" does a non-empty link
                    // URL open, through the opener that requires login. Otherwise the tap does
                    // nothing.
                    if (!"0".equals(ad.getGameId())) {
                        ActivityNavigator.openGameDetails(ad.getGameId(), context);
                    } else if (!TextUtils.isEmpty(ad.getLinkUrl())) {
                        ActivityNavigator.openUrlRequiringLogin(context, ad.getLinkUrl(), "");
                    }
                }
            });
        }
        container.addView(item);
        return item;
    }

    // 销毁position位置的界面
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in viewCache, so instantiateItem can attach it again later.
        container.removeView((View) object);
    }

    private void loadAdImage(final int index, final AdImageHolder holder){
        final AdPalette bitmap = bitmapCache.get(index);

        // A palette already loaded for this index is applied at once, without a new request.
        if(bitmap != null){
            holder.root.setBackgroundDrawable(bitmap.gradient);
            holder.image.setImageBitmap(bitmap.bitmap);
        } else {
            Observable.just(ads.get(index).getPicUrl()).flatMap(new rx.functions.Func1<String, Observable<AdPalette>>() {
                        @Override
                        public Observable<AdPalette> call(String url) {
                            try {
                                // Blocks on Glide's future at 360 by 202 pixels, which is why this
                                // runs on the computation scheduler below.
                                Bitmap bitMap = (Bitmap) com.bumptech.glide.Glide.with(context).load(url).asBitmap().into(360, 202).get();

                                List<Palette.Swatch> swatches = Palette.from(bitMap).generate().getSwatches();
                                int[] colors = new int[swatches.size()];
                                for (int i = 0; i < colors.length; i++) {
                                    colors[i] = swatches.get(i).getRgb();
                                }

                                GradientDrawable gradientBg = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
                                gradientBg.setShape(GradientDrawable.RECTANGLE);
                                gradientBg.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                                // 128 of 255 makes the gradient half transparent behind the image.
                                gradientBg.setAlpha(128);

                                return Observable.just(new AdPalette(bitMap, gradientBg));
                            } catch (InterruptedException | ExecutionException e) {
                                // A failed load only reaches onError and is logged; nothing is
                                // cached, so the index loads again the next time a new view is
                                // made for it.
                                return Observable.error(e);
                            }
                        }
                    }
            ).subscribeOn(rx.schedulers.Schedulers.computation()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<AdPalette>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Log.e("RecomIndexAdsAdapter", "onError: ", e);
                }

                @Override
                public void onNext(AdPalette bitmap) {
                    showPalette(bitmap);
                }

                // Runs on the main thread because of observeOn, the same thread on which
                // instantiateItem reads the caches.
                private void showPalette(AdPalette bitmap) {
                    bitmapCache.put(index, bitmap);
                    holder.root.setBackgroundDrawable(bitmap.gradient);
                    holder.image.setImageBitmap(bitmap.bitmap);
                }
            });
        }
    }

    // 获取当前窗体界面数
    @Override
    public int getCount() {
        if (ads == null) {
            return 0;
        } else {
            // 设为Intger的最大值，用来循环滚动
            return Integer.MAX_VALUE;
        }
    }

    /**
     * The number of ads actually shown, used as the modulus that maps pager positions to ads; 0
     * when ads is null.
     */
    public int getRealCount() {
        if (ads == null) {
            return 0;
        } else {
            return ads.size();
        }
    }

    // 判断是否由对象生成界面
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * With saveState returning null, the pager restores nothing for this adapter.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }


    private class AdPalette {
        Bitmap bitmap;
        GradientDrawable gradient;

        public AdPalette(Bitmap bitmap, GradientDrawable gradient) {
            this.bitmap = bitmap;
            this.gradient = gradient;
        }
    }

    private static class AdImageHolder {
        public final ImageView image;
        public final View cover;
        public final View root;

        public AdImageHolder(View root) {
            image = (ImageView) root.findViewById(R.id.recom_index_item_adimg_iv);
            cover = root.findViewById(R.id.recom_ad_cover);
            this.root = root;
        }
    }

}
