/*
 * Tests OnlineLearningActivity's course grid against TrainingServer. It covers paging in steps of
 * 12, filtering by a product line chosen from the slide-in menu, ignoring a second pull while a
 * refresh runs, opening a course's detail screen, handling the result that comes back, and showing
 * the right cover when a row view is reused. Before each test, openFirstPage builds the activity
 * and waits for the first page. Expected ids are computed from LearningTestData, so they follow
 * the server's data order.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.ui;

import static com.huawei.hedex.mobile.enterprise.training.learning.ui.LearningTestData.await;
import static com.huawei.hedex.mobile.enterprise.training.learning.ui.LearningTestData.courseIds;
import static com.huawei.hedex.mobile.enterprise.training.learning.ui.LearningTestData.shownIds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.huawei.hedex.mobile.common.component.listview.LoadListener;
import com.huawei.hedex.mobile.common.view.CommonTitleBar;
import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.enterprise.training.common.imagecache.BitmapCache;
import com.huawei.hedex.mobile.enterprise.training.common.view.gridview.GridViewExt;
import com.huawei.hedex.mobile.enterprise.training.common.view.gridview.RefreshGridView;
import com.huawei.hedex.mobile.enterprise.training.learning.entity.CourseEntity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import stub.TrainingServer;

@RunWith(RobolectricTestRunner.class)
public class OnlineLearningActivityTest {

    private OnlineLearningActivity activity;

    private GridViewExt grid;

    @BeforeClass
    public static void startServer() {
        // The server is started once for the whole class, before any activity is built.
        TrainingServer.ensureStarted();
    }

    @Before
    public void openFirstPage() throws Exception {
        activity = Robolectric.buildActivity(OnlineLearningActivity.class).setup().get();
        grid = ((RefreshGridView) activity.findViewById(R.id.refresh_gridview)).getGridView();
        await(() -> grid.getAdapter().getCount() > 0);
    }

    @Test
    public void gridShowsFirstPageThenLoadsTheNext() throws Exception {
        List<String> all = courseIds("", "");
        assertTrue("the stand-in needs more than a page of courses", all.size() > 12);
        // The first page is exactly the first 12 courses in data order.
        assertEquals(all.subList(0, 12), shownIds(grid.getAdapter()));

        // a tap on the footer loads more, as pulling it up does
        grid.getFooterView().findViewById(R.id.footer_content).performClick();
        await(() -> grid.getAdapter().getCount() > 12);
        assertEquals(all, shownIds(grid.getAdapter()));
        // a short page ends paging: the footer says there is no more
        assertEquals(3, grid.getFooterView().getCurrentState());
    }

    @Test
    public void choosingAProductLineShowsOnlyItsCourses() throws Exception {
        JSONObject line = LearningTestData.data().getJSONArray("productLines").getJSONObject(0);
        String childId = line.getJSONArray("childList").getJSONObject(0).getString("id");
        ListView menu = (ListView) activity.findViewById(R.id.productlinelist);
        // The menu has rows beyond its first one only once the product lines have loaded.
        await(() -> menu.getAdapter().getCount() > 1);
        View mask = activity.findViewById(R.id.maskview);
        // the title bar's right button slides the menu in; the mask then covers the grid
        ((CommonTitleBar) activity.findViewById(R.id.titleBar)).getRightBtn().performClick();
        // The menu slides in with animation, so the mask's visibility is polled.
        await(() -> mask.getVisibility() == View.VISIBLE);

        // row 1 is the first product line; it opens its children: itself, "All", then the children
        menu.getAdapter().getView(1, null, menu).performClick();
        menu.getAdapter().getView(2, null, menu).performClick();

        List<String> expected = courseIds(childId, "");
        // Passes only when the grid shows exactly the child line's courses in data order and the
        // mask is gone, which means the menu has closed.
        await(() -> shownIds(grid.getAdapter()).equals(expected) && mask.getVisibility() == View.GONE);
        assertTrue(expected.size() > 0);
    }

    @Test
    public void aPullDuringARefreshDoesNotRefreshAgainWhenItEnds() throws Exception {
        // A one-element array lets the anonymous listener increase a count the test can read.
        int[] refreshes = {0};
        grid.setRefreshListener(new LoadListener() {
            public void onRefresh() { refreshes[0]++; }
            public void onLoadMore() { }
        });
        pullHeader(600); // released past the threshold: a refresh starts
        pullHeader(600); // pulled further while it runs
        // Ending the refresh with a full page of 12 must not start the refresh that the second
        // pull asked for, so the count stays at 1.
        grid.onLoadResult(12);
        assertEquals(1, refreshes[0]);
    }

    private void pullHeader(int distance) {
        // Down and the first move are at y = 10, and the second move and up are at 10 + distance.
        // For distance 600, that is 610.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            grid.onTouchEvent(MotionEvent.obtain(t, t, actions[i], 100, i < 2 ? 10 : 10 + distance, 0));
            // a frame lays the header out at its new height
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void tappingACourseOpensItsDetail() throws Exception {
        CourseEntity first = (CourseEntity) grid.getAdapter().getItem(0);
        grid.getAdapter().getView(0, null, grid).performClick();

        // The detail screen is started for a result, so that a value can be passed back on return.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CourseDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(courseIds("", "").get(0), intent.getStringExtra("courseId"));
        assertEquals(first.getCourseId(), intent.getStringExtra("courseId"));
    }

    @Test
    public void returningFromACourseWithAnEmptyViewCountLeavesItAsIs() {
        CourseEntity first = (CourseEntity) grid.getAdapter().getItem(0);
        // An empty view count cannot be parsed as a number. The activity must leave it as it is
        // when the detail screen returns.
        first.setViewCount("");
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(detail, Activity.RESULT_OK,
                new Intent().putExtra("requestCourseId", first.getCourseId()));
        assertEquals("", first.getViewCount());
    }

    @Test
    public void aRowRecycledToAnUncachedCoverAndBackShowsItsCoverAgain() throws Exception {
        // room for every cover, so that no load empties the cache
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 512 MB available with the default threshold of 0 leaves ample headroom.
        memory.availMem = 512L << 20;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        CourseEntity first = (CourseEntity) grid.getAdapter().getItem(0);
        ((CourseEntity) grid.getAdapter().getItem(1)).setImageUrl(first.getImagUrl() + "?other");
        BitmapCache cache = BitmapCache.getInstance(activity);
        // The first getView starts the cover load, and the wait makes sure the bitmap is cached
        // before the view is reused.
        View row = grid.getAdapter().getView(0, null, grid);
        await(() -> cache.getBitmap(first.getImagUrl()) != null);

        // The same row view is reused for item 0, then item 1, whose load starts, and then item 0
        // again. The late load for item 1 must not replace item 0's cover.
        grid.getAdapter().getView(0, row, grid);
        grid.getAdapter().getView(1, row, grid);
        grid.getAdapter().getView(0, row, grid);
        ImageView cover = (ImageView) row.findViewById(R.id.thumbnail);
        assertTrue(cover.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) cover.getDrawable()).getBitmap() == cache.getBitmap(first.getImagUrl()));
    }
}
