/*
 * Carries a search word with two GameBaseInfo lists, one of hot searches and one of search
 * results. The accessors store and return references unchanged, so any field not set reads as null
 * and the two lists never affect each other.
 */
package com.raldabex.module.recommend.data.bean;

import com.raldabex.module.common.GameBaseInfo;

import java.util.List;

public class SearchResultRes {

    private String searchWord;
    private List<GameBaseInfo> gameHotSearchList;
    private List<GameBaseInfo> gameSearchList;

    public String getSearchWord() {
        return searchWord;
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }

    public List<GameBaseInfo> getGameHotSearchList() {
        return gameHotSearchList;
    }

    public void setGameHotSearchList(List<GameBaseInfo> gameHotSearchList) {
        this.gameHotSearchList = gameHotSearchList;
    }

    public List<GameBaseInfo> getGameSearchList() {
        return gameSearchList;
    }

    public void setGameSearchList(List<GameBaseInfo> gameSearchList) {
        this.gameSearchList = gameSearchList;
    }
}
