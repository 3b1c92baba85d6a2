/*
 * Runs each download on a thread of its own. addTask gives the task an id, streams the response
 * body into dir/fileName, and posts start, first-progress and completion events through a
 * main-looper Handler. The tasks map links ids to threads so that removeTask can interrupt one,
 * and the worker removes its own entry before it posts completion. Listeners always get a fresh
 * DownloadInfo copy, never the object the worker keeps writing.
 */
package com.huawei.hedex.mobile.common.component.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hedex.mobile.common.utility.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Downloads a file into a folder on a thread of its own and tells its listener on the main thread.
 */
class DownloadManager
{
    private static final String TAG = DownloadManager.class.getSimpleName();

    /**
     * Created lazily; getInstance is synchronized, so two first callers cannot make two instances.
     */
    private static DownloadManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Guarded by this object's lock, because addTask and removeTask are synchronized; the worker
     * reaches it only through removeTask.
     */
    private final Map<Long, Thread> tasks = new HashMap<Long, Thread>();

    /**
     * Starts at 1 and grows by one per task, so ids are not reused while this instance lives.
     */
    private long nextId = 1;

    static synchronized DownloadManager getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new DownloadManager();
        }
        return instance;
    }

    synchronized long addTask(final String url, String dir, String fileName,
        final DownloadEventListener listener)
    {
        final long id = nextId++;
        final DownloadInfo info = new DownloadInfo();
        info.filePath = new File(dir, fileName).getAbsolutePath();
        Thread thread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // Event 0 goes out before the connection opens, so fileSize and downloadedSize are
                // still 0 in that copy.
                post(listener, info, 0);
                try
                {
                    HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
                    // getContentLength gives -1 when the length is unknown, and the success check
                    // below allows that case.
                    info.fileSize = connection.getContentLength();
                    // Creates the target folder first; for example, dir /a/b with fileName x.apk
                    // makes /a/b before /a/b/x.apk is opened.
                    new File(info.filePath).getParentFile().mkdirs();
                    InputStream in = connection.getInputStream();
                    FileOutputStream out = new FileOutputStream(info.filePath);
                    byte[] buffer = new byte[8192];
                    int count;
                    // Event 1 is posted once the response stream is open and the file is created,
                    // carrying fileSize but no bytes yet.
                    post(listener, info, 1);
                    // The interrupt check lets removeTask stop the loop between reads, leaving
                    // downloadedSize short of fileSize.
                    while (!Thread.currentThread().isInterrupted() && (count = in.read(buffer)) != -1)
                    {
                        out.write(buffer, 0, count);
                        info.downloadedSize += count;
                    }
                    out.close();
                    in.close();
                    // Success needs the byte count to match the announced length; for example,
                    // 5000 of 5000 is true, and an interrupted 3000 of 5000 stays false. With a
                    // length of -1 it is true.
                    info.success = info.downloadedSize == info.fileSize || info.fileSize < 0;
                }
                catch (IOException e)
                {
                    Logger.error(TAG, e);
                }
                // Frees the id before the completion event, so a listener that calls removeTask
                // with it gets false.
                removeTask(id);
                // Event 2 goes out on every path, including after an IOException, in which case
                // success stays false.
                post(listener, info, 2);
            }
        });
        // The worker can reach removeTask only after addTask releases the lock, so the entry is
        // present by then.
        tasks.put(id, thread);
        thread.start();
        return id;
    }

    /**
     * True only when the id was still registered and its thread has now been interrupted; an id
     * that is finished or unknown gives false.
     */
    synchronized boolean removeTask(long id)
    {
        Thread thread = tasks.remove(id);
        if (thread != null)
        {
            thread.interrupt();
        }
        return thread != null;
    }

    /**
     * Hands the listener a copy of the task's state as it is now.
     */
    private void post(final DownloadEventListener listener, DownloadInfo state, final int event)
    {
        // Copying on the worker thread freezes the values at posting time, because the worker
        // keeps changing its own object after this returns.
        final DownloadInfo info = new DownloadInfo();
        info.filePath = state.filePath;
        info.fileSize = state.fileSize;
        info.downloadedSize = state.downloadedSize;
        info.success = state.success;
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Codes 0 and 1 map to start and first progress; any other code means completion.
                if (event == 0)
                {
                    listener.onStart(info);
                }
                else if (event == 1)
                {
                    listener.onFirstProgress(info);
                }
                else
                {
                    listener.onDownloadComplete(info);
                }
            }
        });
    }
}
