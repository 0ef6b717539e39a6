/*
 * Response bean wrapping one Gift's details.
 */
package com.raldabex.module.details.data.bean;

import com.raldabex.module.common.Gift;

public class GiftDetailRes {

    /**
     * Package-private rather than private, so classes in this package can read it directly.
     */
    Gift gameGiftDetail;

    public Gift getGameGiftDetail() {
        return gameGiftDetail;
    }

    public void setGameGiftDetail(Gift gameGiftDetail) {
        this.gameGiftDetail = gameGiftDetail;
    }
}
