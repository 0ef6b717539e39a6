/*
 * Response bean for the save page index: it flags whether more entries can be shown and carries
 * award games, gift games and one recommended game.
 */
package com.raldabex.module.save.data.bean;

import com.raldabex.module.common.GameBaseInfo;

import java.util.List;

public class SaveIndexRes {
    /**
     * Defaults to false when never set.
     */
    private boolean isShowMore;
    /**
     * These three stay null until set, so readers must handle null as well as empty lists.
     */
    private List<GameBaseInfo> awardGames = null;
    private List<GameBaseInfo> giftGames = null;
    private GameBaseInfo recommGame = null;

    public boolean isShowMore() {
        return isShowMore;
    }

    public void setShowMore(boolean isShowMore) {
        this.isShowMore = isShowMore;
    }

    public List<GameBaseInfo> getAwardGames() {
        return awardGames;
    }

    public void setAwardGames(List<GameBaseInfo> awardGames) {
        this.awardGames = awardGames;
    }

    public List<GameBaseInfo> getGiftGames() {
        return giftGames;
    }

    public void setGiftGames(List<GameBaseInfo> giftGames) {
        this.giftGames = giftGames;
    }

    public GameBaseInfo getRecommGame() {
        return recommGame;
    }

    public void setRecommGame(GameBaseInfo recommGame) {
        this.recommGame = recommGame;
    }
}
