/*
 * Applies message codes to the search screen: clearing the input, turning typed text that ends in
 * a line break into a search, ending the result list's loading, and showing history.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.ui;

import android.os.Handler;
import android.os.Message;

import com.huawei.hedex.mobile.common.utility.Logger;

class SearchHandler extends Handler {
    final SearchActivity activity;

    SearchHandler(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Overriding dispatchMessage means every message reaches this switch directly, with no
     * Runnable or Handler.Callback step before it.
     */
    @Override
    public void dispatchMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 274:
                activity.hideKeyboard();
                activity.searchInput.setText("");
                break;
            case 293:
                // For code 293, msg.obj must be non-null.
                String str = msg.obj.toString();
                Logger.debug(SearchActivity.logTag, "[handleMessage] str: " + str);
                // text ending with a line break is taken as a submitted search
                if (str.endsWith("\r\n") || str.endsWith("\n")) {
                    // Strips the trailing break. For "java\r\n" (length 6) end is 4, giving
                    // "java"; for "java\n" (length 5) end is also 4.
                    int end = str.endsWith("\r\n") ? str.length() - 2 : str.length() - 1;
                    activity.searchInput.setText(str.substring(0, end));
                    activity.performSearch();
                }
                break;

            // Codes 4627 and 4692 differ only in the first argument passed to onLoadFinished.
            case 4627:
                activity.searchResultList.onLoadFinished(0, 1);
                break;
            case 4692:
                activity.searchResultList.onLoadFinished(1, 1);
                break;

            case 291:
                activity.showHistory();
                break;


            default:
                break;
        }

    }

}
