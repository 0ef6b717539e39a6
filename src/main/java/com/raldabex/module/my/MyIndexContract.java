/*
 * Pairs a stateful view that shows index data or an empty state with a presenter it receives
 * through setPresenter.
 */
package com.raldabex.module.my;

import com.raldabex.core.view.StatefulView;
import com.raldabex.module.my.data.bean.MyIndexRes;

public interface MyIndexContract {
    interface View<T> extends StatefulView {

        void showEmpty();

        void showIndex(MyIndexRes index);

        void setPresenter(T presenter);
    }

    interface Presenter extends com.raldabex.core.presenter.Presenter {
    }
}
