/*
 * Serializable holder for one game's detail page, exposed through getters only. There are no
 * setters or constructor arguments, so the fields can only be filled by code that writes them
 * directly, such as a reflection-based parser.
 */
package com.raldabex.module.details.data.bean;

import com.raldabex.module.common.Coupon;
import com.raldabex.module.common.GameBaseInfo;
import com.raldabex.module.common.Gift;
import com.raldabex.module.common.ShareMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The details page of one game group: the game, its gifts, coupons, strategies, screenshots,
 * introduction and related games, the share text and the user's gold.
 */
public class GameDetailsRes implements Serializable {

    /**
     * Defaults to 0 when never filled. The object and list fields default to null, not empty, so
     * callers must check them before iterating.
     */
    private int gold;
    private GameBaseInfo gameBaseInfo;
    private List<Gift> gifts;
    private List<Coupon> coupons;
    private ShareMessage share;
    /**
     * Declared as ArrayList, while the other lists are declared as List. The getter returns the
     * stored list itself, so a caller's changes show up in this object.
     */
    private ArrayList<GameStategy> stategyData;
    private List<String> screenPics;
    private String introduce;
    private List<GameBaseInfo> aboutGames;

    public int getGold() {
        return gold;
    }

    public GameBaseInfo getGameBaseInfo() {
        return gameBaseInfo;
    }

    public List<Gift> getGifts() {
        return gifts;
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public ShareMessage getShare() {
        return share;
    }

    public ArrayList<GameStategy> getStategyData() {
        return stategyData;
    }

    public List<String> getScreenPics() {
        return screenPics;
    }

    public String getIntroduce() {
        return introduce;
    }

    public List<GameBaseInfo> getAboutGames() {
        return aboutGames;
    }
}
