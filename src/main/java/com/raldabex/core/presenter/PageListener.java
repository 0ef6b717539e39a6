/*
 * Presenter contract extended with page-change and load-state callbacks.
 */
package com.raldabex.core.presenter;

public interface PageListener extends Presenter{

    void onPageChanged(int page);
    void onLoadStateChanged(int state);
}
