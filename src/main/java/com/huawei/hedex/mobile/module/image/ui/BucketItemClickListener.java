/*
 * Opens a tapped album by handing the bucket at the clicked position to the shared grid fragment
 * and swapping that fragment into the content frame.
 */
package com.huawei.hedex.mobile.module.image.ui;

import android.view.View;
import android.widget.AdapterView;

import com.huawei.hedex.mobile.module.R;

class BucketItemClickListener implements AdapterView.OnItemClickListener
{
    final PictureBucketFragment fragment;

    BucketItemClickListener(PictureBucketFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id)
    {
        // Images and name must be set before the transaction, so the grid's view is built from
        // this bucket rather than the default first one.
        fragment.gridFragment.setImages(fragment.buckets.get(position).images);
        fragment.gridFragment.setFolderName(fragment.buckets.get(position).name);
        fragment.getFragmentManager()
                .beginTransaction()
                .replace(R.id.contentframe, fragment.gridFragment,
                        "ImageGridFragment")
                .commit();
    }
}
