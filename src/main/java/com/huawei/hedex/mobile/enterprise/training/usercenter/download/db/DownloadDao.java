/*
 * Reads and writes rows of the downloadinfo table, converting between Cursor rows, ContentValues
 * and DownloadEntity. One instance is shared through getInstance. It holds a single SQLiteDatabase
 * that openDatabase reuses while it is open and fetches again from DatabaseUtil once it is null or
 * closed, so later calls still work after close. Rows are matched on the downloadId column, which
 * holds the entity id, rather than on _id, except in updateDownloadId. Most writers catch
 * SQLException and only report whether it was thrown, while the query methods let it propagate.
 */
package com.huawei.hedex.mobile.enterprise.training.usercenter.download.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.enterprise.training.db.DatabaseUtil;
import com.huawei.hedex.mobile.enterprise.training.usercenter.download.model.DownloadEntity;

import java.util.ArrayList;
import java.util.List;

public class DownloadDao {

    private static final String TAG = DownloadDao.class.getSimpleName();

    /**
     * Created on the first getInstance call and kept from then on. Later calls ignore the Context
     * they pass.
     */
    private static DownloadDao instance = null;

    private SQLiteDatabase database = null;

    private Context context = null;

    /**
     * Projection used by every query. cursorToEntity looks up its columns by name in the result,
     * so each column it reads must stay in this list.
     */
    private String[] columns = new String[] {
            "_id", "downloadId", "fileName", "savePath", "fileLength", "downLoadedBytes",
            "downStatus", "downLoadDate", "downLoadtype", "downLoadtypeid", "isexit"
    };

    private String columnsString =
            "_id,downloadId,fileName,savePath,fileLength,downLoadedBytes,downStatus,downLoadDate,downLoadtype,downLoadtypeid,isexit";

    private DownloadDao(final Context ctx) {
        context = ctx;
        openDatabase();
    }

    /**
     * The savePath column fills url, matching toContentValues, which writes url into savePath. A
     * null cursor yields an entity with default field values.
     */
    private DownloadEntity cursorToEntity(Cursor cursor) {
        final DownloadEntity downloadEntity = new DownloadEntity();

        if (null != cursor) {
            downloadEntity.id = cursor.getInt(cursor.getColumnIndex("downloadId"));
            downloadEntity.fileName = cursor.getString(cursor.getColumnIndex("fileName"));
            downloadEntity.url = cursor.getString(cursor.getColumnIndex("savePath"));
            downloadEntity.fileSize = cursor.getLong(cursor.getColumnIndex("fileLength"));
            downloadEntity.completeSize =
                    cursor.getLong(cursor.getColumnIndex("downLoadedBytes"));
            downloadEntity.state = cursor.getInt(cursor.getColumnIndex("downStatus"));
            downloadEntity.time = cursor.getLong(cursor.getColumnIndex("downLoadDate"));
            downloadEntity.typeName =
                    cursor.getString(cursor.getColumnIndex("downLoadtypeid"));
            downloadEntity.type = cursor.getInt(cursor.getColumnIndex("downLoadtype"));
            downloadEntity.isExist = cursor.getInt(cursor.getColumnIndex("isexit"));
        }
        return downloadEntity;
    }

    public static DownloadDao getInstance(final Context ctx) {

        if (null == instance) {
            instance = new DownloadDao(ctx);
        }
        return instance;
    }

