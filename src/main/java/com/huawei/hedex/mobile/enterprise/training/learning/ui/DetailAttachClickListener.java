/*
 * Handles taps on the two lists of the course detail page and picks the entity from the activity's
 * course by the list's view id. A video row starts playback. An attachment row opens the file when
 * it is downloaded and does nothing while it is downloading. Otherwise it shows a confirm dialog,
 * and the AttachDownloadCallback it is given starts the download.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.ui;

import android.view.View;
import android.widget.AdapterView;

import com.huawei.hedex.mobile.common.utility.DialogUtils;
import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.enterprise.training.news.entity.AttachEntity;

/**
 * 
 * <p>
 * 处理附件视频点击事件
 * <p>
 * 
 * 
 */
class DetailAttachClickListener implements AdapterView.OnItemClickListener
{
    final CourseDetailActivity activity;
    
    DetailAttachClickListener(CourseDetailActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        final AttachEntity attachEntity;
        switch (parent.getId())
        {
        case R.id.lv_course_detail_course_list:
            // The position is shifted down by one before indexing, so row 1 maps to element 0 of
            // getVideos().
            position--;
            attachEntity = this.activity.course.getVideos().get(position);
            activity.playVideo(attachEntity);
            break;
        case R.id.lv_course_detail_attach:
            position--;
            attachEntity = this.activity.course.getAttachs().get(position);
            // Only an attachment that is neither downloaded nor downloading reaches the dialog, so
            // a running download is never started twice from here.
            if (attachEntity.getDownloadState() == AttachEntity.DownloadState.DOWNLOADED)
            {
                activity.openFile(attachEntity);
            }
            else if (attachEntity.getDownloadState() != AttachEntity.DownloadState.DOWNLOADING)
            {
                DialogUtils.showDialog(this.activity, R.string.confirm_download, new AttachDownloadCallback(this, attachEntity));
            }
            break;
        default:
            break;
        }
    }
}
