/*
 * Drives the course-detail screen. It loads the course icon from a disk cache or the network, and
 * it requests course info and the feedback list through ContentLoader after a network check.
 * CourseInfoCallback, CommentCallback and IconCallback hold this presenter and report through its
 * view. CourseInfoCallback also calls filterAttachments, which keeps only pdf or epub documents
 * and mp4 videos using suffix lists shared by every instance. updateAttachDownloadState marks each
 * attachment as downloaded, downloading or not in a task.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.course;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.huawei.hedex.mobile.common.utility.BitmapCache;
import com.huawei.hedex.mobile.common.utility.BitmapUtils;
import com.huawei.hedex.mobile.common.utility.DeviceUtils;
import com.huawei.hedex.mobile.common.utility.FileUtils;
import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.enterprise.training.common.config.ServerUrlKey;
import com.huawei.hedex.mobile.enterprise.training.common.config.StoragePaths;
import com.huawei.hedex.mobile.enterprise.training.common.core.BasePresenter;
import com.huawei.hedex.mobile.enterprise.training.common.core.ContentLoader;
import com.huawei.hedex.mobile.enterprise.training.common.core.TrainingApplication;
import com.huawei.hedex.mobile.enterprise.training.learning.view.CourseDetailView;
import com.huawei.hedex.mobile.enterprise.training.learning.entity.CourseEntity;
import com.huawei.hedex.mobile.enterprise.training.news.entity.AttachEntity;
import com.huawei.hedex.mobile.enterprise.training.usercenter.controller.DownloadTasks;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class CoursePresenter extends BasePresenter<CourseDetailView> {
    /**
     * Package-private so the callbacks in this package log under the same tag.
     */
    static final String TAG = CoursePresenter.class.getSimpleName();

    private static final String[] DOCUMENT_TYPES = new String[] {"pdf", "epub"};
    private static final String[] VIDEO_TYPES = new String[] {"mp4"};

    /**
     * Static and shared by every instance; the first constructor fills them, and the isEmpty
     * checks keep later constructions from adding the suffixes again.
     */
    private static ArrayList<String> videoTypeList = new ArrayList<String>();
    private static ArrayList<String> documentTypeList = new ArrayList<String>();

    public CoursePresenter(CourseDetailView view) {
        super(view);

        if (documentTypeList.isEmpty()) {
            Collections.addAll(documentTypeList, DOCUMENT_TYPES);
        }

        if (videoTypeList.isEmpty()) {
            Collections.addAll(videoTypeList, VIDEO_TYPES);
        }
    }

    /**
     * url must not be null, since its hashCode names the cache file under cacheDir/course.
     */
    public void loadCourseIcon(String url) {
        String filePath = BitmapCache.getCacheDir() + File.separator + "course" + File.separator + url.hashCode();

        Bitmap bitmap = BitmapCache.getBitmap(filePath);
        // A usable cached bitmap is shown at once with no request; otherwise IconCallback receives
        // filePath so it can save the download where the next call will look.
        if (BitmapUtils.isUsable(bitmap)) {
            Logger.info(TAG, "[loadCourseIcon] from cache .");
            getView().showImage(bitmap);
        } else {
            ContentLoader.loadBitmap(url, null, new IconCallback(this, filePath));
        }
    }

    /**
     * When offline it reports 10006 to onCommentError and sends nothing, so the view gets the same
     * error method CourseInfoCallback uses.
     */
    public void loadCourseInfo(HashMap<String, Object> map) {
        // 请求网络
        if (!DeviceUtils.isNetworkAvailable(TrainingApplication.getInstance())) {
            getView().onCommentError(10006, "network error");
            return;
        }

        ContentLoader.loadContent(ServerUrlKey.URL_COURSE_INFO, map, new CourseInfoCallback(this));
    }

    public void loadFeedbackList(HashMap<String, Object> map) {
        // 请求网络
        if (!DeviceUtils.isNetworkAvailable(TrainingApplication.getInstance())) {
            // Offline uses onLikeError, the same view method CommentCallback reports errors with.
            getView().onLikeError(10006, "network error");
            return;
        }

        ContentLoader.loadContent(ServerUrlKey.URL_FEEDBACK_LIST, map, new CommentCallback(this));
    }

    private boolean isDocument(AttachEntity attach) {
        return attach != null && !TextUtils.isEmpty(attach.getFileName())
                && matchesType(attach.getFileName(), 2);
    }

    private boolean isVideo(AttachEntity attach) {
        return attach != null && !TextUtils.isEmpty(attach.getFileName())
                && matchesType(attach.getFileName(), 1);
    }

    /**
     * fileType 1 checks video suffixes, 2 checks document suffixes, and any other value gives
     * false. The suffix is the text after the last dot, lower-cased: "Intro.v2.PDF" gives "pdf", a
     * document. Names with no dot, or ending in a dot, match nothing.
     */
    private boolean matchesType(String fileName, int fileType) {
        boolean result = false;
        int position = fileName.lastIndexOf(".");
        if (position != -1) {
            String suffix = fileName.substring(position + 1).toLowerCase();
            switch (fileType) {
                // 视频
                case 1:
                    result = videoTypeList.contains(suffix);
                    break;

                // 文档
                case 2:
                    result = documentTypeList.contains(suffix);
                    break;

                default:
                    result = false;
                    break;
            }
        }

        return result;
    }

    /**
     * Returns false for a null or empty list, otherwise true after setting a state on every entry
     * in place. A file already in the download directory wins over an active task for the same
     * URL, so it shows as DOWNLOADED.
     */
    public static boolean updateAttachDownloadState(List<AttachEntity> attachList) {
        Logger.info(TAG, "[UpdateAttachDownloadState]");

        boolean result = true;
        if (attachList == null || attachList.isEmpty()) {
            result = false;
        } else {
            for (AttachEntity attachEntity : attachList) {
                if (FileUtils.isFileExistsInDir(StoragePaths.DOWNLOAD_DIR, attachEntity.getFileName())) {
                    attachEntity.setDownloadState(AttachEntity.DownloadState.DOWNLOADED);
                } else if (DownloadTasks.hasDownloadingUrl(attachEntity.getDownloadUrl())) {
                    attachEntity.setDownloadState(AttachEntity.DownloadState.DOWNLOADING);
                } else {
                    attachEntity.setDownloadState(AttachEntity.DownloadState.NOTINTASK);
                }
            }
        }

        return result;
    }

    /**
     * Replaces each non-null list with a new filtered list and leaves null lists as null; a pdf
     * listed under videos, for example, is dropped.
     */
    void filterAttachments(CourseEntity courseEntity) {
        // 筛选需要的文档
        if (courseEntity.getAttachs() != null) {
            List<AttachEntity> newAttachList = new ArrayList<AttachEntity>();
            for (AttachEntity attachEntity : courseEntity.getAttachs()) {
                if (isDocument(attachEntity)) {
                    newAttachList.add(attachEntity);
                }
            }

            courseEntity.setAttachs(newAttachList);
        }

        // 筛选需要的视频
        if (courseEntity.getVideos() != null) {
            List<AttachEntity> videoList = new ArrayList<AttachEntity>();
            for (AttachEntity videoEntity : courseEntity.getVideos()) {
                if (isVideo(videoEntity)) {
                    videoList.add(videoEntity);
                }
            }

            courseEntity.setVideos(videoList);
        }
    }
}
