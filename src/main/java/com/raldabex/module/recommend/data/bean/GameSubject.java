package com.raldabex.module.recommend.data.bean;

import com.raldabex.module.common.GameBaseInfo;
import java.util.List;

/**
 * A subject (topic) card of the home feed: title, picture and the games it holds.
 */
public class GameSubject {

    private String subjectId;
    private String title;
    private String image;
    private List<GameBaseInfo> gameList;

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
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
}
