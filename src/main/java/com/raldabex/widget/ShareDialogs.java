/*
 * Inflates dialog_share and builds an AlertDialog around it. One shared listener is wired to the
 * five share buttons and dispatches on the clicked view's id. The dialog is shown before it is
 * returned. WeChat friends and moments both use sendToWeixin, differing only in the last argument
 * (0 or 1). WeChat and Weibo send the app icon, while QQ and Qzone pass the message's own icon.
 * The copy-link row runs only the caller's listener, so closing the dialog after a copy is up to
 * that listener; without one, the row is hidden.
 */
package com.raldabex.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.raldabex.R;
import com.raldabex.module.common.ShareMessage;
import com.raldabex.util.ShareUtil;

/**
 * The share chooser: WeChat friends, WeChat moments, QQ, Qzone and Weibo through ShareUtil, plus
 * "copy link" when the caller gives a listener for it. Each choice closes the dialog.
 */
public class ShareDialogs {

    public static AlertDialog showShareDialog(final Activity activity, final ShareMessage message,
                                              final View.OnClickListener copyLinkListener) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_share, null, false);
        // The dialog is created before the listener and held in a final local, so the listener can
        // dismiss it.
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.share_wechat) {
                    ShareUtil.sendToWeixin(activity, message.getTitle(), message.getDesp(), message.getUrl(),
                            ShareUtil.getAppIcon(activity), 0);
                } else if (id == R.id.share_timeline) {
                    ShareUtil.sendToWeixin(activity, message.getTitle(), message.getDesp(), message.getUrl(),
                            ShareUtil.getAppIcon(activity), 1);
                } else if (id == R.id.share_qq) {
                    ShareUtil.shareToQQ(activity, message.getTitle(), message.getDesp(), message.getUrl(), message.getIcon());
                } else if (id == R.id.share_qzone) {
                    ShareUtil.shareToQzone(activity, message.getTitle(), message.getDesp(), message.getUrl(), message.getIcon());
                } else if (id == R.id.share_weibo) {
                    ShareUtil.shareToWeibo(activity, message.getTitle(), message.getDesp(), message.getUrl(),
                            ShareUtil.getAppIcon(activity));
                }
                // The dialog is dismissed after any click routed here, including an id that
                // matched no branch.
                dialog.dismiss();
            }
        };
        view.findViewById(R.id.share_wechat).setOnClickListener(listener);
        view.findViewById(R.id.share_timeline).setOnClickListener(listener);
        view.findViewById(R.id.share_qq).setOnClickListener(listener);
        view.findViewById(R.id.share_qzone).setOnClickListener(listener);
        view.findViewById(R.id.share_weibo).setOnClickListener(listener);
        View copyView = view.findViewById(R.id.share_copy_link);
        // The caller's listener replaces the shared one on this row, so a copy does not dismiss
        // the dialog by itself.
        if (copyLinkListener != null) {
            copyView.setOnClickListener(copyLinkListener);
        } else {
            copyView.setVisibility(View.GONE);
        }
        dialog.show();
        return dialog;
    }
}
