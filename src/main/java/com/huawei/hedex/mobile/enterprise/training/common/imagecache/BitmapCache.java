/*
 * Loads bitmaps for image views. loadAsync runs a lookup task on a ten-thread pool, while load
 * queues a network fetch on a single thread so downloads run one after another. Finished loads
 * come back through onLoadSucceeded or onLoadFailed. Both remove the url from loadingUrls and
 * answer the original listener plus every listener that waited on the same url. Bitmaps sit in a
 * soft-reference map, which clearCache recycles and empties. One shared instance serves the app.
 */
package com.huawei.hedex.mobile.enterprise.training.common.imagecache;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.huawei.hedex.mobile.common.component.http2.HttpCallback;
import com.huawei.hedex.mobile.enterprise.training.common.view.callback.ImageLoadCallback;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片获取类
 * 
 * 
 */
public class BitmapCache
{

    static final String TAG = BitmapCache.class.getSimpleName();

    /**
     * A single thread runs network downloads one at a time, in the order they were submitted.
     */
    private static ExecutorService singleExecutor = Executors.newSingleThreadExecutor();

    /**
     * Up to ten cache or disk lookups run concurrently.
     */
    private static ExecutorService threadPool = Executors.newFixedThreadPool(10);

    /**
     * The context given to the first getInstance call; the singleton keeps it for its whole life.
     */
    Context context;

    /**
     * Used by getMaxCacheSize to read the device memory state.
     */
    ActivityManager activityManager;

    /**
     * Created with the first context passed in; later contexts are ignored. That context must be
     * an Activity, because the constructor casts it.
     */
    private static BitmapCache instance = null;

    /**
     * Soft references let the GC reclaim bitmaps, so getBitmap can return null for a key that is
     * still present.
     */
    Map<String, SoftReference<Bitmap>> cache =
        Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());

    /**
     * Urls currently being loaded. Always access it while holding its own lock.
     */
    List<String> loadingUrls = new ArrayList<String>();

    /**
     * Listeners that asked for a url already being loaded; that load's result answers them too.
     * Always access it while holding the lock of loadingUrls.
     */
    Map<String, List<ImageLoadCallback>> waitingListeners = new HashMap<String, List<ImageLoadCallback>>();

    ImageFileLoader fileLoader = null;

    private BitmapCache(Context context)
    {
        this.context = context;
        this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        fileLoader = new ImageFileLoader((Activity) context);
    }

    /**
     * [功能说明]获取数据大小
     * 
     * @param bitmap
     */
    long sizeOf(Bitmap bitmap)
    {
        // Byte count of the pixel data. Example: 100x100 ARGB_8888 is 400 bytes per row × 100 rows
        // = 40000.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * [功能说明]获取实例
     * 
     * @return
     */
    public static BitmapCache getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new BitmapCache(context);
        }
        return instance;
    }

    /**
     * 加载失败，移除正在加载的key并通知监听
     */
    final void onLoadFailed(int errorCode, String errorMsg, String imgName,
            ImageLoadCallback listener)
    {
        List<ImageLoadCallback> waiting;
        // Both collections change under the one lock, so no listener can join the waiting list
        // after it has been taken.
        synchronized (loadingUrls)
        {
            // Removing the url lets a later loadAsync for it start a new load.
            loadingUrls.remove(imgName);
            waiting = waitingListeners.remove(imgName);
        }

        // Callbacks run after the lock is released, on the thread that reported the result, so a
        // callback that starts another load finds the lock free.
        if (listener != null)
        {
            listener.onLoadFailed(imgName, errorCode, errorMsg);
        }
        for (int i = 0; waiting != null && i < waiting.size(); i++)
        {
            waiting.get(i).onLoadFailed(imgName, errorCode, errorMsg);
        }
    }

    /**
     * Same bookkeeping as onLoadFailed. It only notifies and does not itself put the bitmap into
     * cache.
     */
    final void onLoadSucceeded(Bitmap bitmap, String imgName, ImageLoadCallback listener)
    {
        List<ImageLoadCallback> waiting;
        synchronized (loadingUrls)
        {
            loadingUrls.remove(imgName);
            waiting = waitingListeners.remove(imgName);
        }

        if (listener != null)
        {
            listener.onBitmapLoaded(imgName, bitmap);
        }
        for (int i = 0; waiting != null && i < waiting.size(); i++)
        {
            waiting.get(i).onBitmapLoaded(imgName, bitmap);
        }
    }

    /**
     * 从网络获取图片
     * @param imgName
     * @param listener
     */
    private void startDownload(String imgName, HttpCallback<Bitmap> listener)
    {
        // Queued on singleExecutor, so a slow download delays every later one.
        singleExecutor.execute(new NetworkFetchTask(this, imgName, listener));
    }

    /**
     * 从网络下载图片
     * @param imgName
     * @param listener
     * @return
     */
    final Bitmap load(final String imgName, ImageLoadCallback listener)
    {
        //从服务器获取
        startDownload(imgName, new CacheLoadCallback(this, imgName, listener));
        // Always returns null. The bitmap arrives only through the listener.
        return null;
    }

    /**
     * Reads the memory state anew on every call, so the limit shrinks as free memory drops.
     */
    final long getMaxCacheSize()
    {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mi);
        // Two thirds of the memory above the low-memory threshold. Example: availMem 300 MB and
        // threshold 60 MB give 160 MB.
        return (mi.availMem - mi.threshold) * 2L / 3L;
    }

    /**
     * 从缓存中获取图片
     */
    public Bitmap getBitmap(String key)
    {
        // Null means either no entry or a reclaimed bitmap. Callers cannot tell which, and must
        // load again.
        SoftReference<Bitmap> ref = cache.get(key);
        return ref != null ? ref.get() : null;
    }

    /**
     * 清除缓存
     */
    public void clearCache()
    {
        // Keys are copied first. Recycled bitmaps must not be drawn by callers that still hold
        // them.
        Object[] keys = cache.keySet().toArray();
        for (int index = 0; index < keys.length; index++)
        {

            SoftReference<Bitmap> reference = cache.get(keys[index].toString());
            // Entries whose bitmap was reclaimed or already recycled are skipped, so recycle runs
            // at most once per bitmap.
            if (reference != null)
            {
                Bitmap bitmap = reference.get();

                if (bitmap != null && !bitmap.isRecycled())
                {
                    bitmap.recycle();
                }
            }
        }
        cache.clear();
    }

    /**
     * 从本地获取图片，不存在再到网络上请求
     * @param key
     * @param listener
     */
    public void loadAsync(final String key, final ImageLoadCallback listener)
    {
        // Returns at once; the lookup runs on threadPool, and the outcome reaches the listener
        // later.
        threadPool.execute(new CacheLoadTask(this, key, listener));
    }

    public void release()
    {
        // Only the cache is cleared; the executors and the singleton stay alive.
        clearCache();
    }
}
