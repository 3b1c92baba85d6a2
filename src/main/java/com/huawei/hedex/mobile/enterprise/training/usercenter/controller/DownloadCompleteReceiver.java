/*
 * Listens for download broadcasts and forwards each recognised action to every listener registered
 * on this receiver instance, with one fixed callback per action. The listeners sit in a
 * ConcurrentHashMap, so addListener and removeListener can run while a notify loop walks the keys.
 * DownloadTasks sends these actions under a permission string. The all-complete action reaches no
 * listener; instead it asks DownloadTasks.countActive whether any transfer is still running before
 * it shows a toast.
 */
package com.huawei.hedex.mobile.enterprise.training.usercenter.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.hedex.mobile.common.utility.ToastUtils;
import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.enterprise.training.news.ui.DownloadStateListener;

import java.util.Enumeration;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Relays download-state broadcasts to registered DownloadStateListener listeners, keyed by each
 * listener's hashCode.
 */
public class DownloadCompleteReceiver extends BroadcastReceiver {

    private static final String TAG = DownloadCompleteReceiver.class.getSimpleName();

    /**
     * Each listener is stored under its hashCode. A different listener whose hashCode equals an
     * existing key replaces that entry. removeListener drops whichever listener holds that hash.
     */
    private ConcurrentHashMap<Integer, DownloadStateListener> listeners =
            new ConcurrentHashMap<Integer, DownloadStateListener>();

    private void notifyShowDialog() {
        Enumeration<Integer> keys = listeners.keys();
        while (keys.hasMoreElements()) {
            // get can return null when the key was removed after keys() listed it, so the null
            // check guards the callback; the same pattern repeats in every notify method.
            DownloadStateListener listener = listeners.get(keys.nextElement());
            if (listener != null) {
                listener.onRelease();
            }
        }
    }

    private void notifyAdded() {
        Enumeration<Integer> keys = listeners.keys();
        while (keys.hasMoreElements()) {
            DownloadStateListener listener = listeners.get(keys.nextElement());
            if (listener != null) {
                listener.onError();
            }
        }
    }

    private void notifyUpdated() {
        Enumeration<Integer> keys = listeners.keys();
        while (keys.hasMoreElements()) {
            DownloadStateListener listener = listeners.get(keys.nextElement());
            if (listener != null) {
                listener.onSuccess();
            }
        }
    }

    private void notifyCompleted() {
        Enumeration<Integer> keys = listeners.keys();
        while (keys.hasMoreElements()) {
            DownloadStateListener listener = listeners.get(keys.nextElement());
            if (listener != null) {
                listener.onLoad();
            }
        }
    }

    private void notifyFailed() {
        Enumeration<Integer> keys = listeners.keys();
        while (keys.hasMoreElements()) {
            DownloadStateListener listener = listeners.get(keys.nextElement());
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    public void addListener(DownloadStateListener listener) {
        if (listener != null) {
            // contains tests the map's values, so adding the same listener object twice keeps a
            // single entry.
            if (!listeners.contains(listener)) {
                listeners.put(listener.hashCode(), listener);
            }
        }
    }

    public void removeListener(DownloadStateListener listener) {
        if (listener != null) {
            listeners.remove(listener.hashCode());
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.debug(TAG, "[onReceive] action : " + action);

        // Each action maps to one notify method: complete calls onLoad, add calls onError, failed
        // calls onCancel, update calls onSuccess, and show.download.dialog calls onRelease. An
        // action that matches none of these is ignored.
        if (action.equals("com.huawei.hedex.mobile.enterprise.training.download.complete")) {
            notifyCompleted();
        } else if (action.equals("com.huawei.hedex.mobile.enterprise.training.download.add")) {
            notifyAdded();
        } else if (action.equals("com.huawei.hedex.mobile.enterprise.training.download.failed")) {
            notifyFailed();
        } else if (action.equals("com.huawei.hedex.mobile.enterprise.training.download.update")) {
            notifyUpdated();
        } else if (action.equals("com.huawei.hedex.mobile.enterprise.training.download.all.complete")) {
            // countActive counts annexCache entries in state 1 or 2. The toast appears only when
            // none remain, so an all-complete broadcast that arrives after a new task has started
            // shows nothing.
            if (DownloadTasks.countActive() <= 0) {
                ToastUtils.showToast(context,
                        R.string.download_all_complete);
            }
        } else if (action.equals("com.huawei.hedex.mobile.enterprise.training.show.download.dialog")) {
            notifyShowDialog();
        }

    }

}
