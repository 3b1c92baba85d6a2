/*
 * Callback contract for download status changes, with one parameterless method per state.
 */
package com.huawei.hedex.mobile.enterprise.training.news.ui;

/**
 * Five no-argument hooks for the download broadcasts that DownloadCompleteReceiver relays;
 * implementations receive no result data.
 */
public interface DownloadStateListener
{

    void onSuccess();

    void onError();

    void onCancel();

    void onRelease();

    void onLoad();
}
