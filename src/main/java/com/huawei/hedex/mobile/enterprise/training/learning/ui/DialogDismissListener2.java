/*
 * Click handler for a dialog button that simply dismisses the dialog it was constructed with.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.ui;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener2 implements View.OnClickListener {
    final CourseDetailActivity activity;

    final Dialog dialog;

    DialogDismissListener2(CourseDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
