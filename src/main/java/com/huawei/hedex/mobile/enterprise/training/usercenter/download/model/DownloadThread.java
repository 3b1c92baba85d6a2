/*
 * Downloads one DownloadEntity over HTTP into a ".tmp" file in the download directory, resuming
 * from the stored complete size through a Range header. run checks the network, then
 * attemptDownload marks the task started, connect builds the request, and once the response code
 * passes, checkStorageAndDownload stores the size and checks free space before writeToTempFile and
 * transferData copy the body. markStarted, markPaused, markCompleted and markFailed set the state
 * and type codes, keep the stored row, the DownloadManager lists and the broadcasts in step, and
 * share currentOffset as the count of bytes written. The connection lives in a field from connect
 * until attemptDownload's finally block, so calls on one instance must not overlap, and stop or
 * pause only sets a flag that is read after each chunk.
 */
package com.huawei.hedex.mobile.enterprise.training.usercenter.download.model;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.huawei.hedex.mobile.common.utility.DeviceUtils;
import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.common.utility.StorageState;
import com.huawei.hedex.mobile.enterprise.training.common.config.StoragePaths;
import com.huawei.hedex.mobile.enterprise.training.common.core.AppConfig;
import com.huawei.hedex.mobile.enterprise.training.common.core.TrainingApplication;
import com.huawei.hedex.mobile.enterprise.training.usercenter.controller.DownloadTasks;
import com.huawei.hedex.mobile.enterprise.training.usercenter.download.db.DownloadDao;
import com.huawei.hedex.mobile.enterprise.training.usercenter.ui.MyDownloadActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Task for downloading a file
 */
public class DownloadThread implements Runnable
{
    public Context context;
    
    private static final String TAG = DownloadThread.class.getSimpleName();
    
    /**
     * Receives the delayed storage errors posted by sendDelayedError.
     */
    private Handler handler;
    
    public static final Object queueLock = new Object();
    
    public static final Object activeLock = new Object();
    
    /**
     * The task row is changed in place by every mark method, so its state, type and sizes are what
     * is written back through DownloadDao.
     */
    protected DownloadEntity downloadInfo;
    
    /**
     * Set by connect, read by attemptDownload, checkStorageAndDownload and writeToTempFile, then
     * disconnected and nulled in attemptDownload's finally block.
     */
    private HttpURLConnection connection;
    
    private File tempFile;
    
    /**
     * Read by transferData after each chunk is written, so a pause takes effect within one buffer
     * of data.
     */
    protected boolean paused = false;
    
    /**
     * Position in the temp file where the next write lands; markPaused and markFailed store it as
     * the complete size.
     */
    private long currentOffset = 0;
    
    /**
     * Counts attempts over the life of this instance; attemptDownload uses it to allow a single
     * retry after a timeout.
     */
    private int retryCount = 0;
    
    /**
     * @param mContext Context
     * @param downloadInfo DownloadEntity
     * @param mHandler Handler
     */
    public DownloadThread(Context mContext, DownloadEntity downloadInfo, Handler mHandler)
    {
        this.context = mContext;
        this.downloadInfo = downloadInfo;
        this.handler = mHandler;
    }
    
    /**
     * Task close file stream method
     * 
     * @param file
     * @param input
     */
    private void closeStreams(RandomAccessFile file, InputStream input)
    {
        // Each stream is closed in its own try, so an error closing the file still lets the input
        // stream be closed.
        if (null != file)
        {
            try
            {
                file.close();
            }
            catch (IOException ex1)
            {
                Logger.logException(TAG, ex1);
            }
        }
        if (null != input)
        {
            try
            {
                input.close();
            }
            catch (IOException ex)
            {
                Logger.logException(TAG, ex);
            }
        }
    }
    
