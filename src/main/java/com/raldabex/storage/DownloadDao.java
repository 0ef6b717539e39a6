/*
 * Keeps one record per downloaded game in the download_over_db table, reached through a SqlBrite
 * wrapper over the shared DownloadDbHelper that logs every statement. Readers turn each cursor row
 * into a GameBaseInfo through the static column getters, and writers build rows with
 * toContentValues. saveInfo and updateState return at once and write later on an io thread, while
 * replaceAll and the queries run on the caller's thread. The database field is static but is set
 * only by the private constructor, so the first getInstance call is what opens the database.
 */
package com.raldabex.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.raldabex.module.common.GameBaseInfo;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 游戏下载信息的存储类
 */
public class DownloadDao {
    /**
     * Created on first use; the Context from that first call is the one used, and later Contexts
     * are ignored.
     */
    private static DownloadDao instance;
    private static BriteDatabase database;

    private DownloadDao(@NonNull Context context) {
        DownloadDbHelper instance = DownloadDbHelper.getInstance(context);
        // Opening it here makes onCreate or onUpgrade run now, before SqlBrite wraps the helper.
        instance.getWritableDatabase();// 内部机制只有在第一次调用才会真正创建
        SqlBrite sqlBrite = SqlBrite.create(new SqlBrite.Logger() {
            @Override
            public void log(String s) {
                Logger.d(s);
            }
        });

        // The io scheduler applies only to observable queries; the plain query, insert and update
        // calls used here return their results directly on the calling thread.
        database = sqlBrite.wrapDatabaseHelper(instance, Schedulers.io());
        database.setLoggingEnabled(true);
    }

    public static DownloadDao getInstance(@NonNull Context context) {
        if (instance == null)
            instance = new DownloadDao(context);
        return instance;
    }

    /**
     * Throws IllegalArgumentException when the column is not in the result set, so each column
     * read below must be part of the SELECT.
     */
    public static String getString(Cursor cursor, String columnName) {
        return cursor.getString(cursor.getColumnIndexOrThrow(columnName));
    }

    /**
     * Booleans are stored as integers and only exactly 1 counts as true; 0 or 2 both read as
     * false.
     */
    public static boolean getBoolean(Cursor cursor, String columnName) {
        return getInt(cursor, columnName) == 1;
    }

