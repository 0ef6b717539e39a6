/*
 * Wraps an ArrayList of GameWorkBean entries as gameEventData, returned as stored or null when
 * unset.
 */
package com.raldabex.module.recommend.data.bean;

import java.util.ArrayList;

public class GameWorkRes {
    private ArrayList<GameWorkBean> gameEventData;

    public ArrayList<GameWorkBean> getGameEventData() {
        return gameEventData;
    }

    public void setGameEventData(ArrayList<GameWorkBean> gameEventData) {
        this.gameEventData = gameEventData;
    }
}
