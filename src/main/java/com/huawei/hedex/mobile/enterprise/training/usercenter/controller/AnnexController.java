package com.huawei.hedex.mobile.enterprise.training.usercenter.controller;

import android.content.Context;

import com.huawei.hedex.mobile.common.utility.FileUtils;
import com.huawei.hedex.mobile.enterprise.training.common.config.StoragePaths;
import com.huawei.hedex.mobile.enterprise.training.common.entity.AnnexEntity;
import com.huawei.hedex.mobile.enterprise.training.news.entity.AttachEntity;
import com.huawei.hedex.mobile.enterprise.training.usercenter.download.db.DownloadDao;
import com.huawei.hedex.mobile.enterprise.training.usercenter.download.model.DownloadEntity;
import com.huawei.hedex.mobile.enterprise.training.usercenter.download.model.DownloadManager;

/**
 * Singleton that turns an attachment into a download record, registers it with DownloadTasks and
 * starts the download.
 */
public class AnnexController
{
    private static final String TAG = AnnexController.class.getSimpleName();

    private static AnnexController instance = null;

    private Context context;

    private AnnexController(final Context context)
    {
        this.context = context;
    }

    /**
     * The first caller's context is kept and later arguments are ignored, so a screen that needs
     * its own context calls setContext.
     */
    public static AnnexController getInstance(final Context context)
    {
        if (instance == null)
        {
            instance = new AnnexController(context);
        }
        return instance;
    }

    /**
     * Returns the download entity for this attachment. If a task for the same URL has its final
     * file on disk, or is not yet completed or failed, its id, state and progress are copied in
     * and no new row is made. Otherwise leftover files are removed, a row is inserted and a fresh
     * download starts.
     */
    public DownloadEntity createAnnex(final AttachEntity attachEntity)
    {
        DownloadEntity entity = new DownloadEntity();
        entity.fileName = attachEntity.getFileName();
        entity.fileSize = attachEntity.getFileSize();
        entity.url = attachEntity.getDownloadUrl();
        entity.typeName = attachEntity.getType().name();
        entity.time = System.currentTimeMillis();
        // Partial data goes to the name plus ".tmp", e.g. "a.pdf" downloads into "a.pdf.tmp".
        entity.tempPath = StoragePaths.DOWNLOAD_DIR + entity.fileName + ".tmp";

        if (DownloadTasks.isDownloading(entity.url))
        {
            final String filePath = StoragePaths.DOWNLOAD_DIR + entity.fileName;
            if (FileUtils.isFileExists(filePath))
            {
                AnnexEntity taskEntity = DownloadTasks.findByUrl(entity.url);
                if (taskEntity != null)
                {
                    entity.id = taskEntity.getId();
                    entity.type = taskEntity.getType();
                    entity.state = taskEntity.getState();
                    entity.completeSize = taskEntity.getCompeleteSize();
                    entity.isExist = taskEntity.getIsExist();
                    entity.fileName = taskEntity.getFileName();
                    entity.url = taskEntity.getDownloadUrl();
                }
                return entity;
            }
            else
            {
                AnnexEntity taskEntity = DownloadTasks.findByUrl(entity.url);

                // A known task completed (0) or failed (4) whose final file is missing has its row, task entry
                // and temp file dropped, so the code below starts it over.
                if (taskEntity != null
                    && (taskEntity.getState() == 0 || taskEntity.getState() == 4))
                {
                    DownloadDao.getInstance(context).deleteByFileName(entity.fileName);
                    DownloadTasks.removeAnyByUrl(entity.url);
                    FileUtils.deleteFile(entity.tempPath);

                }
                else if (taskEntity != null)
                {
                    // The task is running, waiting or paused (its temp file may not exist yet), so
                    // it is reused instead of being restarted.
                    entity.id = taskEntity.getId();
                    entity.type = taskEntity.getType();
                    entity.state = taskEntity.getState();
                    entity.completeSize = taskEntity.getCompeleteSize();
                    entity.isExist = taskEntity.getIsExist();
                    entity.fileName = taskEntity.getFileName();
                    entity.url = taskEntity.getDownloadUrl();
                    return entity;
                }
            }
        }
        else if (!DownloadTasks.isDownloading(entity.url)
            && (FileUtils.isFileExists(entity.tempPath) || FileUtils.isFileExists(StoragePaths.DOWNLOAD_DIR
                + entity.fileName)))
        {
            // Files from a download that is no longer tracked are deleted before a new record is
            // inserted.
            FileUtils.deleteFile(StoragePaths.DOWNLOAD_DIR + entity.fileName);
            FileUtils.deleteFile(entity.tempPath);
        }

        int id = DownloadDao.getInstance(context).insert(entity);

        // On -1 the entity is returned without an id and no download is started.
        if (id != -1)
        {
            DownloadDao.getInstance(context).updateDownloadId(id);
            entity.id = id;
            DownloadTasks.putTask(entity);
            DownloadManager.startDownload(context, entity);
        }
        return entity;
    }

    /**
     * Operations 1 and 2 both start the download, 3 stops it, and any other value does nothing. An
     * unknown id returns true without acting.
     */
    public boolean handleAction(final int id, final int operation)
    {
        boolean result = true;
        DownloadEntity annex = DownloadDao.getInstance(context).queryById(id);
        if (annex == null)
        {
            return result;
        }

        switch (operation)
        {
            case 1:
                DownloadManager.startDownload(context, annex);
                break;

            case 2:
                DownloadManager.startDownload(context, annex);
                break;

            case 3:
                result = DownloadManager.stopDownload(context, annex);
                break;

            default:
                break;
        }
        return result;
    }

    public void setContext(final Context context)
    {
        this.context = context;
    }

}
