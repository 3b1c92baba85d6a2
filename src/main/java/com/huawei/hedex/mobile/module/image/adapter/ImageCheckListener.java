/*
 * Handles a tap on a grid cell's check control. It flips the item's checked flag and keeps the
 * adapter's selectedCount and the shared ImageSelection.selectedImages map in step. It also shows
 * or hides the cell's check mark and rewrites the confirm button label as a count over the limit.
 * Refusals are not shown here; they are posted to the adapter's handler as message 1 for an
 * oversized file and 0 for a full selection.
 */
package com.huawei.hedex.mobile.module.image.adapter;

import android.os.Message;
import android.view.View;

import com.huawei.hedex.mobile.common.utility.FileUtils;
import com.huawei.hedex.mobile.module.R;
import com.huawei.hedex.mobile.module.image.model.ImageItem;
import com.huawei.hedex.mobile.module.image.utils.ImageSelection;

class ImageCheckListener implements View.OnClickListener
{
    final ImageGridAdapter adapter;
    
    final ImageItem item;
    
    final GridViewHolder holder;
    
    ImageCheckListener(ImageGridAdapter adapter, ImageItem item,
        GridViewHolder holder)
    {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }
    
    @Override
    public void onClick(View v)
    {
        
        String path = item.getPath();
        // All toggling happens only when isSelectable() returns false; otherwise the tap does
        // nothing.
        if (!item.isSelectable())
        {
            // Below the limit a tap may check or uncheck; at the limit only unchecking is allowed.
            // For example, with maxCount 9 and selectedCount 9, an unchecked image posts message 0
            // and a checked one drops the count to 8, so the label ends in (8/9).
            if (adapter.selectedCount < adapter.maxCount)
            {
                if (FileUtils.isLargeFile(path))
                {
                    Message.obtain(adapter.handler, 1).sendToTarget();
                    
                    return;
                }
                
                item.setChecked(item.isChecked() ? false : true);
                if (item.isChecked())
                {
                    holder.checkMark.setVisibility(View.VISIBLE);
                    adapter.selectedCount++;
                    ImageSelection.selectedImages.put(path, path);
                }
                else if (!item.isChecked())
                {
                    holder.checkMark.setVisibility(View.GONE);
                    adapter.selectedCount--;
                    ImageSelection.selectedImages.remove(path);
                }
            }
            else if (adapter.selectedCount >= adapter.maxCount)
            {
                if (item.isChecked())
                {
                    item.setChecked(item.isChecked() ? false : true);
                    holder.checkMark.setVisibility(View.GONE);
                    adapter.selectedCount--;
                    ImageSelection.selectedImages.remove(path);
                }
                else
                {
                    Message.obtain(adapter.handler, 0).sendToTarget();
                }
            }
            
            adapter.sureButton.setText(adapter.context.getResources()
                .getString(R.string.button_sure)
                + "("
                + adapter.selectedCount
                + "/"
                + adapter.maxCount
                + ")");
        }
        
    }
}
