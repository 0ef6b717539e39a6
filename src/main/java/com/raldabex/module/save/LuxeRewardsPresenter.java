/*
 * Loads the luxe awards page by page and feeds them to the view. currentPage is the last page
 * loaded, and lastPage is the page whose next page was last requested. Together they stop a second
 * load-more request while one is still pending.
 */
package com.raldabex.module.save;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.raldabex.core.presenter.ListPresenter;
import com.raldabex.module.save.data.api.LuxeAwardsProxy;
import com.raldabex.module.save.data.bean.LuxeAwardsRes;

public class LuxeRewardsPresenter extends ListPresenter implements LuxeRewardsContract.Presenter {
    private LuxeAwardsProxy repository;

   public int currentPage=1;
    public int lastPage=-1;

    LuxeRewardsContract.View rewardsView;

    public LuxeRewardsPresenter(Context context, LuxeAwardsProxy repository, LuxeRewardsContract.View view) {
        super(view);
       view.setPresenter(this);
        this.repository = repository;
        this.rewardsView=view;
    }

    public void fetchAwards(final boolean refresh, String page) {
        LoadSubscriber<LuxeAwardsRes> tLoadSubscriber = new LoadSubscriber<LuxeAwardsRes>(refresh) {


            @Override
            public void onSuccess(LuxeAwardsRes rewards, boolean isRefresh) {
                if(isRefresh){
                   currentPage=1;
                    lastPage=-1;
                }else{
                    currentPage++;
                }
                rewardsView.showAwards(rewards, isRefresh);
            }
            @Override
            public void onFailure(Throwable e, boolean isRefresh) {
                // Resetting lastPage lets the next load-more retry the same page, since
                // currentPage did not advance.
                lastPage=-1;
                if(!isRefresh){
                    rewardsView.onLoadMoreError();
                }

                StringBuilder sb = new StringBuilder();
                // Logs every stack frame, one per line, rather than the exception message.
                for ( StackTraceElement stackTraceElement : e.getStackTrace()
                        ) {
                    sb.append(stackTraceElement.toString() + "\n");
                }
                Logger.e(sb.toString());
            }
        };
        subscribeSilently(repository.fetchAwards(1, page), tLoadSubscriber, !page.equals("1"));
    }

    @Override
    public void start() {
        super.start();
        // A start or retry reloads from page 1.
        fetchAwards(true,"1");
    }

    @Override
    public void onLoadStateChanged(int id) {
        Logger.d("onLoadMore page = " + currentPage +" ,prePage = "+lastPage);
        // Example: after a refresh, currentPage is 1 and lastPage is -1, so page 2 is requested
        // and lastPage becomes 1. Further calls are skipped until a success sets currentPage to 2,
        // which allows page 3, or a failure resets lastPage to -1, which retries page 2.
        if (currentPage != lastPage) {
            lastPage=currentPage;
            fetchAwards(false,""+(currentPage+1));
        } else{
            Logger.d("重复上拉");
        }
    }
}
