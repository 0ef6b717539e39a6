/*
 * Stand-in for the Weibo share SDK's image object (com.sina.weibo.sdk.api, not served by any registry).
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {

    public Bitmap image;

    public void setImageObject(Bitmap bitmap) {
        image = bitmap;
    }
}