    /**
     * Copies the stream into the temporary file and reports the progress
     * 
     * @param file
     * @param input
     * @param downloadInfo
     * @throws IOException
     */
    private void transferData(RandomAccessFile file, InputStream input, DownloadEntity downloadInfo)
        throws IOException
    {
        // The percentage is recomputed around every 4096-byte read, but the task is persisted and
        // shown only when the whole percent grows.
        int bufferSize = 4096;
        byte[] data = new byte[bufferSize];
        int readlen, old = 0;
        while ((readlen = input.read(data)) != -1)
        {
            // Percent before this chunk, e.g. fileSize 1000 and completeSize 5 give 0; after a
            // 10-byte read completeSize is 15, temp is 1, update is 1, and notifyProgress runs.
            old = (int)((float)downloadInfo.completeSize / (float)downloadInfo.fileSize * 100);
            currentOffset += readlen;
            file.write(data, 0, readlen);
            downloadInfo.completeSize = currentOffset;
            
            float progress = (float)downloadInfo.completeSize / (float)downloadInfo.fileSize;
            int temp = (int)(progress * 100);
            int update = temp - old;
            // The final chunk is not reported here, because markCompleted reports it with the
            // completed state.
            if (update >= 1 && downloadInfo.completeSize < downloadInfo.fileSize)
            {
                notifyProgress(downloadInfo.completeSize,
                    downloadInfo.fileSize,
                    downloadInfo.id,
                    downloadInfo.state,
                    downloadInfo.url);
            }
            // The bytes past fileSize are already written by this point, so the temp file can be
            // longer; updateLocalSize caps the stored size at fileSize.
            if (downloadInfo.completeSize > downloadInfo.fileSize)
            {
                downloadInfo.completeSize = downloadInfo.fileSize;
                break;
            }
            // The chunk is written before the pause check, so markPaused saves an offset that
            // matches the file and the next Range request resumes right after it.
            if (paused)
            {
                Logger.debug(TAG, progress + "---------Pause");
                markPaused(downloadInfo);
                return;
            }
        }
        // Reached after the stream ends or after the overrun clamp above.
        if (downloadInfo.completeSize == downloadInfo.fileSize)
        {
            markCompleted(downloadInfo);
        }
        else
        {
            // The body ended before fileSize, e.g. the server closed the connection early.
            markFailed(downloadInfo);
        }
    }
    
    /**
     * Connects and starts the download, marking the task failed on errors
     * 
     * @param downloadInfo
     * @return false only when the first attempt timed out
     */
    private boolean attemptDownload(DownloadEntity downloadInfo)
    {
        // On the retry call from run, markStarted runs again and adds this to the lists again.
        retryCount++;
        markStarted(downloadInfo);
        connect(downloadInfo);
        try
        {
            if (downloadInfo != null)
            {
                if (connection != null)
                {
                    // This must run after connect(), which resets completeSize to 0 when the temp
                    // file is missing. Writes then start from the same offset the Range header
                    // asked for, unless a 200 answer below sends the whole file.
                    currentOffset = downloadInfo.completeSize;
                    connection.connect();
                    
                    // 206 answers the Range request from connect() and 200 sends the whole file,
                    // which is then written from byte 0 even if the request asked for a later
                    // one. A length of -1 means the size is unknown, so the task is marked failed
                    // because progress cannot be computed.
                    if ((206 == connection.getResponseCode() || 200 == connection.getResponseCode())
                        && -1 != connection.getContentLength())
                    {
                        if (200 == connection.getResponseCode())
                        {
                            currentOffset = downloadInfo.completeSize = 0;
                        }
                        checkStorageAndDownload(downloadInfo);
                    }
                    else if (connection.getResponseCode() == 408)
                    {
                        sendStatus(1);
                        markFailed(downloadInfo);
                    }
                    else
                    {
                        markFailed(downloadInfo);
                        
                    }
                }
            }
        }
        catch (IOException ex)
        {
            // Timeouts from connection.connect() and getResponseCode() arrive here; those thrown
            // while reading the body are handled inside writeToTempFile and never reach this
            // block.
            if ((ex instanceof SocketTimeoutException) || (ex instanceof ConnectTimeoutException))
            {
                // The first timeout returns false without marking the task, so run calls this
                // method again; a timeout on that second attempt marks it failed.
                if (retryCount == 1)
                {
                    return false;
                }
                else if (retryCount > 1)
                {
                    markFailed(downloadInfo);
                }
            }
            else
            {
                markFailed(downloadInfo);
            }
            Logger.logException(TAG, ex);
            
        }
        finally
        {
            // Runs on every path, including the early return, so the retry in run opens a new
            // connection from connect.
            if (connection != null)
            {
                connection.disconnect();
                connection = null;
            }
        }
        return true;
    }
    
