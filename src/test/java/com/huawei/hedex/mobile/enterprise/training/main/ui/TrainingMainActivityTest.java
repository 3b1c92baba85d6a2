/*
 * Covers the start through Launcher into TrainingMainActivity and the screen's fill from
 * TrainingServer. It also covers the side menus, tile and news clicks, the About page, back
 * handling and the crash dialog. StartMainScreen shares the static helpers. launch() runs Launcher
 * and builds the main screen from the intent Launcher started. waitFor() polls a condition while
 * draining the main looper, and waitForIndex() waits for the server's banners, courses and news.
 * setUp() runs before every test, and tearDown() restores the default uncaught-exception handler.
 */
package com.huawei.hedex.mobile.enterprise.training.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.hedex.mobile.common.view.CommonTextView;
import com.huawei.hedex.mobile.common.view.CommonTitleBar;
import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.enterprise.training.common.exception.CrashHandler;
import com.huawei.hedex.mobile.enterprise.training.common.utility.SlideStateListener;
import com.huawei.hedex.mobile.enterprise.training.learning.ui.CourseDetailActivity;
import com.huawei.hedex.mobile.enterprise.training.learning.ui.OnlineLearningActivity;
import com.huawei.hedex.mobile.enterprise.training.learning.ui.SearchActivity;
import com.huawei.hedex.mobile.enterprise.training.main.entity.CoursesEntity;
import com.huawei.hedex.mobile.enterprise.training.main.entity.NewsEntity;
import com.huawei.hedex.mobile.enterprise.training.news.ui.NewsDetailActivity;
import com.huawei.hedex.mobile.enterprise.training.usercenter.ui.MyDownloadActivity;
import com.huawei.hedex.mobile.enterprise.training.usercenter.ui.SettingActivity;
import com.huawei.hedex.mobile.module.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import stub.TrainingServer;

