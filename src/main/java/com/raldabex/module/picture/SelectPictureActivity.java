/*
 * Lets the user pick one picture from the device, take a new photo, or browse the pictures by
 * folder, and returns the result to the caller. onCreate creates the app's picture and log folders
 * and starts a background MediaStore scan that fills allImagePaths and albumMap. When the scan
 * ends, the grid adapter is built over all images. The title opens an AlbumDirPopupWindow, whose
 * callbacks swap the grid's list. A tapped photo is returned directly when the isNeedCrop extra is
 * false and is cropped otherwise, while a camera shot is always cropped; in both cases the path
 * comes back with result code 3.
 */
package com.raldabex.module.picture;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.raldabex.R;
import com.raldabex.core.BaseActivity;
import com.raldabex.util.CommonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// 选择照片
public class SelectPictureActivity extends BaseActivity implements AlbumDirPopupWindow.OnDirSelectedListener {
    public static String appFolder = "raldabex";// app文件名称
    public static String externalStorageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();// sdcard根目录
    /**
     * Relative to externalStorageRoot and wrapped in separators, so joining the two gives a full
     * folder path to which a file name can be appended directly.
     */
    public static String pictureDir = File.separator + appFolder + File.separator + "picture" + File.separator;// 应用图片目录
    public static String logDir = File.separator + appFolder + File.separator + "logFile" + File.separator;// 应用日志目录

    private GridView photoGrid;// 相册预览
    private int screenWidth;// 屏幕宽度
    /**
     * Set when the camera is launched, and read back in onActivityResult for request code 2.
     */
    private String cameraImagePath; // 拍照照片路径

    /**
     * Maps each folder name to its image paths, newest first, and is filled by scanImages on a
     * background thread. It is guarded by synchronized(this) together with allImagePaths, and
     * onDestroy sets it to null.
     */
    private HashMap<String, List<String>> albumMap = new HashMap<String, List<String>>();
    private TextView titleText; // 相册目录名字
    private LinearLayout titleCenterLayout;// 相册目录名
    private ImageView titleLeftImage;// 关闭相册预览
    private RelativeLayout titleBar;
    private AlbumDirPopupWindow dirPopup;
    private View grayMask;// 半透明背景
    /**
     * Set by startCrop, and returned as the path extra when the crop succeeds.
     */
    private String cropOutputPath = null; // 裁剪后的图片路径
    private List<String> allImagePaths = new ArrayList<>();
    private String activityTag = "PhoneAlbumActivity";
    private PhoneAlbumAdapter photoAdapter = null;

    /**
     * Read from the isNeedCrop extra, defaulting to true; only a photo tapped in the grid honours
     * it.
     */
    private boolean needCrop = true; // 是否需要裁剪

