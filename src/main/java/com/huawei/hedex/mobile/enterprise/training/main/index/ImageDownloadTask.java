/*
 * Background job, run on ImageLoader's single-thread executor, that fetches one image into the
 * per-category disk cache. Only mode 3 does any work: it first tries
 * ImageLoader.loadFromDiskCache, and on a miss downloads the URL through
 * ImageLoader.downloadStream and writes the bytes to the same path the disk loader reads. Results
 * go to the static ImageLoader.listener, with mode in the imageStyle slot and forceRefresh in the
 * initialLoad slot, so the listener must be set before a task runs.
 */
package com.huawei.hedex.mobile.enterprise.training.main.index;

import com.huawei.hedex.mobile.common.utility.BitmapCache;
import com.huawei.hedex.mobile.common.utility.FileUtils;
import com.huawei.hedex.mobile.common.utility.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class ImageDownloadTask implements Runnable
{
    final boolean forceRefresh;
    final String category;
    final int mode;
    final String url;
    final int position;

    ImageDownloadTask(int mode, String category, String url, int position, boolean forceRefresh)
    {
        this.mode = mode;
        this.category = category;
        this.url = url;
        this.position = position;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void run()
    {
        // Any other mode skips straight to the onError call at the end of run.
        if (mode == 3)
        {
            String directory = BitmapCache.getCacheDirectory() + "/"+ category + "/" ;

            // The name mirrors loadFromDiskCache: a URL whose hashCode is -42, for example, is
            // stored as cache-42 under the category directory.
            String path = "cache" + url.hashCode();
            
            try
            {
                // A hit has already sent onLoaded with the decoded bitmap, so the task ends
                // without downloading.
                if (ImageLoader.loadFromDiskCache(url, category, mode, position, forceRefresh))
                {
                    return;
                }
            }
            catch (Exception e)
            {
                Logger.error(ImageLoader.TAG, " read file failed ：==file path = " + category + "  "
                        + position);
            }

            InputStream inputStream = ImageLoader.downloadStream(url);

            if (inputStream != null)
            {
                OutputStream output = null;
                try
                {
                    FileUtils.ensureDirectory(directory);
                    File file = new File(directory, path);
                    output = new FileOutputStream(file);

                    // The buffer is sized from available() and filled by one read; a read
                    // returning -1 means no bytes and is reported as an error.
                    byte[] bytes = new byte[inputStream.available()];

                    if (inputStream.read(bytes) >= 0)
                    {
                        output.write(bytes);
                        output.flush();

                        // The bitmap argument is null here: the listener learns only that the file
                        // now exists under the category directory.
                        ImageLoader.listener.onLoaded(category, position, null, mode, forceRefresh);
                    }
                    else
                    {
                        ImageLoader.listener.onError(position, category, mode, forceRefresh);
                    }

                    // Returning here skips the trailing onError so the write path reports once; an
                    // IOException instead falls through to that onError.
                    return;
                }
                catch (FileNotFoundException e)
                {
                    Logger.debug(ImageLoader.TAG, e.getMessage());
                }
                catch (IOException e)
                {
                    Logger.debug(ImageLoader.TAG, e.getMessage());
                }
                finally
                {
                    if (output != null)
                    {
                        try
                        {
                            output.close();
                        }
                        catch (IOException e)
                        {
                            Logger.debug(ImageLoader.TAG, e.getMessage());
                        }
                    }

                    if (inputStream != null)
                    {
                        try
                        {
                            inputStream.close();
                        }
                        catch (IOException e)
                        {
                        	Logger.debug(ImageLoader.TAG, e.getMessage());
                        }
                    }
                }
            }
            else
            {
                if (inputStream != null)
                {
                    try
                    {
                        inputStream.close();
                    }
                    catch (IOException e)
                    {
                        Logger.debug(ImageLoader.TAG, e.getMessage());
                    }
                }
            }
        }

        // Reached for modes other than 3, when the download gives no stream, or when writing the
        // file threw.
        ImageLoader.listener.onError(position, category, mode, forceRefresh);
    }
}
