/*
 * startAutoScroll posts scrollTask on a main-thread handler after INTERVAL. Each run advances one
 * page, wrapping from the last page to the first, and reposts itself while autoScroll is set. A
 * touch down pauses scrolling only if it was running, and up or cancel resumes it. Detaching
 * removes the pending task but leaves autoScroll set. BannerScroller is swapped in at
 * construction.
 */
package com.raldabex.widget.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import java.lang.reflect.Field;

/**
 * A banner ViewPager that moves to the next page every interval; the slide itself is slowed by
 * BannerScroller. With stopScrollWhenTouch a touch pauses it until the finger lifts. Slide border
 * mode 0 does nothing special at the first and last page.
 */
public class AutoScrollViewPager extends ViewPager {
    private static final long INTERVAL = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoScroll;
    private boolean stopScrollWhenTouch = true;
    private boolean stoppedByTouch;
    /**
     * Stored by setSlideBorderMode; scrollTask here does not read it.
     */
    private int slideBorderMode;
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // With fewer than two pages nothing moves, but the task still reposts while autoScroll
            // is set.
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                // For example, with 4 pages and current item 3, the next page is (3 + 1) % 4 = 0,
                // an animated jump back to the first page.
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            }
            if (autoScroll) {
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
        setScroller();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScroller();
    }

    /**
     * ViewPager keeps its Scroller in the private field mScroller; BannerScroller replaces it.
     */
    private void setScroller() {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            BannerScroller scroller = new BannerScroller(getContext(), new DecelerateInterpolator());
            scroller.setScrollFactor(2);
            field.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing first means repeated calls leave only one pending task, so pages never advance
        // twice per interval.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, INTERVAL);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    public void setSlideBorderMode(int slideBorderMode) {
        this.slideBorderMode = slideBorderMode;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch) {
            // The autoScroll check stops a touch from starting scrolling that was never started.
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && autoScroll) {
                stoppedByTouch = true;
                stopAutoScroll();
            } else if ((ev.getActionMasked() == MotionEvent.ACTION_UP
                    || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) && stoppedByTouch) {
                // The flag is cleared before restarting, so a second up or cancel in the same
                // gesture does nothing.
                stoppedByTouch = false;
                startAutoScroll();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The pending task is removed here, but autoScroll stays true. After reattaching, nothing
        // reposts until startAutoScroll is called again.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
