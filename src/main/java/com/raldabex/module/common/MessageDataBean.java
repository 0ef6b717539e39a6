package com.raldabex.module.common;

/**
 * The details of a push message (MessageBean.interface_data): notification id, text, icon url,
 * web url and the game it is about.
 */
public class MessageDataBean {
    private int id;
    private String content;
    private String icon;
    private String url;
    private GameBaseInfo game_group_info;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public GameBaseInfo getGame_group_info() {
        return game_group_info;
    }
}
