package com.raldabex.module.recommend.data.bean;

/**
 * One icon of the home header's icon row: its picture, title, jump type and the URL it opens.
 */
public class RecommendIcon {

    private String icon;
    private String title;
    private String jumpType;
    private String url;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
