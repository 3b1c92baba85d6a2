/*
 * Holds one process-wide list of running HttpTasks. Every method synchronizes on the single
 * instance, so adds, removals and URL cancels from different threads do not interleave.
 */
package com.huawei.hedex.mobile.common.component.http;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the running HttpTasks, so a request can be cancelled by its URL.
 */
public class TaskManager
{
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final TaskManager instance = new TaskManager();

    private final List<HttpTask> tasks = new ArrayList<HttpTask>();

    public static TaskManager getInstance()
    {
        return instance;
    }

    public synchronized void addTask(HttpTask task)
    {
        tasks.add(task);
    }

    public synchronized void removeTask(HttpTask task)
    {
        tasks.remove(task);
    }

    /**
     * Cancels and removes every task whose request URL is the given one.
     *
     * @return true if a task was cancelled
     */
    public synchronized boolean cancelTask(String url)
    {
        boolean cancelled = false;
        Iterator<HttpTask> it = tasks.iterator();
        while (it.hasNext())
        {
            HttpTask task = it.next();
            if (url != null && url.equals(task.getRequest().getUrl()))
            {
                // The |= keeps the result true once any matching task accepted cancellation. A
                // matching task is removed even when its cancel returns false.
                cancelled |= task.cancel(true);
                // Removing through the iterator avoids a ConcurrentModificationException during
                // the scan.
                it.remove();
            }
        }
        return cancelled;
    }
}
