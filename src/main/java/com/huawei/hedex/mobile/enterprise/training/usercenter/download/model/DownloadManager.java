/*
 * Coordinates download tasks across a shared thread pool and the downloadinfo store. Tasks enter
 * the pool through startDownload, which skips ids that are already running or queued.
 * downloadingList is read as the set of running threads, and the pool's own queue is searched for
 * tasks that have not started yet. The stop, cancel and pause paths set a state on the entity,
 * write it through DownloadDao, mirror it with DownloadTasks.updateProgress and end with
 * DownloadTasks.broadcastAdd. The pool has a core size of one and an unbounded queue, so it never
 * grows past one worker and tasks run one at a time.
 */
package com.huawei.hedex.mobile.enterprise.training.usercenter.download.model;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.enterprise.training.common.config.StoragePaths;
import com.huawei.hedex.mobile.enterprise.training.usercenter.controller.DownloadTasks;
import com.huawei.hedex.mobile.enterprise.training.usercenter.download.db.DownloadDao;
import com.huawei.hedex.mobile.enterprise.training.usercenter.ui.MyDownloadActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Download main class, control the entire download process
 */
public class DownloadManager
{
    /**
     * The queue for downloading threads
     */
    public static final List<DownloadThread> downloadingList = new ArrayList<DownloadThread>();
    
    /**
     * Download thread pool
     */
    public static final ThreadPoolExecutor executor =
        new ThreadPoolExecutor(1,
            5,
            5L,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());
    
    /**
     * Waiting for the download thread queue
     */
    public static final List<DownloadThread> queuedList = new ArrayList<DownloadThread>();
    
    
    /**
     * Start the stored download tasks
     * 
     * @param mContext
     */
    public static void startAll(Context mContext)
    {
        
        // Each status is started in this order, and with one worker it is also the run order.
        // startDownload skips ids already running or queued.
        ArrayList<DownloadEntity> tasks = DownloadDao.getInstance(mContext).queryByStatus(4);
        int i;
        // A null result from the store is skipped, and an empty list simply runs no iterations.
        if (tasks != null)
        {
            for (i = 0; i < tasks.size(); i++)
            {
                startDownload(mContext, tasks.get(i));
            }
        }
        tasks = DownloadDao.getInstance(mContext).queryByStatus(1);
        if (tasks != null)
        {
            for (i = 0; i < tasks.size(); i++)
            {
                startDownload(mContext, tasks.get(i));
            }
        }
        tasks = DownloadDao.getInstance(mContext).queryByStatus(2);
        if (tasks != null)
        {
            for (i = 0; i < tasks.size(); i++)
            {
                startDownload(mContext, tasks.get(i));
            }
        }
        // startDownload sets these back to state 2 before queuing them, unless their id is already
        // running.
        tasks = DownloadDao.getInstance(mContext).queryByStatus(3);
        if (tasks != null)
        {
            for (i = 0; i < tasks.size(); i++)
            {
                startDownload(mContext, tasks.get(i));
            }
        }
    }
    
