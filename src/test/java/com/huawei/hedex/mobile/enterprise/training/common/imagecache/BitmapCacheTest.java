/*
 * Tests BitmapCache and ImageFileLoader under Robolectric, with TrainingServer serving the images.
 * The tests cover four cases: wide images are sampled down, an interrupted download leaves no
 * file, two requests for one URL both get an answer, and memory pressure does not recycle a bitmap
 * already handed out. Loads run in the background and answer through the main looper, so tests
 * poll with waitFor, which idles that looper on every round. Every URL from image carries a
 * System.nanoTime suffix, so each test asks for a URL the cache has not seen before.
 */
package com.huawei.hedex.mobile.enterprise.training.common.imagecache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import com.huawei.hedex.mobile.enterprise.training.common.view.callback.ImageLoadCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import stub.TrainingServer;

@RunWith(RobolectricTestRunner.class)
public class BitmapCacheTest
{
    private Activity activity;

    private BitmapCache cache;

    /** What one listener is told: the bitmap, or the error code. */
    static class Answers implements ImageLoadCallback
    {
        /**
         * Answers are kept in arrival order. A copy-on-write list lets the test thread read the
         * size while a loader thread adds to it.
         */
        final List<Object> got = new CopyOnWriteArrayList<Object>();

        @Override
        public void onBitmapLoaded(String imageUrl, Bitmap bitmap)
        {
            // Only the bitmap is kept, so a success and a failure can be told apart by the type of
            // the element.
            got.add(bitmap);
        }

        @Override
        public void onLoadFailed(String imageId, int errCode, String errMesage)
        {
            // The error code is boxed to an Integer, so two listeners given the same failure hold
            // equal lists.
            got.add(errCode);
        }
    }

    /**
     * Polls up to 200 times with 50 ms between tries, about 10 s in all. Each round idles the main
     * looper so callbacks posted there can run. The final call checks once more, so a condition
     * that became true on the last round still passes.
     */
    public static void waitFor(Callable<Boolean> done) throws Exception
    {
        for (int i = 0; i < 200 && !done.call(); i++)
        {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.call());
    }

    public static String image(String name)
    {
        // For example, image("banner-") gives BASE + "/files/img/banner-" followed by the nanoTime
        // digits and ".png".
        return TrainingServer.BASE + "/files/img/" + name + System.nanoTime() + ".png";
    }

    @Before
    public void setUp()
    {
        TrainingServer.ensureStarted();
        // Marks external storage as mounted, so code that checks for it before writing image files
        // finds it available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        cache = BitmapCache.getInstance(activity);
    }

    @Test
    public void aWideImageIsSampledDown() throws Exception
    {
        // a banner is 480 px wide, wider than the 320 px screen
        String url = image("banner-");
        assertTrue(new ImageFileLoader(activity, url).parse(new URL(url).openStream()).getData().getWidth() < 480);
    }

    @Test
    public void aBrokenCopyLeavesNoFile() throws Exception
    {
        String url = image("course-");
        ImageFileLoader loader = new ImageFileLoader(activity, url);
        // Yields 100 bytes of value 7 and then throws, like a connection dropped partway through a
        // copy.
        InputStream cut = new InputStream()
        {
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
        // parse must give a result with no bitmap rather than throw, and must also delete the
        // partial file at getFilePath(url).
        assertNull(loader.parse(cut).getData());
        assertFalse(new File(loader.getFilePath(url)).exists());
    }

    @Test
    public void aSecondRequestForAUrlBeingLoadedIsAnsweredToo() throws Exception
    {
        // Port 0 takes any free port on the loopback address, with a backlog of 1. This server
        // never answers until the test tells it to, which keeps the first load in flight.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        // accept gives up after 10 s instead of hanging if the cache never connects.
        server.setSoTimeout(10000);
        String url = "http://127.0.0.1:" + server.getLocalPort() + "/slow.png";
        Answers first = new Answers();
        Answers second = new Answers();
        cache.loadAsync(url, first);
        // Blocks until the first load has connected, so the second request below is made while the
        // first is still running.
        Socket client = server.accept();
        cache.loadAsync(url, second);
        // Gives the second request time to register before the shared answer arrives.
        Thread.sleep(300);
        // A 404 with an empty body makes the load fail. Both listeners must then get one answer
        // each, with the same error code.
        client.getOutputStream().write(
            "HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes("US-ASCII"));
        client.close();
        server.close();
        waitFor(() -> first.got.size() == 1 && second.got.size() == 1);
        assertEquals(first.got, second.got);
    }

    @Test
    public void aBitmapOverTheBudgetLeavesShownOnesUsable() throws Exception
    {
        // nothing free above the low-memory threshold: every bitmap is over the budget
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // With available memory equal to the threshold there is no headroom, so any decoded bitmap
        // exceeds what the cache may hold.
        memory.availMem = 64 << 20;
        memory.threshold = 64 << 20;
        shadowOf(cache.activityManager).setMemoryInfo(memory);
        Answers shown = new Answers();
        cache.loadAsync(image("course-"), shown);
        waitFor(() -> shown.got.size() == 1);
        String next = image("course-");
        cache.loadAsync(next, new Answers());
        // Waits until the second bitmap has entered the cache, which is the point where the budget
        // would force older entries out.
        waitFor(() -> cache.cache.containsKey(next));
        // The bitmap already given to the first listener must stay usable even after the cache
        // made room.
        assertFalse(((Bitmap)shown.got.get(0)).isRecycled());
    }
}
