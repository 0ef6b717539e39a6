package com.raldabex.module.welfare.data.bean;

import com.raldabex.module.common.Gift;

import java.util.List;

/**
 * Payload of GameWelfare/GetGiftCenter: one page of gifts.
 */
public class GiftCenterRes {
    private List<Gift> list;

    public List<Gift> getList() {
        return list;
    }

    public void setList(List<Gift> list) {
        this.list = list;
    }
}