    /*
     * Stores the file size on the first response, checks the storage, then writes the data or marks the task
     * completed
     */
    private void checkStorageAndDownload(DownloadEntity downloadInfo)
    {
        // The size is taken only from a full-range response: on a resume, e.g. at byte 400 of a
        // 1000-byte file, the 206 length is 600, and fileSize must keep the stored 1000.
        if (downloadInfo.completeSize == 0)
        {
            downloadInfo.fileSize = connection.getContentLength();
            DownloadDao.getInstance(context).updateFileLength(downloadInfo);
        }
        // The check asks for the configured margin plus the whole file size, even when part of it
        // is already on disk.
        StorageState state =
            DeviceUtils.checkStorageState(AppConfig.getDownloadFileCheckSize(context) + downloadInfo.fileSize);
        if (state == StorageState.LACKSPACE) // Show space full error information
        {
            // Storage problems pause rather than fail the task, so it can resume from
            // currentOffset once space or the card is back.
            sendDelayedError(0);
            markPaused(downloadInfo);
        }
        else if (state == StorageState.READONLY || state == StorageState.UNMOUNTED)
        {
            sendDelayedError(1);
            markPaused(downloadInfo);
        }
        else
        {
            if (downloadInfo.completeSize < downloadInfo.fileSize)
            {
                writeToTempFile(downloadInfo);
            }
            else
            {
                // A completeSize that has already reached fileSize needs no transfer, e.g. when a
                // resume is asked for a file that finished.
                markCompleted(downloadInfo);
            }
        }
    }
    
    /**
     * Writes the response body to the temporary file
     * 
     * @param downloadInfo
     */
    private void writeToTempFile(DownloadEntity downloadInfo)
    {
        RandomAccessFile file = null;
        
        InputStream inputStream = null;
        
        try
        {
            if (downloadInfo != null)
            {
                inputStream = connection.getInputStream();
                if (inputStream != null)
                {
                    
                    File downloadDir = new File(StoragePaths.DOWNLOAD_DIR);
                    
                    // A failed mkdirs is only logged; the RandomAccessFile below then throws an
                    // IOException, which marks the task failed.
                    if (!fileExists(downloadDir) && !downloadDir.mkdirs())
                    {
                        Logger.debug("DownloadThread", "download mkdirs failed!");
                    }
                    
                    tempFile = new File(StoragePaths.DOWNLOAD_DIR + downloadInfo.fileName
                        + ".tmp");
                    // Mode "rwd" makes every write to the file's content reach the storage device
                    // synchronously.
                    file = new RandomAccessFile(tempFile, "rwd");
                    // Writes start at completeSize, which attemptDownload sets to 0 after a 200
                    // answer and which connect sets to 0 when the temp file was missing.
                    file.seek(downloadInfo.completeSize);
                    if (null != inputStream)
                    {
                        transferData(file, inputStream, downloadInfo);
                    }
                    // Closing again in closeStreams has no effect, since Closeable.close does
                    // nothing on an already closed stream.
                    file.close();
                    inputStream.close();
                }
            }
        }
        catch (MalformedURLException ex)
        {
            Logger.logException(TAG, ex);
            markFailed(downloadInfo);
        }
        catch (IOException ex)
        {
            // Read timeouts while streaming the body land here and mark the task failed at once,
            // with no retry.
            if ((ex instanceof SocketTimeoutException) || (ex instanceof ConnectTimeoutException))
            {
                sendStatus(1);
            }
            markFailed(downloadInfo);
            String message = ex.getMessage();
            Logger.error(TAG, message);
        }
        finally
        {
            closeStreams(file, inputStream);
        }
    }
    
    /**
     * Builds a status message; the message is not sent
     */
    public void sendStatus(int state)
    {
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putInt("status", state);
        bundle.putInt("type", 1);
        msg.setData(bundle);
    }
    
    public void sendStatusWithId(int id, int state)
    {
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("status", state);
        bundle.putInt("type", 10);
        msg.setData(bundle);
    }
    
    /**
     * Task updates the progress bar method Update task progress progress bar method
     * 
     * @param completeSize
     * @param filesize
     * @param id
     * @param download_state
     * @param downloadUrl
     */
    public void notifyProgress(long completeSize, long filesize, int id, int download_state, String downloadUrl)
    {
        // A fresh entity is built so the message object keeps the values of this call even as
        // downloadInfo keeps changing on the download thread.
        DownloadEntity updateInfo = new DownloadEntity();
        updateInfo.id = id;
        updateInfo.completeSize = completeSize;
        updateInfo.state = download_state;
        updateInfo.fileSize = filesize;
        updateInfo.url = downloadUrl;
        // The row and DownloadTasks are updated even when no activity handler exists; only the UI
        // message is skipped.
        DownloadDao.getInstance(this.context).updateCompleteSizeAndExist(updateInfo);
        DownloadTasks.updateProgress(updateInfo);
        // Show download status
        Handler mHandler = MyDownloadActivity.getHandler();
        if (mHandler != null)
        {
            // The message is handled on the handler's own thread, not this download thread.
            Message msg = mHandler.obtainMessage(100);
            msg.obj = updateInfo;
            mHandler.sendMessage(msg);
        }
    }
    
