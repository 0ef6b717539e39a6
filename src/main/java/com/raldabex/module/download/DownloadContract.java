/*
 * Pairs the download record view, which renders downloaded and in-progress game lists, with a
 * presenter interface that adds nothing to PageListener.
 */
package com.raldabex.module.download;

import com.raldabex.core.presenter.PageListener;
import com.raldabex.core.view.LoadMoreView;
import com.raldabex.module.common.GameBaseInfo;

import java.util.List;

public interface DownloadContract {
    interface DownloadView<T> extends LoadMoreView {
        void setPresenter(T presenter);

        void showGames(List<GameBaseInfo> downloadList, List<GameBaseInfo> downloadingList);
    }

    interface DownloadPresenter extends PageListener {

    }

}
