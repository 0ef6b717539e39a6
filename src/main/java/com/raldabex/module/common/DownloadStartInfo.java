/*
 * Holds the starting state of a game download: the game id, the URL, the total file size and the
 * bytes already downloaded. The only constructor takes all four values, and the setters change
 * them one at a time. Both sizes are int, so each must fit within 2,147,483,647.
 */
package com.raldabex.module.common;

/**
 * 用于显示开始信息
 */
public class DownloadStartInfo {
    private String gameId;
    private String url;
    private int fileSizeLong;
    private int downloadedSizeLong;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public DownloadStartInfo(String gameId, String url, int fileSizeLong, int downloadedSizeLong) {
        this.gameId = gameId;
        this.url = url;
        this.fileSizeLong = fileSizeLong;
        this.downloadedSizeLong = downloadedSizeLong;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getFileSizeLong() {
        return fileSizeLong;
    }

    public void setFileSizeLong(int fileSizeLong) {
        this.fileSizeLong = fileSizeLong;
    }

    public int getDownloadedSizeLong() {
        return downloadedSizeLong;
    }

    public void setDownloadedSizeLong(int downloadedSizeLong) {
        this.downloadedSizeLong = downloadedSizeLong;
    }
}
