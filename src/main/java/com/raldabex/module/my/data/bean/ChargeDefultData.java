/*
 * Holds a recharge amount as text, plus a rate, and derives display strings for data binding.
 * setChargeMoney and addSWGoldCount call notifyChange so bound views re-read the derived getters;
 * the other setters do not notify. An empty amount yields empty text or zero, and a non-empty
 * amount must parse as a float.
 */
package com.raldabex.module.my.data.bean;

import android.databinding.BaseObservable;
import android.text.TextUtils;

import java.util.Locale;

public class ChargeDefultData extends BaseObservable {

    private String chargeMoney;//人民币
    private String swGoldCount;
    private String rateStr;//比率
    private String moneyList;
    private float rate;

    public String getChargeMoney() {
        return TextUtils.isEmpty(chargeMoney)?"":chargeMoney;
    }

    public void setChargeMoney(String chargeMoney) {
        this.chargeMoney = chargeMoney;
        notifyChange();
    }
    /**
     * Appends the unformatted float product amount × (rate − 1) to 返. For example, "100" with rate
     * 1.5 gives "返50.0".
     */
    public String getChargeBack(){
        return TextUtils.isEmpty(chargeMoney)?"":"返"+Float.parseFloat(chargeMoney) * (rate - 1);
    }

    public String getChargeTotal(){
        return TextUtils.isEmpty(chargeMoney)?"":String.format(Locale.CHINA,"充值成功后账户增加%.1f平台币",(Float.parseFloat(chargeMoney) * rate));
    }

    public float getChargeValue(){
        return TextUtils.isEmpty(chargeMoney)?0:Float.parseFloat(chargeMoney);
    }


    public String getSwGoldCount() {
        return swGoldCount;
    }

    public void setSwGoldCount(String swGoldCount) {
        this.swGoldCount = swGoldCount;
    }

    /**
     * swGoldCount must already hold a numeric string. For example, "20" plus 5 stores "25.0".
     */
    public void addSWGoldCount(float add){
        swGoldCount = ""+(Float.parseFloat(swGoldCount) + add);
        notifyChange();

    }

    public String getRateStr() {
        return rateStr;
    }

    public void setRateStr(String rateStr) {
        this.rateStr = rateStr;
    }

    public String getMoneyList() {
        return moneyList;
    }

    public void setMoneyList(String moneyList) {
        this.moneyList = moneyList;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }
}
