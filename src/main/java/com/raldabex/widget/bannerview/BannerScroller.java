/*
 * Scroller that lengthens or shortens each scroll animation by a factor, so a banner's slide speed
 * can be tuned apart from its advance interval; the factor starts at 1.
 */
package com.raldabex.widget.bannerview;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import io.github.bunnyblue.droidfix.AntilazyLoad;

/**
 * desc 用于修改广告轮播时间与滑动时间的差值
 */
public class BannerScroller extends Scroller {
    /**
     * Multiplier for every scroll duration; 1 leaves timing unchanged.
     */
    private double scrollFactor;

    public BannerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        scrollFactor = 1;
    }

    public void setScrollFactor(double scrollFactor) {
        this.scrollFactor = scrollFactor;
    }

    /**
     * For example, a 250 ms scroll with factor 2.0 runs for 500 ms; the int cast truncates the
     * product.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Scale the requested duration by the factor
        super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
    }
}
