/*
 * Toggles one row's choice on the delete screen and keeps the select-all icon and the delete
 * button in step with it. Row positions count the header view, so index position - 1 is used
 * throughout; tapping the first row gives position 1 and index 0.
 */
package com.huawei.hedex.mobile.enterprise.training.usercenter.ui;

import com.huawei.hedex.mobile.enterprise.training.R;
import android.view.View;
import android.widget.AdapterView;

import com.huawei.hedex.mobile.enterprise.training.common.entity.AnnexEntity;

import java.util.List;

class DeleteItemClickListener implements AdapterView.OnItemClickListener
{
    final DeleteDownloadActivity activity;

    DeleteItemClickListener(final DeleteDownloadActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
    {
        List<AnnexEntity> entityChecks = activity.adapter.getAnnexes();
        AnnexEntity item = entityChecks.get(position - 1);
        // Deselecting always clears select-all, and it turns the delete button off once no row is
        // left chosen.
        if (item.isChoose()) // cancel choose...
        {
            activity.selectAllIcon.setTag(false);
            activity.selectAllIcon.setBackgroundResource(R.drawable.attach_select_normal);
            activity.adapter.deselect(item, position - 1);

            if (activity.adapter.getSelected().size() == 0)
            {
                activity.titleBar.getRightBtn().setTextColor(activity.getResources().getColor(R.color.download_delete_off));
                activity.titleBar.getRightBtn().setClickable(false);
            }
        }
        else
        {
            activity.titleBar.getRightBtn().setClickable(true);
            activity.titleBar.getRightBtn().setTextColor(activity.getResources().getColor(
                R.color.download_delete_on));

            boolean choose = true;

            // Checks whether every row except the tapped one is already chosen. Example: three
            // rows with rows 0 and 2 chosen; tapping row 1 (position 2) leaves choose true, so
            // selectAll marks all three.
            for (int i = 0; i < entityChecks.size(); i++)
            {
                if (!entityChecks.get(i).isChoose())
                {
                    if (i != position - 1)
                    {
                        choose = false;
                    }
                }
            }
            if (choose)
            {
                activity.allSelected = true;
                activity.selectAllIcon.setTag(true);
                activity.selectAllIcon.setBackgroundResource(R.drawable.attach_select_checked);
                activity.adapter.selectAll();
            }
            else
            {
                activity.allSelected = false;
                activity.adapter.select(item, position - 1);
            }
        }

    }
}
