/*
 * Loads category pages from the repository and passes them to the view, keeping track of which
 * page is shown. currentPage counts pages received since the last refresh. prePage records the
 * page a load-more was issued from, so a second scroll before the answer arrives is ignored. start
 * requests the current page as a refresh, and each load-more asks for currentPage + 1.
 */
package com.raldabex.module.recommend;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.raldabex.core.presenter.ListPresenter;
import com.raldabex.module.recommend.data.bean.GameClassfyListRes;
import com.raldabex.module.recommend.data.source.RecommendRepository;

public class ClassifyListPresenterImpl extends ListPresenter implements GameClassifyListContract.Presenter {
    private RecommendRepository dataSource;
    private Context context;
    public int currentPage = 1;
    public int prePage = -1;
    GameClassifyListContract.View classifyView;
    /**
     * Registers itself with the view, so building this presenter is what fills the fragment's
     * presenter field.
     */
    public ClassifyListPresenterImpl(Context context, RecommendRepository dataSource, GameClassifyListContract.View classifyView) {
        super(classifyView);
        classifyView.setPresenter(this);
        this.dataSource = dataSource;
        this.context = context;
        this.classifyView = classifyView;
    }

    public void loadData(final boolean isRefresh,String nextPage) {
        // The first argument is always 1. The last is false only for the page text "1", so only a
        // first-page load is subscribed with false.
        subscribeSilently(dataSource.getClassifyList(1, nextPage), new LoadSubscriber<GameClassfyListRes>(isRefresh) {
            @Override
            public void onSuccess(GameClassfyListRes result, boolean isRefresh) {
                // A refresh resets both counters, and each appended page moves currentPage up by
                // one. Example: after a refresh, load-more asks for "2", and success makes
                // currentPage 2.
                if(isRefresh){
                    currentPage = 1;
                    prePage = -1;
                }else{
                    currentPage++;
                }
                classifyView.showClassifyList(result,isRefresh);
            }

            @Override
            public void onFailure(Throwable t, boolean isRefresh) {
                // Clearing prePage lets the next scroll retry the same page. Only a failed later
                // page reaches the view; a failed refresh is only logged.
                prePage = -1;
                if (!isRefresh){
                    classifyView.onLoadMoreError();
                }
                StringBuilder builder = new StringBuilder();
                StackTraceElement[] stackTraceElements = t.getStackTrace();
                for (StackTraceElement stackTraceElement : stackTraceElements) {
                    builder.append(stackTraceElement.toString()+"\n");
                }
                Logger.e(builder.toString());
            }
        }, !(nextPage.equals("1")));
    }

    @Override
    public void start() {
        super.start();
        loadData(true,currentPage+"");
    }

    @Override
    public void onLoadStateChanged(int newState) {
        Logger.d("onLoadMore page = "+currentPage+" ,prePage = "+prePage);
        // Example: with currentPage 3 and prePage -1, prePage becomes 3 and page "4" is requested.
        // A second call before the reply sees 3 == 3 and does nothing.
        if(currentPage!=prePage){
            prePage = currentPage;
            loadData(false,(currentPage+1)+"");
        }else{
            Logger.d("重复上拉");
        }
    }
}
