/*
 * Navigation line that builds its items exactly as CommonNavLine does. The override casts each
 * item to TextView before returning it as a View.
 */
package com.huawei.hedex.mobile.enterprise.training.common.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class CategoryNavLine extends CommonNavLine {

    public CategoryNavLine(Context context, AttributeSet attrs) {
        super(context, attrs);
	}

    @Override
    public View getItemView() {

        return (TextView)super.getItemView();
    }


}
