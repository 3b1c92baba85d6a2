/*
 * Shows the images of one album as a checkable grid with a confirm button. The album list injects
 * the images before this fragment is shown. If none were injected, refreshView loads the buckets
 * itself and falls back to the first one, or to an empty list with a no-data view. The grid
 * adapter gets this fragment's handler, limit and earlier-pick count and reports back through
 * GridHandler; the title bar and confirm button end the picker via sendResult.
 */
package com.huawei.hedex.mobile.module.image.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import com.huawei.hedex.mobile.common.view.CommonTitleBar;
import com.huawei.hedex.mobile.common.view.TitleBarCallback;
import com.huawei.hedex.mobile.module.R;
import com.huawei.hedex.mobile.module.image.adapter.ImageGridAdapter;
import com.huawei.hedex.mobile.module.image.model.ImageItem;
import com.huawei.hedex.mobile.module.image.model.PictureBucket;
import com.huawei.hedex.mobile.module.image.utils.ImageManager;

import java.util.ArrayList;
import java.util.List;

public class ImageGridFragment extends Fragment
{
    
    private ImageManager imageManager;
    
    private Button limitButton;
    
    /**
     * Hosting activity, set in onCreate; the listeners and sendResult cast it to Activity.
     */
    Context context;
    
    PictureBucketFragment bucketFragment;
    
    /**
     * Count of images picked earlier, read from the pictureNumber argument and passed to the
     * adapter.
     */
    private int pictureNumber;
    
    private List<PictureBucket> buckets;
    
    private List<ImageItem> images;
    
    private String folderName;
    
    private GridView gridView;
    
    ImageGridAdapter adapter;
    
    int maxCount = 9;
    
    /**
     * Created along with the fragment, so it is bound to the constructing thread's looper; the
     * adapter posts codes 0 and 1 to it.
     */
    private Handler handler = new GridHandler(this);    
   
    TitleBarCallback titleBarListener = new GridTitleBarListener(
        this);

    private void refreshView(View v)
    {
        
        // An injected empty list is treated like no list, so an empty album is replaced by the
        // first bucket's images.
        if (images == null || images.size() == 0)
        {
            buckets = imageManager.getBuckets(true);
            if (buckets != null && buckets.size() > 0)
            {
                images = buckets.get(0).images;
                folderName = buckets.get(0).name;
            }
        }
        
        // After this block, images is never null, so the adapter built in initViews always
        // receives a list.
        if (images == null || images.size() == 0)
        {
            images = new ArrayList<ImageItem>();
            folderName = "photo";
            v.findViewById(R.id.grid_img_none_data).setVisibility(View.VISIBLE);
            v.findViewById(R.id.image_gridView).setVisibility(View.GONE);
        }
        else
        {
            v.findViewById(R.id.grid_img_none_data).setVisibility(View.GONE);
            v.findViewById(R.id.image_gridView).setVisibility(View.VISIBLE);
        }
        
    }
    
    void sendResult(ArrayList<String> result)
    {
        Intent intent = new Intent();
        
        // Callers receive the paths under COMPONENT_CHOOSE_IMG_RESULT with RESULT_OK, even for the
        // empty list the title bar sends.
        intent.putExtra("COMPONENT_CHOOSE_IMG_RESULT", result);
        ((Activity)context).setResult(Activity.RESULT_OK, intent);
        ((Activity)context).finish();
    }
    
    private void initViews(View view)
    {
        CommonTitleBar commTitleBar = (CommonTitleBar)view.findViewById(R.id.titleBar);
        commTitleBar.setOnBtnClickListener(titleBarListener);
        
        gridView = (GridView)view.findViewById(R.id.image_gridView);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new ImageGridAdapter(context,
            images,
            handler,
            maxCount,
            view,
            pictureNumber);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new GridItemClickListener(this));
        
        limitButton = (Button)view.findViewById(R.id.limited_choose_img_num);
        limitButton.setOnClickListener(new ConfirmClickListener(this));
    }
    
    public void setMaxCount(int maxCount)
    {
        this.maxCount = maxCount;
    }
    
    public void setBucketFragment(PictureBucketFragment bucketFragment)
    {
        this.bucketFragment = bucketFragment;
    }
    
    public void setImageManager(ImageManager imageManager)
    {
        this.imageManager = imageManager;
    }
    
    public void setFolderName(String folderName)
    {
        this.folderName = folderName;
    }
    
    public void setImages(List<ImageItem> images)
    {
        this.images = images;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Requires arguments to be set before attaching, as ImageChooseActivity does; a missing
        // key yields 0.
        pictureNumber = getArguments().getInt("pictureNumber");
        context = getActivity();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.component_image_grid, null);
        // refreshView must run before initViews because the adapter is built from the images it
        // settles.
        refreshView(v);        
        initViews(v);
        
        return v;
    }
    
}
