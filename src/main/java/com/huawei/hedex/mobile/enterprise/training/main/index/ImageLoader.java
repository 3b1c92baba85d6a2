/*
 * Static image loading service that routes each request by mode: mode 1 signals the listener at
 * once with no bitmap, mode 2 decodes a file from the per-category disk cache, and other modes
 * check an in-memory thumbnail cache before queuing an ImageDownloadTask. Downloads run one at a
 * time on a single background thread; downloadStream does the HTTP work and loadFromDiskCache the
 * decoding. All outcomes go to one static ImageLoadListener, so setListener must be called before
 * loading, and a later call changes the receiver for every pending task.
 */
package com.huawei.hedex.mobile.enterprise.training.main.index;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.widget.ImageView;

import com.huawei.hedex.mobile.common.utility.BitmapCache;
import com.huawei.hedex.mobile.common.utility.BitmapUtils;
import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.common.utility.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;

public class ImageLoader
{
    static final String TAG = ImageLoader.class.getSimpleName();
    
	/**
	 * A single worker means queued downloads run one after another in submission order.
	 */
	private static ExecutorService executor = Executors.newSingleThreadExecutor();
	/**
	 * Shared by every request and by ImageDownloadTask, so it is called from the worker thread as
	 * well as from the caller's thread.
	 */
	static ImageLoadListener listener;
    
    /**
     * 图片缓存，注意使用时，务必判断图片是否已经回收！
     */
    private static LruCache<String, Bitmap> bitmapCache = null;
    /**
     * loadImage looks up thumbnails only in this cache.
     */
    private static LruCache<String, Bitmap> smallBitmapCache = null;
    
    /**
     * Budgets are fractions of BitmapCache.getMaxMemory(): one sixteenth for thumbnails and one
     * quarter for full images. For example, 64 MB gives 4 MB and 16 MB.
     */
    static
    {
        long totalMemeory = BitmapCache.getMaxMemory();

        smallBitmapCache = new ImageMemoryCache((int) (totalMemeory / 16));
        bitmapCache = new ImageMemoryCache((int) (totalMemeory / 4));
    }
	
	
    @SuppressLint("NewApi")
    public static int getBitmapSize(Bitmap bitmap)
    {
        // getByteCount exists from API 12; earlier versions use row stride times height, for
        // example 400 bytes per row by 50 rows gives 20000.
        if (Build.VERSION.SDK_INT >= 12)
        {
            return bitmap.getByteCount();
        }
        else
        {
            return bitmap.getRowBytes() * bitmap.getHeight();
        }
    }
	
