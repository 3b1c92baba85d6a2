/*
 * Opens the package installer once the update package that the app started downloading has
 * finished. onReceive stores the broadcast's Context and then calls openDownloadedApk, which reads
 * that field, so this order must be kept. The download id comes from AppConfig. DownloadManager is
 * asked about that id, and the installer opens only when the row exists, its status is successful
 * and it has a local URI.
 */
package com.huawei.hedex.mobile.enterprise.training.usercenter.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.hedex.mobile.common.utility.FileUtils;
import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.enterprise.training.common.core.AppConfig;

import java.io.File;

public class UpdateApkDownloadCompleteReceiver extends BroadcastReceiver
{
    /**
     * TAG for application log
     */
    private static final String logTag = UpdateApkDownloadCompleteReceiver.class.getSimpleName();
    
    /**
     * Replaced on every broadcast. openDownloadedApk depends on it, so it may only run after
     * onReceive has set it.
     */
    private Context context;
    
    /**
     * Opens the installer for the downloaded update package once the download has succeeded.
     */
    private void openDownloadedApk()
    {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // -1000L is the default returned when no id has been stored. In that case there is no
        // download to check and nothing happens.
        long downloadId = AppConfig.getDownloadId(context,-1000L);
        if(-1000L != downloadId)
        {
            Cursor cursor = dm.query(new DownloadManager.Query().setFilterById(downloadId));
            if (cursor!=null)
            {
            	// An empty cursor (the download was removed) or a failed download opens nothing.
            	if (cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL)
            	{
            		// COLUMN_LOCAL_URI holds a URI string, which FileUtils turns into a plain file
            		// path below.
            		String downloadedPackageUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            		// The success path closes the cursor here. Every other outcome closes it in
            		// the else branch.
            		cursor.close();
            		if (!TextUtils.isEmpty(downloadedPackageUri))
            		{
            			String filePath = FileUtils.getFilePath(this.context, Uri.parse(downloadedPackageUri));

            			File file = new File(filePath);

            			Intent install = new Intent();
            			// Starting an activity from a receiver's Context, which is not an
            			// Activity, needs a new task.
            			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            			install.setAction(Intent.ACTION_VIEW);
            			// Both branches set the same file and the same package-archive type, so
            			// the installer is opened whatever the file's extension.
            			if (filePath.endsWith(".apk"))
                        {
                        	install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                        }
                        else
                        {
                        	install.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
                        }
            			this.context.startActivity(install);
                    }
            	}
            	else
            	{
            		cursor.close();
            	}
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
    	Logger.debug(logTag, "[onReceive] Action: %s .", intent.getAction());
    	Logger.debug(logTag, "[onReceive] Package: %s .", intent.getPackage());
    	Logger.debug(logTag, "[onReceive] data: %s .", intent.getDataString());
    	this.context = context;
        // Other actions are only logged.
        if(intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        {
        	openDownloadedApk();
        }
    }

}
