/*
 * Callback given the view that was clicked.
 */
package com.huawei.hedex.mobile.common.view;

import android.view.View;

public interface ViewClickListener {
	void onViewClick(View view);
}
