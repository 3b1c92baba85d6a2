/*
 * Loads an image by url from three tiers in order: the memory cache of soft references, the disk
 * cache, and then an HTTP download. A hit in either cache notifies the listener at once on the
 * caller's thread. A download notifies later through ImageDownloadCallback and BitmapCacheTask,
 * and that path also fills the memory cache. One instance is shared through getInstance, and its
 * Context must be an Activity because it is cast for DiskImageCache. Listener codes are 0 for an
 * empty url, 1 for a download error and 2 for an unusable bitmap.
 */
package com.huawei.hedex.mobile.module.image;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.huawei.hedex.mobile.common.component.http2.HttpCallback;
import com.huawei.hedex.mobile.common.component.http.request.HttpMethod;
import com.huawei.hedex.mobile.common.component.http.request.HttpTask;
import com.huawei.hedex.mobile.common.component.http.request.RequestInfo;
import com.huawei.hedex.mobile.common.utility.BitmapUtils;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 *  The ImageLoader, this loader load model contains 3 steps
 *  <p>1. Load image from Memory, if not exist, go to step 2</p>
 *  <p>2. Load image from Disk, if not exist, go to step 3</p>
 *  <p>3. Download image from specific server-end using http</p>
 * 
 */
public class ImageLoader
{
    private static final String logTag = ImageLoader.class.getSimpleName();

    /**
     * Six threads shared by every loader. They run BitmapCacheTask, so listeners hear about
     * downloads on these threads.
     */
    static ExecutorService executor = Executors.newFixedThreadPool(6);

    private static ImageLoader instance = null;

    /**
     * Written from executor threads and read from callers, hence synchronized. The garbage
     * collector may clear a soft reference, so a key that is present can still yield null.
     */
    Map<String, SoftReference<Bitmap>> memoryCache =
        Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());

    DiskImageCache diskCache = null;

    ActivityManager am;

    private Context context;

    private ImageLoader(Context context)
    {
        this.context = context;
        am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Casting throws ClassCastException when the Context is not an Activity.
        diskCache = new DiskImageCache((Activity) context);
    }

    /**
     * @param bitmap
     *            bitmap
     * @return the byte size of the bitmap
     */
    long sizeOf(Bitmap bitmap)
    {
        // Bytes per row times rows. For example, 100 rows of 400 bytes gives 40,000.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * @param key
     *            key
     * @return the cached bitmap, or null
     */
    private Bitmap getFromMemory(String key)
    {
        Bitmap retVal = null;

        SoftReference<Bitmap> ref = memoryCache.get(key);
        if (ref != null)
        {
            retVal = ref.get();
        }

        return retVal;
    }

    /**
     * Only the Context from the first call is kept. Contexts passed on later calls are ignored.
     */
    public static ImageLoader getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new ImageLoader(context);
        }

        return instance;
    }

    /**
     * @param msg
     *            msg
     * @param imageUrl
     *            imageUrl
     */
    final void notifyFailure(int code, String msg, String imageUrl, ImageLoadListener listener)
    {
        if (listener != null)
        {
            listener.onError(imageUrl, code, msg);
        }
    }

    /**
     * @param url
     *            url
     */
    void notifySuccess(Bitmap bitmap, String url, ImageLoadListener listener)
    {
        if (listener != null)
        {
            listener.onSuccess(url, bitmap);
        }
    }

    private void downloadBitmap(String url, HttpCallback<Bitmap> callback)
    {
        RequestInfo info = new RequestInfo();
        info.setMethod(HttpMethod.GET);
        info.setUrl(url);

        // A parser of its own, so the download is saved and decoded under this url
        DiskImageCache parser = new DiskImageCache((Activity) context);
        parser.setUrl(url);
        HttpTask<Bitmap> task = new HttpTask<Bitmap>(parser, callback);
        task.execute(info);
    }

    /**
     * @param key
     *            key
     * @return Bitmap
     */
    private Bitmap requestBitmap(String imageUrl, String key, ImageLoadListener listener)
    {
        // The download finishes asynchronously, so the bitmap reaches the listener through the
        // callback and this method always returns null.
        downloadBitmap(imageUrl, new ImageDownloadCallback(this, imageUrl, listener));
        return null;
    }

    /**
     * @return long
     */
    final long memoryLimit()
    {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // Two thirds of the memory available above the low-memory threshold. For example, 600 MB
        // available with a 150 MB threshold gives 450 * 2 / 3 = 300 MB. When available memory is
        // below the threshold the result is negative, so every new bitmap empties the cache.
        return (mi.availMem - mi.threshold) * 2 / 3;
    }

    /**
     * To clear the image cache in memory
     */
    public void clearMemory()
    {
        // Works from a snapshot of the keys. Each live bitmap is recycled before the map is
        // cleared, so any view still holding one can no longer draw it.
        Object[] keyset = memoryCache.keySet().toArray();
        for (int i = 0 ; i < keyset.length; ++i)
        {
            SoftReference<Bitmap> bitmapRef = memoryCache.get(keyset[i].toString());
            if (null != bitmapRef)
            {
                Bitmap bitmap = bitmapRef.get();
                if(null != bitmap && !bitmap.isRecycled())
                {
                    bitmap.recycle();
                }
            }
        }        
        memoryCache.clear(); 
    }

    /**
     *  Load image
     * @param imagePath
     *            the image URL
     * @param cacheKey
     *            cacheKey
     * @param listener
     *            listener
     * @return boolean
     */
    public boolean load(String imagePath, String cacheKey, ImageLoadListener listener)
    {
        // Returns false only for a missing url. True means a lookup started, not that an image was
        // found.
        boolean isSuccess = true;

        // The literal text "null" counts as no url.
        if (TextUtils.isEmpty(imagePath) || "null".equals(imagePath))
        {
            isSuccess = false;
            notifyFailure(0, "url is null .", "", listener);
        }
        else
        {
            // Load from Memory first
            Bitmap bitmap = getFromMemory(imagePath);
            if (BitmapUtils.isUsable(bitmap))
            {
                notifySuccess(bitmap, imagePath, listener);
            }
            else
            {
                // A disk hit is not put into the memory cache, so each later load of that url
                // reads the file again.
                bitmap = diskCache.loadBitmap(imagePath);
                if (BitmapUtils.isUsable(bitmap))
                {
                    notifySuccess(bitmap, imagePath, listener);
                }
                else
                {
                    bitmap = requestBitmap(imagePath, cacheKey, listener);
                }
            }

        }

        return isSuccess;
    }
}
