/*
 * Pairs a presenter that loads the index for a facilitator id with a view that gets the
 * MakeIndexRes result and its presenter.
 */
package com.raldabex.module.web;

import com.raldabex.core.view.StatefulView;
import com.raldabex.module.make.data.bean.MakeIndexRes;

public interface CommonWebContract {
    interface Presenter extends com.raldabex.core.presenter.Presenter{
        void getMakeIndex(String facilitator_id);
    }

    interface View<T> extends StatefulView {
        void setPresenter(T presenter);

        void showResult(MakeIndexRes result);
    }
}
