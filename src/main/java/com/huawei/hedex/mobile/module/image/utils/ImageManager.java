/*
 * Walks external storage depth-first and groups every picture file into one PictureBucket per
 * folder that directly holds one, keeping the result until a refresh is asked for. Thumbnails are
 * decoded with a sample size picked from the image's bounds, so callers get a small bitmap without
 * loading the full image.
 */
package com.huawei.hedex.mobile.module.image.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.huawei.hedex.mobile.module.image.model.ImageItem;
import com.huawei.hedex.mobile.module.image.model.PictureBucket;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Finds the pictures on the device's storage, one bucket for each folder that holds any.
 */
public class ImageManager
{
    private static final int THUMBNAIL_SIZE = 200;

    private Context context;

    private List<PictureBucket> buckets;

    public void init(Context context)
    {
        this.context = context;
    }

    /**
     * @param refresh true reads the storage again, false keeps the buckets read before
     */
    public List<PictureBucket> getBuckets(boolean refresh)
    {
        // The first call scans even when refresh is false. A refresh builds a new list, so any
        // list handed out earlier keeps its old contents.
        if (refresh || buckets == null)
        {
            buckets = new ArrayList<PictureBucket>();
            scan(Environment.getExternalStorageDirectory());
        }
        return buckets;
    }

    private void scan(File dir)
    {
        File[] files = dir.listFiles();
        // listFiles gives null for a folder it cannot read or on an I/O error, which quietly ends
        // this branch.
        if (files == null)
        {
            return;
        }
        // Sorting by path keeps bucket and picture order stable. A subfolder sorted before the
        // folder's first picture gets its bucket added first, so with a/ and b.jpg, a's bucket
        // comes before the parent's.
        Arrays.sort(files);
        PictureBucket bucket = null;
        for (File file : files)
        {
            if (file.isDirectory())
            {
                scan(file);
            }
            else if (isPicture(file.getName()))
            {
                if (bucket == null)
                {
                    bucket = new PictureBucket();
                    // Only the folder's own name is kept, so same-named folders in different
                    // places give buckets with the same name.
                    bucket.name = dir.getName();
                    buckets.add(bucket);
                }
                ImageItem item = new ImageItem();
                item.setPath(file.getAbsolutePath());
                item.setName(file.getName());
                item.setTitle(file.getName());
                item.setTime(file.lastModified());
                bucket.images.add(item);
            }
        }
    }

    private static boolean isPicture(String name)
    {
        // Locale.ENGLISH keeps the lowercasing the same whatever the device's locale is.
        String lower = name.toLowerCase(Locale.ENGLISH);
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
            || lower.endsWith(".gif") || lower.endsWith(".bmp");
    }

    /**
     * Decodes a picture scaled down to about thumbnail size, or null when it can't be read.
     */
    public static Bitmap decodeThumbnail(String path)
    {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        // A 4000 by 3000 picture gives 4000/200 = 20. Anything under 400 pixels on its longer side
        // gives 1, as does an unreadable file whose bounds come back negative.
        opts.inSampleSize = Math.max(1, Math.max(opts.outWidth, opts.outHeight) / THUMBNAIL_SIZE);
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, opts);
    }
}
