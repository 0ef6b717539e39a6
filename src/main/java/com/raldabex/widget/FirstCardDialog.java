/*
 * A centered dialog built from a caller-supplied layout whose card text view closes the dialog
 * when tapped, and opens the login screen if no user id is stored.
 */
package com.raldabex.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.raldabex.R;
import com.raldabex.util.ActivityNavigator;
import com.raldabex.util.CommonUtil;

import io.github.bunnyblue.droidfix.AntilazyLoad;

public class FirstCardDialog extends Dialog {
    private TextView cardTextView;
    public FirstCardDialog(final Context context, int layoutResID) {
        super(context, R.style.loading_dialog);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        setContentView(layoutResID);
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        // The layout passed in must contain a TextView with this id; otherwise the lookup yields
        // null and setting the listener fails.
        cardTextView=(TextView) getWindow().findViewById(R.id.get_fristcard_textview);
        cardTextView.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(AntilazyLoad.class);
                }
            }

            @Override
            public void onClick(View v) {
                // The dialog is dismissed on every tap, and login opens only when
                // CommonUtil.getUid returns null or an empty string for this context.
                dismiss();
                if (TextUtils.isEmpty(CommonUtil.getUid(context))){
                    ActivityNavigator.openLogin(context);
                }
            }
        });
        // Both an outside touch and the back key dismiss the dialog.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }
}
