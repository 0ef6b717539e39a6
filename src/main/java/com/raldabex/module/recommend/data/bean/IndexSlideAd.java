package com.raldabex.module.recommend.data.bean;

/**
 * One banner of the home carousel: its picture, and the game or link a tap opens.
 */
public class IndexSlideAd {

    private String picUrl;
    private String gameId;
    private String linkUrl;

    public IndexSlideAd() {
    }

    public IndexSlideAd(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
