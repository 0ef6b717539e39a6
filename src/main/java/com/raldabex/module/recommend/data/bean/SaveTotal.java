/*
 * Holds one hasSaved string; the explicit no-argument constructor does nothing beyond creating the
 * object.
 */
package com.raldabex.module.recommend.data.bean;

public class SaveTotal {

    public SaveTotal() {
    }

    private String hasSaved;

    public String getHasSaved() {
        return hasSaved;
    }

    public void setHasSaved(String hasSaved) {
        this.hasSaved = hasSaved;
    }
}
