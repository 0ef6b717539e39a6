package com.raldabex.widget;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * Strike-through text (e.g. an original price), set from a data-binding class.
 */
public class TextStrikeAdapter {

    public static void setStrikeThrough(TextView textView, boolean strike) {
        if (strike) {
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            textView.setPaintFlags(textView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
