/*
 * Routes numbered messages to a BaseCourseActivity by reading and changing that activity's fields
 * directly: product-line updates, product selection, the result of a course load, and error
 * notices. Selecting a product resets paging and reloads courses only when the product changed or
 * no courses are held, and then clicks the activity's empty view. The network-error case also
 * calls the activity's onLoadStart, so subclasses that block pull gestures there react to it.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import com.huawei.hedex.mobile.enterprise.training.R;

/**
 * 
 * <p>
 * 消息处理handler<br/>
 * <p>
 * 
 * 
 */
class CourseMessageHandler extends Handler
{
    final BaseCourseActivity activity;
    
    /**
     * 构造函数
     */
    CourseMessageHandler(BaseCourseActivity activity)
    {
        this.activity = activity;
    }
    
    /**
     * Overriding dispatchMessage instead of handleMessage means a Runnable or Handler callback
     * attached to a Message is not run. Codes outside the switch are ignored.
     */
    @Override
    public void dispatchMessage(Message msg)
    {
        switch (msg.what)
        {
        case 6: // 产品线数据更新
            this.activity.adapter.setItems(this.activity.productLines);
            break;
        
        case 3: // 产品被点击
            Bundle b = msg.getData();
            String productId = b.getString("id");
            // A tap on the same product still reloads when the list is empty. Before
            // loadCourses(true, ...) runs with the activity's page size, loadedCount is set to 0
            // and selectedIndex to -1.
            if (!this.activity.productId.equals(productId) || this.activity.courses.size() == 0)
            {
                this.activity.productId = productId;
                this.activity.loadedCount = 0;
                this.activity.selectedIndex = -1;
                this.activity.loadCourses(true, this.activity.getPageSize());
            }
            // This runs in both branches, so the empty view's click handler fires even when no
            // reload was needed.
            this.activity.emptyView.performClick();
            break;
        
        case 4:
            if (this.activity.courses.size() == 0)
            {
                this.activity.showEmptyState(R.string.no_courser, R.drawable.icon_no_content);
            }
            this.activity.updateEmptyView();
            break;
        case 7:
            this.activity.showMessage(R.string.network_error, R.drawable.icon_no_content);
            this.activity.onLoadStart();
            this.activity.emptyView.performClick();
            break;
        
        case 8:
            this.activity.showMessage(R.string.system_inner_error, R.drawable.icon_no_content);
            break;
        }
    }
}
