/*
 * Click handler for a dialog's cancel button: it dismisses the dialog, then calls onCancel once,
 * because dismiss does not fire the dialog's cancel listener.
 */
package com.huawei.hedex.mobile.common.utility;

import android.app.AlertDialog;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final DialogCallback callback;

    CancelClickListener(AlertDialog dialog, DialogCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        callback.onCancel();
    }
}
