/*
 * Pairs a paging presenter with a view that receives either category-detail or my-game pages, each
 * marked as first or later, and accepts both a presenter and a title.
 */
package com.raldabex.module.recommend;

import com.raldabex.core.presenter.PageListener;
import com.raldabex.core.view.LoadMoreView;
import com.raldabex.module.recommend.data.bean.GameClassfyDetailRes;
import com.raldabex.module.recommend.data.bean.MyGameListRes;

/**
 *游戏列表Contract
 */
public interface GameListContract {

    interface Presenter extends PageListener{
    }

    interface View<T> extends LoadMoreView{

        void showClassifyDetail(GameClassfyDetailRes response, boolean isFirst);

        void showMyGameList(MyGameListRes response, boolean isFirst);

        void setPresenter(T presenter);

        void setTitle(String title);
    }
}
