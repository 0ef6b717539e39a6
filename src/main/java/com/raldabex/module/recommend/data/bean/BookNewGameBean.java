/*
 * Holds one upcoming game entry with its booking details, mostly as raw strings, and turns some
 * into display values on read. Flag strings become booleans by comparing with "1", the start time
 * in seconds becomes formatted text, and category plus booked count become one brief line.
 * addBookedNum rewrites the stored count in place, so later getBrief and getBookedNum calls see
 * the new value.
 */
package com.raldabex.module.recommend.data.bean;

import android.databinding.BaseObservable;

import com.raldabex.module.common.Gift;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class BookNewGameBean extends BaseObservable {

    /**
     * Kept as the raw string; getGameStatus exposes it only as a boolean.
     */
    private String gameStatus;

    enum BookState{

    }

    private String gameGroupId;
    private String gameId;
    private String gameDownloadUrl;
    private String gameName;
    private String cover;
    private String categoryName;

    private String serverName;
    // seconds since the epoch
    private String startTime;
    /**
     * Booked count kept as decimal text, so it can be shown as is and incremented by addBookedNum.
     */
    private String bookedNum;

    private String description;
    private String isBooked;
    private String kfId;
    private List<String> screenshot;

    private List<Gift> gift;

    /**
     * True only for the exact string "1"; null, "0" or any other text gives false.
     */
    public boolean getGameStatus() {
        return "1".equals(gameStatus);
    }

    public void setGameStatus(String gameStatus) {
        this.gameStatus = gameStatus;
    }

    public String getKfId() {
        return kfId;
    }

    public void setKfId(String kfId) {
        this.kfId = kfId;
    }

    public String getGameGroupId() {
        return gameGroupId;
    }

    public void setGameGroupId(String gameGroupId) {
        this.gameGroupId = gameGroupId;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameDownloadUrl() {
        return gameDownloadUrl;
    }

    public void setGameDownloadUrl(String gameDownloadUrl) {
        this.gameDownloadUrl = gameDownloadUrl;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    /**
     * Multiplies the stored seconds by 1000 because the formatter takes milliseconds, then formats
     * month, day and 24-hour time between fixed Chinese characters in the default time zone. A new
     * formatter is built on each call. startTime must hold a decimal integer, or Long.parseLong
     * throws NumberFormatException.
     */
    public String getStartTime() {
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日HH:mm开测", Locale.CHINA);
        return format.format(Long.parseLong(startTime)*1000);
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Joins category and count around fixed text, e.g. category "RPG" and bookedNum "25" give
     * "RPG｜已预约25人"; a null field shows as "null".
     */
    public String getBrief() {
        return categoryName+"｜已预约"+bookedNum+"人";
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getBookedNum() {
        return bookedNum;
    }

    public void setBookedNum(String bookedNum) {
        this.bookedNum = bookedNum;
    }

    /**
     * Parses the count, adds one and stores it back as text, e.g. "25" becomes "26"; null or
     * non-numeric text only prints the stack trace and leaves the value unchanged.
     */
    public void addBookedNum(){
        try {
            int temp = Integer.parseInt(bookedNum);
            bookedNum = ""+(temp+1);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Same rule as getGameStatus: only "1" reads as booked.
     */
    public boolean getIsBooked() {
        return "1".equals(isBooked);
    }

    public void setIsBooked(String isBooked) {
        this.isBooked = isBooked;
    }

    public List<String> getScreenshot() {
        return screenshot;
    }

    public void setScreenshot(List<String> screenshot) {
        this.screenshot = screenshot;
    }

    public List<Gift> getGift() {
        return gift;
    }

    public void setGift(List<Gift> gift) {
        this.gift = gift;
    }

    /**
     * Returns the first gift's content, or an empty string when the list is null or empty; the
     * local name hides the field, hence this.gift.
     */
    public String getGiftString(){
        String gift = "";
        if (this.gift!=null && !this.gift.isEmpty()){
            try {
                gift = this.gift.get(0).getGiftContent();
            }catch (IndexOutOfBoundsException e){
            }
        }
        return gift;
    }

    public int getState() {
        return 0;
    }
}
