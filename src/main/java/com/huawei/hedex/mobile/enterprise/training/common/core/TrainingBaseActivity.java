/*
 * Gives every training screen a shared loading dialog, toasts for common network error codes, and
 * a download state receiver. The receiver is registered in onCreate and unregistered in onDestroy,
 * and it reports to this activity as a DownloadStateListener. Each listener callback is routed to
 * one protected onDownload hook; screens override these hooks, which are empty here.
 */
package com.huawei.hedex.mobile.enterprise.training.common.core;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;

import com.huawei.hedex.mobile.common.base.BaseActivity;
import com.huawei.hedex.mobile.common.utility.ToastUtils;
import com.huawei.hedex.mobile.common.view.LoadingDialog;
import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.enterprise.training.news.ui.DownloadStateListener;
import com.huawei.hedex.mobile.enterprise.training.usercenter.controller.DownloadCompleteReceiver;
import com.huawei.hedex.mobile.enterprise.training.usercenter.download.model.DownloadManager;

/**
 * Base of the training screens: the loading dialog, the common error codes, and the download
 * state broadcasts, which reach a screen through the download hooks below while it lives.
 */
public class TrainingBaseActivity extends BaseActivity implements ErrorHandler, DownloadStateListener
{
    /**
     * Created in onCreate, so the loading methods must not be called before it.
     */
    public LoadingDialog loadingDialog;

    private DownloadCompleteReceiver downloadReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(this);

        downloadReceiver = new DownloadCompleteReceiver();
        // Added before registration, so the first delivered broadcast already has this screen as a
        // listener.
        downloadReceiver.addListener(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.huawei.hedex.mobile.enterprise.training.download.complete");
        filter.addAction("com.huawei.hedex.mobile.enterprise.training.download.add");
        filter.addAction("com.huawei.hedex.mobile.enterprise.training.download.failed");
        filter.addAction("com.huawei.hedex.mobile.enterprise.training.download.update");
        filter.addAction("com.huawei.hedex.mobile.enterprise.training.download.all.complete");
        filter.addAction("com.huawei.hedex.mobile.enterprise.training.show.download.dialog");
        // Senders must hold the download_state_change permission, and RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps out; only the six actions above are delivered.
        registerReceiver(downloadReceiver, filter,
            "com.huawei.hedex.mobile.enterprise.training.permission.download_state_change", null,
            Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy()
    {
        // Must pair with the registration in onCreate, because unregistering a receiver that is
        // not registered throws.
        downloadReceiver.removeListener(this);
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    /**
     * Network failures (100, 10006) and time-outs (10003, 10004) get a toast; other codes are left
     * to the screen.
     */
    @Override
    public boolean handleErrorCode(int code)
    {
        switch (code)
        {
            case 100:
            case 10006:
                ToastUtils.show(this, R.string.network_error);
                return true;
            case 10003:
            case 10004:
                ToastUtils.show(this, R.string.network_time_out);
                return true;
            default:
                return false;
        }
    }

    public void showLoading()
    {
        loadingDialog.show();
    }

    /** Shows the loading dialog so that Back cannot close it. */
    public void showUncancelableLoading()
    {
        // setCancelable(false) stays on the shared dialog, so later showLoading calls also cannot
        // be closed with Back.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public void hideLoading()
    {
        // dismiss closes the dialog without the cancel callback; dismissLoading uses cancel, which
        // runs the dialog's cancel listener before closing.
        loadingDialog.dismiss();
    }

    public void dismissLoading()
    {
        loadingDialog.cancel();
    }

    /** Loads the screen's data again; screens that load data override it. */
    protected void refreshData()
    {
    }

    /** Called when a load starts; screens with a loading state override it. */
    public void onLoadStart()
    {
    }

    /** Pauses the running attachment downloads. */
    public void cancelDownload()
    {
        DownloadManager.pauseAll(this);
    }

    /** A download started (added). */
    protected void onDownloadAdded()
    {
    }

    /** A download made progress or was paused. */
    protected void onDownloadUpdated()
    {
    }

    /** A download completed. */
    protected void onDownloadCompleted()
    {
    }

    /** A download failed or was cancelled. */
    protected void onDownloadFailed()
    {
    }

    /** The download dialog is asked for. */
    protected void onShowDownloadDialog()
    {
    }

    /**
     * The listener callbacks map to hooks as follows: onSuccess to updated, onError to added,
     * onCancel to failed, onRelease to the dialog, and onLoad to completed. Change both sides
     * together.
     */
    @Override
    public void onSuccess()
    {
        onDownloadUpdated();
    }

    @Override
    public void onError()
    {
        onDownloadAdded();
    }

    @Override
    public void onCancel()
    {
        onDownloadFailed();
    }

    @Override
    public void onRelease()
    {
        onShowDownloadDialog();
    }

    @Override
    public void onLoad()
    {
        onDownloadCompleted();
    }
}
