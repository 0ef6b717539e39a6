/*
 * Slides a floating action button below its position while a SwipeRefreshLayout's content scrolls
 * forward (positive dyConsumed), and brings it back on negative dyConsumed. Only exactly-vertical
 * nested scrolls from a SwipeRefreshLayout reach onNestedScroll. isAnimating is set and cleared by
 * the hide animation's listener, so a running hide is not restarted. The button becomes INVISIBLE
 * only when that animation ends.
 */
package com.raldabex.widget;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {

    private static final Interpolator interpolator = new FastOutSlowInInterpolator();
    private boolean isAnimating = false;

    /**
     * The Context and AttributeSet constructor lets CoordinatorLayout create the behavior from a
     * layout_behavior attribute in XML.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs){
        super();
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        // Declaring the SwipeRefreshLayout a dependency makes CoordinatorLayout lay it out before
        // the button.
        return dependency instanceof SwipeRefreshLayout;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        // The equality test means a scroll flagged for both axes is refused.
        return target instanceof SwipeRefreshLayout && nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {

        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

        // During a hide the button is still VISIBLE, so only isAnimating stops a second hide from
        // starting.
        if (dyConsumed > 0 && !isAnimating && child.getVisibility() == View.VISIBLE){
            hide(child);
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            show(child);
        }
    }

    private void hide(FloatingActionButton fab){

        // A bottom margin is added to the height so the slide also clears the gap below the
        // button.
        int bottomMargin = getBottomMargin(fab);

        ViewCompat.animate(fab)
                .translationY(fab.getHeight() + bottomMargin)
                .setInterpolator(interpolator)
                .withLayer()
                .setListener(new ViewPropertyAnimatorListener(){

                    @Override
                    public void onAnimationStart(View view) {
                        isAnimating = true;
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                        isAnimating = false;
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        isAnimating = false;
                        view.setVisibility(View.INVISIBLE);
                    }
                }).start();
    }

    private void show(FloatingActionButton fab){
        // Made VISIBLE first, since hide left it INVISIBLE at its offset; translating to 0 then
        // slides it back into place.
        fab.setVisibility(View.VISIBLE);
        ViewCompat.animate(fab)
                .translationY(0)
                .setInterpolator(interpolator)
                .withLayer()
                .setListener(null)
                .start();
    }

    private int getBottomMargin(View v){
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams){
            return ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
        } else {
            // Without margin params, the slide distance is just the button's height.
            return 0;
        }
    }
}
