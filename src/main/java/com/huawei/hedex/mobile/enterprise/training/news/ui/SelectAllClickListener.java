/*
 * Applies the select-all box to the whole list. Clicking toggles the box before this runs, so
 * isChecked reads the new state.
 */
package com.huawei.hedex.mobile.enterprise.training.news.ui;

import android.view.View;

class SelectAllClickListener implements View.OnClickListener
{
    
    final AttachActivity activity;
    
    SelectAllClickListener(AttachActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        if (activity.selectAllBox.isChecked())
        {
            activity.adapter.selectAll();
        }
        else
        {
            activity.adapter.clearSelection();
        }
        // Updates the right button, enabling it only if any attachment is now checked.
        activity.updateRightButton();
    }
}
