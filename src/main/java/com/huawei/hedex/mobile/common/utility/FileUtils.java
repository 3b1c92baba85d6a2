/*
 * File and storage helpers: path checks, lookup, creation, deletion, renaming, log appending, MIME
 * detection and opening files in other apps. Plain-path operations split the path at the last
 * separator and go through findFileInDir. That method matches the name ignoring case, and only
 * inside external storage or the data directory as judged by isInAllowedStorage. Opening a file
 * builds an ACTION_VIEW intent through createViewIntent, and falls back to a text/plain viewer
 * when the default epub type has no handler. The cache folder name is static state, set through
 * setCacheDirName and read when building the external cache path.
 */
package com.huawei.hedex.mobile.common.utility;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.huawei.hedex.mobile.common.R;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class FileUtils {
    private static final String TAG = FileUtils.class.getSimpleName();

    /**
     * Child folder under Android/data used by getExternalCacheDir. It is null until
     * setCacheDirName is called, and new File(parent, null) then throws NullPointerException.
     */
    private static String cacheDirName = null;

    /**
     * Builds an ACTION_VIEW intent, guessing an empty mimeType from the extension. A plain path is
     * resolved case-insensitively in its folder. A path without a separator, or whose file is
     * missing or outside allowed storage, leaves the data URI null.
     */
    public static Intent createViewIntent(String filepath, String mimeType, boolean isUri) {
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = FileUtils.getMimeTypeFromPath(filepath);
        }

        Intent rtv = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a non-activity context.
        rtv.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        rtv.setAction("android.intent.action.VIEW");
        Uri uri = null;
        if (isUri) {
            uri = Uri.parse(filepath);
        } else {
            // Example: "/sdcard/Docs/Guide.pdf" splits into dir "/sdcard/Docs" and name
            // "Guide.pdf", and a file stored as "guide.PDF" also matches.
            int lastFolder = filepath.lastIndexOf(File.separator);
            if (lastFolder != -1) {
                String dir = filepath.substring(0, lastFolder);
                String filename = filepath.substring(lastFolder + 1);
                File file = findFileInDir(dir, filename);
                uri = file == null ? null : Uri.fromFile(file);
            }
        }
        rtv.setDataAndType(uri, mimeType);
        return rtv;
    }

    /**
     * Returns the given file once it has a parent, even if mkdirs or createNewFile failed, since
     * those failures are only logged. A null file, or one without a parent such as new
     * File("a.txt"), gives null.
     */
    public static File createFile(File file) {
        File target = null;
        if (file != null && file.getParentFile() != null) {
            if (false == file.getParentFile().exists()) {
                if (!file.getParentFile().mkdirs()) {
                    Logger.error(TAG, "file make dir %s failed.", file.getParentFile().getPath());
                }
            }
            target = file;
            try {
                // createNewFile returns false without error when the file already exists, so
                // existing content is kept.
                file.createNewFile();
            } catch (IOException e) {
                Logger.exception(TAG, e);
            }
        }
        return target;
    }

    /**
     * Raw external storage state string, compared by callers against Environment constants or
     * lowercase literals.
     */
    public static final String getStorageState() {
        return Environment.getExternalStorageState();
    }

    /**
     * Try to get file path of specified Uri. Only support scheme: FILE and CONTENT.
     * 
     * @param context context
     * @param uri uri
     * @return file absolute path. or null if cannot retrive the path
     */
    public static String getFilePath(Context context, Uri uri) {
        // Stays null for any scheme other than content or file, for example http.
        String filePath = null;
        // uri must be non-null, since getScheme is called on it directly.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {
                    MediaStore.Images.Media.DATA
            };
            // Only the DATA column is requested, which holds a file path for media-store rows.
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                // An empty cursor or one without the data column leaves the path null.
                int column = cursor.getColumnIndex(projection[0]);
                if (cursor.moveToFirst() && column != -1) {
                    filePath = cursor.getString(column);
                }
                cursor.close();
            }
        } else if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            // A file uri is made absolute without checking that the file exists.
            File file = new File(uri.getPath());
            filePath = file.getAbsolutePath();
        }
        Logger.debug(TAG, "filePath=" + filePath);

        return filePath;
    }

    /**
     * Throws IllegalArgumentException for a null ctx or fileName. A missing file shows a toast
     * with the name between two resource strings instead of opening.
     */
    public static void openFile(Context ctx, String fileName, String mimeType) {
        if (null == ctx) {
            throw new IllegalArgumentException("argument ctx is null.");
        }
        if (fileName == null) {
            throw new IllegalArgumentException("argument path is null.");
        }
        if (!isFileExists(fileName)) {
            ToastUtils.show(
                    ctx,
                    ctx.getResources().getString(R.string.can_not_open_file)
                            + fileName
                            + ctx.getResources().getString(R.string.path_is_error));
        } else {
            // isUri false goes through createOpenIntent, which resolves the file ignoring case.
            startFileActivity(ctx, fileName, mimeType, false);
        }
    }

    /**
     * Opens the file with a matching activity.
     * 
     * @param context
     * @param filePath file path, or a uri string when isUri is true
     * @param mimeType mime type; derived from the file extension when empty
     * @param isUri
     */
    public static void startFileActivity(Context context, String filePath, String mimeType, boolean isUri) {
        // create open intent
        Intent openIntent = null;
        // start activity
        try {
            if (isUri) {
                openIntent = FileUtils.createViewIntent(filePath, mimeType, true);
            } else {
                openIntent = FileUtils.createOpenIntent(filePath, mimeType);
            }
            // startActivity throws ActivityNotFoundException when no installed app handles the
            // intent.
            context.startActivity(openIntent);
        } catch (ActivityNotFoundException e) {
            // Without a viewer for the default type, fall back to opening the file as plain text
            if ("application/epub+zip".equals(openIntent.getType())) {
                String strFileName = normalizePath(filePath);
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                String strMime = "text/plain";
                // The retry uses the path as given rather than the case-insensitive lookup. An
                // exception from this second startActivity is not caught here.
                intent.setDataAndType(isUri ? Uri.parse(filePath) : Uri.fromFile(new File(strFileName)), strMime);
                context.startActivity(intent);
            } else {
                ToastUtils.show(context, R.string.no_this_application);
            }
            Logger.exception(TAG, e);
        }
    }

    /**
     * Must be called before getSystemCacheDirPath; the value is shared by every caller of this
     * class.
     */
    public static void setCacheDirName(String dirName) {
        cacheDirName = dirName;
    }

    /**
     * Appends log in UTF-8, creating the file if needed. Returns false for an empty path or log,
     * or for a failed open or write.
     */
    public static final boolean writeLog(String path, String log) {
        boolean result = true;
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(log)) {
            return false;
        }
        FileOutputStream fos = null;
        BufferedWriter bw = null;
        OutputStreamWriter writer = null;
        try {
            try {
                // The true argument opens the stream in append mode.
                fos = new FileOutputStream(path, true);
                writer = new OutputStreamWriter(fos, "UTF-8");
                bw = new BufferedWriter(writer);
                bw.write(log);
                bw.flush();
            } catch (IOException e) {
                // only a failed write makes the result false, a failed close does not
                result = false;
                throw e;
            }
            fos.close();
            writer.close();
            bw.close();
        } catch (IOException e) {
            Log.e(TAG, "write log to file error .");
        } finally {
            // This close runs even after the explicit closes above; closing an already closed
            // writer has no effect.
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    Log.e(TAG, "write log to file error .");
                }
            }
        }
        return result;
    }

    // Checks if external storage is available for read and write
    public static boolean isExternalStorageMounted() {
        String state = getStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }

        return false;
    }

    /**
     * A null file gives false. The path is used as given, not canonicalized as in
     * isInAllowedStorage.
     */
    public static boolean isFileInExternalStorage(File file) {
        boolean res = false;
        if (file != null) {
            res = isPathInExternalStorage(file.getPath());
        }
        return res;
    }

    /**
     * Checks whether the file exists.
     */
    public static final boolean isFileExists(String fileName) {
        boolean isExists = false;
        if (!TextUtils.isEmpty(fileName)) {

            // A name without a separator, such as "a.txt", gives false because the lookup needs a
            // directory. The match ignores case, so "/sdcard/A.TXT" finds "/sdcard/a.txt".
            int lastFolder = fileName.lastIndexOf(File.separator);
            if (lastFolder != -1) {
                String dir = fileName.substring(0, lastFolder);
                String filename = fileName.substring(lastFolder + 1);
                isExists = isFileExistsInDir(dir, filename);
            }
        }
        return isExists;
    }

    /**
     * Check whether specific file exists in the directory.
     * 
     * @param directoryPath
     * @param fileName
     * @return
     */
    public static final boolean isFileExistsInDir(String directoryPath, String fileName) {
        boolean isExists = false;
        // An empty directory or name gives false without touching the file system.
        if (!TextUtils.isEmpty(directoryPath) && !TextUtils.isEmpty(fileName)) {
            File file = findFileInDir(directoryPath, fileName);
            isExists = (file != null);
        }
        return isExists;
    }

    public static Intent createOpenIntent(String filePath, String mimeType) {
        return createViewIntent(filePath, mimeType, false);
    }

    // Checks if external storage is available for writing
    public static boolean isExternalStorageWritable() {
        String state = getStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    public static boolean isFileInDataDirectory(File file) {
        boolean res = false;
        if (file != null) {
            res = isPathInDataDirectory(file.getPath());
        }
        return res;
    }

    public static boolean isLargeFile(String fileName) {
        boolean largeFile = false;
        if (!TextUtils.isEmpty(fileName)) {
            int lastFolder = fileName.lastIndexOf(File.separator);
            if (lastFolder != -1) {
                String dir = fileName.substring(0, lastFolder);
                String filename = fileName.substring(lastFolder + 1);
                File file = findFileInDir(dir, filename);
                // larger than 2 MB
                if (file != null && file.length() > 2097152L) {
                    // Reached only for an existing file over 2097152 bytes; a file of exactly that
                    // size stays false.
                    largeFile = true;
                }
            }
        }
        return largeFile;
    }

    /**
     * Returns the File whether or not mkdirs succeeded, so callers must check exists() if creation
     * matters.
     */
    public static File ensureDirectory(String directoryPath) {
        String newDirPath = normalizePath(directoryPath);

        File dir = new File(newDirPath);
        if (false == dir.exists()) {
            if (!dir.mkdirs()) {
                Logger.error(TAG, "file make dir %s failed.", dir.getPath());
            }
        }

        return dir;
    }

    public static File findFileInDir(String directoryPath, String fileName) {
        File file = null;
        // The allowed-storage check runs first, on the canonical directory path. A null
        // directoryPath therefore reaches new File(null) there and throws NullPointerException.
        if (isInAllowedStorage(directoryPath) && !TextUtils.isEmpty(directoryPath) && !TextUtils.isEmpty(fileName)) {
            File dir = new File(directoryPath);
            // listFiles returns null when the path is not a readable directory. With several names
            // differing only in case, the first in listing order wins, and File.listFiles gives no
            // ordering guarantee.
            File[] files = dir.listFiles(new NameIgnoreCaseFilter(fileName));
            if (files != null && files.length > 0) {
                file = files[0];
            }
        }
        return file;
    }

    /**
     * Returns absolute path to the directory on the external file system.
     * 
     * @return
     */
    public static String getExternalStorageRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static boolean isExternalStorageMountedWritable() {
        boolean writable = false;
        String state = getStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            writable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            // We can only read the media
            writable = false;
        }
        return writable;
    }

    public static boolean deleteFile(String fileName) {
        boolean result = false;
        if (!TextUtils.isEmpty(fileName)) {
            int lastFolder = fileName.lastIndexOf(File.separator);
            if (lastFolder != -1) {
                String dir = fileName.substring(0, lastFolder);
                String filename = fileName.substring(lastFolder + 1);
                // Deletes the case-insensitive match, so "/sdcard/A.txt" deletes "/sdcard/a.txt".
                // Returns false when nothing matches or the delete fails.
                File file = findFileInDir(dir, filename);
                if (file != null) {
                    result = file.delete();
                }
            }
        }
        return result;
    }

    public static boolean renameFile(String oldFileName, String newFileName) {
        boolean result = false;
        if (!(StringUtils.isEmpty(oldFileName) || StringUtils.isEmpty(newFileName))) {
            String oldFilePath = normalizePath(oldFileName);
            String newFilePath = normalizePath(newFileName);
            File oldFile = new File(oldFilePath);
            if (oldFile != null) {
                // renameTo reports failure by returning false, not by throwing. Unlike deleteFile,
                // both names are used as given, without the case-insensitive lookup.
                result = oldFile.renameTo(new File(newFilePath));
            }
        }
        return result;
    }

    /**
     * Return the size of available capacity.
     */
    @SuppressWarnings("deprecation")
    public static long getAvailableStorageSize() {
        // Available blocks times block size, computed in long: 1,000,000 blocks of 4096 bytes
        // gives 4,096,000,000 bytes, more than an int holds.
        StatFs sf = new StatFs(getExternalStorageRoot());
        long availCount = sf.getAvailableBlocks();
        long blockSize = sf.getBlockSize();
        long availSize = blockSize * availCount;
        return availSize;
    }

    public static String getMimeTypeFromPath(String filePath) {
        String mimeType = null;
        // With no dot, lastIndexOf gives -1, so the whole path is used as the extension. A
        // trailing dot gives an empty extension, which skips the lookup. "/sdcard/a/b.pdf" gives
        // "pdf".
        String extension = filePath.substring(filePath.lastIndexOf(".") + 1);

        if (!TextUtils.isEmpty(extension)) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }

        // The epub+zip default is what startFileActivity checks before its text/plain retry.
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = "application/epub+zip";
        }

        Logger.debug(TAG, "openfile:path:" + filePath + " extension:" + extension + " mimeType:" + mimeType);

        return mimeType;
    }

    public final static String getDataDirectoryPath() {
        // Uses the canonical path, so it can be compared with the canonical paths built in
        // isInAllowedStorage.
        String path = "";

        try {
            File dir = Environment.getDataDirectory();
            path = dir.getCanonicalPath();
        } catch (IOException e) {
            Logger.exception(TAG, e);
        }

        return path;
    }

    public static boolean isInAllowedStorage(String fileName) {
        boolean allowed = false;

        File file = new File(fileName);
        try {
            // Canonicalizing resolves ".." and links before the prefix checks. A path written as
            // the external root plus "/../etc" starts with the root as text but resolves outside
            // it. An IOException leaves the result false.
            String filePath = file.getCanonicalPath();
            if (isPathInExternalStorage(filePath) || isPathInDataDirectory(filePath)) {
                allowed = true;
            }
        } catch (IOException e) {
        }
        return allowed;
    }

    public static String getSystemCacheDirPath() {
        String path = "";
        File file = null;
        // Returns the canonical path of <external root>/Android/data/<cacheDirName>, or an empty
        // string when storage is not mounted or the folder cannot be made.
        if (isExternalStorageWritable()) {
            file = getExternalCacheDir();
        } else {
            file = null;
        }
        if (file == null) {
            Logger.warn(TAG, "Can't define system cache directory! The app should be re-installed.");
        } else {
            try {
                path = file.getCanonicalPath();
            } catch (IOException e) {
                Logger.exception(TAG, e);
            }
        }

        return path;
    }

    private static File getExternalCacheDir() {
        final String cacheDirPath = getExternalStorageRoot() + File.separator + "Android" + File.separator + "data";
        final File rtv;
        final File file = new File(cacheDirPath);
        // The folder is created on first use, with a .nomedia file that keeps media scanners from
        // indexing it. A failed .nomedia creation is only logged and still returns the folder. An
        // existing folder is returned without checking for .nomedia.
        final File appCacheDir = new File(file, cacheDirName);
        if (!appCacheDir.exists()) {
            if (!appCacheDir.mkdirs()) {
                Logger.warn(TAG, "Unable to create external cache directory");
                rtv = null;
            } else {
                try {
                    new File(appCacheDir, ".nomedia").createNewFile();
                } catch (IOException e) {
                    Logger.error(TAG, "Can't create \".nomedia\" file in application external cache directory");
                }
                rtv = appCacheDir;
            }
        } else {
            rtv = appCacheDir;
        }
        return rtv;
    }

    public static boolean isPathInDataDirectory(String filePath) {
        boolean allowed = false;
        if (!TextUtils.isEmpty(filePath)) {
            String dataDirPath = getDataDirectoryPath();
            // Prefix test on the path string, recomputing the data directory path on each call.
            if (filePath.startsWith(dataDirPath)) {
                allowed = true;
            }
        }
        return allowed;
    }

    public static boolean isPathInExternalStorage(String filePath) {
        boolean allowed = false;
        if (!TextUtils.isEmpty(filePath)) {
            String extStoragePath = getExternalStorageRoot();
            if (filePath.startsWith(extStoragePath)) {
                allowed = true;
            }
        }
        return allowed;
    }

    private static String normalizePath(String anyPath) {
        // Returns its input unchanged, so paths reach File exactly as callers wrote them.
        return anyPath;
    }
}