    /**
     * According to the task to connect to the server
     * 
     * @param task
     */
    public void connect(DownloadEntity task)
    {
        try
        {
            if (task != null)
            {
                sendStatusWithId(task.id, task.state);
                // The parameter is joined with '&', so the stored url needs a query string already
                // for it to form a separate parameter.
                URL url = new URL(task.url + "&from=mobile");
                this.tempFile =
                    new File(StoragePaths.DOWNLOAD_DIR + task.fileName + ".tmp");
                long completeSize = 0;
                // A missing temp file means no stored progress is usable, so the size is reset and
                // saved and the Range starts at byte 0.
                if (!tempFile.exists())
                {
                    task.completeSize = 0;
                    DownloadDao.getInstance(this.context).updateCompleteSizeAndExist(task);
                }
                else
                {
                    completeSize = task.completeSize;
                }
                connection = (HttpURLConnection)url.openConnection();
                connection.setRequestMethod("GET");
                // Connect timeout 20 seconds and read timeout 15 seconds; going past either throws
                // the timeout exceptions that attemptDownload and writeToTempFile check for.
                connection.setConnectTimeout(20000);
                connection.setReadTimeout(15000);
                // "bytes=N-" asks for everything from byte N to the end; a server that ignores it
                // answers 200, which attemptDownload handles by restarting at 0.
                connection.setRequestProperty("Range", "bytes=" + completeSize + "-");// Resume from the
                                                                                      // already downloaded size
                connection.setRequestProperty("Connection", "Keep-Alive");
                
                String cookie = AppConfig.getCookie(context);
                connection.setRequestProperty("cookie", cookie);
            }
        }
        catch (MalformedURLException ex)
        {
            // When new URL or openConnection throws, connection is never assigned and stays null,
            // so attemptDownload skips the request.
            this.markFailed(task);
            Logger.logException(TAG, ex);
        }
        catch (IOException ex)
        {
            this.markFailed(task);
            Logger.logException(TAG, ex);
        }
        
    }
    
    /**
     * Determine whether the file exists
     * 
     * @param dir
     * @return
     */
    public boolean fileExists(File dir)
    {
        return dir.exists();
    }
    
    public void stop()
    {
        paused = true;
    }
    
    /**
     * @param arg
     *            0 when space is lacking, 1 when the storage is read-only or unmounted
     */
    public void sendDelayedError(int arg)
    {
        // Posts what 9 with the error kind in arg1 to the handler given to the constructor, half a
        // second later.
        Message msg = new Message();
        msg.arg1 = arg;
        msg.what = 9;
        handler.sendMessageDelayed(msg, 500);
    }
    
    /**
     * Mark task to be started, is an interface to download tasks to join the list sets
     * 
     * @param task
     */
    public void markStarted(DownloadEntity task)
    {
        // State 1 with type 2 marks the task as running; it stays in both DownloadManager lists
        // until markCompleted, markFailed or the end of run removes it.
        if (task != null)
        {
            task.state = 1;
            task.type = 2;
            DownloadDao.getInstance(context).updateTypeAndState(task);
            DownloadManager.downloadingList.add(this);
            DownloadManager.queuedList.add(this);
            DownloadTasks.broadcastAdd();
        }
    }
    
    public DownloadEntity getDownloadInfo()
    {
        return downloadInfo;
    }
    
    public boolean pause()
    {
        paused = true;
        return true;
    }
    
    /* Modify the task state to paused */
    public void markPaused(DownloadEntity task)
    {
        // Uses currentOffset rather than the entity's own size, so callers must set it first, as
        // run does before pausing without a network.
        if (task != null)
        {
            task.state = 3;
            task.type = 2;
            task.completeSize = currentOffset;
            DownloadDao.getInstance(context).updateCompleteSizeAndExist(task);
            notifyProgress(task.completeSize, task.fileSize, task.id, task.state, task.url);
            DownloadTasks.broadcastAdd();
        }
    }
    
