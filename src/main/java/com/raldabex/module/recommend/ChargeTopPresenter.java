/*
 * Loads charge ranking pages from the repository and passes each one to the view, marked as first
 * or later page. start fetches the page held in currentPage. onLoadStateChanged requests the page
 * after it, and prePage blocks a repeated request for the same page while one is still pending. A
 * failure resets prePage so the same page can be requested again.
 */
package com.raldabex.module.recommend;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.raldabex.core.presenter.ListPresenter;
import com.raldabex.module.recommend.data.source.RecommendRepository;
import com.raldabex.module.recommend.data.bean.ChargeTopRes;

/**
 *充值排行榜Presenter
 */
public class ChargeTopPresenter extends ListPresenter implements ChargeTopContract.ChargeTopPresenter{

    private RecommendRepository dataSource;
    ChargeTopContract.ChargeTopView view;
    /**
     * Last page loaded successfully. A first-page success resets it to 1 and each load-more
     * success adds 1.
     */
    public int currentPage = 1;
    /**
     * Page from which a load-more was last started, or -1 when none is pending.
     */
    public int prePage = -1;

    public ChargeTopPresenter(Context context, RecommendRepository dataSource, ChargeTopContract.ChargeTopView view) {
        super(view);
        view.setPresenter(this);
        this.dataSource = dataSource;
        this.view = view;
    }

    @Override
    public void start() {
        super.start();
        loadTopList(true, currentPage + "");
    }

    @Override
    public void onLoadStateChanged(int state) {
        // Example: with currentPage 1 and prePage -1, page "2" is requested and prePage becomes 1.
        // Another trigger before the reply is only logged. A success raises currentPage to 2,
        // which allows the next request.
        if(currentPage != prePage) {
            prePage = currentPage;
            loadTopList(false, currentPage + 1 + "");
            return;
        }
        Logger.d("重复上拉");
    }

    public void loadTopList(final boolean isFirst, String startItem) {
        subscribeSilently(dataSource.getChargeTop(1, startItem), new LoadSubscriber<ChargeTopRes>(isFirst) {
            @Override
            public void onSuccess(ChargeTopRes response, boolean isFirst) {
                if(isFirst) {
                    currentPage = 1;
                    prePage = -1;
                } else {
                    currentPage ++;
                }
                view.showChargeTopList(response, isFirst);
            }

            @Override
            public void onFailure(Throwable e, boolean isFirst) {
                // Clearing prePage lets the next load-more trigger retry the same page.
                prePage = -1;
                if(!isFirst) {
                    view.onLoadMoreError();
                }

                StringBuilder sb = new StringBuilder();
                for(StackTraceElement element : e.getStackTrace()) {
                    sb.append(element.toString() + "\n");
                }
                Logger.e(sb.toString());
            }
        }, !startItem.equals("1"));
    }
}
