/*
 * Serializable bean holding a game's screenshot list, its introduction text and a list of related
 * games for a details page; the two constructors differ only in whether the related-games list is
 * set.
 */
package com.raldabex.module.details.data.bean;

import com.raldabex.module.common.GameBaseInfo;

import java.io.Serializable;
import java.util.List;

/**
 * No no-argument constructor is declared, so every instance comes from one of the two constructors
 * below.
 */
public class GameDetailsBriefRes implements Serializable{

    //游戏截图列表
    private List<String> screenPics = null;
    //游戏简介
    private String introduce = null;
    //相关游戏列表
    private List<GameBaseInfo> aboutGames;

    /**
     * Leaves aboutGames null, so callers of getAboutGames must handle null for objects built this
     * way.
     */
    public GameDetailsBriefRes(List<String> screenPics, String introduce) {
        this.screenPics = screenPics;
        this.introduce = introduce;
    }

    public GameDetailsBriefRes(List<String> screenPics, String introduce, List<GameBaseInfo> aboutGames) {
        this.screenPics = screenPics;
        this.introduce = introduce;
        this.aboutGames = aboutGames;
    }

    public List<String> getScreenPics() {
        return screenPics;
    }

    public void setScreenPics(List<String> screenPics) {
        this.screenPics = screenPics;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public List<GameBaseInfo> getAboutGames() {
        return aboutGames;
    }

    public void setAboutGames(List<GameBaseInfo> aboutGames) {
        this.aboutGames = aboutGames;
    }


}
