/*
 * Holds a list of GameClassify entries, each pairing its category fields with its own GameBaseInfo
 * list.
 */
package com.raldabex.module.recommend.data.bean;

import java.util.List;

public class GameClassfyListRes {
    private List<GameClassify> gameCategoryList;

    public List<GameClassify> getGameCategoryList() {
        return gameCategoryList;
    }

    public void setGameCategoryList(List<GameClassify> gameCategoryList) {
        this.gameCategoryList = gameCategoryList;
    }
}
