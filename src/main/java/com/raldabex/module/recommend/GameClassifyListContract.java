/*
 * Pairs a paging presenter with a view that receives classify-list pages, each marked as first or
 * later, and has its presenter injected.
 */
package com.raldabex.module.recommend;

import com.raldabex.core.presenter.PageListener;
import com.raldabex.core.view.LoadMoreView;
import com.raldabex.module.recommend.data.bean.GameClassfyListRes;

/**
 *游戏推荐页面Contract
 */
public interface GameClassifyListContract {

    interface Presenter extends PageListener{
    }

    interface View<T> extends LoadMoreView{
        void showClassifyList(GameClassfyListRes response, boolean isFirst);

        void setPresenter(T presenter);
    }
}
