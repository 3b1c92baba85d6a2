package com.huawei.hedex.mobile.common.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap Utility
 */
public class BitmapUtils {
    /**
     * TAG
     */
    private static final String TAG = BitmapUtils.class.getSimpleName();

    /**
     * Create a bitmap from file and reduce the image size using BitmapFactory.Options.inSampleSize if needed,
     * to avoid memory out.
     *
     * @param context activity context
     * @param filePath file path
     * @return bitmap if decode bitmap successfully; null if file not found or decode failed
     */
    public static Bitmap loadScaledBitmap(final Context context, final String filePath) {
        // An empty path and a missing file both skip straight to returning null, and the context
        // is never used in that case.
        if (!TextUtils.isEmpty(filePath) && FileUtils.isFileExists(filePath)) {
            final BitmapFactory.Options opts = new BitmapFactory.Options();
            // The first pass fills only outWidth and outHeight and allocates no pixel memory.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, opts);

            int width = opts.outWidth;
            int height = opts.outHeight;
            int targetWidth = context.getResources().getDisplayMetrics().widthPixels;
            int targetHeight = context.getResources().getDisplayMetrics().heightPixels;
            // Both ratios compare the image with the screen. For example, a 4000x3000 image on a
            // 1080x1920 screen gives a widthRatio of about 3.70 and a heightRatio of about 1.56.
            float heightRatio = Math.abs(((float)height) / targetHeight);
            float widthRatio = Math.abs(((float)width) / targetWidth);

            // Approximate target bitmap size
            if (heightRatio > 1.3 || widthRatio > 1.3) {
                // Ratio of picture to screen size
                float ratio = heightRatio;
                // Take the larger ratio
                if (widthRatio > heightRatio) {
                    ratio = widthRatio;
                }
                // Sample size is the ceiling of the ratio minus one.
                opts.inSampleSize = (int)(Math.ceil(ratio) - 1);
            }

            // Set decode config and decode.
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            // This flag must be reset here, or the second decode would again return only the
            // bounds and no bitmap.
            opts.inJustDecodeBounds = false;
            opts.inDither = false;

            try {
                // decodeFile returns null for a file it cannot decode, so null covers both decode
                // failure and running out of memory.
                return BitmapFactory.decodeFile(filePath, opts);
            } catch (OutOfMemoryError e) {
                // Catching OutOfMemoryError means an oversized image yields null instead of ending
                // the process.
                Logger.d(TAG, e.toString());
            }
        }
        return null;
    }

    /**
     * Return if a bitmap object is not null and not recycled.
     * @param bitmap bitmap
     * @return true if bitmap object is not null and not recycled; false otherwise.
     */
    public static boolean isUsable(final Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    /**
     * Save bitmap to file as PNG, replacing an existing file.
     *
     * @param bitmap bitmap
     * @param filePath file path
     * @return true if saved successfully; otherwise return false.
     */
    public static boolean saveBitmap(final Bitmap bitmap, final String filePath) {
        if (TextUtils.isEmpty(filePath) || !isUsable(bitmap)) {
            return false;
        }

        ByteArrayOutputStream bytesStream = null;
        FileOutputStream imgSaveStr = null;

        try {
            // Convert to byte array
            final File img = new File(filePath);
            // The parent directory is created, or a plain file sitting in its place is replaced,
            // and any existing target is deleted before writing.
            if (!prepareOutputFile(img, img.getParentFile())) {
                return false;
            }
            bytesStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytesStream);

            // Save to file
            imgSaveStr = new FileOutputStream(img);
            // Encoding finishes in memory before the file is opened, so the target file is only
            // created after compress has run.
            imgSaveStr.write(bytesStream.toByteArray());
            imgSaveStr.flush();

            // Success.
            return true;
        } catch (FileNotFoundException e) {
            Logger.error(TAG, e);
        } catch (IOException e) {
            Logger.error(TAG, e);
        } finally {
            // This also runs after the early return when prepareOutputFile fails; streams that are
            // still null at that point are skipped.
            try {
                if (null != bytesStream) {
                    bytesStream.close();
                }
                if (null != imgSaveStr) {
                    imgSaveStr.close();
                }
            } catch (final IOException e) {
                Logger.error(TAG, e);
            }

        }

        // Fail.
        return false;
    }

    /**
     * prepare output file
     * @param destFile destination file
     * @param destPath parent directory of the destination file
     * @return if prepare success return true; otherwise false
     */
    private static boolean prepareOutputFile(final File destFile, final File destPath) {
        String destName = destFile.getParent();
        // A path with no parent directory, such as a bare file name, is rejected.
        if (StringUtils.isEmpty(destName)) {
            return false;
        }

        if (destPath == null || !destPath.exists()) {
            FileUtils.ensureDirectory(destName);
        } else {
            // A plain file occupying the parent directory's path is deleted so the directory can
            // be created there.
            if (!destPath.isDirectory()) {
                FileUtils.deleteFile(destPath.getAbsolutePath());
                FileUtils.ensureDirectory(destName);
            }
        }

        if (destFile.exists()) {
            // The result of delete is not checked, and the method still returns true.
            destFile.delete();
        }

        // Directory creation results are not checked either. A missing directory shows up later as
        // FileNotFoundException when the file is opened.
        return true;
    }

}
