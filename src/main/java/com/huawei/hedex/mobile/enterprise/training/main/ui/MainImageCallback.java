/*
 * Receives image-load results for the main screen's banner, course and news slots: level 1 sets
 * bundled drawables, level 2 shows the given bitmap or a placeholder, and level 3 goes to
 * handleResult. A successful level-3 result posts message 1010 to the activity's static
 * mainHandler; each failed one bumps a static per-type counter, and once it equals the list size,
 * version and names are saved and message 1004 is posted.
 */
package com.huawei.hedex.mobile.enterprise.training.main.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.widget.ImageView;

import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.enterprise.training.common.core.AppConfig;
import com.huawei.hedex.mobile.enterprise.training.main.entity.IndexDefaultData;
import com.huawei.hedex.mobile.enterprise.training.main.index.ImageLoadListener;

import java.util.HashMap;

class MainImageCallback implements ImageLoadListener
{
    final TrainingMainActivity activity;
    
    MainImageCallback(TrainingMainActivity activity)
    {
        this.activity = activity;
    }

    /**
     * <pre>
     * 处理从DB图片访问的结果
     * @param type  图片位置
     * @param position  位置
     * @param success  结果
     * @param fromError  是否是最终加载错误
     * </pre>
     */
    private void handleResult(String type, int position, boolean success, boolean fromError)
    {
        // A success only posts a display message when it came from onLoaded; the same call from
        // onError, with fromError true, does nothing.
        if (success)
        {
            if (!fromError)
            {
                // 成功则直接显示图片
                Message message = TrainingMainActivity.mainHandler.obtainMessage();
                message.arg1 = position;
                message.what = 1010;
                message.obj = type;
                TrainingMainActivity.mainHandler.sendMessage(message);
            }
        }
        else
        {
            // 图片地址访问数据库失败
            if (type.equals("course"))
            {
                // 图片位置是用户在线学习
                TrainingMainActivity.courseCacheVersion++;
                // Each failure counts one image, and the save runs only when every item has failed
                // and coursePosition is above 0, e.g. with 4 courses the fourth failure makes the
                // counter 4. The counter is static and not reset here.
                if (TrainingMainActivity.courseCacheVersion == TrainingMainActivity.courseList.size()
                    && activity.coursePosition > 0)
                {
                    // 更新在线学习图片版本号
                    AppConfig.setCourseVersion(activity, activity.coursePosition, TrainingMainActivity.language);
                    // 保存图片名称到DB
                    activity.saveToDatabase(type);
                    // For courses the version is stored before saveToDatabase, while the banner
                    // and news branches save first; message 1004 with obj = type follows in all
                    // three.
                    Message message = TrainingMainActivity.mainHandler.obtainMessage();
                    message.obj = type;
                    message.what = 1004;
                    TrainingMainActivity.mainHandler.sendMessage(message);
                }
            }
            else if (type.equals("banner"))
            {
                // 如果位置是首页轮播图片
                TrainingMainActivity.bannerCacheVersion++;
                if (TrainingMainActivity.bannerCacheVersion == TrainingMainActivity.bannerList.size()
                    && activity.bannerPosition > 0)
                {
                    // 保存图片名称到DB
                    activity.saveToDatabase(type);
                    // 更新轮播图片版本号
                    AppConfig.setBannerVersion(activity, activity.bannerPosition, TrainingMainActivity.language);
                    Message message = TrainingMainActivity.mainHandler.obtainMessage();
                    message.obj = type;
                    message.what = 1004;
                    TrainingMainActivity.mainHandler.sendMessage(message);
                }
            }
            else
            {
                // 图片是最新信息        
                TrainingMainActivity.newsCacheVersion++ ;
                // Any type other than "course" or "banner" lands here and is counted against
                // newsList with the same all-failed rule.
                if (TrainingMainActivity.newsCacheVersion == TrainingMainActivity.newsList.size() && activity.newsPosition > 0)
                {
                    // 保存图片名称到DB
                    activity.saveToDatabase(type);
                    // 更新最新信息图片版本号
                    AppConfig.setNewsVersion(activity, activity.newsPosition, TrainingMainActivity.language);                
                    Message message = TrainingMainActivity.mainHandler.obtainMessage();
                    message.obj = type;
                    message.what = 1004;
                    TrainingMainActivity.mainHandler.sendMessage(message);
                }
            }
        }
    }
    
    /**
     * At level 3 the result goes to handleResult with fromError set, so a true success flag does
     * nothing and a false one is counted as a failure.
     */
    @Override
    public void onError(int position, String type, int level, boolean success)
    {    	
        // 从DB访问图片
        if (level == 3)
        {
            handleResult(type, position, success, true);
        }
        // 如果从DB访问图片失败
        else if (level == 2)
        {
            // At level 2 a loading placeholder is chosen by type, with the news image as the
            // fallback for any other type, and shown in the slot.
            Bitmap defaultBitmap = null;
            if ("banner".equals(type))
            {
                defaultBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.banner_loading_image);
            }
            else if ("course".equals(type))
            {
                defaultBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.course_loading_image);
            }
            else
            {
                defaultBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.news_loading_image);
            }
            // 显示默认图
            activity.showImage(defaultBitmap, type, position);
            // 存入map以便于图片更新后更新界面
            HashMap<String, String> map = new HashMap<String, String>();
            // Position is stored as a string, so readers must parse it back; nothing here removes
            // entries, so a slot that fails twice appears twice.
            map.put("type", type);
            map.put("position", position + "");
            TrainingMainActivity.positionMaps.add(map);
        }
    }
    
    @Override
    public void onLoaded(String type, int position, Bitmap bitmap, int level, boolean success)
    {
        // 如果是从网络加载，则显示加载的图片
        if (level == 2)
        {
            activity.showImage(bitmap, type, position);
        }
        // 如果从DB加载
        else if (level == 3)
        {
            handleResult(type, position, success, false);
        }
        // 如果从资源加载
        else if (level == 1)
        {
            // Position indexes both the view collection and the default-id list, so it must be in
            // range for both; banner and course views are lists while news views are an array.
            if ("banner".equals(type))
            {
                ImageView imageView = activity.bannerImageViews.get(position);
                imageView.setImageResource((int)IndexDefaultData.bannerID.get(position));
            }
            else if ("course".equals(type))
            {
                ImageView imageview = activity.courseImageViews.get(position);
                imageview.setImageResource((int)IndexDefaultData.courseID.get(position));
            }
            else if ("news".equals(type))
            {
                activity.newsImageViews[position].setImageResource((int)IndexDefaultData.newsID.get(position));
            }
        }
    }
}
