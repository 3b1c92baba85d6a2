/*
 * Forwards a dialog cancel, such as a touch outside or a back press, to DialogCallback.onCancel.
 */
package com.huawei.hedex.mobile.common.utility;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
    final DialogCallback callback;

    DialogCancelListener(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        callback.onCancel();

    }
}
