/*
 * List adapter for the user's download list. Each row shows the name, size and start time, plus a
 * status line built from the entity state and the completed percentage. Mode 0 shows the play or
 * pause icon and the status, and any other mode hides them. Each row's container gets a
 * DownloadClickListener built with this adapter, the entity and its position. Progress updates
 * skip a full refresh: updateProgress finds the row by id and redraws only its icon and status
 * through getVisibleView. handleAction maps the tracked task's state to an action code for
 * AnnexController.
 */
package com.huawei.hedex.mobile.enterprise.training.usercenter.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hedex.mobile.common.utility.FileUtils;
import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.common.utility.StringUtils;
import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.enterprise.training.common.config.StoragePaths;
import com.huawei.hedex.mobile.enterprise.training.common.core.TrainingApplication;
import com.huawei.hedex.mobile.enterprise.training.common.entity.AnnexEntity;
import com.huawei.hedex.mobile.enterprise.training.usercenter.controller.AnnexController;
import com.huawei.hedex.mobile.enterprise.training.usercenter.controller.DownloadTasks;
import com.huawei.hedex.mobile.enterprise.training.usercenter.download.model.DownloadManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * download list adapter
 * 
 */
public class MyDownloadAdapter extends BaseAdapter
{
    private Context context;

    /**
     * getCount reads this on every layout pass, so it must not be null while the list is drawn.
     */
    private List<AnnexEntity> annexes;

    private final String TAG = MyDownloadAdapter.class.getSimpleName();

    /**
     * Kept so updateProgress can reach rows already on screen. It must be the list this adapter is
     * set on, or the position arithmetic in getVisibleView points at the wrong rows.
     */
    private ListView listView;

    /**
     * With 0, each row shows its state icon and status text; any other value hides both. The field
     * is package-visible.
     */
    int mode = 0;

    /**
     * @param annexes annexes
     * @param ctx ctx
     * @param listView list view
     */
    public MyDownloadAdapter(List<AnnexEntity> annexes, Context ctx, ListView listView)
    {
        this.context = ctx;
        // Only the constructor substitutes an empty list for null; setData stores whatever it is
        // given.
        if (annexes == null)
        {
            this.annexes = new ArrayList<AnnexEntity>();
        }
        else
        {
            this.annexes = annexes;
        }
        this.listView = listView;
        View view = new TextView(ctx);
        // Returns at once because the view is a TextView; no row is bound.
        getView(0, view, null);
    }

    /**
     * Only the tracked task found by download URL is used, including its state; the passed
     * entity's own state is ignored. If no task matches, nothing is sent.
     */
    void handleAction(AnnexEntity entity, int position)
    {
        // The match is by URL, so the id sent to AnnexController comes from the tracked task and
        // not from the row's entity.
        AnnexEntity btask = DownloadTasks.findByUrl(entity.getDownloadUrl());
        // This flag is set even when no task matches.
        TrainingApplication.getInstance().showStorageNotice = true;
        if (btask != null)
        {
            // State 1 sends action 3. With nothing downloading, any other state sends action 1.
            // Otherwise state 3 sends action 2, state 2 sends action 3, and any other state sends
            // action 2.
            if (btask.getState() == 1)
            {
                AnnexController.getInstance(context).handleAction(btask.getId(), 3);
            }
            else
            {
                // For example, a tracked task in state 4 sends action 1 when downloadingList is
                // empty, and action 2 when another thread is running.
                if (DownloadManager.downloadingList.size() <= 0)
                {
                    AnnexController.getInstance(context).handleAction(btask.getId(), 1);
                }
                else
                {
                    if (btask.getState() == 3)
                    {
                        AnnexController.getInstance(context).handleAction(btask.getId(), 2);
                    }
                    else if (btask.getState() == 2)
                    {
                        AnnexController.getInstance(context).handleAction(btask.getId(), 3);
                    }
                    else
                    {
                        AnnexController.getInstance(context).handleAction(btask.getId(), 2);
                    }
                }
            }
        }
    }

    // open annex
    final void openAnnex(AnnexEntity annexEntity)
    {
        try
        {
            // The file is expected under the download directory with the entity's file name.
            String annexPath = StoragePaths.DOWNLOAD_DIR + annexEntity.getFileName();
            // Only IllegalArgumentException is caught here, so any other exception from openFile
            // reaches the caller.
            FileUtils.openFile(context, annexPath, FileUtils.getMimeTypeFromPath(annexPath));
        }
        catch (IllegalArgumentException e)
        {
            // A failed open is only logged; the user gets no message.
            Logger.error(TAG, e);
        }
    }

    /**
     * For example, if the first visible position is 10 with 5 children, the last is 14, and
     * position 12 maps to child 2. Positions outside that range get a newly built row that is not
     * attached to the list.
     */
    public View getVisibleView(int position, ListView listView)
    {
        int first = listView.getFirstVisiblePosition();
        // With no children, last is first minus one, so every position counts as off screen.
        int last = first + listView.getChildCount() - 1;
        if (position < first || position > last)
        {
            // The new row is inflated and bound through the list's current adapter and is not
            // attached, so changes made to it do not appear on screen.
            return listView.getAdapter().getView(position, null, listView);
        }
        else
        {
            // getChildAt counts from the first visible child, which is why first is subtracted.
            return listView.getChildAt(position - first);
        }
    }

    public AnnexEntity getAnnex(int position)
    {
        return annexes.get(position);
    }

    public List<AnnexEntity> getAnnexList()
    {

        return annexes;
    }

