/*
 * Drives the downloads screen under Robolectric from start to finish. Each test queues an
 * attachment through AnnexController and polls until the download executor is idle and the entity
 * has reached annexDownloadCache or a given stored state. It then checks the file on disk, the DAO
 * row and the rows the activity's list renders. setUp points emulated external storage at the root
 * that StoragePaths.DOWNLOAD_DIR already uses, empties the two static caches and hands the
 * singletons this test's application, so no test sees another's entries. TrainingServer supplies
 * the expected bytes and can cut, stall or record Range headers per file name, and idling the main
 * looper inside waitFor is what lets worker results reach the UI.
 */
package com.huawei.hedex.mobile.enterprise.training.usercenter.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.hedex.mobile.common.view.CommonTitleBar;
import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.enterprise.training.common.config.StoragePaths;
import com.huawei.hedex.mobile.enterprise.training.common.core.TrainingApplication;
import com.huawei.hedex.mobile.enterprise.training.common.entity.AnnexEntity;
import com.huawei.hedex.mobile.enterprise.training.news.entity.AttachEntity;
import com.huawei.hedex.mobile.enterprise.training.usercenter.controller.AnnexController;
import com.huawei.hedex.mobile.enterprise.training.usercenter.controller.DownloadTasks;
import com.huawei.hedex.mobile.enterprise.training.usercenter.download.db.DownloadDao;
import com.huawei.hedex.mobile.enterprise.training.usercenter.download.model.DownloadEntity;
import com.huawei.hedex.mobile.enterprise.training.usercenter.download.model.DownloadManager;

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

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.concurrent.Callable;

import stub.TrainingServer;

