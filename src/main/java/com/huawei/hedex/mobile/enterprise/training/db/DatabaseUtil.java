package com.huawei.hedex.mobile.enterprise.training.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.enterprise.training.common.core.TrainingApplication;

public class DatabaseUtil {
    /**
     * Synchronized so that only one thread at a time obtains a database from the application's
     * helper. Every caller shares the helper's one database, so each takes a reference that its
     * closeDatabase gives back; one caller's close does not close it under another.
     */
    public static synchronized SQLiteDatabase getDatabase(Context context) {
        DatabaseHelper db = TrainingApplication.getInstance()
                .getDatabaseHelper();
        SQLiteDatabase database = db.getReadableDatabase();
        database.acquireReference();
        return database;
    }

    /**
     * A null database is allowed. The log line is written either way.
     */
    public static void closeDatabase(SQLiteDatabase database) {
        if (database != null) {
            database.close();
        }

        Logger.info("DBUtil", "close database finished .");
    }
}