    /*
     * Download a Download Complete
     */
    public void markCompleted(DownloadEntity task)
    {
        if (task != null)
        {
            // State 0 with type 1 marks the task finished, and the stored size is set to the full
            // file size even if fewer bytes were counted.
            task.state = 0;
            task.type = 1;
            task.completeSize = task.fileSize;
            DownloadDao.getInstance(context).updateTypeAndState(task);
            DownloadDao.getInstance(context).updateCompleteSizeAndExist(task);
            notifyProgress(task.completeSize, task.fileSize, task.id, task.state, task.url);
            sendStatusWithId(task.id, task.state);
            DownloadManager.downloadingList.remove(this);
            DownloadManager.queuedList.remove(this);
            DownloadTasks.broadcastAdd();
        }
    }
    
    public void markFailed(DownloadEntity task)
    {
        
        // Without a task only the lists and the failure broadcast are updated.
        if (task == null)
        {
            DownloadManager.downloadingList.remove(this);
            DownloadManager.queuedList.remove(this);
            DownloadTasks.broadcast("com.huawei.hedex.mobile.enterprise.training.download.failed");
            return;
        }
        // A lost network is turned into a pause, so the task keeps its state for a later resume
        // instead of being marked failed.
        if (!DeviceUtils.isNetworkAvailable(TrainingApplication.getInstance()))
        {
            markPaused(task);
            return;
        }
        DownloadEntity temp;
        
        task.state = 4;
        task.type = 2;
        task.completeSize = currentOffset;
        DownloadDao.getInstance(context).updateTypeAndState(task);
        DownloadDao.getInstance(context).updateCompleteSizeAndExist(task);
        // Overwrites the size just stored with the real temp file length, capped at fileSize, so
        // the next Range matches the bytes on disk.
        updateLocalSize(task);
        // The row is read back so the progress sent out carries the stored values, including the
        // size from updateLocalSize.
        if ((temp = DownloadDao.getInstance(context).queryById(task.id)) != null)
        {
            sendStatusWithId(temp.id, temp.state);
            notifyProgress(temp.completeSize, temp.fileSize, temp.id, temp.state, temp.url);
        }
        
        DownloadManager.downloadingList.remove(this);
        DownloadManager.queuedList.remove(this);
        DownloadTasks.broadcast("com.huawei.hedex.mobile.enterprise.training.download.failed");
    }
    
    @Override
    public boolean equals(Object obj)
    {
        // Two threads are equal when their tasks are equal, so list operations that use equals
        // treat two threads for the same task as one.
        if (obj instanceof DownloadThread)
        {
            DownloadEntity task = ((DownloadThread)obj).getDownloadInfo();
            return task.equals(getDownloadInfo());
        }
        
        return false;
    }
    
    @Override
    public int hashCode()
    {
        // A constant keeps the hashCode contract, since equal threads always get equal hashes, but
        // every instance then shares one hash bucket.
        return 0;
    }
    
    /**
     * Stores the size of the temporary file as the complete size, at most the file size.
     */
    public void updateLocalSize(DownloadEntity downloadInfo)
    {
        File file = new File(StoragePaths.DOWNLOAD_DIR + downloadInfo.fileName + ".tmp");
        if (null != file && file.exists())
        {
            Log.e(TAG, "filesize = " + downloadInfo.fileSize + "  the file in localsize = " + file.length());
            long filesize = downloadInfo.fileSize;
            // e.g. fileSize 1000 with a 1024-byte temp file, from the last chunk running past the
            // end, stores 1000; a 700-byte file stores 700.
            if (((int)file.length()) > filesize)
                DownloadDao.getInstance(context).updateCompleteSize(downloadInfo, downloadInfo.fileSize);
            else
                DownloadDao.getInstance(context).updateCompleteSize(downloadInfo, file.length());
        }
        else
        {
            // Without a temp file the next connect would restart at 0, so 0 is stored to match.
            DownloadDao.getInstance(context).updateCompleteSize(downloadInfo, 0);
        }
    }
    
    /**
     * for Runnable
     */
    @Override
    public void run()
    {
        // Nothing is marked started when the network is down; the task goes straight to paused.
        if (DeviceUtils.isNetworkAvailable(TrainingApplication.getInstance()))
        {
            boolean finished = attemptDownload(downloadInfo);
            // Retry once after a first timeout
            if (!finished)
            {
                attemptDownload(downloadInfo);
            }
        }
        else
        {
            // currentOffset is still 0 in a new instance, so it is set here to keep markPaused
            // from overwriting the stored progress with 0.
            currentOffset = downloadInfo.completeSize;
            markPaused(downloadInfo);
        }
        // Remove from the download list
        DownloadManager.downloadingList.remove(this);
        DownloadManager.queuedList.remove(this);
    }
}
