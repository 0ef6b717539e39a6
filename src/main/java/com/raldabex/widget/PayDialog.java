/*
 * A screen-wide payment picker dialog anchored to the bottom, with a cancel button and two rows.
 * Each row forwards its tap to a PayClickListener as a WeChat or Alipay choice. The dialog does
 * not dismiss itself after a payment row is tapped; the listener decides what follows.
 */
package com.raldabex.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.raldabex.R;
import com.raldabex.util.CommonUtil;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class PayDialog extends Dialog {
    public PayDialog(final Context context, final PayClickListener listener) {
        super(context, R.style.dialogPay);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        setContentView(R.layout.dialog_pay_view);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        getWindow().setWindowAnimations(R.style.dialogAnimat);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        WindowManager.LayoutParams attributes=getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        // The context is cast to Activity to get the screen width, so constructing the dialog with
        // any other kind of Context throws ClassCastException.
        attributes.width=CommonUtil.getScreenWidth((Activity) context);
        // The changed attributes are written back here so that the bottom gravity and full width
        // take effect.
        getWindow().setAttributes(attributes);
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(AntilazyLoad.class);
                }
            }

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.wechat_rl).setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(AntilazyLoad.class);
                }
            }

            @Override
            public void onClick(View v) {
                // The listener is required: it is called without a null check on each tap of this
                // row.
                listener.onWechatClick();
            }
        });
        findViewById(R.id.alipay_rl).setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(AntilazyLoad.class);
                }
            }

            @Override
            public void onClick(View v) {
                listener.onAlipayClick();
            }
        });
    }
    /**
     * Receives the chosen payment method; each tap on a payment row calls exactly one of these
     * methods.
     */
    public interface PayClickListener{
        void onAlipayClick();
        void onWechatClick();
    }
}
