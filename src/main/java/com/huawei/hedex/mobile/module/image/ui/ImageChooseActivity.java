/*
 * Entry point of the image picker. It resets the shared selection state and reads the caller's
 * limits and prior selection from the intent. It then builds the album-list and grid fragments,
 * links them to each other and to one ImageManager, and shows the album list first. Both fragments
 * finish this activity with the picked paths under COMPONENT_CHOOSE_IMG_RESULT.
 */
package com.huawei.hedex.mobile.module.image.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.huawei.hedex.mobile.module.R;
import com.huawei.hedex.mobile.module.image.utils.ImageManager;
import com.huawei.hedex.mobile.module.image.utils.ImageSelection;

import java.util.List;

public class ImageChooseActivity extends FragmentActivity
{
    
    private ImageManager imageManager;
    
    private PictureBucketFragment bucketFragment;
    
    private ImageGridFragment gridFragment;
   
    private FragmentManager fragmentManager;
    
    /**
     * Default limit; it also stays in effect when the intent has no extras at all.
     */
    private int maxCount = 9;
    
    /**
     * Count of earlier picks passed by the caller; handed to the grid as its pictureNumber
     * argument.
     */
    private int historyCount = 0;
    
    private void loadIntentExtras()
    {
        imageManager = new ImageManager();
        imageManager.init(getApplicationContext());
        
        // Selection starts fresh on each launch, and the flag lets ConfirmClickListener send one
        // result.
        ImageSelection.setSelecting(true);
        ImageSelection.selectedImages.clear();
        
        if (null != getIntent().getExtras())
        {
            if (getIntent().getExtras().containsKey(
                "COMPONENT_CHOOSE_KEEP_HISTORY"))
            {
                // The history extra must hold a list of paths; each path is stored with itself as
                // the value, so duplicates collapse into one entry.
                for (String path : (List<String>)getIntent().getExtras()
                    .get("COMPONENT_CHOOSE_KEEP_HISTORY"))
                {
                    ImageSelection.selectedImages.put(path, path);
                }
            }
            
            if (getIntent()
                .getExtras()
                .containsKey("COMPONENT_CHOOSE_KEEP_HISTORY_NUMBER"))
            {
                historyCount = (Integer)getIntent().getExtras()
                    .get("COMPONENT_CHOOSE_KEEP_HISTORY_NUMBER");
            }
            
            // Extras without this key keep the default of 9.
            maxCount = getIntent().getExtras().getInt(
                "COMPONENT_CHOOSE_MAX_PIC", maxCount);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.component_image_choose);
        // Extras are read before the fragments are made because historyCount and maxCount feed
        // their setup.
        loadIntentExtras();
        gridFragment = new ImageGridFragment();
        Bundle args = new Bundle();
        args.putInt("pictureNumber", historyCount);
        gridFragment.setArguments(args);
        
        gridFragment.setMaxCount(maxCount);
        gridFragment.setImageManager(imageManager);
        bucketFragment = new PictureBucketFragment();
        bucketFragment.setImageManager(imageManager);
        bucketFragment.setGridFragment(gridFragment);
        gridFragment.setBucketFragment(bucketFragment);
        bucketFragment.setGridFragment(gridFragment);
        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
            .replace(R.id.contentframe, bucketFragment, "test")
            .commit();
    }
    
}
