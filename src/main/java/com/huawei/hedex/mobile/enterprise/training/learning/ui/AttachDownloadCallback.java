/*
 * Holds one attachment for the confirm-download dialog. On the sure action it starts that
 * attachment's download through the activity owned by the click listener.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.ui;

import com.huawei.hedex.mobile.common.utility.DialogCallback;
import com.huawei.hedex.mobile.enterprise.training.news.entity.AttachEntity;

/** 
 * <p>
 * 附件下载监听<br/>
 * 
 * 
 */
class AttachDownloadCallback implements DialogCallback
{
    final DetailAttachClickListener listener;

    final AttachEntity entity;

    AttachDownloadCallback(DetailAttachClickListener listener, AttachEntity entity)
    {
        this.listener = listener;
        this.entity = entity;
    }

    @Override
    public void onSure()
    {
        listener.activity.startDownload(entity);
    }

    /**
     * Cancelling leaves the attachment's state as it was, so a later tap on the row asks again.
     */
    @Override
    public void onCancel()
    {
    }
}
