/*
 * Holds a topList of UserInfo entries; the field is package-private, so same-package code can
 * reach it directly.
 */
package com.raldabex.module.recommend.data.bean;

import com.raldabex.module.common.UserInfo;

import java.util.List;

public class ChargeTopRes {
    List<UserInfo> topList;

    public List<UserInfo> getTopList() {
        return topList;
    }

    public void setTopList(List<UserInfo> topList) {
        this.topList = topList;
    }
}
