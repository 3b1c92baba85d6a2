package com.huawei.hedex.mobile.enterprise.training.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.enterprise.training.common.core.TrainingApplication;

public class DatabaseUtil {
    /**
     * Synchronized so that only one thread at a time obtains a database from the application's
     * helper.
     */
    public static synchronized SQLiteDatabase getDatabase(Context context) {
        DatabaseHelper db = TrainingApplication.getInstance()
                .getDatabaseHelper();
        return db.getReadableDatabase();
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
