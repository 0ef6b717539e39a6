package com.raldabex.module.recommend;

import com.raldabex.core.presenter.PageListener;
import com.raldabex.core.view.LoadMoreView;
import com.raldabex.module.recommend.data.bean.SearchResultRes;

/**
 * Contract between SearchPresenterImpl and SearchFragment.
 */
public interface SearchContract {

    interface SearchPresenter extends PageListener {

        void search(String input);

    }

    interface SearchView<T> extends LoadMoreView {

        void showResult(boolean refresh, SearchResultRes res);

        void showEmptyView();
        
        /**
         * SearchPresenterImpl's constructor calls this, so the view already holds its presenter
         * before start runs.
         */
        void setPresenter(T presenter);
    }
}
