/*
 * Keeps one process-wide instance that holds the current user in memory and also writes it as a
 * row of the user table. save replaces any earlier row with the same username and inserts a new
 * one stamped with a login_time. getSavedUserInfo reads back the row with the highest _id.
 * getUserInfo returns only what save set in this process and stays null until save is called.
 * Every method is synchronized on the single instance.
 */
package com.raldabex.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raldabex.module.common.UserInfo;

/**
 * The logged-in user (username, avatar, token) in UserDbHelper's table user. getUserInfo is the
 * user saved in this process; getSavedUserInfo reads the last saved row of the database.
 */
public class UserInfoStore {
    private static UserInfoStore instance;
    private final UserDbHelper dbHelper;
    private UserInfo userInfo;

    private UserInfoStore(Context context) {
        // The application context is kept, so the singleton never holds on to the Activity that
        // first asked for it.
        dbHelper = new UserDbHelper(context.getApplicationContext());
    }

    public static synchronized UserInfoStore getInstance(Context context) {
        if (instance == null) {
            instance = new UserInfoStore(context);
        }
        return instance;
    }

    public synchronized void save(UserInfo info) {
        userInfo = info;
        ContentValues values = new ContentValues();
        values.put("username", info.username);
        values.put("avatar", info.getAvatar());
        values.put("token", info.token);
        values.put("login_time", String.valueOf(System.currentTimeMillis()));
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Deleting before inserting keeps one row per username. A null username is passed as an
        // empty string because SQLite bind arguments must not be null.
        db.delete("user", "username=?", new String[]{info.username == null ? "" : info.username});
        db.insert("user", null, values);
    }

    public synchronized UserInfo getUserInfo() {
        return userInfo;
    }

    public synchronized UserInfo getSavedUserInfo() {
        // Ordering by _id DESC with limit "1" returns only the highest-_id row.
        Cursor cursor = dbHelper.getReadableDatabase().query("user", new String[]{"username", "avatar", "token"},
                null, null, null, null, "_id DESC", "1");
        try {
            // An empty table yields null, not an empty UserInfo.
            if (!cursor.moveToFirst()) {
                return null;
            }
            UserInfo info = new UserInfo();
            info.username = cursor.getString(0);
            info.setAvatar(cursor.getString(1));
            info.token = cursor.getString(2);
            return info;
        } finally {
            cursor.close();
        }
    }
}
