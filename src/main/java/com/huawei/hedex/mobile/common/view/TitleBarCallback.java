/*
 * Callback for a title bar view click and a compound button's checked change.
 */
package com.huawei.hedex.mobile.common.view;

import android.view.View;
import android.widget.CompoundButton;

public interface TitleBarCallback {
    void onClick(View v);
    void onCheckedChange(CompoundButton btn);
}
