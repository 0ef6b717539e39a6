/*
 * Response body of the make index: two amounts, gains and rebates, kept as strings, plus the list
 * of entry items. The public no-argument constructor and getter/setter pairs let it be created
 * empty and filled field by field.
 */
package com.raldabex.module.make.data.bean;

import java.util.List;

public class MakeIndexRes {

    private String gainsAmount;
    private String rebatesAmount;
    private List<MakeEnterItem> entryList;

    public MakeIndexRes() {

    }

    public String getGainsAmount() {
        return gainsAmount;
    }

    public void setGainsAmount(String gainsAmount) {
        this.gainsAmount = gainsAmount;
    }

    public String getRebatesAmount() {
        return rebatesAmount;
    }

    public void setRebatesAmount(String rebatesAmount) {
        this.rebatesAmount = rebatesAmount;
    }

    public List<MakeEnterItem> getEntryList() {
        return entryList;
    }

    public void setEntryList(List<MakeEnterItem> entryList) {
        this.entryList = entryList;
    }
}
