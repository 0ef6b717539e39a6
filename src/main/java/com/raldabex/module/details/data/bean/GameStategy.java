/*
 * Serializable, mutable holder of one strategy entry's four strings, each read and written through
 * a plain getter and setter.
 */
package com.raldabex.module.details.data.bean;

import java.io.Serializable;

/**
 * One strategy (guide) article of a game: title, picture, publishing date and page URL.
 */
public class GameStategy implements Serializable {

    private String title;
    private String litpic;
    /**
     * Kept as a string; this class does no parsing or format checking of the date.
     */
    private String pubdate;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLitpic() {
        return litpic;
    }

    public void setLitpic(String litpic) {
        this.litpic = litpic;
    }

    public String getPubdate() {
        return pubdate;
    }

    public void setPubdate(String pubdate) {
        this.pubdate = pubdate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