    /**
     * Begin to download the task
     * 
     * @param mContext
     * @param task
     */
    public static void startDownload(Context mContext, DownloadEntity task)
    {
        Log.d("ManagerDownloadThread", "downloadFile()");
        // A task whose id is running is left alone.
        for (DownloadThread thread : downloadingList)
        {
            // Ids are compared because the stored entity and the thread's entity can be different
            // objects.
            if (thread.getDownloadInfo().id == task.id)
            {
                Log.e("ManagerDownloadThread", "You are Downloading!");
                return;
            }
        }
        // The pool's queue holds only threads still waiting for a worker, so a thread that is
        // already running can only be found through downloadingList above.
        BlockingQueue<Runnable> downQueue = executor.getQueue();
        // A task already queued is only shown as waiting again, not queued twice. This cast
        // assumes the executor only receives DownloadThread.
        for (Runnable threadTask : downQueue)
        {
            DownloadThread thread = (DownloadThread)threadTask;
            if (thread.getDownloadInfo().id == task.id)
            {
                task.state = 2;
                task.type = 2;
                // The store is written first, then DownloadTasks is updated, then broadcastAdd
                // announces the change. The other paths here keep the same order.
                DownloadDao.getInstance(mContext).updateTypeAndState(task);
                DownloadTasks.updateProgress(task);
                DownloadTasks.broadcastAdd();
                return;
                
            }
        }
        // A paused task is set back to waiting before it is queued
        if (task.state == 3)
        {
            task.state = 2;
            task.type = 2;
            DownloadDao.getInstance(mContext).updateTypeAndState(task);
            DownloadTasks.updateProgress(task);
            // A null handler is skipped, so this message is best-effort.
            Handler mHandler = MyDownloadActivity.getHandler();
            if (mHandler != null)
            {
                // Message 100 carries the entity itself in obj. stopDownload sends the same
                // message for queued tasks.
                Message msg = mHandler.obtainMessage(100);
                msg.obj = task;
                mHandler.sendMessage(msg);
            }
            DownloadTasks.broadcastAdd();
        }
        // Each thread gets its own NoticeHandler for delayed storage errors.
        DownloadThread downloadThread = new DownloadThread(mContext, task, new NoticeHandler(mContext));
        // While the single worker is busy, this thread waits in the unbounded queue. Tasks not in
        // state 3 keep their stored state until then.
        executor.execute(downloadThread);
    }
    
    /**
     * Cancel the download task, delete the file
     * 
     * @param task
     * @param mContext
     */
    public static void cancelDownload(DownloadEntity task, Context mContext)
    {
        Log.d("ManagerDownloadThread", "----1------------cancel--->>");
        DownloadThread downloadThread = null;
        // A null task returns before any list or the store is touched.
        if (task == null)
        {
            return;
        }
        // Only the first thread with this id is paused.
        for (DownloadThread thread : downloadingList)
        {
            if (thread.getDownloadInfo().id == task.id)
            {
                // The running thread stops after its current buffer; its own markPaused may still
                // write the row.
                thread.pause();
                downloadThread = thread;
                Log.d("ManagerDownloadThread", "----2-----------cancel--->>");
                break;
            }
        }
        if (downloadThread != null)
        {
            // Removal is by the thread found above. If queuedList does not hold it, remove changes
            // nothing.
            downloadingList.remove(downloadThread);
            queuedList.remove(downloadThread);
            // The row is deleted only after both lists drop the thread.
            DownloadDao.getInstance(mContext).deleteById(task);
            DownloadTasks.updateProgress(task);
            DownloadTasks.broadcastAdd();
            return;
        }
        else
        {
            // No running thread has the id, so the pool's waiting queue is searched next.
            BlockingQueue<Runnable> downQueue = executor.getQueue();
            for (Runnable threadTask : downQueue)
            {
                DownloadThread thread = (DownloadThread)threadTask;
                if (thread.getDownloadInfo().id == task.id)
                {
                    downloadThread = thread;
                    break;
                }
            }
            
            if (downloadThread != null)
            {
                // Removing it from the executor queue means it never runs.
                executor.remove(downloadThread);
                queuedList.remove(downloadThread);
            }
        }
        // The row is deleted even when no thread was found.
        if (task != null)
            DownloadDao.getInstance(mContext).deleteById(task);
        // These run on every non-null path, so listeners hear of the cancel even when no thread
        // existed.
        DownloadTasks.updateProgress(task);
        DownloadTasks.broadcastAdd();
    }
    
