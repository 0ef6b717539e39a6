/*
 * Supplies the toolbar action view for downloads. It is a fixed-width, full-height view with a
 * count badge from AppPaths.downloadFileCount, and a tap opens the download record screen. The
 * badge TextView is only looked up in onCreateActionView, so setDownloadNum must run after it, or
 * it hits a null reference.
 */
package com.raldabex.widget;

import android.content.Context;
import android.support.v4.view.ActionProvider;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldabex.AppPaths;
import com.raldabex.R;
import com.raldabex.util.ActivityNavigator;

public class MenuActionProvider extends ActionProvider {

    private Context context;
    private final int dp48;
    private TextView menu_download_text;

    public MenuActionProvider(Context context) {
        super(context);
        // Converted once for the display density and used as the width of every action view this
        // provider creates.
        dp48 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, context.getResources().getDisplayMetrics());
        this.context = context;
    }

    @Override
    public View onCreateActionView() {
        View rootView = View.inflate(context, R.layout.menu_layout_download, null);
        menu_download_text = (TextView) rootView.findViewById(R.id.menu_download_text);

        menu_download_text.setText(""+AppPaths.downloadFileCount);
        //下载任务数为0时隐藏
        menu_download_text.setVisibility(AppPaths.downloadFileCount==0?View.INVISIBLE:View.VISIBLE);
        // MATCH_PARENT height lets the view fill the toolbar.
        rootView.setLayoutParams(new ViewGroup.LayoutParams(dp48, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ActivityNavigator.openDownloadRecord(context);
            }
        });
        return rootView;
    }

    public void setDownloadNum(int downloadNum) {
        menu_download_text.setText(downloadNum + "");
        menu_download_text.setVisibility(AppPaths.downloadFileCount==0?View.INVISIBLE:View.VISIBLE);
    }
}
