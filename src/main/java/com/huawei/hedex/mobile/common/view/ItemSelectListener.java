/*
 * Callback given the selected view and its position.
 */
package com.huawei.hedex.mobile.common.view;

import android.view.View;

public interface ItemSelectListener {
	void onItemSelected(View view, int position);
}
