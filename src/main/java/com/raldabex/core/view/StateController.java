/*
 * Contract for list state screens: register loading, empty and error views, then switch between
 * them directly or from a page state code, and reset.
 */
package com.raldabex.core.view;

import android.view.View;

public abstract interface StateController
{
    public abstract void onPageStateChanged(int stateCode);

    public abstract void reset();

    public abstract void setEmptyView(View view);

    public abstract void setErrorView(View view);

    public abstract void setLoadingView(View view, BaseRecyclerAdapter.OnLoadMoreListener callback);

    public abstract void showEmpty();

    public abstract void showError();

    public abstract void showLoading();
}
