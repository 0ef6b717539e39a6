/*
 * Holds one game's listing data together with its download state, as a Serializable bean that can
 * be passed whole between components. The constructors each fill a different subset of fields, and
 * setters fill the rest, so any field a constructor does not take stays at its default. Several
 * getters do not return the raw field: rebate and tag come back as null when empty, and the award
 * and gift counts come back wrapped in fixed Chinese labels with "0" in place of a missing count.
 * The two recent-play methods pick between award and gift data using the same test.
 */
package com.raldabex.module.common;

import android.text.TextUtils;

import java.io.Serializable;

import org.wlf.filedownloader.DownloadFileInfo;

public class GameBaseInfo implements Serializable {

    /**
     * All listing values, counts included, are kept as strings, so numeric text such as "0" is
     * compared as text rather than parsed.
     */
    private String gameId, gamePackage, gameIcon, gameName, downloads, size, version, rebate,
            awardTypes, awardReceives, giftTypes, giftReceives, downUrl, gamebrief, gameGroupId;
    private boolean hasFirstAward, hasGifts;
    private String tag = null;
    /**
     * Starts at 4 on every instance because no constructor assigns state; only setState changes
     * it.
     */
    private int state = 4;
    public int progress;
    /**
     * Public like progress and fileLength, so callers may write these directly as well as through
     * the accessors.
     */
    public int timeStamp;
    private String dbStateStr;
    /**
     * Two separate flags, both false until set; nothing in this class ties one to the other.
     */
    private boolean isLoadingFirst = false, isLoadedFirst = false;
    public int fileLength;
    public boolean isShowTopLine = false;
    private int versionCode;
    /**
     * Download record from the filedownloader library, attached through the setter only; no
     * constructor sets it.
     */
    private DownloadFileInfo downloadFileInfo;

    public GameBaseInfo() {

    }

    public DownloadFileInfo getDownloadFileInfo() {
        return downloadFileInfo;
    }

    public void setDownloadFileInfo(DownloadFileInfo downloadFileInfo) {
        this.downloadFileInfo = downloadFileInfo;
    }

    public String getGameGroupId() {
        return gameGroupId;
    }

    public void setGameGroupId(String gameGroupId) {
        this.gameGroupId = gameGroupId;
    }

    /**
     * Sets only icon, name and award types; every other reference field stays null.
     */
    public GameBaseInfo(String gameIcon, String gameName, String awardTypes) {
        this.gameIcon = gameIcon;
        this.gameName = gameName;
        this.awardTypes = awardTypes;
    }

    public String getDbStateStr() {
        return dbStateStr;
    }

    public void setDbStateStr(String dbStateStr) {
        this.dbStateStr = dbStateStr;
    }

    public boolean isLoadingFirst() {
        return isLoadingFirst;
    }

    public void setLoadingFirst(boolean loadingFirst) {
        isLoadingFirst = loadingFirst;
    }

    public boolean isLoadedFirst() {
        return isLoadedFirst;
    }

    public void setLoadedFirst(boolean loadedFirst) {
        isLoadedFirst = loadedFirst;
    }

    public int getFileLength() {
        return fileLength;
    }

