/*
 * Static helpers used across the app. Session values (uid, nickname, gold, channel settings) live
 * in static fields and are mirrored to the SharedPreferences file named by AppPaths.appTag through
 * SpUtil. The uid is stored encrypted with AesCipher under the "time_stamp" key. Getters return
 * the static copy first and fall back to preferences, so values should be written through the
 * setters to keep both copies in step. Channel id and the redirect-registration switch come from
 * manifest meta-data via loadMetaData, and parseConfig can then override them. Game helpers read
 * DownloadDao and MyApplication.gameInfoCache.
 */
package com.raldabex.util;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.raldabex.AppPaths;
import com.raldabex.MyApplication;
import com.raldabex.module.common.GameBaseInfo;
import com.raldabex.storage.DownloadDao;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtil {

    /**
     * Cached user id; while null or empty, getUid reads and decrypts the stored copy.
     */
    public static String uid;

    public static String nickName;
    public static int sdkVersion;
    /**
     * Stays 1 until loadMetaData or parseConfig assigns a value.
     */
    public static int channelId=1;
    public static long lastTime=0;
    public static Integer count=1;
    public static double ratio=0;
    /** The logged-in user's platform gold, kept by login and the coupon centre. */
    public static double platformGold;

    /**
     * Returns the cached uid when it is non-empty. Otherwise it reads the encrypted "time_stamp"
     * value, decrypts it with AesCipher and caches the result. Any exception is logged and gives
     * null, and uid stays unset, so the next call tries again.
     */
    public static String getUid(Context mContext) {
        if (!TextUtils.isEmpty(uid)) {
            return uid;
        }
        try {
            String encodedUid = SpUtil.getString2(mContext, AppPaths.appTag, "time_stamp", null);
            Logger.d("encodeUid = " + encodedUid);
            String decodedUid = AesCipher.decrypt(encodedUid, "default_uid_secret");
            Logger.d("decodedUid = " + decodedUid);
            uid = decodedUid;
            return decodedUid;
        } catch (Exception e) {
            Log.e("getUid", "getUid: ", e);
            return null;
        }
    }

    public static boolean flag;

    /**
     * The autologin flag and the static uid are always set. Only a non-empty uid is encrypted and
     * written, so passing null or empty leaves the earlier stored value, and getUid will read that
     * value back once the static copy is empty.
     */
    public static void setUid(Context mContext, String uid) {
        SpUtil.putBoolean(mContext, AppPaths.appTag, "autologin", true);
        Logger.d("setUid uid = " + uid);
        CommonUtil.uid = uid;
        if (!TextUtils.isEmpty(uid)) {
            try {
                SpUtil.putString(mContext, AppPaths.appTag, "time_stamp", AesCipher.encrypt(uid, "default_uid_secret"));
            } catch (Exception e) {
                Log.e("setUid", "setUid: ", e);
            }
        }
    }

    public static void setNickName(Context mContext, String nickName) {
        CommonUtil.nickName = nickName;
        SpUtil.putString(mContext, AppPaths.appTag, "nickName", nickName);
    }

    /**
     * The stored "nickName" is read only when the static copy is empty; it is null if never
     * written.
     */
    public static String getNickName(Context mContext) {
        return !TextUtils.isEmpty(nickName) ? nickName : SpUtil.getString2(mContext, AppPaths.appTag, "nickName", null);
    }

    public static boolean isWifiOnly(Context mtContext) {
        // Defaults to true when the key has never been written.
        return SpUtil.getBoolean2(mtContext, AppPaths.appTag, "wifi_only", true);
    }

    /**
     * 设置wifi下下载
     */
    public static void setWifiOnly(Context mtContext, boolean wifiOnly) {
        SpUtil.putBoolean(mtContext, AppPaths.appTag, "wifi_only", wifiOnly);
    }

    /**
     * 设置删除下载包，安装后删除源文件
     */
    public static void setDeleteDown(Context mtContext, boolean deleteDown) {
        SpUtil.putBoolean(mtContext, AppPaths.appTag, "delete_down", deleteDown);
    }

    public static boolean isDeleteDown(Context mtContext) {
        // Defaults to true when the key has never been written.
        return SpUtil.getBoolean2(mtContext, AppPaths.appTag, "delete_down", true);
    }

    public static String getStartAdJson(Context mContext){
     // Null until setStartAdJson has stored a value.
     return   SpUtil.getString2(mContext,AppPaths.appTag,"start_ad_json",null);
    }

    public static void setStartAdJson(Context mContext,String json) {
        SpUtil.putString(mContext, AppPaths.appTag, "start_ad_json", json);
    }

    public static int getSdkVersion() {
        return sdkVersion;
    }

    public static boolean installing=false;

    /**
     * Opens the system package installer on a file Uri. FLAG_ACTIVITY_NEW_TASK lets a non-Activity
     * context start it. The installing flag is set before the launch and is not cleared in this
     * class.
     */
    public static void installApk(Context mContext, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        installing=true;
        mContext.startActivity(intent);
    }

    /**
     * Gives 0 when the package lookup throws NameNotFoundException.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    // 手机号验证
    public static boolean isPhoneNumber(String phone_number) {
        if (TextUtils.isEmpty(phone_number))
            return false;

        // matches() must cover the whole string: a 1, then one of 3, 4, 5, 8 or 7, then nine
        // digits, for 11 digits in total. For example, 13812345678 passes and 12812345678 fails.
        return phone_number.matches("[1]{1}[34587]{1}[0-9]{9}");
    }

    /**
     * 根据设备id取出唯一的deviceID
     *
     * @param mContext
     * @return
     */
    public static String getDeviceUuid(Context mContext) {
        // nameUUIDFromBytes gives a name-based UUID, so the same ANDROID_ID always maps to the
        // same UUID string.
        String deviceId = android.provider.Settings.Secure.getString(mContext.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        UUID deviceUuid = null;
        try {
            // For the single ANDROID_ID value excluded here, the telephony device id is hashed
            // instead. If that id is null, a random UUID is used, which differs on every call.
            if (!"9774d56d682e549c".equals(deviceId)) {
                deviceUuid = UUID.nameUUIDFromBytes(deviceId.getBytes("utf8"));
            } else {
                final String id = ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                deviceUuid = id != null ? UUID.nameUUIDFromBytes(id.getBytes("utf8")) : UUID.randomUUID();
            }
        } catch (Exception ex) {
            // No ANDROID_ID (or no readable device id): the random fallback as above.
            deviceUuid = UUID.randomUUID();
        }
        return deviceUuid.toString();
    }

    /**
     * Reads the last 1024 bytes of the installed APK and looks for a two-byte length field whose
     * value makes the text after it end exactly at the end of the file. Returns "" when the APK is
     * under 1024 bytes, when no offset matches, or when reading throws.
     */
    public static String readApkComment(Context context) {
        String sid = "";
        RandomAccessFile randomAccessFile = null;
        String apkFilePath = context.getPackageCodePath();
        final int BUFF_LEN = 1024;
        long findPos;
        try {
            randomAccessFile = new RandomAccessFile(apkFilePath, "r");
            int acturalLen = (int) randomAccessFile.length();
            if (acturalLen < BUFF_LEN)
                return sid;
            findPos = acturalLen - BUFF_LEN;
            randomAccessFile.seek(findPos);
            byte[] buff = new byte[BUFF_LEN];
            randomAccessFile.read(buff, 0, buff.length);
            randomAccessFile.close();
            randomAccessFile = null;
            // 从文件尾部向前查找注释长度字段，长度与位置吻合即为注释
            int findLen = buff.length - 1;
            for (int pos = 1; pos < findLen; pos++) {
                // The length is little-endian, with the low byte first. Example: bytes 0x05,0x00
                // give 5, which matches at pos 6, so the last 5 bytes of the buffer are copied. A
                // zero length in the final two bytes matches at pos 1 and yields "".
                int signature = ((buff[BUFF_LEN - pos - 1] & 0xFF) + ((buff[BUFF_LEN - pos] & 0xFF) * 256));
                if (pos == (signature + 1)) {
                    byte[] commentBuff = new byte[signature];
                    System.arraycopy(buff, BUFF_LEN - pos + 1, commentBuff, 0, signature);
                    // Decoded with the platform default charset.
                    sid = new String(commentBuff);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sid;
    }

    private static String sid = null;
    public static void loadMetaData(Context mContext) {
        try {
            // GET_META_DATA is needed, or appInfo.metaData is null.
            ApplicationInfo appInfo=mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData=appInfo.metaData;
            if(metaData!=null){
                // Bundle.getInt returns 0 for a missing key, so a meta-data bundle without
                // "sw_app_channel_id" sets channelId to 0 rather than keeping 1. Exceptions are
                // swallowed and leave the earlier values in place.
                channelId =metaData.getInt("sw_app_channel_id");
                redirectReg=metaData.getInt("is_redirect_reg");

            }
        } catch (Exception e) {
        }
    }

    /**
     * Only keys present in the JSON overwrite the current values, so calling this after
     * loadMetaData lets the config win over the manifest. Malformed JSON or a non-numeric value
     * throws JSONException to the caller.
     */
    public static void parseConfig(Context mContext ,String json)throws JSONException{
        JSONObject jsonObject=new JSONObject(json);
        if(jsonObject.has("sw_app_channel_id")){
            channelId =jsonObject.getInt("sw_app_channel_id");
        }
        if(jsonObject.has("is_redirect_reg")){
            redirectReg=jsonObject.getInt("is_redirect_reg");
        }
    }

    /**
     * Returns 0 for a null activity; otherwise returns the width in pixels from the default
     * display's metrics.
     */
    public static int getScreenWidth(Activity mContext) {
        if (null != mContext) {
            Display display = mContext.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            return outMetrics.widthPixels;
        }
        return 0;
    }

    /**
     * Returns 0 for a null activity; otherwise returns the height in pixels from the default
     * display's metrics.
     */
    public static int getScreenHeight(Activity mContext) {
        if (null != mContext) {
            Display display = mContext.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            return outMetrics.heightPixels;
        }
        return 0;
    }

    public static String getVersionName(Context mContext) {

        return getPackageInfo2(mContext).versionName;
    }

    private static PackageInfo getPackageInfo2(Context context) {
        // Stays null when getPackageInfo throws.
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);

            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pi;
    }

    public static void setSdkVersion(int sdkVersion) {
        CommonUtil.sdkVersion = sdkVersion;
    }

    public static void copyText(Context mContext, String copyText) {
        copyToClipboard(copyText, mContext);
    }

    /**
     * Null or empty input only shows an error toast. Otherwise the trimmed text goes to the
     * clipboard, through the content ClipboardManager on API 11 and later or the older text
     * ClipboardManager below that. A success toast follows.
     */
    public static void copyToClipboard(String input, Context context) {

        if (TextUtils.isEmpty(input)) {
            Toast.makeText(context, "数据格式错误，无法复制！", Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(input.trim());
        } else {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(input.trim());
        }
        Toast.makeText(context, "已经复制到剪贴板!", Toast.LENGTH_SHORT)
                .show();
        Logger.d("copy");
    }

    // 手机号中间四位打码
    public static String maskPhone(String phone) {
        // Only strings that pass isPhoneNumber are masked, so there are always 11 characters and
        // indices 3 to 6 exist. For example, 13812345678 becomes 138****5678. Any other input
        // gives "".
        if (isPhoneNumber(phone)) {
            StringBuffer stringBuffer = new StringBuffer(phone);
            stringBuffer.replace(3, 7, "****");
            return stringBuffer.toString();
        }
        return "";
    }

    /**
     * The toggle runs on a Timer thread with zero delay, so this method returns before the
     * keyboard changes. Any action other than "open" hides the keyboard. The task cancels its
     * timer after its single run so the timer thread ends.
     */
    public static void toggleSoftInput(final EditText editText, final String action) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (action.equals("open")) {
                    inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                } else {
                    inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
                timer.cancel();
            }
        }, 0);
    }

    public static boolean isChineseName(String string) {
        // True only for 1 to 6 characters, all in U+4E00 to U+9FA5. A seven-character name, or one
        // containing a Latin letter, returns false.
        return !TextUtils.isEmpty(string) && string.length() <= 6 ? string.matches("[\u4E00-\u9FA5]+") : false;
    }

    /**
     * 构建图片地址
     *
     * @param basePath 基本路径
     * @param num      构建地址数量
     * @return 图片请求地址
     */
    public static String buildImagePaths(String basePath, int num) {
        // Builds num comma-joined paths of the form basePath/yyyy/MM/dd/millis.jpg. Each file name
        // is the current millisecond time plus i*10, so names within one call differ. Example: num
        // 2 gives two paths, and the second name is read later and is at least 10 ms higher.
        String dateStr = "";
        String imagePaths = "";
        SimpleDateFormat dateFmt = new SimpleDateFormat("yyyy-MM-dd");

        for (int i = 0; i < num; i++) {
            try {
                // The date is formatted again on each pass, so a call that crosses midnight can
                // put later paths under the next day.
                dateStr = dateFmt.format(new Date().getTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
            String[] dateParts = dateStr.split("-");
            final String path = basePath + "/" + dateParts[0] + "/" + dateParts[1] + "/" + dateParts[2] + "/" + (System.currentTimeMillis() + i * 10) + ".jpg" + ",";
            imagePaths += path;
        }

        // Drops the trailing comma left by the last path.
        return imagePaths.substring(0, imagePaths.length() - 1);
    }

    public static Bitmap decodeBitmapFile(String uri) {
        File imgFile = new File(uri);
        Bitmap bitmap = null;
        try {
            // decodeFile returns null when the file is missing or cannot be decoded, and that null
            // is returned.
            bitmap = BitmapFactory.decodeFile(imgFile.getPath());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 图片压缩
     *
     * @param bmp
     * @return
     */
    public static byte[] compressBitmap(Bitmap bmp) {
        // Encodes as JPEG at quality 100, then lowers quality by 5 until the output is under 150
        // KB (integer KB, so below 153600 bytes) or quality reaches 0. The last attempt is
        // returned even if it is still larger. Example: 200 KB at 100 and 140 KB at 95 stops after
        // two encodings.
        final int MAX_SIZE = 150;
        byte[] byteArray;

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int quality = 100;
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
        while (output.toByteArray().length / 1024 >= MAX_SIZE && quality > 0) {
            // Without reset, the next encoding would be appended to the previous bytes and the
            // size test would never drop.
            output.reset();
            quality -= 5;
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
        }

        byteArray = output.toByteArray();
        return byteArray;
    }

    /**
     * 判断网是否可用
     *
     * @param ctx
     * @return
     */
    public static boolean isNetworkConnected(Context ctx) {
        // True only when an active network exists, reports isConnected, and its state is
        // CONNECTED. A null manager or any exception gives false.
        boolean ret = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) ctx
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo info = cm.getActiveNetworkInfo();

                if (info != null && info.isConnected()) {
                    NetworkInfo.State netState = info.getState();
                    if (netState == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            ret = false;
        }
        return ret;
    }

    // 根据手机的分辨率从 dp 的单位 转成为 px
    public static int dpToPx(float value, Context context) {
        // Multiplies by display density and truncates toward zero. Example: 10 dp at density 2.75
        // is 27.5, returned as 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources()
                .getDisplayMetrics());
    }

    /**
     * 日期format
     *
     * @param timeStamp
     * @return
     */
    public static String formatDate(final String timeStamp) {
        // Convert from unix time seconds to java timestamp in milliseconds
        // then
        // to a formatted string
        String formattedDate = "";
        try {
            // The input is Unix seconds, multiplied by 1000 for Date, and formatted as yyyy.MM.dd
            // in the device time zone. A null or non-numeric string gives "".
            long time = Long.parseLong(timeStamp) * 1000L;
            formattedDate = new SimpleDateFormat("yyyy.MM.dd",
                    Locale.CHINA).format(new Date(time));
        } catch (NumberFormatException NFE) {
        }
        return formattedDate;
    }

    public static String getValidity(final String startTime, final String endTime) {
        // An unparsable bound becomes an empty part of the label, leaving the fixed text around
        // it.
        String validity = "有效期" + formatDate(startTime) + "至"
                + formatDate(endTime);
        return validity;
    }

    /**
     * Returns false for an empty package name. If getting the launch intent or starting it throws,
     * a not-installed toast is shown and false is returned. Otherwise returns true.
     */
    public static boolean launchGame(final Context context, final String pkgName) {
        if (!TextUtils.isEmpty(pkgName)) {
            try {
                context.startActivity(context.getPackageManager().getLaunchIntentForPackage(pkgName));
            } catch (Exception e) {
                Toast.makeText(context.getApplicationContext(), "您还未安装该游戏，无法启动!", Toast.LENGTH_LONG).show();
                return false;
            }

        } else {
            return false;
        }
        return true;
    }

    /**
     * 获取游戏id列表，每个id后接#分隔
     *
     * @return
     */
    public static String getGameIdList(Context mContext) {

        // Appends each key of the active download map followed by '#'. Keys 12 and 34 give
        // "12#34#" in the map's iteration order; a null or empty map gives "".
        HashMap<String, GameBaseInfo> map = DownloadDao.getInstance(mContext).queryActiveMap();
        StringBuilder builder = new StringBuilder();
        if(map!=null) {
            if (!map.isEmpty()) {
                for (String i : map.keySet()) {
                    builder.append(i).append("#");
                }
            }
        }
        return builder.toString();

    }

    /**
     * 缓存中是否有该游戏
     *
     * @param id
     * @return
     */
    public static boolean isGameCached(String id) {
        // A null cached value counts as not cached.
        if (MyApplication.gameInfoCache.get(id) == null) {
            return false;
        }
        return true;
    }

    /**
     * 根据id打开游戏
     *
     * @param activity
     * @param id       游戏id
     * @param url      glink  gamedetails 跳转
     */
    public static void openGame(Activity activity, String id, String url) {
        // For a cached game, the id itself is passed to launchGame as the package name. Otherwise
        // the details page for url opens.
        if (CommonUtil.isGameCached(id)) {
            launchGame(activity, id);
        } else {
            ActivityNavigator.openGameDetails(url, activity);
        }
    }

    /**
     * Set by loadMetaData or parseConfig; only the value 1 counts as enabled.
     */
    private static int redirectReg=0;
    public static boolean isRedirectReg() {

        return redirectReg==1;
    }



}
