/*
 * Fades a title view's background in as nested content scrolls down, and marks the view selected
 * once the fade passes halfway. mScrollOffset holds the scroll distance. onNestedScroll reads it
 * from the first child of the scrolling target, and onNestedFling adds an estimated fling
 * distance. applyShade then maps half of it to an alpha from 0 to 255. The fling estimate uses a
 * spline deceleration model built from scroll friction and screen density.
 */
package com.raldabex.widget;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class TitleShadeBehavior extends CoordinatorLayout.Behavior {

    /**
     * This is a ratio of logs of two values below 1, about 2.36, so the factor rate/(rate-1) in
     * getSplineFlingDistance is positive, about 1.74.
     */
    private static float mDecelerationRate = (float)(Math.log(0.78)/Math.log(0.9));
    private float mScrollFriction;
    private int mScrollOffset;//recyclerView滑动偏移量
    private float ppi;
    private float DECELERATION_RATE;//物理计算系数

    public TitleShadeBehavior() {
        super();
        mScrollFriction = ViewConfiguration.getScrollFriction();
        mScrollOffset = 0;
    }

    public TitleShadeBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScrollFriction = ViewConfiguration.getScrollFriction();
        mScrollOffset = 0;

        ppi = context.getResources().getDisplayMetrics().density * 160.0f;
        DECELERATION_RATE = getFlingForce(0.84f);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        applyShade(child);
        // Returning false leaves the layout itself to CoordinatorLayout; the call only sets the
        // initial shade.
        return false;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        updateScrollOffset(target);
        applyShade(child);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY, boolean consumed) {

        double splineFlingDistance = getSplineFlingDistance(velocityY);
        if (velocityY > 0.0f){
            // The compound assignment truncates the double distance to int. A positive velocityY
            // adds it, and any other velocity subtracts it.
            mScrollOffset += splineFlingDistance;
        } else {
            mScrollOffset -= splineFlingDistance;
        }
        applyShade(child);
        // Reports the fling as handled to the CoordinatorLayout.
        return true;
    }

    /**
     * 计算物理系数（重力加速度 × 英寸/米 × ppi × 系数）
     */
    private float getFlingForce(float velocity) {
        return 386.0878f * ppi * velocity;
    }

    /**
     * Returns the scroll distance,计算scrollY只在第index＝0时有效。
     *
     * @return the scroll distance.
     */
    private int getRecyclerScrollY(LinearLayoutManager layoutManager) {
        View topChild = layoutManager.findViewByPosition(0);
        if (null == topChild) {
            // When item 0 is not attached, the list counts as scrolled far down, which clamps the
            // shade to full opacity.
            return Integer.MAX_VALUE;
        }
        // Negating item 0's top gives the pixels scrolled, e.g. a top of -120 gives 120.
        return -topChild.getTop();
    }

    private double getSplineFlingDistance(float velocity){
        double l = getSplineDeceleration(velocity);
        double decelec_minus_1 = mDecelerationRate - 1.0;
        // A zero velocity makes the log in getSplineDeceleration negative infinity, so exp gives 0
        // and the distance is 0.
        return mScrollFriction * DECELERATION_RATE * Math.exp(mDecelerationRate/decelec_minus_1 * l);
    }

    private double getSplineDeceleration(float velocity){
        return Math.log(0.35f * Math.abs(velocity) / (mScrollFriction * DECELERATION_RATE));
    }

    /**
     * 更新ScrollOffset
     */
    private void updateScrollOffset(View target) {
        if (target instanceof ViewGroup) {
            View child = ((ViewGroup) target).getChildAt(0);
            if (child instanceof NestedScrollView){
                mScrollOffset = child.getScrollY();
            } else if (child instanceof RecyclerView){
                // The cast needs a LinearLayoutManager; any other layout manager throws
                // ClassCastException.
                mScrollOffset = getRecyclerScrollY((LinearLayoutManager) ((RecyclerView) child).getLayoutManager());
            }
        }
    }

    /**
     * 应用标题阴影
     */
    private void applyShade(View view) {
        // An offset of 300 gives 150, which is above 127, so the view is selected with alpha 150.
        // An offset of 600 clamps to 255, and a negative offset gives 0.
        int shade = Math.max(Math.min(mScrollOffset / 2, 255), 0);
        view.setSelected(shade>127);
        // mutate keeps the alpha change on this view's drawable instead of one shared with other
        // views using the same resource.
        view.getBackground().mutate().setAlpha(shade);
    }

}
