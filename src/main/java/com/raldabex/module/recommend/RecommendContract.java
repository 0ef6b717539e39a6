package com.raldabex.module.recommend;

import com.raldabex.core.presenter.Presenter;
import com.raldabex.core.view.StatefulView;
import com.raldabex.module.recommend.data.bean.BootNewGameRes;

/**
 * Contract between RecommendTabPresenter and its tab view.
 */
public interface RecommendContract {

    interface RecommendPresenter extends Presenter {

    }

    interface RecommendView<T> extends StatefulView {

        /**
         * refresh is the flag the load was started with; start passes true.
         */
        void showData(BootNewGameRes hotGameListRes,boolean refresh);

        void showNoMore();

        void showError(String errorInfo);

    }
}
