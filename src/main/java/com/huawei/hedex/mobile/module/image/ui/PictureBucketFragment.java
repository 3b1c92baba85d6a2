/*
 * Lists the device's image albums and opens the grid for the tapped one. It fetches the buckets
 * through the shared ImageManager when its view is built and feeds them to a list adapter.
 * BucketItemClickListener indexes the same list to pass a bucket on to the shared grid fragment.
 * Its title bar either finishes the activity or returns an empty result.
 */
package com.huawei.hedex.mobile.module.image.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.huawei.hedex.mobile.common.view.CommonTitleBar;
import com.huawei.hedex.mobile.common.view.TitleBarCallback;
import com.huawei.hedex.mobile.module.R;
import com.huawei.hedex.mobile.module.image.adapter.PictureBucketAdapter;
import com.huawei.hedex.mobile.module.image.model.PictureBucket;
import com.huawei.hedex.mobile.module.image.utils.BitmapCache;
import com.huawei.hedex.mobile.module.image.utils.ImageManager;

import java.util.ArrayList;
import java.util.List;

public class PictureBucketFragment extends Fragment
{
    
    private ListView listView;
    
    private ImageManager imageManager;
    
    private PictureBucketAdapter adapter;
    
    /**
     * Package-visible so the click listener can read the bucket at the clicked position.
     */
    List<PictureBucket> buckets;
    
    Context context;
    
    /**
     * Shared with ImageChooseActivity and reused on every album tap rather than recreated.
     */
    ImageGridFragment gridFragment;
    
    TitleBarCallback titleBarListener = new BucketTitleBarListener(this);
    
    private void loadBuckets()
    {
        // Reloaded each time the view is created, so returning from the grid shows a fresh list.
        buckets = imageManager.getBuckets(false);
        // Decodes the right-arrow drawable and stores it in BitmapCache before the adapter is
        // created.
        BitmapCache.put(BitmapFactory.decodeResource(getResources(),
            R.drawable.bbs_arrow_right));
    }
    
    private void initViews(View view)
    {
        listView = (ListView)view.findViewById(R.id.image_bucket_listView);
        listView.setDividerHeight(0);
        adapter = new PictureBucketAdapter(context, buckets);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new BucketItemClickListener(this));
        
        CommonTitleBar commTitleBar = (CommonTitleBar)view.findViewById(R.id.titleBar);
        commTitleBar.setOnBtnClickListener(titleBarListener);
    }
    
    void sendResult(ArrayList<String> result)
    {
        Intent intent = new Intent();
        // Uses the same result key and code as the grid fragment, so callers handle both exits
        // alike.
        intent.putExtra("COMPONENT_CHOOSE_IMG_RESULT", result);
        ((Activity)context).setResult(Activity.RESULT_OK, intent);
        ((Activity)context).finish();
    }
    
    public void setGridFragment(ImageGridFragment gridFragment)
    {
        this.gridFragment = gridFragment;
    }
    
    public void setImageManager(ImageManager imageManager)
    {
        this.imageManager = imageManager;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.component_image_bucket, null);
        // Buckets must load before initViews, since the adapter takes the list as it stands.
        loadBuckets();
        initViews(v);
        return v;
    }
    
}
