/*
 * Ends the app's own process, found by its pid, when the crash dialog's button is clicked,
 * whatever which value arrives.
 */
package com.huawei.hedex.mobile.enterprise.training.common.exception;

import android.content.DialogInterface;
import android.os.Process;

class KillProcessClickListener implements DialogInterface.OnClickListener {

    final CrashDialogTask dialogTask;

    KillProcessClickListener(CrashDialogTask dialogTask) {
        this.dialogTask = dialogTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 杀进程
        Process.killProcess(Process.myPid());
    }
}
