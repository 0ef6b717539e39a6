/*
 * A GridView that lays out all its rows at full height and ignores finger drags.
 */
package com.raldabex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class NoneRollGridView extends GridView {

    public NoneRollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoneRollGridView(Context context) {
        super(context);
    }

    public NoneRollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Move events are reported as consumed without reaching the GridView, so it never scrolls;
        // down and up still pass through, so item clicks work.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;//禁止gridView滑动
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the size in 30 bits, so this is the largest AT_MOST bound, letting the
        // grid measure the height of every row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
