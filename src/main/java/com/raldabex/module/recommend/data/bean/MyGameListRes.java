/*
 * Holds one GameBaseInfo list; the instance initializer sets it to null, its default value, so
 * getList returns null until setList is called.
 */
package com.raldabex.module.recommend.data.bean;

import com.raldabex.module.common.GameBaseInfo;

import java.util.List;

public class MyGameListRes {
    private List<GameBaseInfo> list;

    {
        list = null;
    }

    public List<GameBaseInfo> getList() {
        return list;
    }

    public void setList(List<GameBaseInfo> list) {
        this.list = list;
    }
}
