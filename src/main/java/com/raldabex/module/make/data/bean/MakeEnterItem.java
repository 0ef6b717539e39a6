/*
 * Mutable holder of one entry's six strings. Each getter returns exactly what its setter stored,
 * with no validation or defaults, so unset values are null.
 */
package com.raldabex.module.make.data.bean;

/**
 * One entry of the make index (MakeIndexRes.entryList). jumpType "1" opens the native screen named
 * by nativeCode; any other jump type opens url.
 */
public class MakeEnterItem {

    /**
     * A string, so comparisons must use equals rather than ==, and a caller must allow for null
     * before it is set.
     */
    private String jumpType;
    private String nativeCode;
    /**
     * nativeCode and url are independent fields; nothing here requires one or the other to be
     * present for a given jumpType.
     */
    private String url;
    private String title;
    private String subTitle;
    private String icon;

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getNativeCode() {
        return nativeCode;
    }

    public void setNativeCode(String nativeCode) {
        this.nativeCode = nativeCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
