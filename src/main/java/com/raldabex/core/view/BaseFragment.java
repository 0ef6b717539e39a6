/*
 * Fragment counterpart of the activity base. It maps the loading, error and empty states to a
 * StatusViewBox and shows error messages as long toasts. The box is built with getActivity(), so a
 * setter must run while the fragment is attached and its root view exists. Until then every state
 * method is a no-op.
 */
package com.raldabex.core.view;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.raldabex.core.presenter.Presenter;
import com.raldabex.module.my.MyFriendsFragment;
import com.raldabex.util.CommonUtil;
import com.raldabex.widget.StatusViewBox;

public class BaseFragment extends Fragment implements StatefulView {


    public StatusViewBox myDynamicBox;

    protected void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoadingIndicator() {
        com.orhanobut.logger.Logger.d("showLoadingIndicator");
        if (myDynamicBox != null)
            myDynamicBox.showCustomView("loading");
    }

    @Override
    public void dismissLoadingIndicator() {
        if (myDynamicBox != null)
            myDynamicBox.hideAll();
    }

    @Override
    public void showErrorMsg(String error) {
        Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();

    }

    @Override
    public void showErrorView() {
        // Connectivity chooses between the server error and network error keys only when the box
        // has an app context; otherwise the plain error key is used.
        if (myDynamicBox != null && myDynamicBox.getAppContext() != null) {
            if (CommonUtil.isNetworkConnected(myDynamicBox.getAppContext())) {
                myDynamicBox.showCustomView("sever_error");
            } else {
                myDynamicBox.showCustomView("error");
            }
        } else if (myDynamicBox != null) {
            myDynamicBox.showCustomView("error");
        }
    }

    @Override
    public void showEmtyView() {
        if (myDynamicBox != null) {
            // MyFriendsFragment gets its own empty screen under the "friend" key, and every other
            // fragment gets "empty".
            if (this instanceof MyFriendsFragment) {
                myDynamicBox.showCustomView("friend");
            } else {
                myDynamicBox.showCustomView("empty");
            }
        }

    }

    /**
     * Empty hooks that subclasses may override.
     */
    public void notifyDataSetChanged(){

    }

    public void updateLoadingTitle(int idC,String text){

    }

    public void setMyDynamicBox(View rootView, boolean clickEnable) {
        myDynamicBox = new StatusViewBox(getActivity(), rootView, clickEnable);
    }

    public void setMyDynamicBox(View rootView) {
        myDynamicBox = new StatusViewBox(getActivity(), rootView);
    }

    public void setMyDynamicBox(View rootView, Presenter presenter) {//添加重新加载监听
        myDynamicBox = new StatusViewBox(getActivity(), rootView, presenter);

    }

    /**
     * Same as the presenter setter above, then immediately calls showFriendEmpty on the new box.
     */
    public void setMyFriendDynamicBox(View rootView, Presenter presenter) {//添加重新加载监听
        myDynamicBox = new StatusViewBox(getActivity(), rootView, presenter);
        myDynamicBox.showFriendEmpty();
    }


}
