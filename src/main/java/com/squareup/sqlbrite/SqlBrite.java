/*
 * Factory that holds one Logger and wraps SQLiteOpenHelper instances into BriteDatabase objects,
 * each given that logger and the caller's Rx Scheduler. Instances come only from create, since the
 * constructor is private.
 */
package com.squareup.sqlbrite;

import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

import io.github.bunnyblue.droidfix.AntilazyLoad;

import rx.Scheduler;

public final class SqlBrite {

  @CheckResult @NonNull
  public static SqlBrite create(@NonNull Logger logger) {
    return new SqlBrite(logger);
  }

  private final Logger logger;
  private SqlBrite(@NonNull Logger logger) {
    if (Boolean.FALSE) {
      System.out.println(AntilazyLoad.class);
    }
    this.logger = logger;
  }

  @CheckResult @NonNull
  public BriteDatabase wrapDatabaseHelper(@NonNull SQLiteOpenHelper helper,
      @NonNull Scheduler scheduler) {
    // Each call builds a new BriteDatabase, so wrapping the same helper twice gives two separate
    // objects.
    return new BriteDatabase(helper, logger, scheduler);
  }

  public interface Logger {
    void log(String message);
  }
}
