/*
 * Wraps an ArrayList of GameStategy entries as stategyData; the getter returns the stored list
 * unchanged, or null if none was set.
 */
package com.raldabex.module.recommend.data.bean;

import com.raldabex.module.details.data.bean.GameStategy;

import java.util.ArrayList;

public class GameStategyListRes {
    private ArrayList<GameStategy> stategyData;

    public ArrayList<GameStategy> getStategyData() {
        return stategyData;

    }

    public void setStategyData(ArrayList<GameStategy> stategyData) {
        this.stategyData = stategyData;
    }
}
