package com.raldabex.module.web;

/**
 * The uid cookie given to in-app web pages: serialised to JSON by fastjson (through the getters),
 * then encrypted.
 */
public class MyWebCookie {
    private String clienttype;
    private String gameId;
    private String uid;
    private String version;

    public String getClienttype() {
        return clienttype;
    }

    public void setClienttype(String clienttype) {
        this.clienttype = clienttype;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
