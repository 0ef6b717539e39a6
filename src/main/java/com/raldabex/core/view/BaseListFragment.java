/*
 * Base for list fragments, with empty refresh, load-more and error hooks for subclasses to fill,
 * plus a lastPageFlag that stays null until a subclass sets it.
 */
package com.raldabex.core.view;

public class BaseListFragment extends BaseFragment implements LoadMoreView{

   protected String lastPageFlag = null;

    public void onRefresh(){

    }

    public void onLoadMore(int page) {

    }

    @Override
    public void onLoadMoreError() {

    }

    /**
     * 显示错误状态页
     * @param visble
     */
    public void showErrorView(boolean visble){

    }

    public String getLastPageFlag(){
        return lastPageFlag;
    }
}
