/*
 * Bundles the data of one recommendation index response: activity icons, subjects, coupon data,
 * slide ads, user dynamic entries, latest and recommended games, strategy entries, a saved-state
 * string and an int page flag. Each field has a plain getter and setter that store and return the
 * reference as given, so any unset object reads as null and pageFlag reads as 0. Fields sit next
 * to their accessors rather than at the top of the class.
 */
package com.raldabex.module.recommend.data.bean;

import com.raldabex.module.common.GameBaseInfo;
import com.raldabex.module.common.UserInfo;
import com.raldabex.module.details.data.bean.GameStategy;

import java.util.ArrayList;
import java.util.List;

public class RecomIndexRes {
    private List<RecommendIcon> activityList;

    public void setActivityList(List<RecommendIcon> activityList) {
        this.activityList = activityList;
    }


    public List<RecommendIcon> getActivityList() {
        return activityList;
    }

    private List<GameSubject> subjectList;

    public List<GameSubject> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<GameSubject> subjectList) {
        this.subjectList = subjectList;
    }

    private CouponData couponData;

    public CouponData getCouponData() {
        return couponData;
    }

    public void setCouponData(CouponData couponData) {
        this.couponData = couponData;
    }

    private List<IndexSlideAd> indexSlideAd;

    public List<IndexSlideAd> getIndexSlideAd() {
        return indexSlideAd;
    }

    public void setIndexSlideAd(List<IndexSlideAd> indexSlideAd) {
        this.indexSlideAd = indexSlideAd;
    }

    private List<UserInfo> dynamicInfos;

    public List<UserInfo> getDynamicInfos() {
        return dynamicInfos;
    }

    public void setDynamicInfos(List<UserInfo> dynamicInfos) {
        this.dynamicInfos = dynamicInfos;
    }

    private List<GameBaseInfo> latestGames;

    public List<GameBaseInfo> getLatestGames() {
        return latestGames;
    }

    public void setLatestGames(List<GameBaseInfo> latestGames) {
        this.latestGames = latestGames;
    }

    private List<GameBaseInfo> recomGames;
    /**
     * Declared here beside recomGames, but its getter and setter sit at the end of the class.
     */
    private int pageFlag;

    public List<GameBaseInfo> getRecomGames() {
        return recomGames;
    }

    public void setRecomGames(List<GameBaseInfo> recomGames) {
        this.recomGames = recomGames;
    }

    /**
     * Like SaveTotal, carries hasSaved as raw text with no conversion on read.
     */
    private String hasSaved;

    public String getHasSaved() {
        return hasSaved;
    }

    public void setHasSaved(String hasSaved) {
        this.hasSaved = hasSaved;
    }
    // 攻略数据
    private ArrayList<GameStategy> stategyData;

    public ArrayList<GameStategy> getStategyData() {
        return stategyData;
    }

    public void setStategyData(ArrayList<GameStategy> stategyData) {
        this.stategyData = stategyData;
    }

    public int getPageFlag() {
        return pageFlag;
    }

    public void setPageFlag(int pageFlag) {
        this.pageFlag = pageFlag;
    }
}
