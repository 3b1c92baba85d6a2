/*
 * Shows one bucket's pictures in a grid and keeps their check marks and the sure button's count in
 * step with the shared ImageSelection map. The constructor marks every item whose path is already
 * in that map and writes the starting count on the button. getView then binds each reused cell
 * through a GridViewHolder and gives it a fresh ImageCheckListener built from this adapter, the
 * item and the holder.
 */
package com.huawei.hedex.mobile.module.image.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.huawei.hedex.mobile.module.R;
import com.huawei.hedex.mobile.module.image.model.ImageItem;
import com.huawei.hedex.mobile.module.image.utils.ImageManager;
import com.huawei.hedex.mobile.module.image.utils.ImageSelection;

import java.util.List;

/**
 * The pictures of one bucket, each with its check mark; the sure button counts the picks.
 */
public class ImageGridAdapter extends BaseAdapter
{
    /**
     * These fields are package-private so that other classes in this package, such as
     * ImageCheckListener, can read them.
     */
    final Context context;

    final Handler handler;

    final int maxCount;

    final Button sureButton;

    int selectedCount;

    private final List<ImageItem> images;

    public ImageGridAdapter(Context context, List<ImageItem> images, Handler handler, int maxCount,
        View view, int pictureNumber)
    {
        this.context = context;
        this.images = images;
        this.handler = handler;
        this.maxCount = maxCount;
        // Starts from the larger of the count passed in and the map's size, so the button never
        // shows fewer picks than the map holds; for example, 1 and 3 give 3.
        this.selectedCount = Math.max(pictureNumber, ImageSelection.selectedImages.size());
        for (ImageItem item : images)
        {
            // The checked state is rebuilt from the map each time an adapter is built, so ticks
            // made on another bucket's screen show here too.
            item.setChecked(ImageSelection.selectedImages.containsKey(item.getPath()));
        }
        sureButton = (Button)view.findViewById(R.id.limited_choose_img_num);
        // With selectedCount 2 and maxCount 9, the label reads the sure string followed by (2/9).
        sureButton.setText(context.getResources().getString(R.string.button_sure) + "("
            + selectedCount + "/" + maxCount + ")");
    }

    @Override
    public int getCount()
    {
        return images.size();
    }

    @Override
    public Object getItem(int position)
    {
        return images.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        GridViewHolder holder;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_image_grid, parent, false);
            holder = new GridViewHolder();
            holder.image = (ImageView)convertView.findViewById(R.id.image);
            holder.checkMark = convertView.findViewById(R.id.isselected);
            convertView.setTag(holder);
        }
        else
        {
            // A recycled cell keeps its holder in the tag, so its views are rebound without
            // looking them up again.
            holder = (GridViewHolder)convertView.getTag();
        }
        ImageItem item = images.get(position);
        // The thumbnail is decoded from the file each time a cell is bound, and a null result
        // leaves the image view empty.
        holder.image.setImageBitmap(ImageManager.decodeThumbnail(item.getPath()));
        holder.checkMark.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
        // A new listener is made on every bind, so a recycled cell's listener points at the item
        // now shown rather than the one it held before.
        holder.checkListener = new ImageCheckListener(this, item, holder);
        return convertView;
    }
}
