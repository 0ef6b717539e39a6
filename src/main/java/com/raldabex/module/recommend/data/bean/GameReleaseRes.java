/*
 * Groups testList of GameTestInfo and serverList of GameServerInfo; both element types extend
 * ReleaseAndTest without adding members, so the two lists carry the same shape.
 */
package com.raldabex.module.recommend.data.bean;

import java.util.List;

public class GameReleaseRes {
    private List<GameTestInfo> testList;
    private List<GameServerInfo> serverList;

    public List<GameTestInfo> getTestList() {
        return testList;
    }

    public void setTestList(List<GameTestInfo> testList) {
        this.testList = testList;
    }

    public List<GameServerInfo> getServerList() {
        return serverList;
    }

    public void setServerList(List<GameServerInfo> serverList) {
        this.serverList = serverList;
    }
}
