/*
 * Pairs the gifts presenter, which takes paging callbacks, with a view that shows one tab's gifts
 * and receives its presenter.
 */
package com.raldabex.module.my;

import com.raldabex.core.presenter.PageListener;
import com.raldabex.core.view.LoadMoreView;
import com.raldabex.module.my.data.bean.MyGiftsRes;

public interface MyGiftsContract {

    interface Presenter extends PageListener {

    }

    interface View<T> extends LoadMoreView {

        void showGifts(MyGiftsRes res, boolean refresh, int tabId);

        void setPresenter(T presenter);

    }
}
