/*
 * Alert dialog that shows the loading layout and frees the progress bar's bitmaps when it is
 * cancelled or dismissed.
 */
package com.huawei.hedex.mobile.common.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.huawei.hedex.mobile.common.R;
import com.huawei.hedex.mobile.common.utility.Logger;

public class LoadingDialog extends AlertDialog {
    private CycleProgressBar progressBar;

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    public void cancel() {
        Logger.debug("LoadingDialog", "cancel");
        super.cancel();        
        // progressBar is null until onCreate runs, so closing a dialog that was never shown skips
        // the release.
        if (null != progressBar) {
        	progressBar.release();
        }
    }

    @Override
    public void dismiss() {
    	Logger.debug("LoadingDialog", "dissmiss");
        super.dismiss();
        
        if (null != progressBar) {
        	progressBar.release();
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.loading);
        
        // A view with this id that is not a CycleProgressBar makes the cast throw.
        progressBar = (CycleProgressBar) this.findViewById(R.id.cbar_loading);
    }
}
