/*
 * Describes one game category by title, id and type, with the games in it and an isShowMore flag.
 * Every accessor passes values straight through, so unset strings and the list read as null and
 * the flag reads as false.
 */
package com.raldabex.module.recommend.data.bean;

import com.raldabex.module.common.GameBaseInfo;

import java.util.List;

public class GameClassify {

    private String categoryTitle;
    private String categoryId;
    private String categoryType;
    private List<GameBaseInfo> gameList;
    /**
     * Read and written through isShowMore and setShowMore, so JavaBeans introspection sees the
     * property as showMore rather than isShowMore.
     */
    private boolean isShowMore;

    public boolean isShowMore() {
        return isShowMore;
    }

    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public List<GameBaseInfo> getGameList() {
        return gameList;
    }

    public void setGameList(List<GameBaseInfo> gameList) {
        this.gameList = gameList;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }
}
