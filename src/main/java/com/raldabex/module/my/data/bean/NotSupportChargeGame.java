/*
 * Wraps an ArrayList of GameBaseInfo. The concrete ArrayList type in the getter and setter means
 * other List implementations cannot be passed in.
 */
package com.raldabex.module.my.data.bean;

import com.raldabex.module.common.GameBaseInfo;

import java.util.ArrayList;

public class NotSupportChargeGame {

    private ArrayList<GameBaseInfo> list;

    public ArrayList<GameBaseInfo> getList() {
        return list;
    }

    public void setList(ArrayList<GameBaseInfo> list) {
        this.list = list;
    }
}
