/*
 * Keeps downloaded images as files in the image cache directory, naming each file after its url's
 * hash, and decodes them back scaled down for the screen. As the HTTP parser, parse copies the
 * response stream to that file and then reads the bitmap back from it. setUrl must be called
 * before parse, because the url field names the file. ImageLoader also calls loadBitmap directly
 * for disk lookups. The Activity is used only once, in the constructor, to read the display size.
 */
package com.huawei.hedex.mobile.module.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.huawei.hedex.mobile.common.component.http.parser.Parser;
import com.huawei.hedex.mobile.common.component.http.request.HttpResponse;
import com.huawei.hedex.mobile.common.utility.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DiskImageCache implements Parser<InputStream, HttpResponse<Bitmap>>
{
    private static final String logTag = DiskImageCache.class.getSimpleName();

    private final String cacheDir = ImagePaths.cacheDir + File.separator;

    /**
     * The key parse saves and loads under. A null or empty url gives an empty key, so the save
     * fails and the response carries no bitmap.
     */
    private String url;
    
    /**
     * Screen width and height in pixels, the sizes loadBitmap scales large images down toward.
     */
    DisplayMetrics displayMetrics;
    
    private Activity activity;

    public DiskImageCache(Activity activity)
    {
        this.activity = activity;
        displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }

    /**
     * Returns true only when the directory exists or was created, the key is non-empty and the
     * whole stream was copied. After a copy attempt the input stream is closed, whether the copy
     * worked or not.
     */
    private boolean saveImage(String url, InputStream input)
    {
        boolean result = false;

        File dir = new File(cacheDir);
        if (!dir.exists())
        {
            result = dir.mkdirs();
        }
        else
        {
            result = true;
        }

        if (result)
        {
            String hashKey = hashKey(url);
            result = !TextUtils.isEmpty(hashKey);
            if (result)
            {
                String path = cacheDir + hashKey;
                Logger.debug(logTag, "save path=" + path);

                File file = new File(path);

                FileOutputStream fos = null;
                try
                {
                    fos = new FileOutputStream(file);
                    // Copies in 2048-byte chunks until read reports end of stream with -1.
                    byte[] data = new byte[2048];
                    int cnt = -1;
                    result = true;
                    while ((cnt = input.read(data)) != -1)
                    {
                        fos.write(data, 0, cnt);
                    }

                    fos.flush();
                    Logger.debug(logTag, "save image Success[path=" + path + "]");
                }
                catch (FileNotFoundException e)
                {
                    result = false;
                    Logger.error(logTag, e.getMessage());
                }
                catch (IOException e)
                {
                    result = false;
                    Logger.error(logTag, e.getMessage());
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
                            Logger.error(logTag, e.getMessage());
                        }
                    }

                    // A failed copy leaves no partial file to be loaded later
                    if (!result)
                    {
                        file.delete();
                    }

                    if (null != input)
                    {
                        try
                        {
                            input.close();
                        }
                        catch (IOException e)
                        {
                            Logger.error(logTag, e.getMessage());
                        }
                    }
                }
            }

        }

        return result;
    }

    /**
     * The key is the decimal text of String.hashCode, and may start with a minus sign. For
     * example, "a" gives "97". Different urls with the same hash share one file.
     */
    private String hashKey(String url)
    {
        String retVal = "";

        if (TextUtils.isEmpty(url))
        {
            return retVal;
        }

        retVal = retVal + url.hashCode();

        return retVal;
    }

    @Override
    public HttpResponse<Bitmap> parse(InputStream input)
    {
        HttpResponse<Bitmap> retVal = new HttpResponse<Bitmap>();
        // When saving fails, the response's data is null and no decode is tried.
        boolean bRet = saveImage(url, input);
        retVal.setData(bRet ? loadBitmap(url) : null);
        return retVal;
    }

    @Override
    public void setTimeout(long timeout)
    {
        // Nothing to do
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    /**
     * Decodes in two passes over the same file. The first pass, with inJustDecodeBounds, reads
     * only the image size. The second decodes the pixels with a sample size chosen from that size.
     * A missing file or an IO error gives null, which ImageLoader treats as a miss and goes on to
     * download.
     */
    public Bitmap loadBitmap(String url)
    {
        Bitmap retVal = null;
        String hashKey = hashKey(url);
        String path = cacheDir + hashKey;

        File file = new File(path);
        if (file.exists())
        {
            FileInputStream fis = null;
            try
            {
                fis = new FileInputStream(path);
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true; 
                // RGB_565 stores 2 bytes per pixel and keeps no alpha channel.
                opts.inPreferredConfig = Bitmap.Config.RGB_565;
                retVal = BitmapFactory.decodeStream(fis, null, opts);
                
                int width = opts.outWidth;
                int height = opts.outHeight;
                
                //screen width and height need to reduce the image scale of transformation
                int scaleWidth = 0;
                int scaleHeight = 0;
                int reqWidth = displayMetrics.widthPixels;
                int reqHeight = displayMetrics.heightPixels;
                            
                // Only the longer side is divided by the matching screen side. On a 1080x1920
                // screen, a 4000x3000 image gives 4000/1080 = 3. A 1000x9000 image gives 9000/1920
                // = 4. A 1200x1500 image gives 1500/1920 = 0, which the decoder treats as no
                // subsampling.
                if (width > reqWidth || height > reqHeight)
                {
                    if (width > height)
                    {
                        scaleWidth = width / reqWidth;
                    }
                    else
                    {
                        scaleHeight = height / reqHeight;
                    }
                    
                    int inSampleSize = Math.max(scaleWidth, scaleHeight);                
                    // The cap of 4 means a 12000-pixel-wide image (12000/1080 = 11) is sampled at
                    // only 4.
                    opts.inSampleSize = inSampleSize > 4 ? 4 : inSampleSize;
                }
                           
                opts.inJustDecodeBounds = false;
                if(null != fis)
                {
                    fis.close();
                    fis = null;
                }    
                // The stream is reopened because the bounds pass has already consumed the first
                // one.
                fis = new FileInputStream(path);               
                retVal = BitmapFactory.decodeStream(fis,null,opts);	
            }
            catch (FileNotFoundException e)
            {
                Logger.error(logTag, e.getMessage());
            }
            catch (IOException e)
            {
                Logger.error(logTag, e.getMessage());
            }
            finally
            {
                try
                {
                    if (null != fis)
                    {
                        fis.close();
                    }
                }
                catch (IOException e)
                {
                    Logger.error(logTag, e.getMessage());
                }
            }

        }
        else
        {
            Logger.debug(logTag, "file no exists[path=" + path + "]");
        }

        return retVal;
    }
}
