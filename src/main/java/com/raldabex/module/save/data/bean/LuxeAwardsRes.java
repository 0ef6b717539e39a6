/*
 * Response bean carrying the list of first-charge award games; the field is package-private and
 * exposed through a getter and setter.
 */
package com.raldabex.module.save.data.bean;

import com.raldabex.module.common.GameBaseInfo;

import java.util.List;

public class LuxeAwardsRes {
    List<GameBaseInfo> firstAwards;

    public List<GameBaseInfo> getFirstAwards() {
        return firstAwards;
    }

    public void setFirstAwards(List<GameBaseInfo> firstAwards) {
        this.firstAwards = firstAwards;
    }
}
