/*
 * Draws a row of dotCount circles plus one highlighted circle for the current page, and can slide
 * the highlight between dots. scrollToPosition starts the Scroller and stores the target at once.
 * onDraw then polls the Scroller each frame, drawing the highlight at its x and invalidating until
 * the motion ends, after which it draws at the stored position.
 */
package com.raldabex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Scroller;

import com.raldabex.R;

public class IndicatorView extends View {

    private int selectedColor;
    private int unselectedColor;
    /**
     * These initializers for spacing and radius are overwritten in the two-argument constructor,
     * which falls back to 20dp and 5dp when the attributes are absent.
     */
    private int dotSpacing = 60;
    private int dotRadius = 15;
    private int dotCount = 4;
    private int currentPosition = 0;

    private Paint unselectedPaint ;
    private Paint selectedPaint ;
    Scroller scroller;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedColor = 0xFFFF6666;
        unselectedColor = 0xFF999999;

        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.Indicator);
        // Reading by index ties each value to the attribute order in the Indicator styleable.
        selectedColor = typedArray.getColor(0, selectedColor);
        unselectedColor = typedArray.getColor(1, unselectedColor);
        dotCount = typedArray.getInt(2, dotCount);
        dotSpacing = typedArray.getDimensionPixelSize(3, dpToPx(20));
        dotRadius = typedArray.getDimensionPixelSize(4, dpToPx(5));
        typedArray.recycle();

        unselectedPaint = new Paint();
        selectedPaint = new Paint();
        scroller = new Scroller(getContext());

        unselectedPaint.setColor(unselectedColor);
        selectedPaint.setColor(selectedColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;

        if (MeasureSpec.getMode(widthMeasureSpec)== MeasureSpec.EXACTLY){
            width = MeasureSpec.getSize(widthMeasureSpec);
        } else {
            // Each dot gets one spacing-wide cell, so 4 dots at 60px need 240px plus horizontal
            // padding.
            width = dotSpacing * dotCount + getPaddingLeft() + getPaddingRight();
        }

        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY){
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            height = dotRadius * 2 + getPaddingTop() + getPaddingBottom();
        }

        // Padding is added on top of the computed size only when the size is not EXACTLY.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        for (int i = 0; i < dotCount ; i ++){
            drawDot(canvas, unselectedPaint, dotSpacing /2 + i * dotSpacing);
        }

        if (scroller != null && scroller.computeScrollOffset()){
            // Scroller x is the left edge of a cell, so half a spacing is added to reach its
            // centre, matching the static case below.
            drawDot(canvas,selectedPaint, scroller.getCurrX() + dotSpacing * 0.5f);
            invalidate();
        } else {
            drawDot(canvas, selectedPaint, (currentPosition + 0.5f) * dotSpacing);
        }
    }

    private void drawDot(Canvas canvas, Paint paint, float cx){
        canvas.drawCircle(cx + getPaddingLeft(), dotRadius + getPaddingTop(), dotRadius, paint);
    }

    public void setCurrentPosition(int currentPosition){
        // Jumps without animation; a dotCount of zero makes the modulo throw ArithmeticException.
        // While a scroll still runs, onDraw keeps drawing the Scroller's position instead.
        this.currentPosition = currentPosition % dotCount;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void setTotal(int total){
        this.dotCount = total;
    }

    public void scrollToPosition(int position){

        position = position % dotCount;
        int dx = position - currentPosition;
        // With 4 dots at 60px, moving from 1 to 3 gives dx 2, so x goes from 60 to 180 and the
        // centre from 90 to 210.
        int startX = dotSpacing * currentPosition;

        // Wrapping from the last dot to 0 starts one cell left of the row and moves one cell
        // right, so the highlight enters from the left instead of crossing every dot; with 4 dots
        // at 60px, x goes from -60 to 0.
        if (position == 0 && currentPosition == dotCount - 1){
            dx = 1;
            startX = -dotSpacing;
        } else if(position == dotCount - 1 && currentPosition == 0){
            dx = -1;
            // The reverse wrap starts one cell past the end, so x goes from 240 to 180 for 4 dots
            // at 60px.
            startX = dotCount * dotSpacing;
        }
        scroller.startScroll(startX, 0, dotSpacing * dx, 0, 1000);
        // Stored before the animation ends, so the static draw in onDraw lands on the target once
        // the Scroller finishes.
        currentPosition = position;
        invalidate();
    }

    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
