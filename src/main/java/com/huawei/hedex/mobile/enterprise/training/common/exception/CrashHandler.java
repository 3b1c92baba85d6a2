/*
 * Process-wide handler for uncaught exceptions. init stores the context and registers the
 * singleton as the default handler. Each crash is logged, then appended to a text file in the
 * crash directory with a millisecond timestamp. After that, a crash dialog task runs on a single
 * background thread.
 */
package com.huawei.hedex.mobile.enterprise.training.common.exception;

import android.content.Context;
import android.util.Log;

import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.enterprise.training.common.config.StoragePaths;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler INSTANCE = new CrashHandler();

    Context context;

    private ExecutorService executor;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * 自定义错误捕获
     */
    private boolean reportCrash(Throwable ex) {
        // A null throwable writes nothing; the method returns true in every case.
        if (ex == null) {
            return true;
        }

        Logger.logException("CrashHandler", ex);

        long ctime = System.currentTimeMillis();// 当前时间

        // Each entry is the timestamp on its own line, followed by the full stack trace.
        String crashString = ctime + "\n" + Log.getStackTraceString(ex);

        SendErrorLog.appendToFile(crashString, StoragePaths.CRASH_DIR + "Training_ErrorLog.txt");
        return true;
    }

    public void init(Context context) {
        this.context = context;
        // init must run before any crash: uncaughtException uses this executor, and the dialog
        // reads the context.
        executor = Executors.newSingleThreadExecutor();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Logger.d("CrashHandler", "程序崩溃了...");
        reportCrash(ex);
        // 创建弹框线程
        executor.execute(new CrashDialogTask(this));

    }
}
