/*
 * Holds shared static values: three folder paths built once at class load under the external
 * storage root, a log tag, an item limit, and two counters that other code reads and writes.
 */
package com.raldabex;

import android.os.Environment;

import java.io.File;

public class AppPaths {
    public final static String dataDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Data_SWYX";
    public final static String apkDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Apk_SWYX";
    public final static String patchDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Patch_SWYX";

    public static String appTag = "SWYX";
    public static int maxItems = 20;
    public static int downloadFileCount = 0;

    public static int installCount = 0;
}
