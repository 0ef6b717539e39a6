/*
 * Shows a screen-sized drop-down list of album folders and reports the user's choice to an
 * OnDirSelectedListener. The constructor inflates the layout, sizes the window to the screen and
 * gives the folder map to a DialogAlbumDirAdapter. In that adapter, row 0 stands for all images
 * and each later row stands for one folder. A row click calls onShowAll or onDirChosen and then
 * dismisses the window, while a tap on the mask view only dismisses it.
 */
package com.raldabex.module.picture;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.raldabex.R;
import com.raldabex.util.CommonUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 相册目录列表的弹出窗口
 */
public class AlbumDirPopupWindow extends PopupWindow {

    private OnDirSelectedListener listener;
    private final LinearLayout contentView;
    private ListView dirListView;
    private View dirListMask;
    private String currentDirName;

    /**
     * The string passed as currentDirName is stored and handed to the adapter as its cover path,
     * so it becomes the image shown on the all-images row.
     */
    public AlbumDirPopupWindow(Activity activity, HashMap<String, List<String>> albumMap, int allCount, OnDirSelectedListener listener, String currentDirName) {
        super(activity);
        this.listener = listener;
        this.currentDirName = currentDirName;
        contentView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_imgdir_list, null);
        setAnimationStyle(R.style.dialogAlbumAnimat);
        // Both dimensions come from the screen size, so the window covers the whole screen instead
        // of wrapping the list.
        setWidth(CommonUtil.getScreenWidth(activity));
        setHeight(CommonUtil.getScreenHeight(activity));
        setContentView(contentView);
        setOutsideTouchable(true);
        initList(activity, albumMap, allCount);
    }

    private void initList(Context context, HashMap<String, List<String>> albumMap, int allCount) {
        dirListView = (ListView) contentView.findViewById(R.id.dialog_imgdir_name_lv);
        dirListMask = contentView.findViewById(R.id.dialog_imgdir_name_view);
        dirListView.setOnItemClickListener(dirItemClickListener);
        DialogAlbumDirAdapter adapter = new DialogAlbumDirAdapter(context, albumMap, allCount, currentDirName);
        dirListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        dirListMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    // 目录点击监听
    private AdapterView.OnItemClickListener dirItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // With no listener set, a click does nothing at all, not even dismiss the window.
            if (listener != null) {
                if (position == 0) { // 第一项为全部
                    listener.onShowAll();
                } else {
                    // Folder rows are resolved through the adapter, which shifts the position down
                    // by one; position 3 reads the folder at index 2 of its name list.
                    DialogAlbumDirAdapter adapter = (DialogAlbumDirAdapter) parent.getAdapter();
                    listener.onDirChosen(adapter.getDirImages(position), adapter.getDirName(position));
                }
                dismiss();
            }
        }
    };

    /**
     * 目录选择监听器
     */
    public interface OnDirSelectedListener {
        /**
         * 显示全部图片
         */
        void onShowAll();
        /**
         * 目录被选定
         *
         * @param dirImages 图片目录下的图片路径
         * @param dirName   图片目录
         */
        void onDirChosen(List<String> dirImages, String dirName);
    }
}
