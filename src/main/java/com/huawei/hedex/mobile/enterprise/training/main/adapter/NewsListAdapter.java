/*
 * Feeds a list of news entries into row views that show time, title and a thumbnail, and registers
 * each bound thumbnail view in the hosting TrainingMainActivity's newsImageViews array by
 * position. The constructor and setNewsList copy the given list into an internal one and
 * reallocate that array to the list's size, so getView can index it by position; the context must
 * therefore be a TrainingMainActivity. getView binds the text directly and hands the thumbnail to
 * ImageLoader.loadImage, using the adapter's imageStyle as the load mode.
 */
package com.huawei.hedex.mobile.enterprise.training.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hedex.mobile.common.view.CommonTextView;
import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.enterprise.training.main.entity.NewsEntity;
import com.huawei.hedex.mobile.enterprise.training.main.index.ImageLoader;
import com.huawei.hedex.mobile.enterprise.training.main.ui.TrainingMainActivity;

import java.util.ArrayList;

public class NewsListAdapter extends BaseAdapter
{    
    /**
     * Holds copies of the caller's element references, so later changes to the caller's list are
     * not seen until setNewsList is called again.
     */
    private ArrayList<NewsEntity> newsList = new ArrayList<NewsEntity>();
    private Context context;
    private boolean initialLoad = true;
    private int imageStyle;
    
    public NewsListAdapter(Context context, ArrayList<NewsEntity> newsList)
    {
        super();        
        this.context = context;
        this.newsList.clear();
        this.newsList.addAll(newsList);
        // Mode 2 makes ImageLoader read thumbnails only from the disk cache and report a miss
        // through onError.
        imageStyle = 2;
        
        ((TrainingMainActivity)context).newsImageViews = new ImageView[this.newsList.size()];
        
        this.getView(0, new TextView(context), null);
    }
    
    public void setNewsList(ArrayList<NewsEntity> newsList, int imageStyle)
    {
        this.newsList.clear();
        this.newsList.addAll(newsList);
        initialLoad = false;
        this.imageStyle = imageStyle;
        
        ((TrainingMainActivity)context).newsImageViews = new ImageView[this.newsList.size()];
        
        // The array is replaced before the refresh so rebinding rows writes into an array sized to
        // the new list; a longer list would otherwise index past the old array's end.
        this.notifyDataSetChanged();
    }    

    @Override
    public int getCount()
    {
        return newsList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return newsList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are list positions, so they change whenever setNewsList replaces or reorders the
        // entries.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.news_item_layout, null);
            holder.publishedTime = (TextView)convertView.findViewById(R.id.news_item_time);
            holder.title = (CommonTextView)convertView.findViewById(R.id.news_item_title);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.news_item_image);
            
            // Tagging the view with its holder lets a recycled row skip the findViewById lookups.
            convertView.setTag(holder);
        }
        else
        {
            // convertView为TextView时直接返回，不做处理
            if (convertView instanceof TextView)
            {
                return convertView;
            }
            holder = (ViewHolder)convertView.getTag();
        }
        
        // parent为null时不绑定数据
        if(null == parent)
        {
            return convertView;
        }
        
        // position must be below newsList.size(), and newsImageViews must be at least that long,
        // which the constructor and setNewsList keep in step.
        NewsEntity news = newsList.get(position);
        holder.publishedTime.setText(news.getPublishedTime());
        holder.title.setText(news.getTitle());
        
        ((TrainingMainActivity)context).newsImageViews[position] = holder.thumbnail;
        
        // The mode is imageStyle; with the default 2 the thumbnail comes only from the news disk
        // cache, and a miss reaches the listener's onError.
        ImageLoader.loadImage(newsList.get(position).getImageUrl(), holder.thumbnail, "news", imageStyle, position, false);
        
        return convertView;
    }	    
}
