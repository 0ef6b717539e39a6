/*
 * View callbacks a presenter uses for loading, error and empty states.
 */
package com.raldabex.core.view;

public interface StatefulView {


    void showLoadingIndicator();

    void dismissLoadingIndicator();

    void showErrorMsg(String error);

    void showErrorView();

    void showEmtyView();
}
