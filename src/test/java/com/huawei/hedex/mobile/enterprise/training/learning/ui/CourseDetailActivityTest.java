/*
 * Drives CourseDetailActivity under Robolectric against TrainingServer. It covers the course
 * header, the video, introduction, attachment and comment pages, the attachment download dialogs,
 * posting and replying to comments, and the detour through login. The helpers build on one
 * another: openCourse starts the activity with a courseId extra and waits for the name,
 * openComments switches the pager to the last page and waits for comments, and openPostDialog taps
 * the post control on that page. All network work is awaited with waitFor, which keeps idling the
 * main looper so answers posted there are delivered. login uses the app's own LoginManager, so the
 * session it creates is the one the activity sends.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.hedex.mobile.common.utility.HtmlUtils;
import com.huawei.hedex.mobile.common.view.CommonNavBar;
import com.huawei.hedex.mobile.common.view.CommonRatingBar;
import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.enterprise.training.learning.entity.CommentEntity;
import com.huawei.hedex.mobile.enterprise.training.learning.entity.FeedbackEntity;
import com.huawei.hedex.mobile.enterprise.training.usercenter.controller.DownloadTasks;
import com.huawei.hedex.mobile.module.login.LoginActivity;
import com.huawei.hedex.mobile.module.login.LoginInfo;
import com.huawei.hedex.mobile.module.login.LoginManager;
import com.huawei.hedex.mobile.module.login.SuperLoginListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import stub.TrainingServer;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailActivityTest {

    private CourseDetailActivity activity;

    @Before
    public void setUp() throws Exception {
        TrainingServer.ensureStarted();
        // LoginManager is a process-wide singleton: each test starts signed out with a fresh one
        Field instance = LoginManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The static field is cleared, so the next getInstance call builds a new manager with no
        // signed-in user.
        instance.set(null, null);
    }

    /**
     * Idles before each check, so a condition already met by queued work returns at once. fail
     * throws once 10 s of wall time have passed.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(50);
        }
    }

    /** Signs in as the stand-in's account "test" through the app's own login code. */
    private static void login() throws Exception {
        final LoginManager manager = LoginManager.getInstance(RuntimeEnvironment.getApplication());
        LoginInfo info = new LoginInfo();
        info.setAccount("test");
        info.setPassword("Test1234");
        manager.login(info, new SuperLoginListener(RuntimeEnvironment.getApplication()));
        // Polls, for at most 10 s, until hasPendingLogin reports true.
        waitFor(manager::hasPendingLogin);
    }

    /** Opens course C1001 and waits until its info is shown. */
    private void openCourse() throws Exception {
        openCourse("C1001");
    }

    private void openCourse(String courseId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)
                .putExtra("courseId", courseId);
        // setup runs create, start and resume, which starts loading the course. The wait below
        // then treats a non-empty name as the sign that loading is done.
        activity = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        final TextView name = (TextView) activity.findViewById(R.id.tv_course_detail_course_name);
        waitFor(() -> name.getText().length() > 0);
    }

    /** Shows the comment tab and waits for the comments of the stand-in. */
    private void openComments() throws Exception {
        // The comment page is always the last one. With four pages, that is index 3.
        activity.pager.setCurrentItem(activity.pages.size() - 1);
        waitFor(() -> activity.commentAdapter.getCount() > 0);
    }

    private Dialog openPostDialog() {
        // Idling lets any dialog the click posts get shown. When no user is signed in, no dialog
        // appears and the login screen is started instead.
        activity.pages.get(activity.pages.size() - 1).findViewById(R.id.ll_course_detail_post_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void courseOpensWithNameRatingAndTabs() throws Exception {
        openCourse();
        assertEquals("LTE Basics", ((TextView) activity.findViewById(R.id.tv_course_detail_course_name)).getText().toString());
        // The 0.01 tolerance absorbs float rounding in the rating bar.
        assertEquals(4.5f, ((CommonRatingBar) activity.findViewById(R.id.rb_course_detail_course_score)).getRating(), 0.01f);
        assertEquals("4.5", ((TextView) activity.findViewById(R.id.tv_course_detail_course_score)).getText().toString());
        // only the pdf attachment passes the filter, so the attachment tab is there
        assertEquals("[Videos, Introduction, Attachments, Comments]",
                ((CommonNavBar) activity.findViewById(R.id.navBar)).getItems().toString());
        assertEquals(4, activity.pages.size());
    }

    @Test
    public void aVideoTapHandsItsUrlToAPlayer() throws Exception {
        openCourse();
        ListView videos = (ListView) activity.pages.get(0).findViewById(R.id.lv_course_detail_course_list);
        // row 0 is the list's pull-to-refresh header
        videos.performItemClick(videos.getAdapter().getView(2, null, videos), 2, 2);
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, player.getAction());
        assertEquals("video/mp4", player.getType());
        assertEquals(activity.course.getVideos().get(1).getDownloadUrl(), player.getDataString());
        assertTrue(player.getDataString().endsWith("name=LTE_Basics_Part2.mp4"));
    }

    @Test
    public void anAttachmentTapAsksThenHandsItToTheDownloads() throws Exception {
        // a course no other test downloads from
        openCourse("C1006");
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the Wi-Fi network info makes the app see no Wi-Fi, which adds the warning
        // dialog to the chain below.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        ListView attachs = (ListView) activity.pages.get(2).findViewById(R.id.lv_course_detail_attach);
        // Position 1, just after the list header, is the first attachment, matching
        // getAttachs().get(0) checked at the end.
        attachs.performItemClick(attachs.getAdapter().getView(1, null, attachs), 1, 1);
        // Each confirmation replaces the latest dialog in turn: first the ask, then the not-Wi-Fi
        // warning, then the started notice.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Download this attachment?", ((TextView) ask.findViewById(R.id.mes)).getText().toString());
        ask.findViewById(R.id.sure_button).performClick();
        Dialog notWifi = ShadowDialog.getLatestDialog();
        assertEquals("Not on Wi-Fi", ((TextView) notWifi.findViewById(R.id.mes)).getText().toString());
        notWifi.findViewById(R.id.sure_button).performClick();
        Dialog started = ShadowDialog.getLatestDialog();
        assertEquals("Download started", ((TextView) started.findViewById(R.id.mes)).getText().toString());
        // The attachment's URL must now be registered with DownloadTasks, which shows that the
        // download was actually handed over.
        assertTrue(DownloadTasks.findByUrl(activity.course.getAttachs().get(0).getDownloadUrl()) != null);
    }

    @Test
    public void introductionPageGetsTheCourseWhenReady() throws Exception {
        openCourse();
        WebView webView = (WebView) activity.pages.get(1).findViewById(R.id.wv_course_detail_introduce);
        ShadowWebView shadow = shadowOf(webView);
        // the script waits for the page
        assertEquals("file:///android_asset/html/course.html", shadow.getLastLoadedUrl());
        // Fires page-finished by hand, since the course data is sent only after the page has
        // loaded.
        shadow.getWebViewClient().onPageFinished(webView, "file:///android_asset/html/course.html");
        // The data arrives as a javascript: URL passed to loadUrl, so it shows up as the last
        // loaded URL.
        String script = shadow.getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:HW.Course.setData({"));
        assertTrue(script, script.contains("\"name\":\"LTE Basics\"") && script.contains("\"priceName\":\"Price\""));
    }

    @Test
    public void loggedInUserPostsARatedComment() throws Exception {
        login();
        openCourse();
        openComments();
        Dialog dialog = openPostDialog();
        ((EditText) dialog.findViewById(R.id.et_feedback_content)).setText("Great course on LTE");
        // The counter shows the characters left. "Great course on LTE" has 19, and 300 minus 19 is
        // 281. In this dialog the counter shows the bare number.
        assertEquals("281", ((TextView) dialog.findViewById(R.id.tv_feedback_text)).getText().toString());
        ((CommonRatingBar) dialog.findViewById(R.id.rb_feedback_score)).setRating(4);
        dialog.findViewById(R.id.btn_feedback_submit).performClick();
        // The first comment must be the new one with score 4, so new comments are put at the top
        // of the list. The toast alone would not prove the list was refreshed.
        waitFor(() -> {
            CommentEntity first = activity.commentAdapter.getComments().get(0);
            return ShadowToast.showedToast("Comment posted")
                    && "Great course on LTE".equals(first.getFeedbackcontent()) && first.getScore() == 4;
        });
        ListView list = (ListView) activity.findViewById(R.id.lv_course_detail_comment);
        TextView shown = (TextView) activity.commentAdapter.getView(0, null, list).findViewById(R.id.tv_comment_content);
        assertEquals("Great course on LTE", shown.getText().toString());
    }

    @Test
    public void aPostRefusedWith201GoesThroughLoginAndThenOn() throws Exception {
        login();
        openCourse();
        openComments();
        // the session cookie is gone: the stand-in answers 201
        CookieManager.getInstance().removeAllCookies(null);
        Dialog dialog = openPostDialog();
        ((EditText) dialog.findViewById(R.id.et_feedback_content)).setText("Posted after login");
        ((CommonRatingBar) dialog.findViewById(R.id.rb_feedback_score)).setRating(3);
        dialog.findViewById(R.id.btn_feedback_submit).performClick();
        final ShadowActivity shadow = shadowOf(activity);
        // The refusal leads to the login screen being started for a result, which is polled
        // because the answer comes in the background.
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult loginScreen = shadow.getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), loginScreen.intent.getComponent().getClassName());
        // A real sign-in comes first, so that when RESULT_OK is delivered the activity retries the
        // post with a session the server accepts.
        login();
        shadow.receiveResult(loginScreen.intent, Activity.RESULT_OK, new Intent());
        // The retried post must appear at the top of the list with no second tap on submit.
        waitFor(() -> "Posted after login".equals(activity.commentAdapter.getComments().get(0).getFeedbackcontent()));
    }

    @Test
    public void loggedInUserRepliesUnderAComment() throws Exception {
        login();
        openCourse();
        openComments();
        // The last comment is the one replied to. Its feedbackId is kept to find it again after
        // the list is refreshed.
        final int last = activity.commentAdapter.getCount() - 1;
        final String feedbackId = activity.commentAdapter.getComment(last).getFeedbackId();
        ListView list = (ListView) activity.findViewById(R.id.lv_course_detail_comment);
        // Tapping a comment row opens the reply dialog. Idling lets it show.
        activity.commentAdapter.getView(last, null, list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_feedback_content)).setText("Thanks for the tip");
        // Idles so the counter has caught up with the new text before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // "Thanks for the tip" has 18 characters, and 300 minus 18 is 282. The reply dialog's
        // counter has words around the number, unlike the post dialog's.
        assertEquals("282 characters left", ((TextView) dialog.findViewById(R.id.tv_feedback_text)).getText().toString());
        dialog.findViewById(R.id.btn_feedback_submit).performClick();
        waitFor(() -> {
            if (!ShadowToast.showedToast("Comment posted")) {
                return false;
            }
            for (CommentEntity c : activity.commentAdapter.getComments()) {
                if (c.getFeedbackId().equals(feedbackId) && c.getFeedbackreplys() != null) {
                    for (FeedbackEntity r : c.getFeedbackreplys()) {
                        // Reply text comes back HTML-escaped, so it is unescaped before comparing.
                        if ("Thanks for the tip".equals(HtmlUtils.unescapeHtml(r.getReplycontent()))) {
                            return true;
                        }
                    }
                }
            }
            return false;
        });
    }

    @Test
    public void emptyTextAndMissingRatingEachGiveTheirToast() throws Exception {
        login();
        openCourse();
        Dialog dialog = openPostDialog();
        // With no text, the first check fails before the rating is looked at.
        dialog.findViewById(R.id.btn_feedback_submit).performClick();
        assertEquals("Please enter your comment", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_feedback_content)).setText("No stars");
        dialog.findViewById(R.id.btn_feedback_submit).performClick();
        assertEquals("Please give a rating", ShadowToast.getTextOfLatestToast());
        // Neither failed check closes the dialog, so the user can correct the entry.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void userNotLoggedInIsSentToLoginFirst() throws Exception {
        openCourse();
        openPostDialog();
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), next.intent.getComponent().getClassName());
        // The login screen is started with request code 1.
        assertEquals(1, next.requestCode);
    }

    @Test
    public void loadingMoreCommentsAddsNoCopiesAndKeepsTheList() throws Exception {
        openCourse();
        openComments();
        int shown = activity.commentAdapter.getCount();
        // as a pull on the list's footer does; the stand-in has less than a page, so the next is empty
        activity.loadMoreComments();
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(shown, activity.commentAdapter.getCount());
        // An empty page must not hide the list or clear what it already shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lv_course_detail_comment).getVisibility());
    }
}