    /**
     * Only the first entity with a matching id is updated. Null entries still count as a position.
     */
    public void updateProgress(AnnexEntity annex)
    {
        int pos = 0;
        Iterator<AnnexEntity> it = annexes.iterator();
        while (it.hasNext())
        {
            AnnexEntity t = it.next();
            if (t == null)
            {
                pos++;
                continue;
            }
            // Ids are compared rather than objects, so a separate entity that carries fresh
            // progress for the same task can be passed in.
            if (t.getId() == annex.getId())
            {
                // A match that is off screen gets a detached row from getVisibleView, so the
                // writes below have no visible effect for it.
                View view = getVisibleView(pos, listView);
                if (view != null)
                {
                    ImageView icon = (ImageView) view.findViewById(R.id.iv_switch);
                    TextView status = (TextView) view.findViewById(R.id.tv_file_progress);
                    // For example, 512 of 2048 gives 25.0, shown as 25%. A file size of 0 gives
                    // NaN or Infinity in the float division.
                    float percent = ((float) annex.getCompeleteSize()) / annex.getFileSize() * 100;
                    String value = "";
                    if (annex.getState() == 0)
                    {
                        value = context.getResources().getString(R.string.download_done);
                        icon.setBackgroundResource(R.drawable.play);
                        status.setTextColor(context.getResources().getColor(R.color.my_download_green));
                    }
                    else
                    {
                        // Each other known state picks its own label. An unknown state leaves the
                        // label empty, so only the percentage shows.
                        switch (annex.getState())
                        {

                            case 0:
                                value = context.getResources().getString(R.string.download_complete);
                                break;
                            case 1:
                                value = context.getResources().getString(R.string.download_downing);
                                break;
                            case 2:
                                value = context.getResources().getString(R.string.download_wait);
                                break;
                            case 3:
                                value = context.getResources().getString(R.string.download_pause);
                                break;
                            case 4:
                                value = context.getResources().getString(R.string.download_fail);
                                break;
                            default:
                                break;
                        }
                        icon.setBackgroundResource(R.drawable.pause);
                        status.setTextColor(context.getResources().getColor(R.color.my_download_red));
                    }

                    // For example, state 1 at 25.7 percent shows the downloading label followed by
                    // 25%, because the int cast truncates.
                    status.setText(value + (int) percent + "%");
                }
                break;
            }
            else
            {
                pos++;
            }
        }
    }

    /**
     * setData
     * 
     * @param annexes entities
     * @param mode mode
     */
    public void setData(List<AnnexEntity> annexes, int mode)
    {
        // mode is stored before the refresh, so every row rebinds with the new icon and status
        // visibility.
        this.mode = mode;
        this.annexes = annexes;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return annexes.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getAnnex(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Positions serve as ids, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        DownloadViewHolder viewHolder;

        if (view != null)
        {
            if (view instanceof TextView)
            {
                return view;
            }
            // A recycled row is taken to carry the DownloadViewHolder stored by setTag below.
            viewHolder = (DownloadViewHolder) view.getTag();
        }
        else
        {
            // Inflated without a parent, so the root's layout params are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.download_item, null);
            viewHolder = new DownloadViewHolder(MyDownloadAdapter.this);
            viewHolder.icon = (ImageView) view.findViewById(R.id.iv_switch);
            viewHolder.name = (TextView) view.findViewById(R.id.tv_select_title);
            viewHolder.size = (TextView) view.findViewById(R.id.tv_file_size);
            viewHolder.status = (TextView) view.findViewById(R.id.tv_file_progress);
            viewHolder.time = (TextView) view.findViewById(R.id.tv_start_time);
            viewHolder.container = (RelativeLayout) view.findViewById(R.id.rl_download);
            view.setTag(viewHolder);
        }

        // A null entry throws at the first getter below. updateProgress, by contrast, skips nulls.
        AnnexEntity annex = annexes.get(position);

        viewHolder.name.setText(annex.getFileName());
        String fileSize = Formatter.formatFileSize(context, annex.getFileSize());

        viewHolder.size.setText(fileSize);
        // formatTime receives the time divided by 1000; for example, 90000 becomes 90.
        viewHolder.time.setText(StringUtils.formatTime(annex.getTime() / 1000));

        String value = "";

        // Icon, colour and text are all set on every bind, because a recycled row may still show
        // another state.
        if (annex.getState() == 0)
        {
            value = context.getResources().getString(R.string.download_done);
            viewHolder.icon.setBackgroundResource(R.drawable.play);
            viewHolder.status.setTextColor(context.getResources().getColor(R.color.my_download_green));
        }
        else
        {
            switch (annex.getState())
            {

                case 0:
                    value = context.getResources().getString(R.string.download_complete);
                    break;
                case 1:
                    value = context.getResources().getString(R.string.download_downing);
                    break;
                case 2:
                    value = context.getResources().getString(R.string.download_wait);
                    break;
                case 3:
                    value = context.getResources().getString(R.string.download_pause);
                    break;
                case 4:
                    value = context.getResources().getString(R.string.download_fail);
                    break;
                default:
                    break;
            }
            viewHolder.icon.setBackgroundResource(R.drawable.pause);
            viewHolder.status.setTextColor(context.getResources().getColor(R.color.my_download_red));
        }
        // The int cast truncates, so 99.9 shows as 99. NaN from a zero file size becomes 0, and
        // Infinity becomes Integer.MAX_VALUE.
        int percent = (int) ((((float) annex.getCompeleteSize()) / annex.getFileSize()) * 100);
        viewHolder.status.setText(value + percent + "%");

        // Both branches set visibility explicitly, so a recycled row always follows the current
        // mode.
        if (mode == 0)
        {
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.status.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder.icon.setVisibility(View.GONE);
            viewHolder.status.setVisibility(View.GONE);
        }

        // A new listener is created on every bind, capturing this row's entity and position.
        viewHolder.container.setOnClickListener(new DownloadClickListener(this, annex, position));
        return view;
    }
}