/**
 * My downloads against the stand-in: attachment download, finished tab, open, delete, pause and
 * resume with a Range request.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDownloadActivityTest
{
    /**
     * A fixed folder under java.io.tmpdir rather than a fresh one per test, so every test in the
     * JVM maps external storage to the same path.
     */
    private static final Path SD = new File(System.getProperty("java.io.tmpdir"), "downloads-sdcard").toPath();

    private TrainingServer server;

    private TrainingApplication app;

    @Before
    public void setUp()
    {
        // The server is shared by all tests; it is used both to serve downloads and to give the
        // expected bytes and recorded Range headers.
        server = TrainingServer.ensureStarted();
        // A writable SD card with room, as on a device; the same card for every test, since the
        // app keeps its download folder for the whole process.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(SD);
        String dir = StoragePaths.DOWNLOAD_DIR;
        // If DOWNLOAD_DIR was fixed earlier under a different storage root, external storage is
        // moved to that root so the app's folder lies under the storage being reported.
        if (!dir.startsWith(SD.toString()))
        {
            // The root is everything before "/Android/data/", e.g. "/tmp/x/Android/data/pkg/dl/"
            // gives "/tmp/x/"; Math.max(0, …) keeps substring legal when the marker is absent, and
            // the root then becomes "/".
            ShadowEnvironment.setExternalStorageDirectory(Paths.get(dir.substring(0, Math.max(0, dir.indexOf("/Android/data/"))) + "/"));
        }
        // Registered after any move above, with 1 << 20 total, free and available blocks, so
        // free-space queries on the reported storage show room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
        app = (TrainingApplication) RuntimeEnvironment.getApplication();
        // Both caches are static and outlive a test, so without clearing, counts such as
        // annexCache.size() would include earlier tests' entries.
        TrainingApplication.annexCache.clear();
        TrainingApplication.annexDownloadCache.clear();
        // The DAO and controller are singletons kept across tests; the DAO is closed and the
        // controller is given this test's application as its context.
        DownloadDao.getInstance(app).close();
        AnnexController.getInstance(app).setContext(app);
    }

    /**
     * The same string is passed to createAnnex and to server.fileBytes, so the expected bytes are
     * looked up by exactly the URL that was downloaded; node and name are not encoded.
     */
    private static String url(String node, String name)
    {
        return TrainingServer.BASE + "/files/attach?node=" + node + "&name=" + name;
    }

    /** Adds the attachment as the course detail and news screens do. */
    private DownloadEntity add(String node, String name, long size)
    {
        AttachEntity attach = new AttachEntity();
        attach.setFileName(name);
        attach.setDownloadUrl(url(node, name));
        attach.setFileSize(size);
        // createAnnex both stores the entity and queues its download; the assertion requires a
        // stored id rather than -1.
        DownloadEntity entity = AnnexController.getInstance(app).createAnnex(attach);
        assertNotEquals(-1, entity.id);
        return entity;
    }

    private DownloadEntity download(String node, String name, long size) throws Exception
    {
        // Ready only when the entity is in the finished cache and no worker thread is active, so
        // later checks see the final file and the completion toast.
        final DownloadEntity entity = add(node, name, size);
        waitFor(() -> TrainingApplication.annexDownloadCache.containsKey(entity.id)
            && DownloadManager.executor.getActiveCount() == 0);
        return entity;
    }

    private static void waitFor(Callable<Boolean> done) throws Exception
    {
        // Up to 400 rounds of 50 ms, about 20 seconds, idling the main looper each round so
        // callbacks posted from worker threads run.
        for (int i = 0; i < 400 && !done.call(); i++)
        {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle flushes anything posted just as the condition turned true; the final
        // assertion turns a timeout into a test failure.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.call());
    }

    private static void tab(MyDownloadActivity activity, int type)
    {
        // The tab is the view whose id equals type inside navLine; these tests pass 1 for the
        // finished tab, and idling lets the list refresh before it is read.
        activity.findViewById(R.id.navLine).findViewById(type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(ListView list, int position)
    {
        // A new row is built with no convertView on every call, so it reflects the adapter's data
        // at that moment; tests call it again after clicks to read updated status text.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id)
    {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void courseAttachmentLandsWholeAndShowsInFinishedTab() throws Exception
    {
        // Built before the download starts, so the finished row must reach a screen that is
        // already open.
        MyDownloadActivity activity = Robolectric.buildActivity(MyDownloadActivity.class).setup().get();
        download("C1001", "LTE_Basics_Slides.pdf", 40960);

        File file = new File(StoragePaths.DOWNLOAD_DIR + "LTE_Basics_Slides.pdf");
        // The full content must match the server's bytes and the .tmp file must be gone, so the
        // download was written whole and moved to its final name.
        assertArrayEquals(server.fileBytes(url("C1001", "LTE_Basics_Slides.pdf")), Files.readAllBytes(file.toPath()));
        assertFalse(new File(file.getPath() + ".tmp").exists());
        // the completion notice once nothing is left to download
        assertEquals(app.getString(R.string.download_all_complete), ShadowToast.getTextOfLatestToast());

        // Tab 1 is the finished tab this test expects the row in.
        tab(activity, 1);
        ListView list = (ListView) activity.findViewById(R.id.lv_down_list);
        assertEquals(1, list.getAdapter().getCount());
        View row = row(list, 0);
        assertEquals("LTE_Basics_Slides.pdf", text(row, R.id.tv_select_title));
        // The expected size comes from Android's Formatter on the same 40960, so the check holds
        // in any locale.
        assertEquals(Formatter.formatFileSize(app, 40960), text(row, R.id.tv_file_size));
    }

    @Test
    public void openingFinishedFileStartsViewIntent() throws Exception
    {
        // Downloaded before the screen exists, so the finished row comes from the state loaded
        // when the activity is created.
        download("C1002", "5G_NR_Overview.pdf", 65536);
        MyDownloadActivity activity = Robolectric.buildActivity(MyDownloadActivity.class).setup().get();
        tab(activity, 1);
        ListView list = (ListView) activity.findViewById(R.id.lv_down_list);
        // On a finished row the rl_download area opens the file; the intent is checked for
        // ACTION_VIEW, a path inside DOWNLOAD_DIR and the PDF type that matches the .pdf name.
        row(list, 0).findViewById(R.id.rl_download).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(new File(StoragePaths.DOWNLOAD_DIR, "5G_NR_Overview.pdf").getPath(), intent.getData().getPath());
        assertEquals("application/pdf", intent.getType());
    }

    @Test
    public void deleteRemovesFileAndRow() throws Exception
    {
        DownloadEntity entity = download("C1003", "Router_Config_Guide.pdf", 81920);
        MyDownloadActivity my = Robolectric.buildActivity(MyDownloadActivity.class).setup().get();
        tab(my, 1);
        ((CommonTitleBar) my.findViewById(R.id.titleBar)).getRightBtn().performClick();
        // The intent the title button started is replayed to build DeleteDownloadActivity, so it
        // gets the same extras.
        Intent intent = shadowOf(my).getNextStartedActivity();

        DeleteDownloadActivity delete =
            Robolectric.buildActivity(DeleteDownloadActivity.class, intent).setup().get();
        ListView list = (ListView) delete.findViewById(R.id.lv_down_list);
        // header row 0 is the select-all line; row 1 the download
        list.performItemClick(null, 1, 1);
        // The right title button asks for confirmation, and sure_button in that dialog carries out
        // the delete.
        delete.titleBar.getRightBtn().performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.sure_button).performClick();

        // The delete must reach four places: the file, the DB row, the delete screen's adapter and
        // the static finished list.
        assertFalse(new File(StoragePaths.DOWNLOAD_DIR + "Router_Config_Guide.pdf").exists());
        assertNull(DownloadDao.getInstance(app).queryById(entity.id));
        assertEquals(0, delete.adapter.getCount());
        assertTrue(MyDownloadActivity.getAnnexList(1).isEmpty());
    }
    @Test
    public void downloadCutHalfWayResumesWithRange() throws Exception
    {
        String name = "5G_Core.pdf";
        // The server's Range log persists across tests, so the count taken before this test marks
        // where this test's two requests begin.
        int before = server.rangeHeaders(name).size();
        // The server drops the connection after 30000 bytes of this file.
        server.cutAfter(name, 30000);
        final DownloadEntity entity = add("C1008", name, 61440);
        // the dropped connection leaves the task failed, its bytes kept in the temp file
        final File tmp = new File(StoragePaths.DOWNLOAD_DIR + name + ".tmp");
        // Waits for no active worker and a stored state of 4, the value this test expects after
        // the cut.
        waitFor(() -> DownloadManager.executor.getActiveCount() == 0
            && DownloadDao.getInstance(app).queryById(entity.id).state == 4);
        // Measured rather than assumed to be 30000, since the client may keep a different amount;
        // it must lie strictly between 0 and the full 61440.
        long kept = tmp.length();
        assertTrue(kept > 0 && kept < 61440);
        // The stored completeSize must equal the bytes on disk, because it is the offset the
        // resume asks from, e.g. 30000 kept gives "bytes=30000-".
        assertEquals(kept, DownloadDao.getInstance(app).queryById(entity.id).completeSize);

        MyDownloadActivity activity = Robolectric.buildActivity(MyDownloadActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv_down_list);
        // Before any resume, the row's status text starts with the download_fail string.
        assertTrue(text(row(list, 0), R.id.tv_file_progress).startsWith(app.getString(R.string.download_fail)));
        // Clicking the same area on a failed row starts the download again.
        row(list, 0).findViewById(R.id.rl_download).performClick();
        waitFor(() -> TrainingApplication.annexDownloadCache.containsKey(entity.id));

        // The first attempt asks from 0 and the resume from exactly the kept length; the final
        // file must then equal the whole attachment.
        assertEquals(Arrays.asList("bytes=0-", "bytes=" + kept + "-"),
            server.rangeHeaders(name).subList(before, before + 2));
        assertArrayEquals(server.attachBytes(name),
            Files.readAllBytes(new File(StoragePaths.DOWNLOAD_DIR + name).toPath()));
    }

    @Test
    public void aSecondDownloadWaitsForTheFirstThenLands() throws Exception
    {
        String first = "LTE_Glossary.doc";
        // Stalling after 4096 bytes keeps the first download running and holding its place.
        server.stallAfter(first, 4096);
        add("C1001", first, 12288);
        final File tmp = new File(StoragePaths.DOWNLOAD_DIR + first + ".tmp");
        // Waiting for 4096 bytes on disk ensures the first task is under way before the second is
        // added.
        waitFor(() -> tmp.length() >= 4096);
        final DownloadEntity second = add("N2001", "LTE_Course_Catalog.pdf", 24576);
        // asked again while it waits (no temp file yet), it keeps its one task
        assertEquals(second.id, add("N2001", "LTE_Course_Catalog.pdf", 24576).id);
        assertEquals(2, TrainingApplication.annexCache.size());

        MyDownloadActivity activity = Robolectric.buildActivity(MyDownloadActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv_down_list);
        assertEquals(2, list.getAdapter().getCount());
        // Row order is not asserted, so the loop finds the catalog row by title; a waiting row
        // shows download_wait followed by "0%".
        for (int i = 0; i < 2; i++)
        {
            if ("LTE_Course_Catalog.pdf".equals(text(row(list, i), R.id.tv_select_title)))
            {
                assertEquals(app.getString(R.string.download_wait) + "0%", text(row(list, i), R.id.tv_file_progress));
            }
        }
        // The running and the waiting task together count 2, so countActive includes waiting
        // tasks.
        assertEquals(2, DownloadTasks.countActive());

        // Once released, the first download can finish; only the second's file is checked, and it
        // must arrive whole after waiting.
        server.releaseStall();
        waitFor(() -> TrainingApplication.annexDownloadCache.containsKey(second.id)
            && DownloadManager.executor.getActiveCount() == 0);
        assertArrayEquals(server.fileBytes(url("N2001", "LTE_Course_Catalog.pdf")),
            Files.readAllBytes(new File(StoragePaths.DOWNLOAD_DIR + "LTE_Course_Catalog.pdf").toPath()));
    }

    @Test
    public void pauseAndResumeChangeStatus() throws Exception
    {
        String name = "Switch_Basics.pdf";
        // Stalling after 8192 bytes keeps the download running while the screen is opened.
        server.stallAfter(name, 8192);
        final DownloadEntity entity = add("C1004", name, 30720);
        final File tmp = new File(StoragePaths.DOWNLOAD_DIR + name + ".tmp");
        waitFor(() -> tmp.length() >= 8192);

        MyDownloadActivity activity = Robolectric.buildActivity(MyDownloadActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv_down_list);
        // While stalled, the row shows download_downing.
        assertTrue(text(row(list, 0), R.id.tv_file_progress).startsWith(app.getString(R.string.download_downing)));

        // The click pauses the download: the row text and the stored state 3 change at once,
        // before the worker has stopped.
        row(list, 0).findViewById(R.id.rl_download).performClick();
        assertTrue(text(row(list, 0), R.id.tv_file_progress).startsWith(app.getString(R.string.download_pause)));
        assertEquals(3, DownloadDao.getInstance(app).queryById(entity.id).state);
        // Releasing the stall lets the paused worker end; the state must still be 3 afterwards, so
        // the worker's ending does not overwrite the pause.
        server.releaseStall();
        waitFor(() -> DownloadManager.executor.getActiveCount() == 0);
        assertEquals(3, DownloadDao.getInstance(app).queryById(entity.id).state);

        // A second click on the paused row resumes it, and the test waits until it reaches the
        // finished cache with stored state 0.
        row(list, 0).findViewById(R.id.rl_download).performClick();
        waitFor(() -> TrainingApplication.annexDownloadCache.containsKey(entity.id));
        assertEquals(0, DownloadDao.getInstance(app).queryById(entity.id).state);
        // The same ListView is read after switching tabs, so row 0 is now the finished file, shown
        // with download_done.
        tab(activity, 1);
        assertTrue(text(row(list, 0), R.id.tv_file_progress).startsWith(app.getString(R.string.download_done)));
    }

    @Test
    public void bodyCutShortFailsThenAWholeFileAnswerToTheResumeLandsWhole() throws Exception
    {
        // a server that ignores Range: the first answer ends early, the second sends the whole file
        final String name = "BGP_in_Depth.pdf";
        // The expected content is the server's copy of this attachment, served here by a bare
        // HttpServer.
        final byte[] body = server.attachBytes(name);
        // A one-element array, because the handler lambda cannot assign a captured local.
        final int[] calls = {0};
        // Port 0 lets the system pick a free port; the URL below reads it back from getAddress().
        HttpServer plain = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        plain.createContext("/", ex -> {
            // Only the first request is cut; every later one gets the whole body.
            boolean cut = calls[0]++ == 0;
            // Every answer is 200 with the full length, whatever Range was asked; the first writes
            // 20000 bytes and then throws, so its body ends short.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body, 0, cut ? 20000 : body.length);
            ex.getResponseBody().flush();
            if (cut)
            {
                throw new IOException("cut");
            }
            ex.close();
        });
        plain.start();
        try
        {
            AttachEntity attach = new AttachEntity();
            attach.setFileName(name);
            attach.setDownloadUrl("http://127.0.0.1:" + plain.getAddress().getPort() + "/files/attach?name=" + name);
            attach.setFileSize(body.length);
            final DownloadEntity entity = AnnexController.getInstance(app).createAnnex(attach);
            waitFor(() -> DownloadManager.executor.getActiveCount() == 0
                && DownloadDao.getInstance(app).queryById(entity.id).state == 4);
            // handleAction is called with 1 on the failed entity; the test then expects the entity
            // to finish.
            AnnexController.getInstance(app).handleAction(entity.id, 1);
            waitFor(() -> TrainingApplication.annexDownloadCache.containsKey(entity.id)
                && DownloadManager.executor.getActiveCount() == 0);
            // The second answer restarts at byte 0 even though the client asked from its kept
            // offset, so equality here shows the kept prefix was not written twice.
            assertArrayEquals(body, Files.readAllBytes(new File(StoragePaths.DOWNLOAD_DIR + name).toPath()));
        }
        finally
        {
            // Stopped in finally so the port and thread are released even when an assertion fails.
            plain.stop(0);
        }
    }

    @Test
    public void finishedListKeepsTimeOrderMonthsApart()
    {
        AnnexEntity older = new AnnexEntity();
        older.setId(1);
        older.setTime(0L);
        AnnexEntity newer = new AnnexEntity();
        newer.setId(2);
        // 30 days in milliseconds is 2,592,000,000, more than Integer.MAX_VALUE of 2,147,483,647,
        // so the two times differ by more than an int can hold.
        newer.setTime(30L * 24 * 3600 * 1000);
        TrainingApplication.annexDownloadCache.put(1, older);
        TrainingApplication.annexDownloadCache.put(2, newer);
        // getAnnexList(1) must put the older entry first despite that gap.
        assertSame(older, MyDownloadActivity.getAnnexList(1).get(0));
    }
}
