package com.raldabex.widget;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Item animator of the horizontal number counter: the default animations, kept short.
 */
public class RecyclerItemAnimator extends DefaultItemAnimator {

    public RecyclerItemAnimator() {
        setAddDuration(200);
        setRemoveDuration(200);
        setMoveDuration(200);
    }
}