    public void setFileLength(int fileLength) {
        this.fileLength = fileLength;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameId() {
        return gameId;
    }

    /**
     * Builds an instance that carries only the download URL.
     */
    public GameBaseInfo(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setGamePackage(String gamePackage) {
        this.gamePackage = gamePackage;
    }

    public String getGamePackage() {
        return gamePackage;
    }

    public GameBaseInfo(String gameId, String gameIcon, String gameName, String downUrl) {
        this.gameIcon = gameIcon;
        this.gameName = gameName;
        this.downUrl = downUrl;
        this.gameId = gameId;
    }

    /**
     * Stores seven listing fields; gameId, gamePackage and downUrl stay null.
     */
    public GameBaseInfo(String gameIcon, String gameName, String giftTypes, String awardTypes,
                        String downloads, String size, double version, String tag) {
        this.gameIcon = gameIcon;
        this.gameName = gameName;
        this.giftTypes = giftTypes;
        this.awardTypes = awardTypes;
        this.downloads = downloads;
        this.size = size;
        this.tag = tag;
    }

    public GameBaseInfo(String gameId, String gameName, String giftReceives, String giftTypes, String gameIcon, String tag) {
        this.gameId = gameId;
        this.gameName = gameName;
        this.giftReceives = giftReceives;
        this.giftTypes = giftTypes;
        this.gameIcon = gameIcon;
        this.tag = tag;
    }

    /**
     * The most complete constructor, covering identity, download and listing fields; state,
     * progress and the flags keep their defaults.
     */
    public GameBaseInfo(String gamePackage, String gameId, int fileLength, String gameIcon,
                        String gameName, String downUrl, String gamebrief, String downloads,
                        String size, double version, String rebate, String tag) {
        this.gameIcon = gameIcon;
        this.gameName = gameName;
        this.gamebrief = gamebrief;
        this.downloads = downloads;
        this.downUrl = downUrl;
        this.size = size;
        this.rebate = rebate;
        this.tag = tag;
        this.gameId = gameId;
        this.fileLength = fileLength;
        this.gamePackage = gamePackage;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getDownloads() {
        return downloads;
    }

    public void setDownloads(String downloads) {
        this.downloads = downloads;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Maps both null and "" to null, so callers need only a null check.
     */
    public String getRebate() {
        return TextUtils.isEmpty(rebate) ? null : rebate;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    /**
     * Empty tags also come back as null here, in the same way as getRebate.
     */
    public String getTag() {
        return TextUtils.isEmpty(tag) ? null : tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Wraps the count in a label and uses "0" when it is missing: null gives "首充卡0种" and "2" gives
     * "首充卡2种".
     */
    public String getAwardTypes() {
        return "首充卡" + (TextUtils.isEmpty(awardTypes) ? "0" : awardTypes) + "种";
    }

    public void setAwardTypes(String awardTypes) {
        this.awardTypes = awardTypes;
    }

    /**
     * Uses the same "0" fallback as getAwardTypes, inside a received-count label.
     */
    public String getAwardReceives() {
        return "已领走" + (TextUtils.isEmpty(awardReceives) ? "0" : awardReceives) + "个首充卡";
    }

    public void setAwardReceives(String awardReceives) {
        this.awardReceives = awardReceives;
    }

    public String getGiftTypes() {
        return "礼包" + (TextUtils.isEmpty(giftTypes) ? "0" : giftTypes) + "种";
    }

    /**
     * Award types win over gift types, and a count counts only when it is non-empty and not the
     * text "0". For example, awardTypes "3" with giftTypes "5" gives "卡券3种". With awardTypes "0"
     * and giftTypes "5" it gives "礼包5种". When neither count is set, it falls back to the game
     * name.
     */
    public String getRecentPlayInfo() {
        if (!TextUtils.isEmpty(awardTypes) && !"0".equals(awardTypes)) {
            return "卡券" + awardTypes + "种";
        } else if (!TextUtils.isEmpty(giftTypes) && !"0".equals(giftTypes)) {
            return "礼包" + giftTypes + "种";
        }
        return gameName;
    }

    /**
     * Mirrors the tests in getRecentPlayInfo, returning 2 for awards, 1 for gifts and 0 otherwise,
     * so the label and this number always agree; a change to one must be made in the other too.
     */
    public int getRecentPlayInfoPage() {
        if (!TextUtils.isEmpty(awardTypes) && !"0".equals(awardTypes)) {
            return 2;
        } else if (!TextUtils.isEmpty(giftTypes) && !"0".equals(giftTypes)) {
            return 1;
        }
        return 0;
    }

    public void setGiftTypes(String giftTypes) {
        this.giftTypes = giftTypes;
    }

    /**
     * Builds the gift received-count label, substituting "0" when the count is null or empty.
     */
    public String getGiftReceives() {
        return "已领走" + (TextUtils.isEmpty(giftReceives) ? "0" : giftReceives) + "个礼包";
    }

    public void setGiftReceives(String giftReceives) {
        this.giftReceives = giftReceives;
    }

    public String getGamebrief() {
        return gamebrief;
    }

    public void setGamebrief(String gamebrief) {
        this.gamebrief = gamebrief;
    }

    public boolean isHasFirstAward() {
        return hasFirstAward;
    }

    public void setHasFirstAward(boolean hasFirstAward) {
        this.hasFirstAward = hasFirstAward;
    }

    public boolean isHasGifts() {
        return hasGifts;
    }

    public void setHasGifts(boolean hasGifts) {
        this.hasGifts = hasGifts;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

}
