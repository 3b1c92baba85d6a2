/*
 * Opens the detail page for a tapped news item by passing its node id to NewsDetailActivity.
 */
package com.huawei.hedex.mobile.enterprise.training.main.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.huawei.hedex.mobile.common.utility.ActivityLauncher;
import com.huawei.hedex.mobile.enterprise.training.main.entity.NewsEntity;
import com.huawei.hedex.mobile.enterprise.training.news.ui.NewsDetailActivity;

// 新闻Item点击 
class NewsItemClickListener implements AdapterView.OnItemClickListener
{
    final TrainingMainActivity activity;
    
    NewsItemClickListener(TrainingMainActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // 获取选中的新闻Id
        String nodeId = ((NewsEntity)activity.newsAdapter.getItem(position)).getNodeId();
        // The list position indexes newsAdapter directly and the item is cast to NewsEntity, so
        // the adapter must hold only NewsEntity objects in list order; the id goes in under the
        // key "nodeId".
        Bundle bundle = new Bundle();
        bundle.putString("nodeId", nodeId);
        // 跳转到最新信息详情
        ActivityLauncher.start(activity, NewsDetailActivity.class, bundle);
    }

}
