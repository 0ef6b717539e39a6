package com.raldabex.module.common;

/**
 * What a share sends: icon url, title, description and the page url (Gson fields icon, title,
 * desp, url in the game details answer).
 */
public class ShareMessage {
    private String icon;
    private String title;
    private String desp;
    private String url;

    public ShareMessage() {
    }

    public ShareMessage(String icon, String title, String desp, String url) {
        this.icon = icon;
        this.title = title;
        this.desp = desp;
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDesp() {
        return desp;
    }

    public String getUrl() {
        return url;
    }
}
