/*
 * Creates and opens the app's local SQLite store, huawei.db at schema version 1, through
 * SQLiteOpenHelper. On first creation it builds six tables: download records, search history, news
 * items, and three home-page caches for banners, courses and news keyed by node id. Every
 * statement uses IF NOT EXISTS, so running onCreate over existing tables leaves them and their
 * rows untouched.
 */
package com.huawei.hedex.mobile.enterprise.training.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context) {
        // The null factory gives the default cursor factory; raising the version above 1 is what
        // makes SQLiteOpenHelper call onUpgrade on an existing file.
        super(context, "huawei.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        //   创建下载表
        String sqlInfo = "CREATE TABLE IF NOT EXISTS downloadinfo("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "downloadId INTEGER,"
                + "fileName TEXT,"
                + "savePath TEXT,"
                + "fileLength LONG,"
                + "downStatus INTEGER,"
                + "downLoadtype INTEGER,"
                + "downLoadtypeid TEXT,"
                + "isexit INTEGER,"
                + "downLoadedBytes LONG,"
                + "downLoadDate LONG"
                + ");";
        // The LONG columns get numeric affinity in SQLite, since that type name has no recognised
        // keyword, so whole-number lengths, byte counts and dates are stored as integers.
        sqLiteDatabase.execSQL(sqlInfo);

        String searchhistory_sql = "CREATE TABLE IF NOT EXISTS search_historyinfo_t"
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "name TEXT, "
                + "time LONG)";
        sqLiteDatabase.execSQL(searchhistory_sql);

        // nodeid is the primary key, so a second insert with the same nodeid fails unless it
        // replaces or ignores conflicts.
        String newssub = "CREATE TABLE IF NOT EXISTS news ("
                + "nodeid" + " varchar(20) PRIMARY KEY, "
                + "title TEXT, "
                + "content TEXT, "
                + "publishTime varchar(20), "
                + "attachs TEXT )";

        sqLiteDatabase.execSQL(newssub);

        String index_banner = "CREATE TABLE IF NOT EXISTS index_banner_t ("
                + "node_id TEXT PRIMARY KEY , "
                + "url TEXT , "
                + "language TEXT , "
                + "type TEXT , "
                + "local_path TEXT)";
        sqLiteDatabase.execSQL(index_banner);

        String index_course = "CREATE TABLE IF NOT EXISTS index_course_t ("
                + "node_id TEXT PRIMARY KEY , "
                + "url TEXT , "
                + "language TEXT , "
                + "name TEXT , "
                + "local_path TEXT)";
        sqLiteDatabase.execSQL(index_course);

        String index_news = "CREATE TABLE IF NOT EXISTS index_news_t ("
                + "node_id TEXT PRIMARY KEY , "
                + "title TEXT , "
                + "url TEXT , "
                + "language TEXT , "
                + "local_path TEXT , "
                + "time TEXT)";
        sqLiteDatabase.execSQL(index_news);

    }

    /**
     * SQLiteOpenHelper calls this only when the stored version is lower than the one given to the
     * constructor; while that stays 1, new files go through onCreate instead.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {
        String sqlStr = "ALTER TABLE annex_download ADD COLUMN other STRING";
        sqLiteDatabase.execSQL(sqlStr);
    }
}
