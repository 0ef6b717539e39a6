package com.raldabex.module.details;

import android.view.View;

/**
 * Click targets of the coupon detail layout (coupon_detail_frag): the action button, the game
 * icon and the download/use button.
 */
public interface CouponDetailHandler {

    void onDownloadClick(View v);

    void onGameClick(View v);

    void onUseClick(View v);
}