    /**
     * Filled from the data of a result with code 12, and passed back to the caller by
     * finishWithSelection.
     */
    private ArrayList<String> selectedPaths;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_album);
        bindViews();
        screenWidth = CommonUtil.getScreenWidth(this);
        needCrop = getIntent().getBooleanExtra("isNeedCrop", true);
        // When the activity is recreated, this restores the camera path saved in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            cameraImagePath = savedInstanceState.getString("cameraImagePath");
        }
        // Both folders are created up front, because the picture folder receives camera shots and
        // crop output.
        File file = new File(externalStorageRoot + pictureDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        File logfile = new File(externalStorageRoot + logDir);
        if (!logfile.exists()) {
            logfile.mkdirs();
        }
        photoGrid.setOnItemClickListener(gridItemClickListener);
        titleText.setText("全部图片");
        System.gc();
        loadPhotos();
    }

    public void loadPhotos() {
        // Both collections are emptied before a new scan, so repeated calls do not duplicate
        // entries.
        if (albumMap != null) {
            albumMap.clear();
        }
        allImagePaths.clear();
        // The scan runs off the main thread, and the grid stays empty until onPostExecute builds
        // the adapter.
        new ImageLoadTask().execute();

    }

    private class ImageLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            scanImages();
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            // onDestroy drops the lists when the picker closes before the scan ends.
            if (allImagePaths != null) {
                initAdapter();
            }

        }
    }

    private void finishWithSelection() {
        Intent data = new Intent();
        data.putStringArrayListExtra("hasSelects", selectedPaths);
        // Returns the selection list with result code 1, unlike the code 3 used for a single
        // chosen path.
        setResult(1, data);
        finish();
    }

    private void bindViews() {
        grayMask = findViewById(R.id.phone_album_gray_mask);
        grayMask.setVisibility(View.GONE);
        titleBar = (RelativeLayout) findViewById(R.id.title_album_view);
        photoGrid = (GridView) findViewById(R.id.phone_album_gv);
        titleLeftImage = (ImageView) findViewById(R.id.act_title_album_left_img);
        titleCenterLayout = (LinearLayout) findViewById(R.id.act_title_album_center_root);
        titleText = (TextView) findViewById(R.id.act_title_album_center_txt);
        titleText.setText("全部图片");
        titleCenterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDirPopup();
            }
        });
        titleLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void refreshSelection() {
    }

    // 显示相册选择对话框
    private void showDirPopup() {
        // albumMap is null only after onDestroy; replacing it with an empty map means the popup
        // constructor never receives null.
        if (albumMap == null) {
            albumMap = new HashMap<String, List<String>>();
        }
        // The popup is built only once, so its total count and its all-images cover are taken at
        // this moment. The cover is the newest image, which is first in allImagePaths.
        if (dirPopup == null) {
            dirPopup = new AlbumDirPopupWindow(this, albumMap, allImagePaths.size(), this,
                    allImagePaths.isEmpty() ? null : allImagePaths.get(0));
        }
        dirPopup.setFocusable(true);
        dirPopup.setOutsideTouchable(true);
        dirPopup.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        dirPopup.update();
        dirPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                grayMask.setVisibility(View.GONE);
            }
        });
        // Works as a toggle: a second tap on the title closes the open popup. The gray mask shows
        // only while the popup is open, and the dismiss listener hides it again.
        if (dirPopup.isShowing()) {
            dirPopup.dismiss();
        } else {
            grayMask.setVisibility(View.VISIBLE);
            dirPopup.showAsDropDown(titleBar, 0, 0);
        }
    }

    // 裁剪
    private void startCrop(Uri uri) {
        File file = new File(externalStorageRoot + pictureDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        // A timestamp file name keeps each crop result separate, since startCrop runs again for
        // every pick.
        cropOutputPath = externalStorageRoot + pictureDir + System.currentTimeMillis() + ".png";
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // Asks for a square 1:1 crop scaled to 150 by 150 and written to cropOutputPath; it is not
        // returned inline, because return-data is false.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("output", Uri.fromFile(new File(cropOutputPath)));
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        try {
            // When no activity handles the crop action, only a toast appears and the picker stays
            // open.
            startActivityForResult(intent, 1); // 图片裁剪结果返回码为1
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "无法裁剪图片", Toast.LENGTH_SHORT).show();
        }
    }

    // 选择相册目录
    @Override
    public void onDirChosen(List<String> dirImages, String dirName) {
        // 相册名过长时截断显示
        dirName = !TextUtils.isEmpty(dirName) && dirName.length() > 8 ? dirName.substring(0, 9) + ".." : dirName;
        // Names longer than 8 characters keep their first 9 and gain "..", so "Screenshots" is
        // shown as "Screensho..".
        titleText.setText(dirName);
        if (dirPopup != null) {
            dirPopup.dismiss();
        }
        if (photoAdapter != null) {
            // A null adapter means the scan has not finished yet, so only the title changes.
            photoAdapter.setImagePaths(dirImages);
        }
    }

    // 全部图片
    @Override
    public void onShowAll() {
        titleText.setText("全部图片");
        if (dirPopup != null) {
            dirPopup.dismiss();
        }
        if (photoAdapter != null) {
            // Restores the full list that the scan filled, the same list object the adapter was
            // first built on.
            photoAdapter.setImagePaths(allImagePaths);
        }
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // Built only after the scan, over allImagePaths itself, with the screen width as the basis
        // for cell sizes.
        photoAdapter = new PhoneAlbumAdapter(this, allImagePaths, screenWidth);
        photoGrid.setAdapter(photoAdapter);
        photoAdapter.notifyDataSetChanged();
    }

    // 相册预览监听
    private AdapterView.OnItemClickListener gridItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (position == 0) { // 如果是第一个，系统相机
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The photo is written to a new timestamped file in the picture folder, and the
                // same path is used again when the camera returns.
                cameraImagePath = externalStorageRoot + pictureDir + System.currentTimeMillis() + ".png";
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraImagePath)));
                startActivityForResult(cameraIntent, 2); // 照相结果返回码为2
            } else {
                // getPath subtracts one for the camera cell, so the path matches the image the
                // cell showed under the current folder.
                String path = ((PhoneAlbumAdapter) parent.getAdapter()).getPath(position);

                if (needCrop) {
                    startCrop(Uri.fromFile(new File(path)));
                } else {
                    Intent data = new Intent();
                    data.putExtra("imgPath", path);
                    // Without cropping, the path goes back as the imgPath extra; with cropping, it
                    // goes back later as the path extra, both under result code 3.
                    setResult(3, data);
                    finish();
                }
            }
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera may outlive this activity; the photo's path is needed when it returns.
        outState.putString("cameraImagePath", cameraImagePath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Locks on the activity as scanImages does, so a scan still running never adds to a list
        // while that list is cleared. Once the fields are null, the scan skips adding and
        // onPostExecute skips building the adapter.
        synchronized (this) {
            if (albumMap != null) {
                albumMap.clear();
            }
            if (allImagePaths != null) {
                allImagePaths.clear();
            }
            albumMap = null;
            allImagePaths = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1: // 裁剪
                try {
                    // A cancelled crop leaves the picker open, so another picture can be chosen.
                    if (resultCode == RESULT_OK && data != null) {
                        // The crop's own result intent is reused, with the output file path added
                        // to it.
                        data.putExtra("path", cropOutputPath);
                        setResult(3, data);
                        finish();
                    }
                } catch (Exception e) {
                }

                break;
            case 2: // 拍照
                // A cancelled camera leaves no photo to crop.
                if (resultCode != RESULT_OK) {
                    break;
                }
                try {
                    // Asks the media scanner to index the new file so it appears in MediaStore,
                    // then crops it whatever needCrop says.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(cameraImagePath))));
                    File takePhotoTempFile = new File(cameraImagePath);
                    Logger.e("takePhotoTempFile.exists()------------" + takePhotoTempFile.exists());
                    startCrop(Uri.fromFile(takePhotoTempFile));
                } catch (Exception e) {
                }

                break;
            default:
                break;
        }
        // This check runs after the switch for any request code. Code 12 carries a selection list,
        // and isFinished decides whether to return that list or keep the picker open and hand the
        // list to the adapter.
        if (resultCode == 12 && data != null) {
            boolean isFinished = data.getBooleanExtra("isFinished", false);
            selectedPaths = data.getStringArrayListExtra("hasSelects");
            if (isFinished) {
                // When isFinished is set but the list is empty or missing, the picker stays open.
                if (selectedPaths != null && !selectedPaths.isEmpty()) {
                    finishWithSelection();
                }
            } else {
                if (photoAdapter != null) {
                    photoAdapter.setSelectedPaths(selectedPaths);
                }
                refreshSelection();
            }
        }
    }


    // 扫描图片
    public void scanImages() {
        // 查询的URI
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = this.getContentResolver();
        // Only JPEG and PNG entries are queried, newest added first, so allImagePaths and each
        // folder list keep that order.
        String strSelection = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?";
        String[] strSelectionArgs = new String[]{"image/jpeg", "image/png"};
        // 根据日期添加降序查询数据库
        Cursor cursor = mContentResolver.query(mImageUri,
                null,
                strSelection, strSelectionArgs,
                MediaStore.Images.Media.DATE_ADDED + " desc");
        while (cursor != null && cursor.moveToNext()) {
            // 获取图片的绝对路径
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            // 判断是否文件是否存在
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            File mCurrentFile = new File(path);
            // A row is skipped when its file is gone from disk or has no parent folder.
            if (!mCurrentFile.exists() || mCurrentFile.getParentFile() == null) {
                continue;
            }
            // 获取当前的图片文件夹名
            String dirName = mCurrentFile.getParentFile().getName();
            // The grouping key is only the parent folder's name, so folders with the same name
            // under different parents share one entry; for example, two Camera folders merge.
            synchronized (this) {
                if (allImagePaths != null) {
                    allImagePaths.add(path);
                }
                // The first image of a folder creates that folder's list, and later images are
                // appended to it.
                if (albumMap != null && !albumMap.containsKey(dirName)) {
                    List<String> images = new ArrayList<String>();
                    images.add(path);
                    albumMap.put(dirName, images);
                } else {
                    if (albumMap != null) {
                        albumMap.get(dirName).add(path);
                    }
                }
            }
        }

        if (cursor != null) {
            // 无论什么情况，都要及时关闭Cursor
            // 特别是cursor得到的是结果集，占用了较大的存储空间
            // 在非必须的情况下，无论何时都应该及时关闭它。
            cursor.close();
        }
    }
}
