package com.raldabex.core;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.raldabex.module.my.data.MyDataRepository;
import com.raldabex.util.CommonUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import rx.Observer;

/**
 * Base of the app's activities: toasts, the soft keyboard, and the share result (QQ through
 * iUiListener, WeChat and Weibo through shareCallBack).
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Handed to the QQ share calls (ShareUtil); a completed share is reported like the others.
     */
    public IUiListener iUiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            shareCallBack();
        }

        @Override
        public void onError(UiError uiError) {
        }

        @Override
        public void onCancel() {
        }
    };

    public void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void showInput(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * A successful share is reported to the backend (UsersCenter/ShareReturn) for a logged-in user.
     */
    public void shareCallBack() {
        String uid = CommonUtil.getUid(getApplicationContext());
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        MyDataRepository.getInstance(getApplicationContext()).getTabInfo(1, uid, "share")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        com.orhanobut.logger.Logger.e(e.toString());
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                });
    }
}
