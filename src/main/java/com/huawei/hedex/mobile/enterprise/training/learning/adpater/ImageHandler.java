/*
 * Takes bitmap messages that carry the image URL under the bundle key "url" and puts each bitmap
 * into the thumbnail of the grid cell tagged with that URL. Looking the cell up by tag means a
 * late result skips cells that now carry a different tag. If no cell matches, or the URL or bitmap
 * is missing, the message is ignored.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.adpater;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.huawei.hedex.mobile.enterprise.training.R;

class ImageHandler extends Handler
{
    final CourseGridAdapter adapter;

    ImageHandler(CourseGridAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg)
    {
        Bundle data = msg.getData();
        String url = data.getString("url");
        Bitmap bitmap = (Bitmap)msg.obj;
        if (url != null && bitmap != null)
        {
            // Only a view whose tag equals this URL matches, so a result never lands in a cell
            // bound to another image.
            View view = adapter.gridView.findViewWithTag(url);

            if (view != null)
            {
                ImageView coverImage = (ImageView)view.findViewById(R.id.thumbnail);

                if (coverImage != null)
                {
                    coverImage.setImageBitmap(bitmap);
                    coverImage.setTag(url);
                }
            }
        }
    }
}
