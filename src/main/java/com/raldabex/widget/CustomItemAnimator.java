package com.raldabex.widget;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * The list item animator of the app's lists: the default animations, without the change
 * cross-fade (an updated item keeps its view instead of blinking).
 */
public class CustomItemAnimator extends DefaultItemAnimator {

    public CustomItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
