/*
 * Drives NewsDetailActivity and AttachActivity against TrainingServer by playing the web page's
 * side of the bridge. call() sends a "nativeJS:" prompt to the activity's WebChromeClient. open()
 * sends loadData: and waits until the activity answers by loading a
 * javascript:HW.News.setData(...) URL. pageData() parses the JSON argument back out of that URL.
 * setUp() points external storage at the root that the download directory lies under, registers
 * free space, and resets the attachment caches and the download database between tests.
 */
package com.huawei.hedex.mobile.enterprise.training.news.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.ListView;

import com.huawei.hedex.mobile.common.view.CommonTextView;
import com.huawei.hedex.mobile.common.view.CommonTitleBar;
import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.enterprise.training.common.config.StoragePaths;
import com.huawei.hedex.mobile.enterprise.training.common.core.TrainingApplication;
import com.huawei.hedex.mobile.enterprise.training.news.entity.AttachEntity;
import com.huawei.hedex.mobile.enterprise.training.usercenter.download.db.DownloadDao;
import com.huawei.hedex.mobile.enterprise.training.usercenter.ui.MyDownloadActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import stub.TrainingServer;

/**
 * News detail against the stand-in: the page filled through the bridge, the kept copy offline,
 * the page's images cached, the attachments list and its download.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest
{
    private TrainingServer server;

    @Before
    public void setUp()
    {
        server = TrainingServer.ensureStarted();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // When DOWNLOAD_DIR lies under an /Android/data/ folder, the storage root is set to the
        // part before it. For example, /sdcard/Android/data/x/files/ gives /sdcard/, so downloads
        // land inside the shadowed storage. Otherwise the default root is kept.
        String dir = StoragePaths.DOWNLOAD_DIR;
        if (dir.contains("/Android/data/"))
        {
            ShadowEnvironment.setExternalStorageDirectory(Paths.get(dir.substring(0, dir.indexOf("/Android/data/")) + "/"));
        }
        // Registered after the directory change, so the 1 << 20 blocks are reported for the root
        // actually in use.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
        // The static caches and the DAO instance outlive a single test. They are emptied and
        // closed here so that the download test's check of one cached download sees only its own
        // entry.
        TrainingApplication.annexCache.clear();
        TrainingApplication.annexDownloadCache.clear();
        DownloadDao.getInstance(RuntimeEnvironment.getApplication()).close();
    }

    /**
     * A shorter poll than the main screen's: 200 tries of 50 ms, about 10 s, draining the main
     * looper each time.
     */
    static void waitFor(Callable<Boolean> done) throws Exception
    {
        for (int i = 0; i < 200 && !done.call(); i++)
        {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.call());
    }

    /** Opens the news item as its row does and makes the page's loadData: call. */
    static NewsDetailActivity open(String nodeId) throws Exception
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class);
        intent.putExtra("nodeId", nodeId);
        final NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        // onJsPrompt must return true, which means the client handled the prompt.
        assertTrue(call(activity.webView, "loadData:"));
        waitFor(() -> shadowOf(activity.webView).getLastLoadedUrl().startsWith("javascript:HW.News.setData("));
        return activity;
    }

    /** The page's bridge call: a "nativeJS:" prompt with the action and its data. */
    static boolean call(WebView webView, String action, String... data) throws Exception
    {
        // Only the first data string is used, and it must itself be JSON. With no data, dataOpt is
        // an empty object.
        JSONObject json = new JSONObject().put("actionId", action)
            .put("dataOpt", new JSONObject(data.length > 0 ? data[0] : "{}"));
        // The JsPromptResult drops any answer, so the activity's reply is read only from the URLs
        // it loads.
        return shadowOf(webView).getWebChromeClient().onJsPrompt(webView, "file:///android_asset/html/news.html", "",
            "nativeJS:" + json, new JsPromptResult(result -> { }));
    }

    /** The object the app hands to HW.News.setData. */
    static JSONObject pageData(WebView webView) throws Exception
    {
        String url = shadowOf(webView).getLastLoadedUrl();
        // Strips the "javascript:HW.News.setData(" prefix and the closing parenthesis. For
        // example, javascript:HW.News.setData({"t":1}) leaves {"t":1}.
        return new JSONObject(url.substring("javascript:HW.News.setData(".length(), url.length() - 1));
    }

    @Test
    public void newsOpensWithTitleAndContentInPage() throws Exception
    {
        NewsDetailActivity activity = open("N2001");
        JSONObject news = pageData(activity.webView);
        assertEquals("New LTE courses online", news.getString("title"));
        assertTrue(news.getString("content").contains("Two new LTE courses are online."));
        assertEquals("2016/3/5 10:20:3", news.getString("publishTime"));
        // only pdf/epub attachments stay; the entry to them shows
        assertEquals(1, news.getJSONArray("attachs").length());
        // Once the data is in, the content is visible, the loading view is gone and the footer bar
        // is visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_layout).getVisibility());
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.footer_button_bar).getVisibility());
    }

    @Test
    public void offlineShowsKeptCopyWithToast() throws Exception
    {
        // The first open, made while online, keeps a copy of N2002. Removing the active network
        // then makes the second open depend on that copy.
        open("N2002");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        NewsDetailActivity activity = open("N2002");
        assertEquals("Training centre opens in Xi'an", pageData(activity.webView).getString("title"));
        // Idled so that any toast posted to the main looper is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());

        // never loaded: no copy, the message shows in place of the page
        activity = Robolectric.buildActivity(NewsDetailActivity.class,
            new Intent().putExtra("nodeId", "N2003")).setup().get();
        call(activity.webView, "loadData:");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.network_error), activity.titleView.getText().toString());
    }

    @Test
    public void pageImagesAreCachedAndHandedBack() throws Exception
    {
        final NewsDetailActivity activity = open("N2001");
        final String image = TrainingServer.BASE + "/files/img/news-N2001-1.png";
        assertTrue(pageData(activity.webView).getString("content").contains(image));
        // The page asks for its image to be cached. The reply is a setImage call carrying the
        // remote URL and a local path.
        assertTrue(call(activity.webView, "saveImageCache:", "{\"imageList\":[\"" + image + "\"]}"));
        waitFor(() -> shadowOf(activity.webView).getLastLoadedUrl().startsWith("javascript:HW.News.setImage("));

        String url = shadowOf(activity.webView).getLastLoadedUrl();
        // The path is cut out between "','" and the final "')". For example,
        // ...setImage('u','/p/a.png') gives /p/a.png. The whole URL is then rebuilt to check its
        // exact form, and the file must not be empty.
        String path = url.substring(url.indexOf("','") + 3, url.length() - 2);
        assertEquals("javascript:HW.News.setImage('" + image + "','" + path + "')", url);
        assertTrue(new File(path).length() > 0);
    }

    @Test
    public void attachmentsListDownloadsTheSelected() throws Exception
    {
        NewsDetailActivity news = open("N2002");
        // The footer bar starts the attachment list, and its intent is passed unchanged to
        // AttachActivity.
        news.findViewById(R.id.footer_button_bar).performClick();
        Intent intent = shadowOf(news).getNextStartedActivity();

        final AttachActivity activity = Robolectric.buildActivity(AttachActivity.class, intent).setup().get();
        ListView listView = (ListView) activity.findViewById(R.id.lv_new_attachs);
        assertEquals(1, listView.getAdapter().getCount());
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals("Xian_Centre_Map.pdf", ((CommonTextView) row.findViewById(R.id.tv_attach_name)).getText());

        CommonTitleBar titleBar = (CommonTitleBar) activity.findViewById(R.id.header_title_bar);
        // The download button stays disabled until something is selected, and select-all enables
        // it.
        assertFalse(titleBar.getRightBtn().isEnabled());
        activity.selectAllBox.performClick();
        assertTrue(titleBar.getRightBtn().isEnabled());
        titleBar.getRightBtn().performClick();
        // not on Wi-Fi: confirm first
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_button).performClick();

        final String name = "Xian_Centre_Map.pdf";
        final File file = new File(StoragePaths.DOWNLOAD_DIR + name);
        // Done when the file reaches 16384 bytes and the download cache holds one entry. The
        // file's content must then equal what the server serves under that name.
        waitFor(() -> file.length() == 16384 && TrainingApplication.annexDownloadCache.size() == 1);
        assertArrayEquals(server.attachBytes(name), Files.readAllBytes(file.toPath()));

        Dialog done = ShadowDialog.getLatestDialog();
        // The completion dialog's cancle_button must start MyDownloadActivity and close the
        // attachment list.
        done.findViewById(R.id.cancle_button).performClick();
        assertEquals(MyDownloadActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void errorCodesShowTheirMessages() throws Exception
    {
        final NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class,
            new Intent().putExtra("nodeId", "N9999")).setup().get();
        // For node N9999, the load ends in the system_inner_error message, shown in the title
        // view.
        call(activity.webView, "loadData:");
        waitFor(() -> activity.titleView.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.system_inner_error), activity.titleView.getText().toString());

        // 302: not logged in, the toast stays two seconds, then the screen closes
        activity.handleErrorCode(302);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.user_not_login), ShadowToast.getTextOfLatestToast());
        // The screen is still open right after the toast, and it finishes only once the main
        // looper's clock has moved on 2000 ms.
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2000));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void attachmentKeepsItsTypeThroughParcel()
    {
        AttachEntity video = new AttachEntity();
        video.setFileName("Intro.mp4");
        video.setType(AttachEntity.FileType.VIDEO);
        Parcel parcel = Parcel.obtain();
        video.writeToParcel(parcel, 0);
        // The read position is moved back to 0, because reading would otherwise start where
        // writing ended. The VIDEO type must survive the round trip through CREATOR.
        parcel.setDataPosition(0);
        assertEquals(AttachEntity.FileType.VIDEO, AttachEntity.CREATOR.createFromParcel(parcel).getType());
    }

    @Test
    public void backOnTheAttachmentsTitleBarCloses() throws Exception
    {
        // Built with no intent extras. The left title button alone must finish it.
        AttachActivity activity = Robolectric.buildActivity(AttachActivity.class).setup().get();
        ((CommonTitleBar) activity.findViewById(R.id.header_title_bar)).getLeftBtn().performClick();
        assertTrue(activity.isFinishing());
    }
}
