/*
 * Shows a crash notice that cannot be cancelled, on a background thread. Its only button goes to
 * KillProcessClickListener, which ends the process.
 */
package com.huawei.hedex.mobile.enterprise.training.common.exception;

import android.app.AlertDialog;
import android.os.Looper;

import com.huawei.hedex.mobile.enterprise.training.R;

class CrashDialogTask implements Runnable {

    final CrashHandler crashHandler;

    CrashDialogTask(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }

    @Override
    public void run() {
        // The executor thread has no Looper, so one is prepared for the dialog. loop then keeps
        // serving the dialog's events until the process is killed.
        Looper.prepare();
        new AlertDialog.Builder(crashHandler.context).setTitle(crashHandler.context.getString(R.string.prompt))
                .setCancelable(false).setMessage(crashHandler.context.getString(R.string.program_crash))
                .setNeutralButton(crashHandler.context.getString(R.string.i_know), new KillProcessClickListener(this)).create().show();
        Looper.loop();
    }

}
