/*
 * Opens the database named by databaseName at databaseVersion and creates one user table holding a
 * username, token and login time per row, plus app and sdk status flags that default to 0.
 */
package com.raldabex.storage;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.orhanobut.logger.Logger;

/**
 * User数据库辅助类
 */
public class UserDbHelper extends SQLiteOpenHelper {
    /**
     * Static and mutable: changing these before a helper is built changes which file and version
     * it opens, while helpers already built keep their values.
     */
    public static String databaseName = "shunwan";// 默认数据库名
    public static int databaseVersion = 1 ;

    public UserDbHelper(Context context ) {
        super(context, databaseName, null, databaseVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.e("SdCardDBHelper", "开始创建数据库表");
        try {
            Logger.e("SdCardDBHelper", "---oncreate---");
            db.execSQL("create table   user" +
                    "(_id integer PRIMARY KEY AUTOINCREMENT, " +
                    "username TEXT NOT\u3000NULL," +
                    "avatar  TEXT, " +
                    "token TEXT NOT\u3000NULL, " +
                    "login_time TEXT NOT\u3000NULL," +
                    "app_status integer default 0," +
                    "sdk_status integer default 0)");

            Log.e("SdCardDBHelper", "创建离线所需数据库表成功");
        } catch (SQLException e) {
            e.printStackTrace();
            Log.e("SdCardDBHelper", "创建离线所需数据库表失败");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