    /**
     * Reads from the first row to the end. On an empty cursor, moveToFirst fails and isAfterLast
     * is already true, so the list comes back unchanged. Rows are appended to the caller's list,
     * which is also the return value.
     */
    private ArrayList<DownloadEntity> fillList(Cursor cursor, ArrayList<DownloadEntity> list) {
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            final DownloadEntity resourceEntity = cursorToEntity(cursor);
            list.add(resourceEntity);
            cursor.moveToNext();
        }
        return list;
    }

    /**
     * A database closed through close() is reopened here, since close does not clear the field.
     */
    private SQLiteDatabase openDatabase() {
        if (database == null) {
            database = DatabaseUtil.getDatabase(context);
        } else if (!database.isOpen()) {
            database = DatabaseUtil.getDatabase(context);
        }
        return database;
    }

    public void close() {
        if (database != null) {
            DatabaseUtil.closeDatabase(database);
        }
    }

    /**
     * update downloadId
     * 
     * @param id
     */
    public void updateDownloadId(final int id) {
        try {
            database = openDatabase();
            // Copies a row's _id into its downloadId. Both placeholders get the same id, so only
            // the row whose _id equals id changes. Errors are logged and not reported to the
            // caller.
            database.execSQL(
                    "UPDATE downloadinfo SET downloadId=? "
                            + " WHERE _id=? ",
                    new Object[] {
                            String.valueOf(id), String.valueOf(id)
                    });

        } catch (final SQLException e) {
            Logger.error(TAG, "update", e);
        }
    }

    /**
     * 
     * 更新文件大小
     * 
     * @param downloadEntity
     * @return
     */
    public boolean updateFileLength(DownloadEntity downloadEntity) {
        try {
            database = openDatabase();
            final String[] whereArgs = new String[] {
                String.valueOf(downloadEntity.id)
            };
            final ContentValues cv = new ContentValues();
            cv.put("fileLength", downloadEntity.fileSize);
            // The updated-row count is ignored, so true also comes back when no row has this
            // downloadId; false means only that an SQLException occurred.
            database.update("downloadinfo", cv, "downloadId=?", whereArgs);
        } catch (SQLException e) {
            Logger.error(TAG, "update", e);
            return false;
        }
        return true;
    }

    /**
     * 更新已下载字节
     * 
     * @param downloadEntity
     * @param completeSize
     * @return
     */
    public boolean updateCompleteSize(DownloadEntity downloadEntity, long completeSize) {
        boolean result = true;
        try {
            database = openDatabase();
            final Long size = completeSize;
            final String[] whereArgs = new String[] {
                String.valueOf(downloadEntity.id)
            };
            final ContentValues cv = new ContentValues();
            // Only the entity's id is read; the stored byte count comes from the completeSize
            // parameter, not from downloadEntity.completeSize.
            cv.put("downLoadedBytes", size);
            database.update("downloadinfo", cv, "downloadId=?", whereArgs);
        } catch (SQLException e) {
            Logger.error(TAG, "update", e);
            result = false;
        }
        return result;
    }

    /**
     * @param fileName
     * @return
     */
    public boolean deleteByFileName(String fileName) {
        try {
            database = openDatabase();
            int number =
                    database.delete("downloadinfo", "fileName=? ",
                            new String[] {
                                String.valueOf(fileName)
                            });

            // Success means at least one row matched the name. Zero deleted rows logs a warning
            // and returns false, as does an SQLException.
            if (number == 0) {
                Logger.warn(TAG, "delete" + number);
            } else {
                return true;
            }
        } catch (final SQLException e) {
            Logger.error(TAG, "delete", e);
        }
        return false;
    }

    /**
     * 根据downStatus查询列表
     * 
     * @param downStatus
     * @return 返回列表
     */
    public ArrayList<DownloadEntity> queryByStatus(int downStatus) {
        Cursor cursor = null;
        database = openDatabase();

        try {
            final ArrayList<DownloadEntity> entityList = new ArrayList<DownloadEntity>();

            // Rows come back oldest downLoadDate first. An SQLException from query propagates,
            // while the finally block closes any cursor that was opened.
            cursor =
                    database.query("downloadinfo", columns, "downStatus=? ",
                            new String[] {
                                String.valueOf(downStatus)
                            }, null, null, "downLoadDate ASC");
            final ArrayList<DownloadEntity> tmpList = fillList(cursor, entityList);
            Logger.debug(TAG, "DownloadEntity------" + cursor.getCount());
            return tmpList;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    /**
     * update table data:downLoadtype, downStatus
     * 
     * @param downloadEntity
     * @return
     */
    public boolean updateTypeAndState(DownloadEntity downloadEntity) {
        boolean result = true;
        try {
            database = openDatabase();
            final ContentValues cv = new ContentValues();
            cv.put("downLoadtype", downloadEntity.type);
            cv.put("downStatus", downloadEntity.state);
            int m =
                    database.update("downloadinfo", cv, "downloadId=? ",
                            new String[] {
                                String.valueOf(downloadEntity.id)
                            });
            // The row count m is only logged, so the result stays true even when no row matched.
            Log.e(TAG, "update==========" + m);
        } catch (final SQLException e) {
            Logger.error(TAG, "update", e);
            result = false;
        }
        return result;
    }

    /**
     * 根据ID查询下载信息
     * 
     * @param id
     * @return
     */
    public DownloadEntity queryById(int id) {
        List<DownloadEntity> list = new ArrayList<DownloadEntity>();
        database = openDatabase();
        Cursor cursor = null;
        // If openDatabase yields null, the cursor stays null, the list stays empty, and the method
        // returns null.
        if (database != null) {
            cursor =
                    database.query("downloadinfo", columns, "downloadId=?", new String[] {
                        String.valueOf(id)
                    }, null, null, "downloadId ASC");
        }

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                DownloadEntity downloadEntity = cursorToEntity(cursor);
                list.add(downloadEntity);
                cursor.moveToNext();
            }
            cursor.close();
        }
        // Exactly one row is required. Zero rows or several rows with this downloadId both give
        // null.
        if (list.size() == 1) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 更新已下载字节和isexit
     * 
     * @param downloadEntity
     * @return
     */
    public boolean updateCompleteSizeAndExist(DownloadEntity downloadEntity) {
        boolean result = true;
        try {
            database = openDatabase();
            final Long size = downloadEntity.completeSize;
            final int isexit = downloadEntity.isExist;
            final String[] whereArgs = new String[] {
                String.valueOf(downloadEntity.id)
            };
            final ContentValues cv = new ContentValues();
            cv.put("downLoadedBytes", size);
            cv.put("isexit", isexit);
            // downLoadedBytes and isexit are written in one update. As with the other updates, a
            // missing row still returns true.
            database.update("downloadinfo", cv, "downloadId=?", whereArgs);
        } catch (final SQLException e) {
            Logger.error(TAG, "update", e);
            result = false;
        }
        return result;
    }

    /**
     * 根据downLoadtype查询列表
     * 
     * @param type
     * @return 返回列表
     */
    public ArrayList<DownloadEntity> queryByType(int type) {
        Cursor cursor = null;
        database = openDatabase();

        try {

            final ArrayList<DownloadEntity> entityList = new ArrayList<DownloadEntity>();

            // DownloadTasks.loadByType calls this with type 1 or 2 and fills its maps in this
            // ascending date order.
            cursor =
                    database.query("downloadinfo", columns, "downLoadtype=? ",
                            new String[] {
                                String.valueOf(type)
                            }, null, null, "downLoadDate ASC");
            final ArrayList<DownloadEntity> tmpList = fillList(cursor, entityList);
            Logger.debug(TAG, "DownloadEntity------" + cursor.getCount());
            return tmpList;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    /**
     * 
     * @param data
     * @return
     */
    public boolean deleteById(DownloadEntity data) {
        try {
            database = openDatabase();

            // The id is bound as an Integer argument. true is returned even when no row matched.
            database.execSQL("DELETE FROM downloadinfo WHERE downloadId=?",
                    new Object[] {
                        data.id
                    });

            return true;
        } catch (SQLException e) {
            Log.e(TAG, "delete", e);
        }
        return false;
    }

    /**
     * Writes the entity's fields to the same columns cursorToEntity reads, so an inserted entity
     * reads back with the same values. tempPath has no column and is not stored.
     */
    public ContentValues toContentValues(DownloadEntity downloadEntity) {

        final ContentValues values = new ContentValues();
        values.put("downloadId", downloadEntity.id);
        values.put("fileName", downloadEntity.fileName);
        values.put("savePath", downloadEntity.url);
        values.put("fileLength", downloadEntity.fileSize);
        values.put("downLoadedBytes", downloadEntity.completeSize);
        values.put("downStatus", downloadEntity.state);
        values.put("downLoadtypeid", downloadEntity.typeName);
        values.put("downLoadDate", downloadEntity.time);
        values.put("downLoadtype", downloadEntity.type);
        values.put("isexit", downloadEntity.isExist);

        return values;
    }

    /**
     * Inserts a download record.
     * 
     * @param download
     * @return row id, or -1 if download is null
     */
    public int insert(final DownloadEntity download) {
        if (null == download) {
            return -1;
        } else {
            final int id;
            database = openDatabase();
            // SQLiteDatabase.insert returns the new row id or -1 on error. The long is cast to
            // int, which keeps only the low 32 bits of larger ids.
            id = (int)database.insert("downloadinfo", null, toContentValues(download));
            return id;
        }
    }

}
