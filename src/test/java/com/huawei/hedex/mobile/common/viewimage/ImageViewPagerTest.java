/*
 * Opens the image viewer by the same route the news page takes: a NewsDetailActivity is built, its
 * web view gets a nativeJS prompt with action openviewimage: carrying two image URLs on
 * TrainingServer and index 1, and the activity that prompt starts is built from its intent. Tests
 * check the pager position and the n/total counter, then feed raw touch events to a
 * MyZoomImageView page and advance the main looper by hand so the tap timers fire. The last test
 * lays out a zoom view alone to check its offsets after a double-tap zoom.
 */
package com.huawei.hedex.mobile.common.viewimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.enterprise.training.news.ui.NewsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.Callable;

import stub.TrainingServer;

/**
 * The image viewer as the news page opens it: start index, counter n/total, tap to close, double
 * tap to zoom.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageViewPagerTest
{
    @Before
    public void setUp()
    {
        TrainingServer.ensureStarted();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Polls up to 200 times 50 ms apart, about 10 seconds, draining the main looper each round so
     * results posted from background work get delivered; one final check fails with timed out.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception
    {
        for (int i = 0; i < 200 && !done.call(); i++)
        {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.call());
    }

    /** The news page's tap on its second image, then the viewer it opens. */
    private static ImageViewPager openSecondImage() throws Exception
    {
        NewsDetailActivity news = Robolectric.buildActivity(NewsDetailActivity.class,
            new Intent().putExtra("nodeId", "N2002")).setup().get();
        WebView webView = (WebView) news.findViewById(R.id.news_web_container);
        String data = "{\"imageList\":[\"" + TrainingServer.BASE + "/files/img/news-N2002-1.png\",\""
            + TrainingServer.BASE + "/files/img/news-N2002-2.png\"],\"imageIndex\":1}";
        // The prompt must be claimed by the bridge; the action name carries a trailing colon and
        // the result callback is ignored.
        assertTrue(shadowOf(webView).getWebChromeClient().onJsPrompt(webView, "file:///android_asset/html/news.html", "",
            "nativeJS:{\"actionId\":\"openviewimage:\",\"dataOpt\":" + data + "}", new JsPromptResult(result -> { })));
        Intent intent = shadowOf(news).getNextStartedActivity();
        assertEquals(ImageViewPager.class.getName(), intent.getComponent().getClassName());
        // The viewer is built from the exact intent the news page started, so the image list and
        // index it added reach the viewer.
        return Robolectric.buildActivity(ImageViewPager.class, intent).setup().get();
    }

    private static void touch(MyZoomImageView view, int action)
    {
        touch(view, action, 100, 100);
    }

    private static void touch(MyZoomImageView view, int action, float x, float y)
    {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, so the spacing between taps comes only from the
        // clock and the looper advancing between calls.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void opensAtTappedImageWithCounter() throws Exception
    {
        ImageViewPager viewer = openSecondImage();
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.viewpager);
        TextView counter = (TextView) viewer.findViewById(R.id.index);
        assertEquals(1, pager.getCurrentItem());
        // The counter is one-based, so index 1 of two images shows as 2/2.
        assertEquals("2/2", counter.getText().toString());

        pager.setCurrentItem(0);
        assertEquals("1/2", counter.getText().toString());
    }

    @Test
    public void tapClosesAndDoubleTapZooms() throws Exception
    {
        final ImageViewPager viewer = openSecondImage();
        final MyZoomImageView page = viewer.pageViews.get(1);
        // the image comes from the stand-in
        waitFor(() -> page.bitmap != null);
        // The real image arrived, so the page is not showing its fallback.
        assertFalse(page.showingFallback);

        touch(page, MotionEvent.ACTION_DOWN);
        touch(page, MotionEvent.ACTION_UP);
        touch(page, MotionEvent.ACTION_DOWN);
        touch(page, MotionEvent.ACTION_UP);
        // Two quick taps, then 400 ms of looper time for any pending tap timer to run out; the
        // page must reach status 2 while the activity stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(2, page.getCurrentStatus());
        assertFalse(viewer.isFinishing());

        // After a pause, a lone tap whose timer has run out must finish the viewer.
        Thread.sleep(350);
        touch(page, MotionEvent.ACTION_DOWN);
        touch(page, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void doubleTapKeepsTappedPointInPlace()
    {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        MyZoomImageView page = (MyZoomImageView) LayoutInflater.from(RuntimeEnvironment.getApplication())
            .inflate(R.layout.zoom_image_item, parent, false);
        parent.addView(page);
        // a 200x150 image fitted into 400x400 is drawn at scale 2, 50 px from the top
        page.setmBitmap(Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888));
        // Layout and one draw come before the taps, so the view already has its fitted size and
        // position when the double tap arrives.
        page.layout(0, 0, 400, 400);
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        page.draw(canvas);

        // image point (100, 75) is under (200, 200) and stays there at scale 4
        for (int i = 0; i < 2; i++)
        {
            touch(page, MotionEvent.ACTION_DOWN, 200, 200);
            touch(page, MotionEvent.ACTION_UP, 200, 200);
        }
        page.draw(canvas);
        // At scale 4 the image is 800x600 and point (100, 75) sits at (400, 300) from its corner,
        // so keeping it under (200, 200) needs offsets 200 - 400 = -200 and 200 - 300 = -100.
        assertEquals(-200f, (float) ReflectionHelpers.getField(page, "offsetX"), 0.5f);
        assertEquals(-100f, (float) ReflectionHelpers.getField(page, "offsetY"), 0.5f);
    }
}
