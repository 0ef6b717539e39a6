/*
 * Bean for a subject made of an image string, a title and a list of GameBaseInfo entries, filled
 * through setters after the empty constructor.
 */
package com.raldabex.module.details.data.bean;

import com.raldabex.module.common.GameBaseInfo;

import java.util.List;

public class SubjectRes {

    private String image;
    private String title;
    private List<GameBaseInfo> gameList;

    public SubjectRes() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<GameBaseInfo> getGameList() {
        return gameList;
    }

    public void setGameList(List<GameBaseInfo> gameList) {
        this.gameList = gameList;
    }

    /**
     * Prints title before image, the reverse of field order; gameList is rendered through each
     * element's own toString, and null fields print as null.
     */
    @Override
    public String toString() {
        return "SubjectRes{" +
                "title='" + title + '\'' +
                ", image='" + image + '\'' +
                ", gameList=" + gameList +
                '}';
    }
}
