/*
 * Shows loading, empty or error views inside a RecyclerView header. The constructor adds a
 * StateLayout header to the adapter; the manager tracks its own state code, while the layout
 * tracks which view is shown. When the header is bound in the loading state, the manager fires the
 * load-more callback unless paused. In the error state it reloads, which shows loading again and
 * fires the same callback. Register views before the matching show calls, because showing a null
 * view hides the whole container.
 */
package com.raldabex.core.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class StateManager implements StateController
{
    private BaseRecyclerAdapter.OnLoadMoreListener loadingCallback;
    private boolean loadingShown = false;
    private boolean paused = false;
    private boolean hasLoadingView = false; private boolean hasEmptyView = false;
    private boolean hasErrorView = false;
    /**
     * reset() assigns 291, the loading branch of onPageStateChanged assigns 260, showEmpty 408 and
     * showError 732.
     */
    private int state = 291;
    private StateLayout stateLayout;

    public StateManager(BaseRecyclerAdapter adapter) {
        this.stateLayout = new StateLayout(adapter.getContext());
        adapter.addHeader(this.stateLayout);
    }

    public void restoreView() {
        // Fires only when a loading view was registered along with its callback and the manager is
        // not paused.
        if ((!this.paused) && (this.loadingCallback != null))
            this.loadingCallback.onLoadMore();
    }

    public void reload()
    {
        showLoading();
    }

    /**
     * Page state 0 shows the empty view only from the reset or loading code, so an error stays on
     * screen. Any other code shows loading only from reset or error, yet always sets 260. For
     * example, after showEmpty (408), code 1 leaves the empty view up but sets 260, so a later 0
     * shows empty again. Without a loading view, any code shows the empty view if one was set.
     */
    public void onPageStateChanged(int pageState)
    {
        if (this.hasLoadingView) {
            switch (pageState) {
                case 0:
                    if ((this.state == 291) || (this.state == 260)) {
                        this.stateLayout.showEmpty();
                        this.state = 408;
                    }
                    break;
                default:
                    if ((this.hasLoadingView) && ((this.state == 291) || (this.state == 732)))
                        this.stateLayout.showLoading();
                    this.loadingShown = true;
                    this.state = 260;
                    break;

            }
        }
        else
            if (this.hasEmptyView) {
            this.stateLayout.showEmpty();
            this.state = 408;
        }
    }

    /**
     * Returns to the initial code so the next page state can show loading or empty again, and
     * hides the container.
     */
    public void reset()
    {
        this.loadingShown = false;
        this.state = 291;
        this.stateLayout.hideAll();
    }

    public void showEmpty()
    {
        this.stateLayout.showEmpty();
        this.state = 408;
    }

    public void showError()
    {
        this.stateLayout.showError();
        this.state = 732;
    }

    /**
     * Does nothing while empty (408) is shown. The state code is not changed here, so after a
     * reload from an error it stays 732.
     */
    public void showLoading() {
        if (this.state != 408) {
            this.stateLayout.showLoading();
            restoreView();
        }
    }

    /**
     * Registering a loading view is what switches onPageStateChanged to its full branch.
     */
    public void setLoadingView(View view, BaseRecyclerAdapter.OnLoadMoreListener callback)
    {
        this.stateLayout.setLoadingView(view);
        this.loadingCallback = callback;
        this.hasLoadingView = true;
    }

    public void setEmptyView(View view) {
        this.stateLayout.setEmptyView(view);
        this.hasEmptyView = true;
    }

    public void setErrorView(View view) {
        this.stateLayout.setErrorView(view);
        this.hasErrorView = true;
    }

    /**
     * Header provider whose single FrameLayout holds all the state views; currentState follows the
     * last show or hide call.
     */
    private class StateLayout
            implements BaseRecyclerAdapter.HeaderProvider
    {
        private View emptyView;
        private View errorView;
        private FrameLayout container;
        // 0: none, 1: loading, 2: error, 3: empty
        private int currentState = 0;

        private View loadingView;

        public StateLayout(Context context) {
            this.container = new FrameLayout(context);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            this.container.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        }


        /**
         * Runs each time the header is bound. Loading asks restoreView for more data, error
         * retries through reload, and the empty and none states do nothing.
         */
        @Override
        public void onBindView(View view) {
            switch (this.currentState) {
                case 1:
                    StateManager.this.restoreView();
                    break;
                case 2:
                    StateManager.this.reload();
            }
        }

        /**
         * 0 is VISIBLE and 8 is GONE. The view is added only if it has no parent, and every other
         * child is hidden. A view already attached to another parent is not added, so it must
         * belong to this container or to none.
         */
        private void showOnly(View view)
        {
            if (view != null) {
                if (this.container.getVisibility() != 0) this.container.setVisibility(0);
                if (view.getParent() == null) this.container.addView(view);
                for (int i = 0; i < this.container.getChildCount(); i++) {
                    if (this.container.getChildAt(i) == view) this.container.getChildAt(i).setVisibility(0); else
                        this.container.getChildAt(i).setVisibility(8);
                }
            } else {
                this.container.setVisibility(8);
            }
        }

        public void showError() {
            showOnly(this.errorView);
            this.currentState = 2;
        }

        public void showLoading() {
            showOnly(this.loadingView);
            this.currentState = 1;
        }

        public void showEmpty() {
            showOnly(this.emptyView);
            this.currentState = 3;
        }

        /**
         * Hides only the container and leaves the children as they are; the next showOnly makes
         * the container visible again.
         */
        public void hideAll() {
            this.currentState = 0;
            this.container.setVisibility(8);
        }

         public void setLoadingView(View loadingView) {
            this.loadingView = loadingView;
        }

        public void setEmptyView(View empty) {
            this.emptyView = empty;
        }

        public void setErrorView(View error) {
            this.errorView = error;
        }

    


        @Override
        public View onCreateView(ViewGroup parent) {
            return this.container;
        }
    }
}
