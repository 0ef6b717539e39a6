/*
 * Wraps the kfData list of BookNewGameBean entries; the getter returns the list last set, or null.
 */
package com.raldabex.module.recommend.data.bean;

import java.util.ArrayList;

public class BootNewGameRes {
    private ArrayList<BookNewGameBean> kfData;

    public ArrayList<BookNewGameBean> getKfData(){
        return kfData;
    }

    public void setKfData(ArrayList<BookNewGameBean> kfData) {
        this.kfData = kfData;
    }
}
