/*
 * List adapter for choosing downloaded annexes to delete. Each row shows a check icon and the file
 * name with its formatted size. Selection is kept in two places: a choose flag on each entity,
 * which drives the icon and removeSelected, and a separate selected list that callers read through
 * getSelected. select, deselect, selectAll and deselectAll update both. clearSelection touches
 * only the list and setData touches neither, so the two can drift apart.
 */
package com.huawei.hedex.mobile.enterprise.training.usercenter.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.enterprise.training.common.entity.AnnexEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * annex list adapter
 * 
 */
@SuppressLint("InflateParams")
public class DeleteDownloadAdapter extends BaseAdapter
{
    private Context context;

    /**
     * Replaced by the constructor and by setData. The entities are the caller's own objects, so
     * setChoose changes are visible to the caller too.
     */
    private List<AnnexEntity> annexes = new ArrayList<AnnexEntity>();

    /**
     * Kept in selection order. It can hold duplicates and entities that are no longer in annexes.
     */
    private ArrayList<AnnexEntity> selected = new ArrayList<AnnexEntity>();

    /**
     * @param annexes annexes
     * @param ctx ctx
     */
    public DeleteDownloadAdapter(List<AnnexEntity> annexes, Context ctx)
    {
        context = ctx;
        this.annexes = annexes;
        // getView returns a TextView unchanged, so this call binds no row and needs no list items.
        View view = new TextView(ctx);
        getView(0, view, null);
    }

    /**
     * Has no bounds check, so an out-of-range position throws from the list.
     */
    public AnnexEntity getEntity(int position)
    {
        return annexes.get(position);
    }

    /**
     * Returns the selected annexes
     * 
     */
    public ArrayList<AnnexEntity> getSelected()
    {
        // Returns the live list, so changes made by callers affect the adapter.
        return selected;
    }

    /**
     * select
     * 
     * @param ae entity
     * @param pos position
     */
    public void select(AnnexEntity ae, int pos)
    {
        // pos and ae must refer to the same entity. Selecting the same entity twice adds it to
        // selected twice.
        annexes.get(pos).setChoose(true);
        selected.add(ae);
        notifyDataSetChanged();
    }

    /**
     * setData
     * 
     * @param annexes entities
     * @param mode mode
     */
    public void setData(List<AnnexEntity> annexes, int mode)
    {
        // mode is ignored, and the selected list is not cleared, so it may still hold entities
        // from the old list.
        this.annexes = annexes;
        notifyDataSetChanged();
    }

    /**
     * deselectAll
     * 
     */
    public void deselectAll()
    {
        // Both the list and every flag are reset, then a single refresh redraws all rows.
        selected.clear();
        for (int i = 0; i < annexes.size(); i++)
        {
            annexes.get(i).setChoose(false);
        }
        notifyDataSetChanged();
    }

    /**
     * deselect
     * 
     * @param ae entity
     * @param pos position
     */
    public void deselect(AnnexEntity ae, int pos)
    {
        // The flag is cleared at pos while ae is removed from selected by equality, so both
        // arguments should name the same entity.
        annexes.get(pos).setChoose(false);
        // Removes only one occurrence of ae.
        selected.remove(ae);
        notifyDataSetChanged();
    }

    // Clear selection
    public void clearSelection()
    {
        // Choose flags stay set; use deselectAll to reset them too.
        selected.clear();
        notifyDataSetChanged();
    }

    // select all
    public void selectAll()
    {
        // Clearing first means selectAll never leaves duplicates, even after earlier select calls.
        selected.clear();
        // With an empty list, selected is still cleared, but the list is not refreshed.
        if (!annexes.isEmpty())
        {
            for (int i = 0; i < annexes.size(); i++)
            {
                annexes.get(i).setChoose(true);
                // Entities are added in list order, so afterwards selected matches annexes element
                // for element.
                selected.add(annexes.get(i));
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, so removals made by removeSelected are seen by anyone holding it.
     */
    public List<AnnexEntity> getAnnexes()
    {
        return annexes;
    }

    /**
     * Removes entries by their choose flag, not by the selected list; null entries are kept.
     */
    public void removeSelected()
    {
        // The iterator allows removal while walking the list. For example, flags true, false, true
        // leave only the middle entry.
        for (Iterator<AnnexEntity> iterator = annexes.iterator(); iterator.hasNext();)
        {
            AnnexEntity annex = iterator.next();
            if (annex != null)
            {
                if (annex.isChoose())
                {
                    iterator.remove();
                }
            }

        }
        // Every remaining non-null entry had its flag false, so emptying selected makes the flags
        // and the list agree again.
        clearSelection();
    }

    @Override
    public int getCount()
    {
        return annexes.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getEntity(position);
    }

    /**
     * Ids are positions, so an entity's id shifts after removeSelected moves rows up.
     */
    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        AnnexViewHolder viewHolder;

        if (view != null)
        {
            // A TextView is returned as is; the constructor depends on this.
            if (view instanceof TextView)
            {
                return view;
            }
            // A recycled row is taken to carry the AnnexViewHolder stored by setTag below.
            viewHolder = (AnnexViewHolder) view.getTag();
        }
        else
        {
            // Inflated with no parent, so the root layout's params are not applied. This is what
            // the InflateParams suppression covers.
            view = LayoutInflater.from(context).inflate(R.layout.delete_download_item, null);
            viewHolder = new AnnexViewHolder(DeleteDownloadAdapter.this);
            viewHolder.icon = (ImageView) view.findViewById(R.id.iv_select_item);
            viewHolder.name = (TextView) view.findViewById(R.id.tv_select_title);
            view.setTag(viewHolder);
        }

        AnnexEntity annex = annexes.get(position);
        // The icon is set on every bind because a recycled row may still show the other state.
        if (annex.isChoose())
        {
            viewHolder.icon.setBackgroundResource(R.drawable.attach_select_checked);
        }
        else
        {
            viewHolder.icon.setBackgroundResource(R.drawable.attach_select_normal);
        }
        // Formatter produces a locale-aware size, which is appended in parentheses directly after
        // the file name.
        String fileSize = "(" + Formatter.formatFileSize(context, annex.getFileSize()) + ")";
        viewHolder.name.setText(annex.getFileName() + fileSize);
        return view;
    }

}