/**
 * The start and the main screen: Launcher opens the main screen filled from the stand-in, the side
 * menus and their entries, course tile and news row, About, the exit dialog and the crash dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingMainActivityTest
{
    private Thread.UncaughtExceptionHandler previousHandler;

    @Before
    public void setUp()
    {
        // Captured first, before any launch can replace it.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        TrainingServer.ensureStarted();
        // External storage is reported as mounted. 1 << 20 (1048576) is registered as the block
        // count, free blocks and available blocks of its directory, so storage state and space
        // checks find it usable.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
    }

    /** The main screen installs CrashHandler for the whole JVM; later tests get the JVM's own back. */
    @After
    public void tearDown()
    {
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
    }

    /**
     * Checks the condition, then sleeps 50 ms and runs the due main-looper tasks, up to 1200 times
     * (about 60 s). The last check is asserted, so a condition that never holds fails with "timed
     * out".
     */
    static void waitFor(Callable<Boolean> done) throws Exception
    {
        for (int i = 0; i < 1200 && !done.call(); i++)
        {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.call());
    }

    /** Launcher as the system starts it; returns the main screen it opens, created and shown. */
    static TrainingMainActivity launch()
    {
        // setup() runs Launcher's lifecycle. Launcher must have started TrainingMainActivity and
        // finished itself.
        ActivityController<Launcher> launcher = Robolectric.buildActivity(Launcher.class).setup();
        Intent next = shadowOf(launcher.get()).getNextStartedActivity();
        assertEquals(TrainingMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.get().isFinishing());
        // The main screen is built from the very intent Launcher started, so any extras Launcher
        // set reach it.
        return Robolectric.buildActivity(TrainingMainActivity.class, next).setup().get();
    }

    /** The texts of the course tiles on all pages of the course pager. */
    static List<String> courseTiles(TrainingMainActivity activity)
    {
        List<String> shown = new ArrayList<String>();
        // Each title is found through the parent of a tile's image view, so the list covers every
        // entry in courseImageViews on all pager pages, not only the visible page.
        for (int i = 0; i < activity.courseImageViews.size(); i++)
        {
            View tile = (View)activity.courseImageViews.get(i).getParent();
            shown.add(((CommonTextView)tile.findViewById(R.id.course_title_view)).getText());
        }
        return shown;
    }

    static List<String> newsRows(TrainingMainActivity activity)
    {
        ListView list = (ListView)activity.findViewById(R.id.newsList);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
        {
            // Rows are inflated straight from the adapter with no convert view, so titles are read
            // even for rows the ListView has not laid out.
            View row = list.getAdapter().getView(i, null, list);
            titles.add(((CommonTextView)row.findViewById(R.id.news_item_title)).getText());
        }
        return titles;
    }

    /** Loaded from the stand-in: banners, index courses and news replace the built-in defaults. */
    static void waitForIndex(final TrainingMainActivity activity) throws Exception
    {
        // Moves the main looper's clock forward one second first, so anything the screen posts
        // with a delay of up to a second has run before polling starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // All three must hold: three banner views, a course title and a news title that only the
        // server's data carries.
        waitFor(() -> activity.bannerImageViews.size() == 3 && courseTiles(activity).contains("LTE Troubleshooting")
            && newsRows(activity).contains("Training centre opens in Xi'an"));
    }

    @Test
    public void startShowsBannersCoursesAndNewsFromTheStandIn() throws Exception
    {
        TrainingMainActivity activity = launch();
        // Before the stand-in answers, the defaults from the resource arrays are shown.
        assertEquals("LTE Basics", courseTiles(activity).get(0));

        waitForIndex(activity);
        List<String> names = new ArrayList<String>();
        // The tiles must match the static courseList in order. The server sends six courses, which
        // the course pager holds on two pages.
        for (CoursesEntity course : TrainingMainActivity.courseList)
        {
            names.add(course.getName());
        }
        assertEquals(names, courseTiles(activity));
        assertEquals(6, names.size());
        assertEquals("New LTE courses online", newsRows(activity).get(0));
        assertEquals(2, ((android.support.v4.view.ViewPager)activity.findViewById(R.id.course_page))
            .getAdapter().getCount());
        // The downloaded images are shown in the banner and the tiles.
        waitFor(() -> activity.bannerImageViews.get(0).getDrawable() != null
            && activity.courseImageViews.get(5).getDrawable() != null);

        // The next start shows the index kept in SQLite at once, before the stand-in answers.
        assertEquals(names, courseTiles(launch()));
    }

    @Test
    public void menuEntriesStartTheirScreens() throws Exception
    {
        TrainingMainActivity activity = launch();
        // Each row pairs a view id with the activity its click must start. getNextStartedActivity
        // takes one intent per click, so each check sees only its own entry.
        Object[][] entries = {
            {R.id.left_menu_online, OnlineLearningActivity.class},
            {R.id.left_menu_search, SearchActivity.class},
            {R.id.left_menu_feedback, FeedbackActivity.class},
            {R.id.left_menu_about, AboutAppActivity.class},
            {R.id.course_flag_right, OnlineLearningActivity.class},
            {R.id.right_menu_download, MyDownloadActivity.class},
            {R.id.right_menu_settings, SettingActivity.class},
            {R.id.right_menu_user_info_text, LoginActivity.class}};
        for (Object[] entry : entries)
        {
            activity.findViewById((Integer)entry[0]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>)entry[1]).getName(), started.getComponent().getClassName());
        }
        // Logout starts no screen; it must show a dialog instead.
        activity.findViewById(R.id.right_menu_logout).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The title bar's left button slides the left menu open; Home closes it again.
        CommonTitleBar titleBar = (CommonTitleBar)activity.findViewById(R.id.titleBar);
        titleBar.getLeftBtn().performClick();
        waitFor(() -> activity.slidingLayout.isLeftOpened());
        activity.findViewById(R.id.left_menu_index).performClick();
        waitFor(() -> !activity.slidingLayout.isLeftOpened());
        // The right title button opens the right menu. Each slide is polled with waitFor because
        // it is not complete when the click returns.
        titleBar.getRightBtn().performClick();
        waitFor(() -> activity.slidingLayout.isRightOpened());
    }

    @Test
    public void courseTileAndNewsRowOpenTheirScreens() throws Exception
    {
        TrainingMainActivity activity = launch();
        waitForIndex(activity);

        ((View)activity.courseImageViews.get(2).getParent()).performClick();
        Intent course = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("C1003", course.getStringExtra("courseId"));

        ListView news = (ListView)activity.findViewById(R.id.newsList);
        // Row 1 is clicked with position and id 1. The intent's "nodeId" must equal the node id of
        // the adapter's item 1, so the click reads the item at its position.
        news.performItemClick(news.getAdapter().getView(1, null, news), 1, 1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("N2002", detail.getExtras().getString("nodeId"));
        assertEquals("N2002", ((NewsEntity)activity.newsAdapter.getItem(1)).getNodeId());
    }

    @Test
    public void aboutShowsItsPageAndBackLeavesIt()
    {
        AboutAppActivity about = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        WebView web = (WebView)about.findViewById(R.id.about_web_container);
        // The page must be the English About asset, and the title bar's left button must finish
        // the activity.
        assertEquals("file:///android_asset/html/about/aboutApp_en.html", shadowOf(web).getLastLoadedUrl());
        ((CommonTitleBar)about.findViewById(R.id.header_title_bar)).getLeftBtn().performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void backClosesAnOpenMenuFirstThenShowsTheExitDialog() throws Exception
    {
        TrainingMainActivity activity = launch();
        // With the right menu open, the first back press only closes the menu, and no dialog may
        // be showing afterwards.
        activity.slidingLayout.showRightMenu();
        waitFor(() -> activity.slidingLayout.isRightOpened());
        activity.onBackPressed();
        waitFor(() -> !activity.slidingLayout.isRightOpened());
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // The second back press, with no menu open, shows the exit dialog. Its text is found
        // through dialogText, and the activity must not be finishing.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialogText(dialog).contains(activity.getString(R.string.app_exit)));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theRightMenuReportsOpenedThenClosedAndBannersFlipAgain() throws Exception
    {
        TrainingMainActivity activity = launch();
        waitForIndex(activity);
        final List<String> told = new ArrayList<String>();
        // The activity's own listener is wrapped, so that open and close events are recorded in
        // order and still reach it. The banner flipper must stop while the right menu is open and
        // flip again once it closes.
        final SlideStateListener flip = activity.slidingListener;
        activity.slidingLayout.setOperationListener(new SlideStateListener()
        {
            public void onOpening() { flip.onOpening(); }
            public void onClosing() { flip.onClosing(); }
            public void onOpened() { told.add("opened"); flip.onOpened(); }
            public void onClosed() { told.add("closed"); flip.onClosed(); }
        });
        activity.slidingLayout.showRightMenu();
        waitFor(() -> told.size() == 1);
        assertFalse(activity.bannerFlipper.isFlipping());
        activity.slidingLayout.hideRightMenu();
        waitFor(() -> told.size() == 2);
        assertEquals(Arrays.asList("opened", "closed"), told);
        assertTrue(activity.bannerFlipper.isFlipping());
    }

    @Test
    public void anUncaughtErrorShowsTheCrashDialog() throws Exception
    {
        TrainingMainActivity activity = launch();
        // The handler is called directly on the test thread rather than by throwing, so no thread
        // actually dies.
        CrashHandler.getInstance().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        // Polled because the dialog appears only after the handler's work has run.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
            && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog)ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.program_crash), shadowOf(dialog).getMessage().toString());
        // Besides the crash message, the dialog must offer a neutral button.
        assertNotNull(dialog.getButton(AlertDialog.BUTTON_NEUTRAL));
        // The dialog runs on its own looper thread, which would outlive the test.
        ((android.os.Handler)ReflectionHelpers.getField(dialog, "mHandler")).getLooper().quitSafely();
    }

    /**
     * Gathers every TextView's text in the dialog's window, one per line, so tests can search the
     * dialog without knowing its layout ids.
     */
    static String dialogText(Dialog dialog)
    {
        StringBuilder text = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), text);
        return text.toString();
    }

    /**
     * Walks depth-first: a view's own text comes before its children's text.
     */
    private static void collect(View view, StringBuilder text)
    {
        if (view instanceof TextView)
        {
            text.append(((TextView)view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup)
        {
            for (int i = 0; i < ((android.view.ViewGroup)view).getChildCount(); i++)
            {
                collect(((android.view.ViewGroup)view).getChildAt(i), text);
            }
        }
    }
}
