/*
 * Loads the welfare index one page at a time from WelfareRepository and passes each result to the
 * view. start reloads page 1 as a refresh, and onLoadStateChanged asks for the next page;
 * together, currentPage and previousPage allow only one next-page request at a time.
 */
package com.raldabex.module.welfare;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.raldabex.core.presenter.ListPresenter;
import com.raldabex.module.welfare.data.api.WelfareRepository;
import com.raldabex.module.welfare.data.bean.WelfareIndexRes;
import com.raldabex.util.CommonUtil;

public class WelfareIndexPresenter extends ListPresenter implements WelfareContract.WelfareActionCallback {

    private Context context;
    private WelfareRepository repository;
    WelfareContract.WelfareView view;
    /**
     * currentPage is the last page shown, and previousPage equals it while a next-page request is
     * pending. Example: on page 1, a pull sets previousPage to 1 and asks for "2", and a second
     * pull is then ignored; on success currentPage becomes 2, so the next pull asks for "3".
     */
    public int currentPage = 1;
    public int previousPage = -1;

    public WelfareIndexPresenter(Context context, WelfareRepository repository, WelfareContract.WelfareView view) {
        super(view);
        view.setPresenter(this);
        this.repository = repository;
        this.view = view;
        this.context = context;
    }

    @Override
    public void onLoadStateChanged(int state) {
        Logger.d("onLoadMore page = " + currentPage + " ,prePage = " + previousPage);
        if (currentPage != previousPage) {
            previousPage = currentPage;
            requestPage(false, (currentPage + 1) + "");
        } else {
            Logger.d("重复上拉");
        }

    }

    @Override
    public void start() {
        super.start();
        requestPage(true, "1");
    }

    public void requestPage(boolean refresh, String page) {
        subscribeSilently(repository.fetchWelfareIndex(page, CommonUtil.getUid(context)), new LoadSubscriber<WelfareIndexRes>(refresh) {
            @Override
            public void onSuccess(WelfareIndexRes welfareIndexRes, boolean refresh) {
                // A refresh goes back to page 1 with nothing pending; a next page moves
                // currentPage ahead of previousPage, which allows loading again.
                if(refresh){
                    currentPage = 1;
                    previousPage = -1;
                }else{
                    currentPage += 1;
                }
                view.showWelfareIndex(welfareIndexRes, refresh);
                view.showEmptyState();

            }

            @Override
            public void onFailure(Throwable e, boolean refresh) {
                // Resetting previousPage to -1 lets the same next page be requested again after a
                // failure.
                previousPage = -1;
                if (!refresh) {
                    view.onLoadMoreError();
                }
                StringBuilder sb = new StringBuilder();
                for (StackTraceElement ste : e.getStackTrace()) {
                    sb.append(ste.toString() + "\n");
                }
                Logger.e(sb.toString());
                view.showEmptyState();
            }
        }, !page.equals("1"));
    }

}
