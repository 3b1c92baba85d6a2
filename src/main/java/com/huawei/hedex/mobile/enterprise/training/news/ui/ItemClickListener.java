/*
 * Toggles the clicked attachment, then brings the select-all box and the right title button in
 * line with the new selection.
 */
package com.huawei.hedex.mobile.enterprise.training.news.ui;

import android.view.View;
import android.widget.AdapterView;

import com.huawei.hedex.mobile.common.utility.Logger;

class ItemClickListener implements AdapterView.OnItemClickListener
{
    
    final AttachActivity activity;
    
    ItemClickListener(AttachActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        activity.adapter.toggleChecked(view, position);
        
        // For example, with three attachments and two already checked, clicking the third makes
        // this true, and the select-all box becomes checked.
        boolean isAllChecked = activity.adapter.isAllChecked();
        Logger.debug(AttachActivity.TAG, "[]is all checked : " + isAllChecked);
        activity.selectAllBox.setChecked(isAllChecked);
        activity.updateRightButton();
    }
    
}
