/*
 * Pairs the make-index presenter, which can refresh, with a stateful view that shows the index
 * result, stops its refresh spinner and takes a presenter.
 */
package com.raldabex.module.make;

import com.raldabex.core.view.StatefulView;
import com.raldabex.module.make.data.bean.MakeIndexRes;

public interface MakeContract {

    interface Presenter extends com.raldabex.core.presenter.Presenter {
        void refresh();
    }

    interface IndexView<T> extends StatefulView {
        void showIndex(MakeIndexRes res);

        void stopRefreshing();

        void setPresenter(T presenter);
    }
}
