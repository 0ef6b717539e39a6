/*
 * Draws a divider drawable after each visible child of a RecyclerView and reserves matching space
 * below or to the right of each item. The divider comes from the theme's listDivider attribute,
 * read once in the constructor. The orientation, checked by setOrientation, picks both the drawing
 * path in onDraw and the offset in getItemOffsets, so the painted line and the reserved gap stay
 * in step.
 */
package com.raldabex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;
    /**
     * A single-entry attribute array, so index 0 of the TypedArray obtained from it is the
     * listDivider drawable.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    private int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        // Boolean.FALSE unboxes to false, so the print never runs; only the class reference stays
        // in the constructor.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        // The TypedArray must be recycled once the drawable has been read; the drawable itself is
        // kept in the field.
        a.recycle();
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        // Only the two LinearLayoutManager constants are accepted. Any other value throws and
        // leaves the previous orientation in place.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    //画分割线
    public void drawVertical(Canvas c, RecyclerView parent) {
        // Each divider spans the parent's width minus its left and right padding. Its top is the
        // child's bottom edge plus its bottom margin plus its rounded vertical translation, so the
        // line follows items while they animate. For example, bottom 200, margin 4 and translation
        // 2.6 give a top of 207, and an 8px intrinsic height gives a bottom of 215.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        // This mirrors drawVertical: the divider fills the padded height and starts at the child's
        // right edge plus its right margin plus its rounded horizontal translation. It then
        // extends by the drawable's intrinsic width.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin + Math.round(ViewCompat.getTranslationX(child));
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    //设置画出来的分割线的间隔
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Adds the divider thickness below every item in vertical mode, or to its right in
        // horizontal mode; this is the gap the drawing methods paint into. All other sides get 0.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
