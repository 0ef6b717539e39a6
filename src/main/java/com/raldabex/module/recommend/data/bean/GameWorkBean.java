/*
 * Mutable holder of one event's six strings, each read and written through a plain getter and
 * setter with no validation.
 */
package com.raldabex.module.recommend.data.bean;

/**
 * One game event of the events list: title, picture, status, discussion count, time and page URL.
 */
public class GameWorkBean {

    private String title;
    private String imgUrl;
    /**
     * The status and the discussion count are strings, so any numeric use needs parsing by the
     * caller, and either may be null.
     */
    private String eventStatus;
    private String eventDiscuss;
    /**
     * Kept as a string; nothing here parses or formats the time.
     */
    private String workTime;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getEventStatus() {
        return eventStatus;
    }

    public void setEventStatus(String eventStatus) {
        this.eventStatus = eventStatus;
    }

    public String getEventDiscuss() {
        return eventDiscuss;
    }

    public void setEventDiscuss(String eventDiscuss) {
        this.eventDiscuss = eventDiscuss;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
