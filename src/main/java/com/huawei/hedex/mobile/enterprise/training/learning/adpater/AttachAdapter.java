/*
 * Lists course attachments as rows with a type icon and a file name. AttachAdapter owns the
 * attachment list and the UI language code. Each inflated row gets an AttachViewHolder, which
 * reads that language code through its owner and draws one attachment. refresh has CoursePresenter
 * update the download state of the same list objects, then redraws so rows pick up their
 * downloaded or downloading badges.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.common.view.CommonTextView;
import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.enterprise.training.common.core.AppConfig;
import com.huawei.hedex.mobile.enterprise.training.learning.course.CoursePresenter;
import com.huawei.hedex.mobile.enterprise.training.news.entity.AttachEntity;

import java.util.ArrayList;
import java.util.List;

public class AttachAdapter extends BaseAdapter {
    private static final String TAG = AttachAdapter.class.getSimpleName();

    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this empty list with the caller's list, so the adapter reads and
     * refreshes the caller's own list rather than a copy.
     */
    private List<AttachEntity> attachments = new ArrayList<>();
    /**
     * Read once in the constructor; AttachViewHolder compares it with the Chinese language code to
     * pick the badge icons.
     */
    String languageCode ="";

    public AttachAdapter(Context context, List<AttachEntity> attachments) {
        this.context = context;
        this.attachments = attachments;
        inflater = LayoutInflater.from(context);
        languageCode= AppConfig.getDefaultLanguage(context);
        // A plain TextView takes the early-return branch of getView, so this call binds nothing
        // and does not touch the attachment list.
        getView(0, new TextView(context), null);
    }

    public void refresh() {
        // Must come before notifyDataSetChanged so the redraw sees the updated states.
        CoursePresenter.updateAttachDownloadState(this.attachments);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.attachments.size();
    }

    @Override
    public Object getItem(int position) {
        return this.attachments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Logger.debug(TAG, "[getView] position : " + position);
        View view = convertView;
        AttachViewHolder holder;
        // Only a null convertView inflates a new row; a recycled row reuses the holder kept in its
        // tag.
        if (view == null) {
            holder = new AttachViewHolder(this);
            view = this.inflater.inflate(R.layout.item_course_detail_courselist, parent, false);
            holder.iconView = (ImageView) view.findViewById(R.id.iv_course_icon);
            holder.nameView = (CommonTextView) view.findViewById(R.id.tv_course_name);
            view.setTag(holder);
        } else if (view instanceof TextView) {
            // A plain TextView is handed back unchanged
            return view;
        } else {
            holder = (AttachViewHolder) view.getTag();
        }

        // bind skips a null entry, so the row keeps whatever it showed before.
        holder.bind(this.attachments.get(position));
        return view;
    }
}