	public static InputStream downloadStream(String path)
	{
		InputStream inputStream = null;
		// 下载失败或出错时返回null
		InputStream result = null;

		if (!TextUtils.isEmpty(path))
		{
			try
			{
				HttpResponse response;
				HttpEntity entity;
				boolean loop;
				int loopCount = 0;
				// Stays -1 when no status line arrives, which counts as a failure.
				int statusCode = -1;
				do
				{
					// Each attempt builds a new client with 10-second connect and read timeouts.
					loopCount ++;
					
					HttpGet request = new HttpGet(path);

					DefaultHttpClient httpClient = new DefaultHttpClient();
					httpClient.getParams().setParameter(
							CoreConnectionPNames.CONNECTION_TIMEOUT,
							10000);
					httpClient.getParams().setParameter(
							CoreConnectionPNames.SO_TIMEOUT,
							10000);
					httpClient.getParams().setParameter(
							"vt" ,
							"supportMobile-E");
					response = httpClient.execute(request);
					
					
					if (null != response.getStatusLine())
					{
						statusCode = response.getStatusLine().getStatusCode();
					}
					
					// At most two attempts: a non-200 first status retries once, so 503 then 200
					// succeeds, while 404 twice gives up with 404. An exception leaves the loop
					// without retrying.
					loop = (statusCode != HttpStatus.SC_OK && loopCount < 2);
				}
				while (loop);
				
				if( statusCode == HttpStatus.SC_OK) {
					entity = response.getEntity();
					// BufferedHttpEntity holds a non-repeatable body in memory so it can be read
					// after the request is done.
					BufferedHttpEntity bufferedEntity = new BufferedHttpEntity(
							entity);
					inputStream = bufferedEntity.getContent();
				}

				// An empty body counts as a failure, just like a non-200 status.
				if (inputStream != null && inputStream.available() > 0) {
					Logger.debug(TAG,
							"download image :" + path + " size:"
									+ inputStream.available());
					result = inputStream;
				} else {
					Logger.debug(TAG, "download image failed .  " + path
							+ "  StatusCode = " + statusCode);
				}

			}
			catch (IllegalArgumentException e)
			{
				Logger.error(TAG, "error on download image from " + path);
			}
			catch (ClientProtocolException e)
			{
				Logger.error(TAG, "error on download image from " + path);
			}
			catch (IOException e)
			{
				Logger.error(TAG, "error on download image from " + path);
			}
			finally
			{
				if (inputStream != null)
				{
					try
					{
						inputStream.close();
					}
					catch (IOException e)
					{
						Logger.logException(TAG, e);
					}
				}
			}
		}

		return result;
	}
    
    
    /**
     * 保存图片到本地文件
     * @param path
     * @return 返回文件路径或者NULL
     */
    public static String saveBitmap(Bitmap bitmap, String path)
    {
    	// The name comes from BitmapCache.getCacheFileName, not from the per-category
    	// "cache"+hash naming.
    	File cachedFile= new File(BitmapCache.getCacheDirectory(), BitmapCache.getCacheFileName(path));
    	
    	// An existing file is reused as it is, so a later bitmap for the same path is not written.
    	if(! cachedFile.exists()) {
    		String filePath = null;
    		
    		FileOutputStream fos = null;
            try
            {
            	fos = new FileOutputStream(cachedFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                
                // filePath is set only after compress returns, so a FileNotFoundException leaves
                // it null for the caller.
                filePath= cachedFile.getAbsolutePath();
            }
            catch (FileNotFoundException e)
            {
                Logger.error(TAG, e.toString());
            }
            finally
            {
                if (null != fos)
                {
                    try
                    {
                        fos.close();
                    }
                    catch (IOException e)
                    {
                        Logger.error(TAG, e.toString());
                    }
                }
            }            
            return filePath;
    	}    	
    	
    	return cachedFile.getAbsolutePath();
    }
	
	public static void setListener(ImageLoadListener _listener)
	{
	    // Replaces the single receiver for all categories; tasks already queued will report to the
	    // new one.
	    listener = _listener;
	}
	
    private static void notifyLoaded(String category, int position, boolean initialLoad)
    {
        // Always reports mode 1 and a null bitmap, whatever mode the request carried.
        listener.onLoaded(category, position, null, 1, initialLoad);
    }
    
    /* Load图片真正入口 - 异步方式 */
    public static void loadImageAsync(String requestUrl, ImageView imageView, String category, int width, int height, int mode, int position, boolean initialLoad)
    {    
        // An empty URL returns silently: no task is queued and no callback follows.
        if (!StringUtils.isNotEmpty(requestUrl))
            return;
        
        // The result reaches callers only through the listener; the task receives mode, category,
        // URL, position and the flag.
        executor.submit(new ImageDownloadTask(mode, category, requestUrl, position, initialLoad));
        return ;
    }
    
    //加载入口
    /**
     * @param requestUrl 图片地址
     * @param imageView 图片显示的view
     * @param category 图片分类 例如news
     * @param mode 图片的形态
     * @param pos 图片位置,也是imageview在数组中的索引
     * @return none
     */
    public static void loadImage(String requestUrl, ImageView imageView, String category, int mode, int pos, boolean initialLoad)
    {        
        // 默认图片形态，直接回调空图片
        if (mode == 1)
        {
            // Runs before the URL check, so mode 1 reports even for an empty URL.
            notifyLoaded(category, pos, initialLoad);
            return;
        }

        // The literal string "null" is treated like a missing URL; such requests get no callback
        // at all.
        if (TextUtils.isEmpty(requestUrl) || requestUrl.equalsIgnoreCase("null"))
            return;
        
        // 从本地文件获取
        if (mode == 2)
        {
            // Mode 2 never downloads; a miss becomes onError.
            loadFromDiskOrFail(requestUrl, category, mode, pos, initialLoad);
            return;
        }

        // 先直接取一下缩略图缓存（一级缓存）
        if (null != smallBitmapCache.get(requestUrl) && !smallBitmapCache.get(requestUrl).isRecycled() && null != imageView)
        {
            // A hit is set straight on the view with no listener call, and only when a view was
            // given.
            imageView.setImageBitmap(smallBitmapCache.get(requestUrl));
            return;
        }

        // 没取到或者没有指定imageView，提交线程执行
        loadImageAsync(requestUrl, imageView, category, 0, 0, mode, pos, initialLoad);
    }
    
    public static void loadImageWithoutView(String requestUrl, String category, int mode, int pos, boolean initialLoad)
    {
        // With no view the thumbnail cache shortcut cannot apply, so modes other than 1 and 2
        // always reach the background task.
        loadImage(requestUrl, null, category, mode, pos, initialLoad);
    }
    
    
    /**
     * 获取指定url的图片的缓存存放路径
     * @param url
     * @return
     */
    public static String getCachedFilePath(String url)
    {
        // Returns null when no file exists under the BitmapCache name.
        File cachedFile= new File(BitmapCache.getCacheDirectory(), BitmapCache.getCacheFileName(url));
        
        if (null != cachedFile && cachedFile.exists()) {
        	return cachedFile.getAbsolutePath();
        }
        
        return null;
    }

    private static void loadFromDiskOrFail(final String requestUrl, final String category, final int mode, final int pos, final boolean initialLoad)
    {
        // 解析文件名并加载文件
        boolean failed = true;

        // loadFromDiskCache has already called onLoaded on success, so only the failure needs
        // reporting here.
        failed = !loadFromDiskCache(requestUrl, category, mode, pos, initialLoad);

        if (failed)
        {
            listener.onError(pos, category, mode, initialLoad);
        }
    }
    
    static boolean loadFromDiskCache(String requestUrl, String category, int mode, int pos, boolean initialLoad)
    {
        // An empty URL fails before touching the disk, and callers treat it like a missing file.
        if (StringUtils.isEmpty(requestUrl))

        {
            return false;
        }
        
        String directory = BitmapCache.getCacheDirectory() + "/" + category +"/";
    
        // Must match ImageDownloadTask's name so files it writes are found here.
        String path = "cache" + requestUrl.hashCode();
        Bitmap bitmap;
        try
        {
            // decodeFile returns null when the file is missing or cannot be decoded.
            bitmap = BitmapFactory.decodeFile(directory + path);

            if (BitmapUtils.isUsable(bitmap))
            {
                // Success is reported here before returning true, so callers must not report it
                // again.
                listener.onLoaded(category, pos, bitmap, mode, initialLoad);
                return true;
            }
        }
        catch (OutOfMemoryError t)
        {
            // A decode that runs out of memory is logged and treated as a miss.
            Logger.logException(TAG, t);
        }

        return false;
    }
}
