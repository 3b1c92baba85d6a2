/*
 * Lists picture buckets, each row showing the first picture's thumbnail, the bucket's name and how
 * many pictures it holds. Rows are inflated once and reused, but their views are looked up again
 * on every bind because no holder is kept.
 */
package com.huawei.hedex.mobile.module.image.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hedex.mobile.module.R;
import com.huawei.hedex.mobile.module.image.model.PictureBucket;
import com.huawei.hedex.mobile.module.image.utils.ImageManager;

import java.util.List;

/**
 * The picture buckets: the first picture, the folder's name and its count.
 */
public class PictureBucketAdapter extends BaseAdapter
{
    private final Context context;

    private final List<PictureBucket> buckets;

    /**
     * Keeps the list it is given rather than a copy, so changes to it show after
     * notifyDataSetChanged.
     */
    public PictureBucketAdapter(Context context, List<PictureBucket> buckets)
    {
        this.context = context;
        this.buckets = buckets;
    }

    @Override
    public int getCount()
    {
        return buckets.size();
    }

    @Override
    public Object getItem(int position)
    {
        return buckets.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_image_bucket, parent, false);
        }
        // Every bucket needs at least one image, or get(0) throws. Buckets built by
        // ImageManager.scan always have one, because a bucket is created only when its first
        // picture is found.
        PictureBucket bucket = buckets.get(position);
        ((ImageView)convertView.findViewById(R.id.item_bucket_img))
            .setImageBitmap(ImageManager.decodeThumbnail(bucket.images.get(0).getPath()));
        ((TextView)convertView.findViewById(R.id.item_bucket_name)).setText(bucket.name);
        ((TextView)convertView.findViewById(R.id.item_bucket_count)).setText(String.valueOf(bucket.images.size()));
        return convertView;
    }
}
