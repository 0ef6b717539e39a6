/*
 * Implements the stateful view contract for activities by switching a StatusViewBox overlay to the
 * view named by a key string, and shows error messages as long toasts. Every state method is a
 * no-op until one of the setters creates the box, so a subclass must call a setter with its root
 * view first.
 */
package com.raldabex.core.view;

import android.view.View;
import android.widget.Toast;

import com.raldabex.core.presenter.Presenter;
import com.raldabex.util.CommonUtil;
import com.raldabex.widget.StatusViewBox;

public class BaseActivity extends com.raldabex.core.BaseActivity implements StatefulView {


    public StatusViewBox dynamicBox;

    protected void showToast2(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoadingIndicator() {
        com.orhanobut.logger.Logger.d("showLoadingIndicator");
        if (dynamicBox != null)
            dynamicBox.showCustomView("loading");
    }

    @Override
    public void dismissLoadingIndicator() {
        if (dynamicBox != null)
            dynamicBox.hideAll();
    }

    @Override
    public void showErrorMsg(String error) {
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();

    }

    @Override
    public void showErrorView() {
        // With an app context available, connectivity picks the key: connected means the server
        // failed ("sever_error"), otherwise the network error view. Without a context it falls
        // back to the plain error view.
        if (dynamicBox != null && dynamicBox.getAppContext() != null) {
            if (CommonUtil.isNetworkConnected(dynamicBox.getAppContext())) {
                dynamicBox.showCustomView("sever_error");
            } else {
                dynamicBox.showCustomView("error");
            }
        } else if (dynamicBox != null) {
            dynamicBox.showCustomView("error");
        }
    }

    @Override
    public void showEmtyView() {
        if (dynamicBox != null)
            dynamicBox.showCustomView("empty");
    }

    public void setDynamicBox(View rootView, boolean clickEnable) {
        dynamicBox = new StatusViewBox(this, rootView, clickEnable);
    }

    public void setMyDynamicBox(View rootView) {
        dynamicBox = new StatusViewBox(this, rootView);
    }

    public void setDynamicBoxWithListener(View rootView, Presenter presenter) {//添加重新加载监听
        dynamicBox = new StatusViewBox(this, rootView, presenter);
    }

}
