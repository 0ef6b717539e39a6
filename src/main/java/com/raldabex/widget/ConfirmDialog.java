/*
 * Builds its whole content in the constructor from dialog_confirm with the loading_dialog style;
 * the caller still has to show it. An empty title hides the title view, and an empty button text
 * keeps the layout's own label. With a listener, confirm calls onConfirm and does not dismiss, so
 * the listener must close the dialog itself. Cancel always dismisses.
 */
package com.raldabex.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.raldabex.R;

/**
 * A dialog with a title, a text and one confirm button; the cancel button closes it. Without a
 * listener the confirm button only closes it too.
 */
public class ConfirmDialog extends Dialog {

    public interface ConfirmListener {
        void onConfirm();
    }

    public ConfirmDialog(Context context, String title, String content, String button) {
        // Passing a null listener makes the confirm button simply dismiss.
        this(context, title, content, button, null);
    }

    public ConfirmDialog(Context context, String title, String content, String button, final ConfirmListener listener) {
        super(context, R.style.loading_dialog);
        setContentView(R.layout.dialog_confirm);
        TextView titleView = (TextView) findViewById(R.id.confirm_title);
        titleView.setText(title);
        // Both null and empty titles hide the view, so the content sits at the top.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.confirm_content)).setText(content);
        TextView okView = (TextView) findViewById(R.id.confirm_ok);
        if (!TextUtils.isEmpty(button)) {
            okView.setText(button);
        }
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one branch runs, so with a listener the dialog stays open after onConfirm
                // returns.
                if (listener != null) {
                    listener.onConfirm();
                } else {
                    dismiss();
                }
            }
        });
        findViewById(R.id.confirm_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
