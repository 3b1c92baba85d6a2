/*
 * Full-screen activity that pages through images, one zoom view per image. Paths come from the
 * intent extras or, when no list is passed, from every file in the image directory on external
 * storage. Each page shows its decoded local file when there is one, or else is given the download
 * address at the same index. initViews must run before loadImageList, because the loader uses the
 * inflater, the index label and the adapter. Only the selected page is asked to load: at start and
 * on each page change.
 */
package com.huawei.hedex.mobile.common.viewimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.huawei.hedex.mobile.common.R;
import com.huawei.hedex.mobile.common.utility.BitmapUtils;
import com.huawei.hedex.mobile.common.utility.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageViewPager extends Activity implements OnPageChangeListener {
    private List<String> httpUrls;

    /**
     * The adapter reads its page count from this list, and pageViews is built to match it index
     * for index.
     */
    List<String> imageUrls = new ArrayList<String>();

    List<MyZoomImageView> pageViews = new ArrayList<MyZoomImageView>();

    private ImageViewPagerAdapter pagerAdapter;

    // index from 0
    private int imageIndex = 0;

    private TextView indexText;

    private ViewPager viewPager;

    private LayoutInflater inflater;

    private int currentIndex = 0;

    private void loadImageList() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("urlList")) {
                Bundle extras = intent.getExtras();
                if (extras == null) {
                    // Returns without notifying the adapter, so the pager stays empty.
                    return;
                }
                imageUrls = extras.getStringArrayList("urlList");
                httpUrls = extras.getStringArrayList("httpUrlList");
                imageIndex = extras.getInt("imageIndex");
            } else {
                imageUrls = new ArrayList<String>();
                File imageDir = FileUtils.ensureDirectory(FileUtils.getExternalStorageRoot() + "/image");
                // A null listFiles means the path could not be listed, and the list stays empty.
                if (imageDir != null && imageDir.listFiles() != null) {
                    File[] files = imageDir.listFiles();
                    for (File file : files) {
                        if (file != null) {
                            imageUrls.add(file.getAbsolutePath());
                        }
                    }
                }
            }
            if (imageUrls != null) {
                int index = 0;
                for (String imageString : imageUrls) {
                    MyZoomImageView imageShow = (MyZoomImageView) inflater.inflate(R.layout.zoom_image_item, null);
                    imageShow.setUrl(imageString);
                    Bitmap itemBitmap = BitmapUtils.loadScaledBitmap(this, imageString);
                    if (itemBitmap != null) {
                        imageShow.setmBitmap(itemBitmap);
                    } else {
                        // The download address is matched by position. For example, with two
                        // addresses the page at index 3 gets null, and loadImage then shows the
                        // fallback.
                        imageShow.setHttpUrl(true, httpUrls != null && httpUrls.size() > index ? httpUrls.get(index) : null);
                    }
                    if (imageIndex == index) {
                        // Only the first visible page starts loading here; the other pages wait
                        // until onPageSelected.
                        imageShow.loadImage();
                    }
                    pageViews.add(imageShow);
                    index++;
                }

                // The label is one-based. For example, imageIndex 0 with five images shows "1/5".
                indexText.setText((imageIndex + 1) + "/" + imageUrls.size());
            }
            pagerAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(imageIndex);
        }
    }

    private void initViews() {

        inflater = LayoutInflater.from(this);
        indexText = (TextView) findViewById(R.id.index);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setOnPageChangeListener(this);
        pagerAdapter = new ImageViewPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_view);
        initViews();
        loadImageList();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        indexText.setText((position + 1) + "/" + imageUrls.size());
        // Resetting the page being left returns it to the fitted view, so it is not still zoomed
        // when swiped back to.
        pageViews.get(currentIndex).reset();
        currentIndex = position;
        pageViews.get(currentIndex).loadImage();
    }

}
