package com.huawei.hedex.mobile.enterprise.training.learning.adpater;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hedex.mobile.common.view.CommonTextView;
import com.huawei.hedex.mobile.enterprise.training.common.core.AppConfig;
import com.huawei.hedex.mobile.enterprise.training.common.imagecache.BitmapCache;
import com.huawei.hedex.mobile.enterprise.training.learning.entity.CourseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of course cards. Covers load through BitmapCache, and a tap opens the course details.
 */
public class CourseGridAdapter extends BaseAdapter {
    Handler imageHandler = new ImageHandler(this);
    int itemWidth;
    Context context;

    GridView gridView;

    private List<CourseEntity> courses;

    /**
     * A null list becomes an empty one. Otherwise the caller's list is kept, and later changes to
     * it show here.
     */
    public CourseGridAdapter(Context context, List<CourseEntity> courses, GridView gridView) {
        if (courses == null) {
            this.courses = new ArrayList<>();
        } else {
            this.courses = courses;
        }
        this.context = context;
        // Needs the context to be an Activity. This runs before gridView is assigned.
        computeItemWidth();
        this.gridView = gridView;
        // A plain TextView makes getView return at once, so no course is read here.
        getView(0, new TextView(context), null);
    }

    // Half the screen width minus a margin
    private void computeItemWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // For example, a screen 1080 px wide gives 1080 / 2 - 20 = 520 px per item.
        this.itemWidth = (dm.widthPixels / 2) - 20;
    }

    @Override
    public int getCount() {
        int size = this.courses.size();
        return size;
    }

    @Override
    public Object getItem(int position) {
        return this.courses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        CourseViewHolder cou;
        if (view != null) {
            // A plain TextView is handed back unchanged
            if (view instanceof TextView) {
                return view;
            }
            // The holder is stored under a keyed tag because the plain tag is set to the cover url
            // below.
            cou = (CourseViewHolder) view.getTag(2131296450);
        } else {
            cou = new CourseViewHolder(this);
            view = View.inflate(this.context, 2130903101, null);
            cou.coverImage = (ImageView) view.findViewById(2131099884);
            cou.badgeImage = (ImageView) view.findViewById(2131099899);
            cou.durationView = (CommonTextView) view.findViewById(2131099888);
            cou.titleView = (TextView) view.findViewById(2131099898);
            cou.ratingView = (CommonTextView) view.findViewById(2131099885);
            cou.learnersView = (CommonTextView) view.findViewById(2131099891);
            cou.priceView = (CommonTextView) view.findViewById(2131099894);
            cou.subtitleView = (TextView) view.findViewById(2131099897);
            cou.adjustCoverHeight();
            view.setTag(2131296450, cou);

            // The badge background is set only at inflation and only for "zh" or "en". Other
            // languages keep the layout's default.
            if (AppConfig.getDefaultLanguage(this.context).equals("zh")) {
                cou.badgeImage.setBackgroundResource(2130837687);
            } else if (AppConfig.getDefaultLanguage(this.context).equals("en")) {
                cou.badgeImage.setBackgroundResource(2130837686);
            }
        }

        CourseEntity course;
        // A position past the end is returned unbound and without a click listener.
        if (position <= this.courses.size() - 1) {
            course = this.courses.get(position);
            if (course != null && cou != null) {
                cou.durationView.setText(course.getPrice());
                cou.titleView.setText(course.getScore() + this.context.getString(2131296382));
                cou.ratingView.setText(course.getName());
                cou.learnersView.setText(course.getType());
                cou.subtitleView.setText(String.valueOf(course.getViewCount()));
                cou.priceView.setText(course.getPlayTime());
                boolean isHot = course.isTop();
                // 0 and 8 are View.VISIBLE and View.GONE.
                cou.badgeImage.setVisibility(isHot ? 0 : 8);

                view.setTag(course.getImagUrl());
                loadImage(cou.coverImage, course.getImagUrl());
            }

            // The listener is attached even when the course or the holder is null.
            view.setOnClickListener(new CourseClickListener(this, course));
        }
        return view;
    }

    /**
     * uri must not be null, since equals is called on it.
     */
    private void loadImage(ImageView imageView, String uri) {
        // The view's tag holds the url of the image it already shows
        if (!uri.equals(imageView.getTag())) {
            BitmapCache bitmapCache = BitmapCache.getInstance(this.context);
            Bitmap bitmap = bitmapCache.getBitmap(uri);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
                imageView.setTag(uri);
            } else {
                // Until the load finishes, the placeholder shows and the tag is unset, so the
                // next bind checks the cache again.
                imageView.setImageResource(2130837648);
                imageView.setTag(null);
                bitmapCache.loadAsync(uri, new CourseImageLoadCallback(this));
            }
        }
    }

}
