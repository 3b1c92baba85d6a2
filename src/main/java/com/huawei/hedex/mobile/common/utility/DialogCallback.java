/*
 * Callbacks DialogUtils invokes when the user confirms or cancels a dialog.
 */
package com.huawei.hedex.mobile.common.utility;

public interface DialogCallback {
    public void onSure();
    public void onCancel();
}
