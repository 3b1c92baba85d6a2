/*
 * Saves downloaded image streams as files and decodes them at a reduced size for the screen. Files
 * sit in a "course" folder under the storage cache root, named after the hash of their url. As a
 * parser, parse writes the response stream to the file for the url field and then decodes it;
 * loadBitmap is also called directly to read an image saved earlier. Screen size is read once from
 * the activity in the constructor and drives the sample size.
 */
package com.huawei.hedex.mobile.enterprise.training.common.imagecache;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.huawei.hedex.mobile.common.component.http.parser.Parser;
import com.huawei.hedex.mobile.common.component.http.request.HttpResponse;
import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.common.utility.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageFileLoader implements Parser<InputStream, HttpResponse<Bitmap>>
{

    private static final String TAG = ImageFileLoader.class.getSimpleName();
    
    private final String saveDir =
        StorageUtils.getCacheRootPath() + File.separator + "course" + File.separator;

    private String url;

    /**
     * Screen size in pixels, used by loadBitmap to choose the sample size.
     */
    DisplayMetrics dm;
    
    private Activity activity;

    /**
     * @param activity 用于获取屏幕尺寸
     */
    public ImageFileLoader(Activity activity)
    {
        this.activity = activity;
        dm = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    /**
     * @param activity 用于获取屏幕尺寸
     * @param url 图片Url
     */
    public ImageFileLoader(Activity activity, String url)
    {
        this.activity = activity;
        this.url = url;
        dm = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    /**
     * 保存图片到本地
     * @param imgName
     * @param is
     */
    private boolean saveImage(String imgName, InputStream is)
    {
        // A null stream returns false without creating the folder.
        if (is != null)
        {
            File dir = new File(saveDir);
            // Fails only when the folder is missing and cannot be created.
            if (!dir.exists() && !dir.mkdirs())
            {
                return false;
            }

            String fileName = fileNameFor(imgName);
            // An empty or null url gives an empty name, so nothing is written.
            if (TextUtils.isEmpty(fileName))
            {
                return false;
            }
            String savePath =
                saveDir + fileName;

            Logger.info(TAG, "save path=" +savePath);

            File file = new File(savePath);

            FileOutputStream fos = null;
            boolean saved = false;
            try
            {
                // Opening the stream replaces any file already saved for a url with the same hash.
                fos = new FileOutputStream(file);

                // Copies 2048 bytes at a time until read reports the end with -1.
                byte[] buffer = new byte[2048];
                int len = -1;

                while ((len = is.read(buffer)) != -1)
                {
                    fos.write(buffer, 0, len);
                }

                fos.flush();
                saved = true;
                Logger.debug(TAG, "save image Success[" +"path=" +savePath + "]");
            }
            catch (FileNotFoundException e)
            {
                Logger.error(TAG, e.getMessage());
            }
            catch (IOException e)
            {
                Logger.error(TAG, e.getMessage());
            }
            finally
            {
                if (fos != null)
                {
                    try
                    {
                        fos.close();
                    }
                    catch (IOException e)
                    {
                        Logger.logException(TAG, e);
                    }
                }

                // A failed copy leaves no partial file to be decoded now or later.
                if (!saved)
                {
                    file.delete();
                }

                // The caller's stream is closed here whether or not the copy succeeded.
                if (is != null)
                {
                    try
                    {
                        is.close();
                    }
                    catch (IOException e)
                    {
                        Logger.logException(TAG, e);
                    }
                }
            }
            // A failed write returns false.
            return saved;

        }
        return false;
    }

    /**
     * The name is the url's hashCode in decimal, which can carry a minus sign; urls with equal
     * hashes share one file.
     */
    private String fileNameFor(String url)
    {
        String fileName ="";
        if (!TextUtils.isEmpty(url))
        {
            fileName += url.hashCode();
        }
        
        return fileName;
    }

    @Override
    public HttpResponse<Bitmap> parse(InputStream t)
    {

        // The data stays null when saving or decoding fails, which NetworkFetchTask reports as an
        // error.
        HttpResponse<Bitmap> result =
            new HttpResponse<Bitmap>();
        Bitmap bitmap = null;
        if (saveImage(url, t))
        {
            bitmap = loadBitmap(url);
        }
        result.setData(bitmap);
        return result;
    }

    @Override
    public void setTimeout(long timeout)
    {

    }

    /**
     * 设置图片Url
     * @param url
     */
    public void setUrl(String url)
    {
        this.url = url;
    }

    /**
     * 获取图片路径
     * @param url
     * @return
     */
    public String getFilePath(String url)
    {
        // Gives the same path loadBitmap reads, without checking that the file exists.
        String fileName = fileNameFor(url);
        return saveDir + fileName;
    }

    /**
     * 加载本地图片
     * @param url
     * @return
     */
    public Bitmap loadBitmap(String url)
    {
        Bitmap bitmap = null;

        String fileName = fileNameFor(url);
        String filePath =
            saveDir + fileName;

        File target = new File(filePath);

        if (target.exists())
        {
            FileInputStream fis = null;
            try
            {
                fis = new FileInputStream(filePath);

                // With inJustDecodeBounds set, the first decode returns no bitmap and only fills
                // outWidth and outHeight. RGB_565 takes 2 bytes per pixel instead of 4 for
                // ARGB_8888.
                BitmapFactory.Options option = new BitmapFactory.Options();
                option.inJustDecodeBounds = true;
                option.inPreferredConfig = Bitmap.Config.RGB_565;
                bitmap = BitmapFactory.decodeStream(fis, null, option);
                int w = option.outWidth;
                int h = option.outHeight;

                // Integer maths on a 1080x1920 screen: a 3000x1000 image gives 3000/520 = 5,
                // capped to 4; a 1000x3000 image gives (3000/940) = 3, then 3*4/7 = 1. An image
                // within the screen keeps 0, which the decoder treats as 1, and the decoder rounds
                // other values down to a power of two.
                int scale = 0;
                if (w > dm.widthPixels || h > dm.heightPixels)
                {
                    if (w > h)
                    {
                        scale = w / (dm.widthPixels / 2 - 20);
                    }
                    else
                    {
                        // 按屏幕高度一半减20px计算采样率，再乘4/7
                        scale = (h / (dm.heightPixels / 2 - 20)) * 4 / 7;
                    }
                }
                option.inSampleSize = scale > 4 ? 4 : scale;

                option.inJustDecodeBounds = false;//真正解码图片

                // The bounds pass consumed the stream, so the file is opened again for the real
                // decode.
                if (fis != null)
                {
                    fis.close();
                }
                fis = new FileInputStream(filePath);
                bitmap = BitmapFactory.decodeStream(fis, null, option);

            }
            catch (FileNotFoundException e)
            {
                Logger.error(TAG, e.getMessage());
            }
            catch (IOException e)
            {
                Logger.error(TAG, e.getMessage());
            }
            finally
            {
                // Closes whichever stream is open last, including the first one if an exception
                // came before the reopen.
                try
                {
                    if (fis != null)
                    {
                        fis.close();
                    }
                }
                catch (IOException e)
                {
                    Logger.error(TAG, e.getMessage());
                }
            }
        }
        else
        {
            // A missing file returns null, which the caller takes as a cache miss.
            Logger.info(TAG, "file no exists[path=" +filePath + "]");
        }

        return bitmap;
    }

}
