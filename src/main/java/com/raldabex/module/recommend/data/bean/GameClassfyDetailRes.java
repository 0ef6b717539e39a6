/*
 * Carries a GameBaseInfo list as gameCategoryDetails; the getter hands back the stored list
 * itself, so changes made through it show up in this object.
 */
package com.raldabex.module.recommend.data.bean;

import com.raldabex.module.common.GameBaseInfo;

import java.util.List;

public class GameClassfyDetailRes {
    private List<GameBaseInfo> gameCategoryDetails;

    public List<GameBaseInfo> getGameCategoryDetails() {
        return gameCategoryDetails;
    }

    public void setGameCategoryDetails(List<GameBaseInfo> gameCategoryDetails) {
        this.gameCategoryDetails = gameCategoryDetails;
    }
}