    public static int getInt(Cursor cursor, String columnName) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(columnName));
    }

    /**
     * True when at least one row has this game id; the cursor is closed on both paths. It is not
     * synchronized, so the background callback in saveInfo can call it without this object's lock.
     */
    public boolean hasDownloaded(String gameId) {
        Cursor cursor = database.query("SELECT * FROM download_over_db WHERE gameId =? ", gameId);
        if (cursor != null && cursor.moveToNext()) {
            cursor.close();
            return true;
        } else {
            if (cursor != null) cursor.close();
            return false;
        }
    }

    /**
     * gamePackage has no unique constraint, so several rows can match; an unknown package gives an
     * empty list.
     */
    public synchronized ArrayList<GameBaseInfo> queryByPackage(String gamePackageName) {
        Cursor cursor = database.query("SELECT * FROM download_over_db WHERE gamePackage =? ", gamePackageName);
        ArrayList<GameBaseInfo> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            GameBaseInfo base = new GameBaseInfo();
            base.setDownloads(getString(cursor, "downloads"));
            base.setTag(getString(cursor, "tag"));
            base.setSize(getString(cursor, "size"));
            base.setDownUrl(getString(cursor, "downUrl"));
            base.setGameIcon(getString(cursor, "gameIcon"));
            base.setGameId(getString(cursor, "gameId"));
            base.setGameName(getString(cursor, "gameName"));
            base.setGamePackage(getString(cursor, "gamePackage"));
            base.setHasFirstAward(getBoolean(cursor, "hasFirstAward"));
            base.setHasGifts(getBoolean(cursor, "hasGifts"));
            base.setRebate(getString(cursor, "rebate"));
            base.setState(getInt(cursor, "state"));
            base.setFileLength(getInt(cursor, "fileLength"));
            base.setProgress(getInt(cursor, "progress"));
            base.setVersion(getString(cursor, "version"));
            base.setVersionCode(getInt(cursor, "versionCode"));
            list.add(base);
        }
        cursor.close();
        return list;
    }

    /**
     * Collects rows in state 1 or 6 keyed by package; a later row with the same package replaces
     * the earlier one. Example: rows (pkg.a, 1) then (pkg.a, 6) leave only the state-6 record in
     * the map.
     */
    public synchronized HashMap<String, GameBaseInfo> queryActiveMap() {
        HashMap<String, GameBaseInfo> map = new HashMap<>();
        Cursor cursor = database.query("SELECT * FROM download_over_db WHERE state =? OR state=?", "1", "6");
        while (cursor != null && cursor.moveToNext()) {
            GameBaseInfo base = new GameBaseInfo();
            base.setDownloads(getString(cursor, "downloads"));
            base.setTag(getString(cursor, "tag"));
            base.setSize(getString(cursor, "size"));
            base.setDownUrl(getString(cursor, "downUrl"));
            base.setGameIcon(getString(cursor, "gameIcon"));
            base.setGameId(getString(cursor, "gameId"));
            base.setGameName(getString(cursor, "gameName"));
            base.setGamePackage(getString(cursor, "gamePackage"));
            base.setHasFirstAward(getBoolean(cursor, "hasFirstAward"));
            base.setHasGifts(getBoolean(cursor, "hasGifts"));
            base.setRebate(getString(cursor, "rebate"));
            base.setState(getInt(cursor, "state"));
            base.setFileLength(getInt(cursor, "fileLength"));
            base.setProgress(getInt(cursor, "progress"));
            base.setVersion(getString(cursor, "version"));
            base.setVersionCode(getInt(cursor, "versionCode"));
            map.put(base.getGamePackage(), base);
        }
        if (cursor != null)
            cursor.close();
        return map;
    }

    /**
     * No ORDER BY, so rows come in whatever order SQLite yields; an empty table gives an empty
     * list.
     */
    public synchronized List<GameBaseInfo> queryAll() {
        List<GameBaseInfo> list = new ArrayList<>();
        Cursor cursor = database.query("SELECT * FROM download_over_db");
        while (cursor != null && cursor.moveToNext()) {
            GameBaseInfo base = new GameBaseInfo();
            base.setDownloads(getString(cursor, "downloads"));
            base.setTag(getString(cursor, "tag"));
            base.setSize(getString(cursor, "size"));
            base.setDownUrl(getString(cursor, "downUrl"));
            base.setGameIcon(getString(cursor, "gameIcon"));
            base.setGameId(getString(cursor, "gameId"));
            base.setGameName(getString(cursor, "gameName"));
            base.setGamePackage(getString(cursor, "gamePackage"));
            base.setHasFirstAward(getBoolean(cursor, "hasFirstAward"));
            base.setHasGifts(getBoolean(cursor, "hasGifts"));
            base.setRebate(getString(cursor, "rebate"));
            base.setState(getInt(cursor, "state"));
            base.setFileLength(getInt(cursor, "fileLength"));
            base.setProgress(getInt(cursor, "progress"));
            base.setVersion(getString(cursor, "version"));
            base.setVersionCode(getInt(cursor, "versionCode"));
            list.add(base);
        }
        if (cursor != null)
            cursor.close();
        return list;
    }


    /**
     * Returns at once; the insert runs later on an io thread, so a query made right after this
     * call may not see the row yet. A null info is ignored.
     */
    public synchronized void saveInfo(GameBaseInfo info) {
        if (info != null)
            Observable.just(info).observeOn(Schedulers.io()).subscribe(new Action1<GameBaseInfo>() {
                @Override
                public void call(GameBaseInfo baseInfo) {
                    ContentValues values = toContentValues(baseInfo);
                    // Skips the insert when a row with this game id already exists, so a second
                    // save does not overwrite the stored record.
                    if (!hasDownloaded(values.getAsString("gameId"))) {
                        database.insert("download_over_db", values, SQLiteDatabase.CONFLICT_REPLACE);
                    }
                }
            });
    }

    /**
     * Treats the map as the full set of current downloads: every row is first set to state 2, then
     * each entry overwrites rows with its package, or is inserted when none matched. Example:
     * table holds pkg.a and pkg.b, map holds only pkg.a, so pkg.a is rewritten and pkg.b stays at
     * state 2. An empty map returns before any row changes.
     */
    public synchronized void replaceAll(HashMap<String, GameBaseInfo> map) {
        if (map.isEmpty()) return;
        ContentValues values = new ContentValues();
        values.put("state", 2);
        database.update("download_over_db",
                values, null);
        for (Map.Entry<String, GameBaseInfo> entry : map.entrySet()) {
            int row = database.update("download_over_db",
                    toContentValues(entry.getValue()), "gamePackage=?", entry.getKey());
            if (row == 0)
                database.insert("download_over_db", toContentValues(entry.getValue()));
        }
    }

    /**
     * Every row with this package gets the new state on an io thread after the method returns; an
     * unknown package changes nothing.
     */
    public synchronized void updateState(final String packageName, final int state) {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                ContentValues values = new ContentValues();
                values.put("state", state);
                database.update("download_over_db",
                        values, "gamePackage=?", packageName);
            }
        }).subscribeOn(Schedulers.io()).subscribe();

    }

    /**
     * A boolean passed to put is stored as 1 or 0, which matches getBoolean; the timeStamp column
     * is not set.
     */
    private ContentValues toContentValues(GameBaseInfo info) {
        ContentValues values = new ContentValues();
        values.put("downloads", info.getDownloads());
        values.put("tag", info.getTag());
        values.put("size", info.getSize());
        values.put("downUrl", info.getDownUrl());
        values.put("gameIcon", info.getGameIcon());
        // An empty or null game id falls back to the group id, so hasDownloaded and saveInfo may
        // compare against a group id.
        if (TextUtils.isEmpty(info.getGameId()))
            values.put("gameId", info.getGameGroupId());
        else values.put("gameId", info.getGameId());
        values.put("gameName", info.getGameName());
        values.put("gamePackage", info.getGamePackage());
        values.put("hasFirstAward", info.isHasFirstAward());
        values.put("hasGifts", info.isHasGifts());
        values.put("rebate", info.getRebate());
        values.put("version", info.getVersion());
        values.put("versionCode", info.getVersionCode());
        values.put("state", info.getState());
        values.put("fileLength", info.getFileLength());
        values.put("progress", info.getProgress());
        return values;
    }

    public synchronized boolean existsByUrl(String url) {
        Cursor cursor = database.query("SELECT downUrl,gameId FROM download_over_db WHERE downUrl =? ", url);
        boolean exists = cursor != null && cursor.moveToNext();
        if (cursor != null)
            cursor.close();
        return exists;
    }
}
