/*
 * Keeps two shared ConcurrentHashMaps on TrainingApplication in step with download progress, both
 * keyed by entity id. annexCache holds current tasks: type 2 database rows plus anything putTask
 * adds. annexDownloadCache holds type 1 rows and entries that updateProgress has seen finish.
 * loadAll fills both maps from DownloadDao, and putTask and updateProgress change them as
 * transfers run. When a file is fully received, updateProgress renames the .tmp file, moves the
 * entry between the maps and sends the broadcasts that DownloadCompleteReceiver turns into
 * listener callbacks.
 */
package com.huawei.hedex.mobile.enterprise.training.usercenter.controller;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hedex.mobile.common.utility.FileUtils;
import com.huawei.hedex.mobile.enterprise.training.common.config.StoragePaths;
import com.huawei.hedex.mobile.enterprise.training.common.core.TrainingApplication;
import com.huawei.hedex.mobile.enterprise.training.common.entity.AnnexEntity;
import com.huawei.hedex.mobile.enterprise.training.usercenter.download.db.DownloadDao;
import com.huawei.hedex.mobile.enterprise.training.usercenter.download.model.DownloadEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadTasks {

    /**
     * Counts states 1 and 2 only; hasTasks also counts state 3.
     */
    public static int countActive() {
        int n = 0;
        // Iterating a ConcurrentHashMap key set while other threads change it does not throw. A
        // key removed in the meantime makes get return null, and that entry is skipped.
        for (int key : TrainingApplication.annexCache.keySet()) {
            AnnexEntity annexEntity = TrainingApplication.annexCache.get(key);

            if (null == annexEntity) {
                continue;
            }
            if (annexEntity.getState() == 1
                    || annexEntity.getState() == 2) {
                n = n + 1;
            }
        }

        return n;

    }

    /**
     * Type 1 rows fill annexDownloadCache and type 2 rows fill annexCache; each call may first
     * clear its map, as loadByType explains.
     */
    public static void loadAll(Context context) {
        loadByType(context, 1);
        loadByType(context, 2);
    }

    public static void loadByType(Context context, int type) {
        final ArrayList<DownloadEntity> queryList = DownloadDao.getInstance(context)
                .queryByType(type);

        // A map is cleared only when the query returns rows, so an empty result leaves the old
        // contents in place. For example, with no type 2 rows, the existing annexCache entries
        // survive.
        if (null != queryList && queryList.size() > 0) {
            if (2 == type) {
                TrainingApplication.annexCache.clear();
            } else {
                TrainingApplication.annexDownloadCache.clear();
            }
            AnnexEntity annexEntity = null;
            for (DownloadEntity downloadEntity : queryList) {
                annexEntity = toAnnexEntity(downloadEntity);
                // The query already filtered by type, so each row's type equals the argument and
                // the row lands in the map that was just cleared.
                if (2 == downloadEntity.type) {
                    TrainingApplication.annexCache.put(annexEntity.getId(),
                            annexEntity);
                } else if (1 == downloadEntity.type) {
                    TrainingApplication.annexDownloadCache.put(annexEntity.getId(),
                            annexEntity);
                }

            }
        }
    }

    /**
     * Unlike toAnnexEntity, this copies type and isExist but not typeName, and it always writes to
     * annexCache. An entry with the same id is replaced.
     */
    public static void putTask(DownloadEntity downloadEntity) {
        AnnexEntity newItem = new AnnexEntity();
        newItem.setId(downloadEntity.id);
        newItem.setFileName(downloadEntity.fileName);
        newItem.setFileSize(downloadEntity.fileSize);
        newItem.setCompeleteSize(downloadEntity.completeSize);
        newItem.setTime(downloadEntity.time);
        newItem.setDownloadUrl(downloadEntity.url);
        newItem.setSaveUrl(downloadEntity.tempPath);
        newItem.setState(downloadEntity.state);
        newItem.setType(downloadEntity.type);
        newItem.setIsExist(downloadEntity.isExist);

        TrainingApplication.annexCache.put(newItem.getId(), newItem);
    }

    public static void removeByUrl(String url, int type) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // A type other than 1 or 2 keeps this empty map, so nothing is removed.
        ConcurrentHashMap<Integer, AnnexEntity> cache =
                new ConcurrentHashMap<Integer, AnnexEntity>();
        switch (type) {
            case 1:
                cache = TrainingApplication.annexDownloadCache;
                break;
            case 2:
                cache = TrainingApplication.annexCache;
                break;
        }
        Iterator<Integer> iterator = cache.keySet().iterator();
        int id = 0;
        AnnexEntity annexEntity = null;

        while (iterator.hasNext()) {
            id = iterator.next();
            annexEntity = cache.get(id);
            if (null == annexEntity) {
                continue;
            }
            // Only the first exact URL match is removed, then the loop stops.
            if (annexEntity.getDownloadUrl().equals(url)) {
                cache.remove(id);
                break;
            }
        }
    }

    /**
     * True when the URL is found, by substring, in either map, so a finished download also counts.
     */
    public static boolean isDownloading(String url) {
        boolean downTagLoading = hasDownloadingUrl(url);

        return downTagLoading || hasFinishedUrl(url);

    }

    public static void updateProgress(DownloadEntity downloadEntity) {
        int key = downloadEntity.id;

        AnnexEntity annexEntity = TrainingApplication.annexCache.get(key);
        if (null != annexEntity) {
            annexEntity.setCompeleteSize(downloadEntity.completeSize);
            annexEntity.setState(downloadEntity.state);
            annexEntity.setType(downloadEntity.type);
            TrainingApplication.annexCache.put(key, annexEntity);

            // Completion needs a positive fileSize. For example, fileSize 500 with completeSize
            // 500 completes, while fileSize 0 never completes here however many bytes arrive.
            if (downloadEntity.completeSize >= downloadEntity.fileSize
                    && downloadEntity.fileSize > 0) {

                // The partial file lives in DOWNLOAD_DIR as the file name plus .tmp, and the
                // rename drops that suffix, so a.pdf.tmp becomes a.pdf.
                FileUtils.renameFile(StoragePaths.DOWNLOAD_DIR + annexEntity.getFileName()
                        + ".tmp", StoragePaths.DOWNLOAD_DIR
                        + annexEntity.getFileName());
                AnnexEntity entity = new AnnexEntity();

                // The entry is moved out of annexCache before countActive runs below, so the task
                // that just finished is no longer counted as active.
                TrainingApplication.annexDownloadCache.put(annexEntity.getId(), annexEntity);
                TrainingApplication.annexCache.remove(annexEntity.getId());

                final Intent intent = new Intent();
                intent.setAction("com.huawei.hedex.mobile.enterprise.training.download.complete");
                intent.putExtra("data", annexEntity);
                TrainingApplication.getInstance().sendBroadcast(intent,
                        "com.huawei.hedex.mobile.enterprise.training.permission.download_state_change");

                // All-complete is sent only when no entry in state 1 or 2 remains in annexCache.
                if (countActive() <= 0) {
                    final Intent allCompleteIntent = new Intent();
                    allCompleteIntent.setAction("com.huawei.hedex.mobile.enterprise.training.download.all.complete");
                    TrainingApplication.getInstance().sendBroadcast(allCompleteIntent,
                            "com.huawei.hedex.mobile.enterprise.training.permission.download_state_change");
                }
            }

        }

    }

    /**
     * Unlike countActive, an entry in state 3 also makes this true. The loop returns at the first
     * match.
     */
    public static boolean hasTasks() {
        for (int key : TrainingApplication.annexCache.keySet()) {
            AnnexEntity annexEntity = TrainingApplication.annexCache.get(key);
            if (null == annexEntity) {
                continue;
            }
            if (annexEntity.getState() == 1
                    || annexEntity.getState() == 2
                    || annexEntity.getState() == 3) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasDownloadingUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        Iterator<Integer> iterator = TrainingApplication.annexCache.keySet().iterator();
        int id = 0;
        AnnexEntity annexEntity = null;

        while (iterator.hasNext()) {
            id = iterator.next();
            annexEntity = TrainingApplication.annexCache.get(id);
            if (null == annexEntity) {
                continue;
            }
            if (annexEntity.getDownloadUrl().contains(url)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a cache entry from a database row. type and isExist are not copied, typeName goes
     * into typeId, and choose starts false.
     */
    public static AnnexEntity toAnnexEntity(DownloadEntity downloadEntity) {
        AnnexEntity newItem = new AnnexEntity();
        newItem.setId(downloadEntity.id);
        newItem.setFileName(downloadEntity.fileName);
        newItem.setFileSize(downloadEntity.fileSize);
        newItem.setCompeleteSize(downloadEntity.completeSize);
        newItem.setTime(downloadEntity.time);
        newItem.setDownloadUrl(downloadEntity.url);
        newItem.setSaveUrl(downloadEntity.tempPath);
        newItem.setState(downloadEntity.state);
        newItem.setTypeId(downloadEntity.typeName);
        newItem.setChoose(false);

        return newItem;
    }

    public static void broadcastAdd() {
        final Intent intent = new Intent();
        intent.setAction("com.huawei.hedex.mobile.enterprise.training.download.add");
        TrainingApplication.getInstance().sendBroadcast(intent,
                "com.huawei.hedex.mobile.enterprise.training.permission.download_state_change");

    }

    /**
     * Same substring search as hasDownloadingUrl, but over annexDownloadCache.
     */
    public static boolean hasFinishedUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        Iterator<Integer> iterator = TrainingApplication.annexDownloadCache.keySet().iterator();
        int id = 0;
        AnnexEntity annexEntity = null;

        while (iterator.hasNext()) {
            id = iterator.next();
            annexEntity = TrainingApplication.annexDownloadCache.get(id);
            if (null == annexEntity) {
                continue;
            }
            if (annexEntity.getDownloadUrl().contains(url)) {
                return true;
            }
        }
        return false;
    }

    /**
     * annexCache is searched first, and the first exact match there is removed. annexDownloadCache
     * is searched only when annexCache has no match, so at most one entry is removed.
     */
    public static void removeAnyByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Iterator<Integer> iterator = TrainingApplication.annexCache.keySet().iterator();
        int id = 0;
        AnnexEntity annexEntity = null;

        while (iterator.hasNext()) {
            id = iterator.next();
            annexEntity = TrainingApplication.annexCache.get(id);
            if (null == annexEntity) {
                continue;
            }
            if (annexEntity.getDownloadUrl().equals(url)) {
                TrainingApplication.annexCache.remove(id);
                return;
            }
        }

        iterator = TrainingApplication.annexDownloadCache.keySet().iterator();
        id = 0;
        annexEntity = null;

        while (iterator.hasNext()) {
            id = iterator.next();
            annexEntity = TrainingApplication.annexDownloadCache.get(id);
            if (null == annexEntity) {
                continue;
            }
            if (annexEntity.getDownloadUrl().equals(url)) {
                TrainingApplication.annexDownloadCache.remove(id);
                return;
            }
        }
    }

    /**
     * Uses the same search order as removeAnyByUrl, so an entry in annexCache wins over one in
     * annexDownloadCache with the same URL. Returns null for an empty url or when nothing matches.
     */
    public static AnnexEntity findByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        Iterator<Integer> iterator = TrainingApplication.annexCache.keySet().iterator();
        int id = 0;
        AnnexEntity annexEntity = null;

        while (iterator.hasNext()) {
            id = iterator.next();
            annexEntity = TrainingApplication.annexCache.get(id);
            if (null == annexEntity) {
                continue;
            }
            if (annexEntity.getDownloadUrl().equals(url)) {
                return annexEntity;
            }
        }

        iterator = TrainingApplication.annexDownloadCache.keySet().iterator();
        id = 0;
        annexEntity = null;

        while (iterator.hasNext()) {
            id = iterator.next();
            annexEntity = TrainingApplication.annexDownloadCache.get(id);
            if (null == annexEntity) {
                continue;
            }
            if (annexEntity.getDownloadUrl().equals(url)) {
                return annexEntity;
            }
        }
        return null;
    }

    /**
     * Sends any action under the same permission as the other broadcasts here, with no extras
     * attached.
     */
    public static void broadcast(String action) {

        final Intent intent = new Intent();
        intent.setAction(action);
        TrainingApplication.getInstance().sendBroadcast(intent,
                "com.huawei.hedex.mobile.enterprise.training.permission.download_state_change");
    }
}
