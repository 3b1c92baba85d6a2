/*
 * Shows a confirm dialog with a message and a sure button, plus a cancel button unless haveCancle
 * is false. The int overloads resolve a string resource, and the overloads without the flag
 * default it to true; all of them end in the String version. Button clicks dismiss the dialog and
 * report to the DialogCallback through the listener classes, and a cancel by touching outside
 * reports onCancel.
 */
package com.huawei.hedex.mobile.common.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.huawei.hedex.mobile.common.R;

public class DialogUtils {
    public static void showDialog(Context context, int msgId, DialogCallback callback) {
        String msg = context.getResources().getString(msgId);
        showDialog(context, msg, callback, true);
    }

    public static void showDialog(Context context, int msgId, DialogCallback callback, boolean haveCancle) {
        String msg = context.getResources().getString(msgId);
        showDialog(context, msg, callback, haveCancle);
    }

    public static void showDialog(Context context, String msg, DialogCallback callback) {
        showDialog(context, msg, callback, true);
    }

    public static void showDialog(Context context, String msg, DialogCallback callback, boolean haveCancle) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        // The dialog is shown before its window content is set, because AlertDialog installs its
        // own layout on first show and would replace content set earlier.
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (haveCancle) {
            window.setContentView(R.layout.dialog);
        } else {
            window.setContentView(R.layout.dialogtip);
        }
        Button sureBtn = (Button) window.findViewById(R.id.sure_button);
        TextView mesTxt = (TextView) window.findViewById(R.id.mes);
        // If either view is missing from the layout, no listeners are attached. A missing cancel
        // button likewise returns before the sure listener is attached.
        if (mesTxt != null && sureBtn != null) {
            mesTxt.setText(msg);
            sureBtn.setText(context.getString(R.string.button_sure));
            if (haveCancle) {
                Button cancleBtn = (Button) window.findViewById(R.id.cancle_button);
                if (cancleBtn == null) {
                    return;
                }
                cancleBtn.setText(context.getString(R.string.button_cancle));
                cancleBtn.setOnClickListener(new CancelClickListener(dialog, callback));
            }
            sureBtn.setOnClickListener(new SureClickListener(dialog, callback));
            dialog.setOnCancelListener(new DialogCancelListener(callback));
        }
    }
}
