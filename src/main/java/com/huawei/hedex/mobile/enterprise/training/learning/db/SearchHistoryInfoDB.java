/*
 * Stores search history rows (id, name, time) in table search_historyinfo_t through
 * DatabaseHelper. Each public method opens a writable database into the database field, runs one
 * statement, logs any SQLiteException and closes the database in finally. On failure the result is
 * -1, null or an empty list. The private helpers read that field, so they only work inside a
 * public method after it has been opened.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.enterprise.training.db.DatabaseHelper;
import com.huawei.hedex.mobile.enterprise.training.learning.entity.CourseEntity;
import com.huawei.hedex.mobile.enterprise.training.learning.entity.SearchHistoryInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史 DAO
 */
public class SearchHistoryInfoDB
{
    /**
     * Set by each public method and closed before that method returns, so it is only valid during
     * one call.
     */
    private SQLiteDatabase database;
    private Context context;
    private DatabaseHelper dbHelper;

    public SearchHistoryInfoDB(Context context)
    {
        this.context = context;
        dbHelper = new DatabaseHelper(this.context);
    }
    
    /**
     * Reads the current cursor row by column name, so the cursor must already sit on a row.
     */
    private SearchHistoryInfoEntity readEntity(Cursor cursor)
    {
        SearchHistoryInfoEntity bean = new SearchHistoryInfoEntity();
        bean.setHistoryId(cursor.getInt(cursor.getColumnIndex("_id")));
        bean.setName(cursor.getString(cursor.getColumnIndex("name")));
        bean.setTime(cursor.getLong(cursor.getColumnIndex("time")));
        return bean;
    }
    
    /**
     * Returns the number of rows deleted, which is 0 when no row has that id.
     */
    private int deleteRecord(int historyId)
    {
        String[] where = new String[]
        {
            String.valueOf(historyId)
        };
        int deleteLen = database.delete("search_historyinfo_t", "_id= ? ", where);
        return deleteLen;
    }
    
    /**
     * Returns the new row id; _id is not set here, and insertOrThrow throws instead of returning
     * -1.
     */
    private long insertRecord(SearchHistoryInfoEntity bean)
    {
        ContentValues values = new ContentValues();
        
        values.put("name", bean.getName());
        values.put("time", Long.valueOf(bean.getTime()));
        
        long rowId = database.insertOrThrow("search_historyinfo_t", null, values);
        return rowId;
    }
    
    public int deleteHistory(int historyId)
    {
        // Stays -1 if the delete throws.
        int rowCount = -1;
        database = dbHelper.getWritableDatabase();
        try
        {
            rowCount = deleteRecord(historyId);
        }
        catch (SQLiteException e)
        {
            Logger.error("SearchHistoryInfoDB", e);
        }
        finally
        {
            if (database != null && database.isOpen())
            {
                database.close();
            }
        }
        return rowCount;
    }
    
    public long saveHistory(SearchHistoryInfoEntity bean)
    {
        // Stays -1 if the insert throws.
        long rowId = -1;
        
        database = dbHelper.getWritableDatabase();
        try
        {
            rowId = insertRecord(bean);
        }
        catch (SQLiteException e)
        {
            Logger.error("SearchHistoryInfoDB", e);
        }
        finally
        {
            if (database != null && database.isOpen())
            {
                database.close();
            }
        }
        
        return rowId;
    }
    
    /**
     * Only the first matching row is read, and the query has no order, so duplicate names yield
     * one of them.
     */
    public SearchHistoryInfoEntity findByName(String name)
    {
        Cursor cursor = null;
        SearchHistoryInfoEntity bean = null;
        database = dbHelper.getWritableDatabase();
        try
        {
            String[] where = new String[]
            {
                name
            };
            cursor = database.query("search_historyinfo_t", null, "name= ? ", where, null, null, null);
            // With no match, bean stays null.
            if (cursor.moveToNext())
            {
                bean = readEntity(cursor);
            }
        }
        catch (SQLiteException e)
        {
            Logger.error("SearchHistoryInfoDB", e);
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
            if (database != null && database.isOpen())
            {
                database.close();
            }
        }
        return bean;
    }
    
    /**
     * Deletes every row; errors are only logged, and the caller gets no result.
     */
    public void clearHistory()
    {
        database = dbHelper.getWritableDatabase();
        try
        {
            database.delete("search_historyinfo_t", null, null);
        }
        catch (SQLiteException e)
        {
            Logger.error("SearchHistoryInfoDB", e);
        }
        finally
        {
            if (database != null && database.isOpen())
            {
                database.close();
            }
        }
    }
    
    /**
     * Latest ten search history entries, newest first.
     */
    public List<CourseEntity> getRecentCourses()
    {
        Cursor cursor = null;
        List<CourseEntity> list = new ArrayList<CourseEntity>();
        database = dbHelper.getWritableDatabase();
        try
        {
            // "limit 0,10" means offset 0 and at most 10 rows.
            cursor = database.rawQuery("select * from search_historyinfo_t  order by time desc limit 0,10", null);
            while (cursor.moveToNext())
            {
                SearchHistoryInfoEntity bean = readEntity(cursor);
                if (bean != null)
                {
                    list.add(bean);
                }
            }
        }
        catch (SQLiteException e)
        {
            Logger.error("SearchHistoryInfoDB", e);
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
            if (database != null && database.isOpen())
            {
                database.close();
            }
        }
        return list;
    }
    
    /**
     * Closes a database left open as well as the helper; the public methods already close the
     * database themselves.
     */
    public void close()
    {
        if (database != null && database.isOpen())
        {
            database.close();
        }
        dbHelper.close();
    }
}