    /**
     * Stop all download tasks
     * 
     * @param mContext
     */
    public static void pauseAll(Context mContext)
    {
        // Statuses 1, 2 and 4 become 3 in the database and in DownloadTasks.
        ArrayList<DownloadEntity> tasks = DownloadDao.getInstance(mContext).queryByStatus(1);
        int i;
        if (tasks != null)
        {
            for (i = 0; i < tasks.size(); i++)
            {
                DownloadEntity task = tasks.get(i);
                // Only state changes; type keeps its stored value, and threads and the pool queue
                // are not touched here.
                task.state = 3;
                DownloadDao.getInstance(mContext).updateTypeAndState(task);
                DownloadTasks.updateProgress(task);
            }
        }
        tasks = DownloadDao.getInstance(mContext).queryByStatus(2);
        if (tasks != null)
        {
            for (i = 0; i < tasks.size(); i++)
            {
                DownloadEntity task = tasks.get(i);
                task.state = 3;
                DownloadDao.getInstance(mContext).updateTypeAndState(task);
                DownloadTasks.updateProgress(task);
            }
        }
        tasks = DownloadDao.getInstance(mContext).queryByStatus(4);
        if (tasks != null)
        {
            for (i = 0; i < tasks.size(); i++)
            {
                DownloadEntity task = tasks.get(i);
                task.state = 3;
                DownloadDao.getInstance(mContext).updateTypeAndState(task);
                DownloadTasks.updateProgress(task);
            }
        }
        // A single broadcast covers all three groups, and it is sent even if none matched.
        DownloadTasks.broadcastAdd();
    }
    
    /**
     * Pop-up error method
     * 
     * @param mContext
     * @param fileName
     * @param errorStr
     */
    static void showErrorDialog(Context mContext, String fileName, String errorStr)
    {
        // A BadTokenException, thrown when the context's window token is not valid, is logged and
        // the dialog is skipped.
        try
        {
            AlertDialog alert = new AlertDialog.Builder(mContext).create();
            // The dialog is shown before its window content is replaced, so the custom layout
            // takes the place of the default one.
            alert.show();
            alert.setCanceledOnTouchOutside(true);
            Window window = alert.getWindow();
            // Reuses the download-started dialog layout: the OK button is shown and the button row
            // is hidden.
            window.setContentView(R.layout.dialog_start_download_successed);
            Button btDialogLeft = (Button)window.findViewById(R.id.ok_button);
            btDialogLeft.setVisibility(View.VISIBLE);
            View btDialogRight = window.findViewById(R.id.btn_layout);
            btDialogRight.setVisibility(View.GONE);
            btDialogLeft.setText(R.string.ok);
            
            TextView tvDialogTitle = (TextView)window.findViewById(R.id.mes);
            tvDialogTitle.setText(fileName);
            TextView tvDialogContent = (TextView)window.findViewById(R.id.tv_net_tip_title);
            tvDialogContent.setText(errorStr);
            btDialogLeft.setOnClickListener(new DismissListener(alert));
        }
        catch (WindowManager.BadTokenException ex)
        {
            Logger.logException("ManagerDownloadThread", ex);
        }
    }
    
