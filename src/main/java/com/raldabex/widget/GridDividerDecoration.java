/*
 * getItemOffsets reserves a 1px gap to the right of and below every cell. onDraw fills those gaps
 * with one fixed colour under the items.
 */
package com.raldabex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A 1px grid line below and to the right of each cell.
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    private final int size = 1;
    private final Paint paint = new Paint();

    public GridDividerDecoration(Context context) {
        paint.setColor(0xFFEFEFF4);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every cell gets the same offsets, so the last column and row also get a line.
        outRect.set(0, 0, size, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom line extends size past the right edge to fill the corner where the two
            // gaps meet. For a cell with right 100 and bottom 50, it draws (left, 50, 101, 51) and
            // (100, top, 101, 50).
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + size, child.getBottom() + size, paint);
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
        }
    }
}
