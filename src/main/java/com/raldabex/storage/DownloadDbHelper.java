/*
 * A SQLiteOpenHelper for swyx.db at schema version 2, shared through a static instance created on
 * first use. A fresh install runs onCreate, whose table already has versionCode. A version-1
 * database goes through onUpgrade, which adds versionCode only when columnExists does not find it.
 */
package com.raldabex.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.orhanobut.logger.Logger;

public class DownloadDbHelper extends SQLiteOpenHelper {
    private static DownloadDbHelper instance;
    /**
     * The first Context decides the helper; later calls return the same instance and ignore their
     * Context.
     */
    public static DownloadDbHelper getInstance(Context context){
        if(instance==null)
            instance=new DownloadDbHelper(context);
        return instance;
    }
    private DownloadDbHelper(Context context) {
        super(context, "swyx.db", null, 2);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // 创建表
        db.execSQL("CREATE TABLE IF NOT EXISTS download_over_db(_id INTEGER PRIMARY KEY AUTOINCREMENT, gameId TEXT, gamePackage TEXT, gameIcon TEXT, gameName TEXT, downloads TEXT, downUrl TEXT, size TEXT, " +
                "version TEXT, versionCode INTEGER, rebate TEXT, hasFirstAward INTEGER, hasGifts INTEGER, fileLength INTEGER, progress INTEGER, timeStamp INTEGER, state INTEGER, tag TEXT);");
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only an upgrade from version 1 has a step; any other old version passes through
        // unchanged.
        if (oldVersion == 1) {
            boolean columnExists = columnExists(db, "download_over_db", "versionCode");
            if (!columnExists) {
                db.execSQL("ALTER TABLE download_over_db ADD versionCode INTEGER");
                Logger.d("数据库版本升级了    oldVersion = " + oldVersion + "    newVersion = " + newVersion);
            }
        }
    }

    private boolean columnExists(SQLiteDatabase db, String tableName, String columnName) {
        Cursor cursor = null;
        boolean isExist = true;
        try {
            // Matches the column name as a substring of the table's stored CREATE statement, so a
            // name that only appears inside another identifier still counts as present. A query
            // error counts as absent, which leads to the ALTER being tried.
            cursor = db.rawQuery("select * from sqlite_master where name = ? and sql like ?",
                    new String[]{tableName, "%" + columnName + "%"});
            if (null != cursor && cursor.moveToFirst()) {
                isExist = true;
            } else {
                isExist = false;
            }
        } catch (Exception e) {
            Logger.e("checkColumnExists..." + e.getMessage());
            isExist = false;
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }

        }
        return isExist;
    }
}
