/*
 * Tests ImageLoader and DiskImageCache with images from TrainingServer, using the URL and waitFor
 * helpers of BitmapCacheTest. The tests cover two loads in progress at once, a full memory cache
 * that still leaves delivered bitmaps usable, and a stream that fails mid-read leaving no cache
 * file. Answers records each listener callback so the test can wait on and inspect what arrived.
 */
package com.huawei.hedex.mobile.module.image;

import static com.huawei.hedex.mobile.enterprise.training.common.imagecache.BitmapCacheTest.image;
import static com.huawei.hedex.mobile.enterprise.training.common.imagecache.BitmapCacheTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.graphics.Bitmap;
import android.os.Environment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stub.TrainingServer;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest
{
    private Activity activity;

    /** What one listener is told: the bitmap, or the error code. */
    static class Answers implements ImageLoadListener
    {
        /**
         * A CopyOnWriteArrayList, so callbacks can add while waitFor reads it on the test thread.
         */
        final List<Object> got = new CopyOnWriteArrayList<Object>();

        @Override
        public void onSuccess(String url, Bitmap bitmap)
        {
            got.add(bitmap);
        }

        @Override
        public void onError(String url, int code, String msg)
        {
            got.add(code);
        }
    }

    @Before
    public void setUp()
    {
        TrainingServer.ensureStarted();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown()
    {
        // Undoes the executor override so captured tasks do not replace the executor in later
        // tests.
        ShadowPausedAsyncTask.reset();
    }

    @Test
    public void twoDownloadsUnderWayAreEachSavedUnderTheirOwnUrl() throws Exception
    {
        List<Runnable> started = new ArrayList<Runnable>();
        // Tasks are captured instead of run, so both loads are queued before either download
        // starts; the loop then runs them in order on the test thread.
        ShadowPausedAsyncTask.overrideExecutor(started::add);
        ImageLoader loader = ImageLoader.getInstance(activity);
        String course = image("course-");
        Answers first = new Answers();
        Answers second = new Answers();
        loader.load(course, null, first);
        loader.load(image("banner-"), null, second);
        for (Runnable download : started)
        {
            download.run();
        }
        waitFor(() -> first.got.size() == 1 && second.got.size() == 1);
        // The widths tell the images apart: 160 for the course image, 480 for the banner, and the
        // disk cache must return 160 for the course URL.
        assertEquals(160, ((Bitmap)first.got.get(0)).getWidth());
        assertEquals(480, ((Bitmap)second.got.get(0)).getWidth());
        assertEquals(160, new DiskImageCache(activity).loadBitmap(course).getWidth());
    }

    @Test
    public void aBitmapOverTheLimitLeavesShownOnesUsable() throws Exception
    {
        ImageLoader loader = ImageLoader.getInstance(activity);
        // nothing free above the low-memory threshold: every bitmap is over the limit
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // availMem equal to threshold leaves nothing above the low-memory line.
        memory.availMem = 64 << 20;
        memory.threshold = 64 << 20;
        shadowOf(loader.am).setMemoryInfo(memory);
        Answers shown = new Answers();
        loader.load(image("course-"), null, shown);
        waitFor(() -> shown.got.size() == 1);
        String next = image("course-");
        // A second load must still reach memoryCache, and the bitmap already given to the first
        // listener must not be recycled.
        loader.load(next, null, new Answers());
        waitFor(() -> loader.memoryCache.containsKey(next));
        assertFalse(((Bitmap)shown.got.get(0)).isRecycled());
    }

    @Test
    public void aBrokenDownloadLeavesNoFile() throws Exception
    {
        String url = image("course-");
        DiskImageCache disk = new DiskImageCache(activity);
        disk.setUrl(url);
        InputStream cut = new InputStream()
        {
            // The stream yields 100 bytes of 7 and then throws, like a reset connection.
            int left = 100;

            @Override
            public int read() throws IOException
            {
                if (left-- <= 0)
                {
                    throw new IOException("connection reset");
                }
                return 7;
            }
        };
        // parse must return no data, and no file named by the URL's hashCode may remain in
        // ImagePaths.cacheDir.
        assertNull(disk.parse(cut).getData());
        assertFalse(new File(ImagePaths.cacheDir, "" + url.hashCode()).exists());
    }
}