    /**
     * Stop the download task, pause the file
     * 
     * @param context
     * @param task
     * @return false when the task is null
     */
    public static boolean stopDownload(Context context, DownloadEntity task)
    {
        DownloadThread downloadThread = null;
        if (task != null)
            Log.i("ManagerDownloadThread", downloadingList.size() + "!!!!!!!!!!!!!!");
        else
            return false;
        
        for (DownloadThread thread : downloadingList)
        {
            if (thread.getDownloadInfo().id != task.id)
                continue;
            
            // The running thread stops at its next buffer and stores its own offset. The paused
            // state is written here right away.
            thread.stop();
            // State and type are set on the caller's entity, and that entity is what gets written
            // below.
            task.state = 3;
            task.type = 2;
            downloadThread = thread;
            Log.i("ManagerDownloadThread", "stopDownloadFile!!!!~s");
            
            break;
        }
        if (downloadThread != null)
        {
            // Dropping the thread from both lists at once means a new startDownload for this id is
            // not rejected as running, even before the thread has ended.
            downloadingList.remove(downloadThread);
            queuedList.remove(downloadThread);
            DownloadDao.getInstance(context).updateTypeAndState(task);
            DownloadTasks.updateProgress(task);
            DownloadTasks.broadcastAdd();
            return true;
        }
        else
        {
            BlockingQueue<Runnable> downQueue = executor.getQueue();
            
            for (Runnable threadTask : downQueue)
            {
                
                DownloadThread thread = (DownloadThread)threadTask;
                
                if (thread.getDownloadInfo().id == task.id)
                {
                    downloadThread = thread;
                    break;
                }
            }
            
            // A queued task is taken out of the queue and stored as paused. The screen is told
            // directly because no thread will report for it.
            if (downloadThread != null)
            {
                task.state = 3;
                task.type = 2;
                executor.remove(downloadThread);
                queuedList.remove(downloadThread);
                DownloadDao.getInstance(context).updateTypeAndState(task);
                DownloadTasks.updateProgress(task);
                Handler mHandler = MyDownloadActivity.getHandler();
                if (mHandler != null)
                {
                    Message msg = mHandler.obtainMessage(100);
                    msg.obj = task;
                    mHandler.sendMessage(msg);
                }
                DownloadTasks.broadcastAdd();
                return true;
            }
        }
        // True is returned even when no thread had the id.
        return true;
    }
    
    /**
     * Stops the first running download, clears the download lists and stores the state and size of that task
     * 
     * @param context
     */
    public static void resumeFirst(Context context)
    {
        // Waiting tasks are dropped from the executor queue, but their rows keep status 2.
        if (DownloadDao.getInstance(context).queryByStatus(2).size() > 0)
        {
            // clear empties the waiting tasks, so after this only a running worker carries on.
            executor.getQueue().clear();
            executor.purge();
        }
        if (downloadingList.size() > 0)
        {
            Log.e("ManagerDownloadThread", "downloadingList = " + downloadingList.size());
            // Only the first tracked thread is stopped. Any others are dropped from
            // downloadingList by the clear below without being stopped.
            DownloadEntity task = downloadingList.get(0).getDownloadInfo();
            if (task != null)
            {
                
                executor.remove(downloadingList.get(0));
                // stopDownload stores status 3, which is then replaced by 1 below, after both
                // lists are cleared.
                stopDownload(context, task);
                queuedList.clear();
                downloadingList.clear();
                task.state = 1;
                task.type = 2;
                DownloadDao.getInstance(context).updateTypeAndState(task);
                
                // The partial data is measured in DOWNLOAD_DIR, under the file name with .tmp
                // appended.
                File file = new File(StoragePaths.DOWNLOAD_DIR + task.fileName + ".tmp");
                if (null != file && file.exists())
                {
                    Log.e("ManagerDownloadThread", "filesize = " + task.fileSize + "  the file in localsize = "
                        + file.length());
                    // For example, fileSize 1000 with a 1200-byte temp file stores 1000, while a
                    // 600-byte file stores 600.
                    long filesize = task.fileSize;
                    // The stored size follows the temp file length, capped at fileSize, or is 0
                    // when the file is missing. This is the same rule as updateLocalSize.
                    if (((int)file.length()) > filesize)
                        DownloadDao.getInstance(context).updateCompleteSize(task, task.fileSize);
                    else
                        DownloadDao.getInstance(context).updateCompleteSize(task, file.length());
                }
                else
                {
                    DownloadDao.getInstance(context).updateCompleteSize(task, 0);
                }
            }
        }
        // The broadcast is sent even when nothing was running.
        DownloadTasks.broadcastAdd();
    }

    /**
     * Before a language switch restarts the screens: stops the running download and stores it so
     * that startAll starts it again.
     *
     * @param context
     */
    public static void reloadTasks(Context context)
    {
        // Only delegates to resumeFirst and starts nothing itself.
        resumeFirst(context);
    }
}
