/*
 * Wraps a Context so that database files live in a directory on external storage rather than the
 * app's private database folder. getDatabasePath builds the path and creates the directory and an
 * empty file if needed, returning null when storage is not mounted or creation fails. The
 * openOrCreateDatabase overrides open that file directly, dropping the mode, factory and error
 * handler they receive.
 */
package com.raldabex.storage;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Sd卡上下文，自定义数据库文件存储的位置
 */
public class SdCardContext extends ContextWrapper {
    public SdCardContext(Context context) {
        super(context);
    }

    /**
     * 重写的方法，用于指定数据库文件的存储路径
     *
     * @param name 数据库文件名称
     * @return 数据库文件，SD卡不可用或文件创建失败时返回 null
     */
    @Override
    public File getDatabasePath(String name) {
        // Only MEDIA_MOUNTED lets the method go on; a read-only or absent card returns null before
        // anything is created.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Log.e("SD卡管理：", "SD卡不存在，请加载SD卡");
            return null;
        }
        String dbDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        dbDir += "/shunwan";
        // For the name swyx.db the result is the external storage root followed by
        // /shunwan/swyx.db.
        String dbPath = dbDir + "/" + name;

        boolean isFileCreateSuccess = false;
        File dir = new File(dbDir);
        if (!dir.exists()) {
            // If mkdirs fails, createNewFile below throws IOException, which is caught, so the
            // method returns null.
            dir.mkdirs();
        }
        File dbFile = new File(dbPath);
        if (!dbFile.exists()) {
            try {
                isFileCreateSuccess = dbFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else
            isFileCreateSuccess = true;
        if (isFileCreateSuccess)
            return dbFile;
        else
            return null;
    }

    /**
     * 在SD卡上的路径打开或创建数据库，忽略 mode 和 factory。
     */
    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                               SQLiteDatabase.CursorFactory factory) {
        File dbFile = getDatabasePath(name);
        // Turns the null path into an SQLite open exception, so the failure surfaces as a database
        // error rather than as a null file.
        if (dbFile == null) {
            throw new SQLiteCantOpenDatabaseException("无法在SD卡上创建数据库文件: " + name);
        }
        return SQLiteDatabase.openOrCreateDatabase(dbFile, null);
    }

    /**
     * 在SD卡上的路径打开或创建数据库，忽略 mode、factory 和 errorHandler。
     */
    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory,
                                               DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);

    }
}
