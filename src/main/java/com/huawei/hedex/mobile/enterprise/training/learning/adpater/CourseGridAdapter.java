/*
 * Binds CourseEntity items to grid cards showing a cover, price, score, title, type, play time,
 * view count and a top badge. Each card's views are found once and kept in a CourseViewHolder
 * under a keyed tag, because the card's plain tag holds the cover url. A cover comes from
 * BitmapCache when cached; a miss shows a placeholder and starts an async load with a
 * CourseImageLoadCallback tied to this adapter. Tapping a card opens the detail screen through
 * CourseClickListener. The context must be an Activity, since both the width calculation and the
 * click handler cast it.
 */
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
import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.enterprise.training.common.core.AppConfig;
import com.huawei.hedex.mobile.enterprise.training.common.imagecache.BitmapCache;
import com.huawei.hedex.mobile.enterprise.training.learning.entity.CourseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of course cards. Covers load through BitmapCache, and a tap opens the course details.
 */
public class CourseGridAdapter extends BaseAdapter {
    /**
     * Built with this adapter as its owner.
     */
    Handler imageHandler = new ImageHandler(this);
    /**
     * Computed in the constructor before the first getView call.
     */
    int itemWidth;
    Context context;

    GridView gridView;

    private List<CourseEntity> courses;

    public CourseGridAdapter(Context context, List<CourseEntity> courses, GridView gridView) {
        // A null list becomes an empty one, so getCount returns 0.
        if (courses == null) {
            this.courses = new ArrayList<>();
        } else {
            this.courses = courses;
        }
        this.context = context;
        computeItemWidth();
        this.gridView = gridView;
        // A plain TextView takes the early-return branch of getView, so this binds nothing.
        getView(0, new TextView(context), null);
    }

    // Half the screen width minus a margin
    private void computeItemWidth() {
        // Example: a screen 1080 pixels wide gives 1080 / 2 - 20 = 520 pixels.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.itemWidth = (dm.widthPixels / 2) - 20;
    }

    @Override
    public int getCount() {
        return this.courses.size();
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
        CourseViewHolder holder;
        if (view != null) {
            // A plain TextView is handed back unchanged
            if (view instanceof TextView) {
                return view;
            }
            // The holder sits under the R.string.grideview_item key because the unkeyed tag is
            // later set to the cover url.
            holder = (CourseViewHolder) view.getTag(R.string.grideview_item);
        } else {
            holder = new CourseViewHolder(this);
            view = View.inflate(this.context, R.layout.online_learning_grideview_item_layout, null);
            holder.coverImage = (ImageView) view.findViewById(R.id.thumbnail);
            holder.badgeImage = (ImageView) view.findViewById(R.id.likeIcon);
            holder.priceView = (CommonTextView) view.findViewById(R.id.price);
            holder.scoreView = (TextView) view.findViewById(R.id.score);
            holder.titleView = (CommonTextView) view.findViewById(R.id.title);
            holder.typeView = (CommonTextView) view.findViewById(R.id.type);
            holder.playTimeView = (CommonTextView) view.findViewById(R.id.palytime);
            holder.viewCountView = (TextView) view.findViewById(R.id.clicknumber);
            holder.adjustCoverHeight();
            view.setTag(R.string.grideview_item, holder);

            // The badge drawable is chosen only when a card is inflated; a language other than
            // "zh" or "en" leaves the badge without a background.
            if (AppConfig.getDefaultLanguage(this.context).equals("zh")) {
                holder.badgeImage.setBackgroundResource(R.drawable.top_zh);
            } else if (AppConfig.getDefaultLanguage(this.context).equals("en")) {
                holder.badgeImage.setBackgroundResource(R.drawable.top_en);
            }
        }

        CourseEntity course;
        // A position past the end of the list returns the view unbound and without a click
        // listener.
        if (position <= this.courses.size() - 1) {
            course = this.courses.get(position);
            // A null course leaves the card's fields as they were.
            if (course != null && holder != null) {
                holder.priceView.setText(course.getPrice());
                // The R.string.score text follows the score directly, with no space added between
                // them.
                holder.scoreView.setText(course.getScore() + this.context.getString(R.string.score));
                holder.titleView.setText(course.getName());
                holder.typeView.setText(course.getType());
                holder.viewCountView.setText(String.valueOf(course.getViewCount()));
                holder.playTimeView.setText(course.getPlayTime());
                boolean isHot = course.isTop();
                holder.badgeImage.setVisibility(isHot ? View.VISIBLE : View.GONE);

                // The card's own tag holds the url, while the cover image view's tag holds the url
                // it currently shows, which loadImage checks.
                view.setTag(course.getImagUrl());
                loadImage(holder.coverImage, course.getImagUrl());
            }

            view.setOnClickListener(new CourseClickListener(this, course));
        }
        return view;
    }

    private void loadImage(ImageView imageView, String uri) {
        // The view's tag holds the url of the image it already shows
        if (!uri.equals(imageView.getTag())) {
            BitmapCache bitmapCache = BitmapCache.getInstance(this.context);
            Bitmap bitmap = bitmapCache.getBitmap(uri);
            // On a cache hit the tag is set to the url, so the next bind of the same course skips
            // the lookup.
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
                imageView.setTag(uri);
            } else {
                // Until the load finishes, the placeholder shows and the tag is unset, so the
                // next bind checks the cache again.
                imageView.setImageResource(R.drawable.temp_course_default_image);
                imageView.setTag(null);
                bitmapCache.loadAsync(uri, new CourseImageLoadCallback(this));
            }
        }
    }

}
