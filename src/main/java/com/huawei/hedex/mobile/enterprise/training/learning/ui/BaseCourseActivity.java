/*
 * Base screen for course lists. It receives product lines and course pages from
 * CourseListPresenter through the ProductLineView callbacks, keeps them in lists, and hands UI
 * work to messageHandler as message codes (6 for product lines, 4 for courses, 7 or 8 for errors).
 * reload starts with product lines, and loadCourses then pages courses from the loadedCount
 * offset. The view fields are not assigned here, so they must be set before showEmptyState,
 * updateEmptyView or toggleSlidingLayout run.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.common.utility.ToastUtils;
import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.enterprise.training.common.core.TrainingBaseActivity;
import com.huawei.hedex.mobile.enterprise.training.learning.adpater.ProductLineAdapter;
import com.huawei.hedex.mobile.enterprise.training.learning.view.ProductLineView;
import com.huawei.hedex.mobile.enterprise.training.learning.course.CourseListPresenter;
import com.huawei.hedex.mobile.enterprise.training.learning.entity.CourseEntity;
import com.huawei.hedex.mobile.enterprise.training.learning.entity.ProductLine;
import com.huawei.hedex.mobile.enterprise.training.learning.view2.SlidingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 研修课程基类
 */
public class BaseCourseActivity extends TrainingBaseActivity implements ProductLineView {

    private static final String TAG = BaseCourseActivity.class.getSimpleName();

    protected Context context;

    // 研修课程清单
    protected List<CourseEntity> courses = new ArrayList<CourseEntity>();

    protected ProductLineAdapter adapter;

    // 布局相关控件
    protected ListView listView;

    protected LinearLayout containerLayout;

    protected SlidingLayout slidingLayout;

    protected View emptyView;

    protected TextView emptyTextView;

    // 全部产品线
    protected ArrayList<ProductLine> productLines = new ArrayList<ProductLine>();

    /**
     * Built in onCreate with this activity as its view, so its results come back through
     * showProductLines, showCourses and the error callbacks.
     */
    protected CourseListPresenter presenter;

    // 当前加载课程数量
    protected int loadedCount = 0;

    // 当前选中的类别
    protected String productId = "";

    /**
     * Sent with productId to loadCourseList as the filter; both start empty.
     */
    protected String categoryId = "";

    // 选中的Tab下标
    protected int selectedIndex = -1;

    // 消息处理Handler
    protected Handler messageHandler = new CourseMessageHandler(this);

    // 屏幕宽度
    protected int screenWidth;

    // 存储获取研修课程状态
    boolean loading = false;

    // 存储是否有更多课程标识
    protected boolean hasMore = true;

    /**
     * 显示空列表提示前调用，可在此显示Loading框
     */
    public void onLoadStart() {
    }

    /**
     * 课程列表返回后调用，可在此取消显示Loading框
     */
    public void onLoadFinish() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is assigned before onRefresh, which reads context.
        context = this;
        // The presenter needs context to be set first, and it must exist before reload or
        // loadCourses are called.
        presenter = new CourseListPresenter(this);
        onRefresh();
    }

    /**
     * 获取屏幕宽度
     */
    private void onRefresh() {
        // Width of the default display in pixels, read through the WindowManager system service.
        screenWidth = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    /**
     * 显示消息提示框，若当前列表有数据则显示Toast，若当前列表无数据则显示清单为空提示
     * 
     * @param messageResource 提示文字资源
     * @param drawableResource 提示图片资源
     */
    final void showMessage(int messageResource, int drawableResource) {
        // With courses already listed, a toast is shown and the list is kept; with no courses, the
        // message takes the place of the list.
        if (courses.size() > 0) {
            ToastUtils.showToast(this, messageResource);
        } else {
            showEmptyState(messageResource, drawableResource);
        }
    }

    @SuppressLint("ResourceAsColor")
    protected void showEmptyState(int messageResource, int drawableResource) {
        // The onLoadStart hook runs before the empty text is filled in.
        onLoadStart();
        emptyTextView.setText(messageResource);
        try {
            Drawable drawable = getResources().getDrawable(drawableResource);
            if (drawable != null) {
                // setCompoundDrawables draws only within the drawable's bounds, so the bounds are
                // set to its intrinsic size first.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                emptyTextView.setCompoundDrawables(null, drawable, null, null);
            }
        } catch (Resources.NotFoundException e) {
            // A missing drawable is only logged, and the message text stays.
            Logger.error(TAG, e);
        }
    }

    @Override
    public void onProductLineError(int statusCode, String error, String msg) {
        // Clearing the flag lets a later loadCourses call send a new request.
        loading = false;
        hideLoading();
        // Status 100 posts message 7; any other status posts 8.
        if (statusCode == 100) {
            messageHandler.sendEmptyMessage(7);
        } else {
            messageHandler.sendEmptyMessage(8);
        }
    }

    @Override
    public void showProductLines(List<ProductLine> ProductLines) {
        // The stored list is replaced, not merged, each time product lines arrive.
        productLines.clear();
        productLines.addAll(ProductLines);
        /**
         * 数据封装到Class中
         */
        // 1、封装全部课程
        ProductLine allProductLine = new ProductLine();
        allProductLine.setId("");
        allProductLine.setName(context.getString(R.string.search_menu_all));
        allProductLine.setSelect(true);

        // For input [A with items x,y; B with none], the result is [All, A, B], and A's items
        // become [parent named A, All with A's id, x, y].
        productLines.add(0, allProductLine);

        for (int j = 0; j < productLines.size(); j++) {
            ProductLine product = productLines.get(j);
            if (product.getItemCount() > 0) {
                // 2、封装全部
                ProductLine allItem = new ProductLine();
                allItem.setId(product.getId());
                allItem.setName(context.getString(R.string.search_menu_all));
                product.addItem(0, allItem);
                // 3、 封装产品线
                ProductLine parentItem = new ProductLine();
                parentItem.setId("parent");
                parentItem.setName(product.getName());
                // Both entries go in at index 0, so the parent entry ends first and the All entry
                // second.
                product.addItem(0, parentItem);
            }
        }

        // 更新课程类别列表
        messageHandler.sendEmptyMessage(6);
    }

    @Override
    public void showCourses(List<CourseEntity> courses, int total) {
        // 加载更多请求返回后，清空标志位
        loading = false;
        onLoadFinish();
        hideLoading();
        // A null page ends paging and leaves the list as it was.
        if (courses == null) {
            hasMore = false;
        } else {
            // Any non-empty page sets hasMore, even one shorter than the page size.
            if (courses.size() == 0) {
                hasMore = false;
            } else {
                hasMore = true;
            }
            // An offset of 0 marks a first page, so old courses are dropped. For example, 12
            // arrive at offset 0, the list is rebuilt with 12, and the next request starts at 12.
            if (loadedCount <= 0) {
                this.courses.clear();
            }
            this.courses.addAll(courses);
            loadedCount = loadedCount + courses.size();
        }
        // 更新课程列表
        messageHandler.sendEmptyMessage(4);
    }

    protected void loadCourses(boolean isFresh, int pageSize) {
        // Only one request may be in flight; showCourses and onProductLineError clear the flag.
        if (!loading) {
            if (isFresh) {
                // Only a fresh load shows the loading indicator, and loading more pages does not.
                showLoading();
            }

            loading = true;
            presenter.loadCourseList(productId, categoryId, loadedCount, pageSize);
        }
    }

    @Override
    public void onCourseListError(int statusCode, String error, String msg) {
        if (statusCode == 100) {
            messageHandler.sendEmptyMessage(7);
        } else {
            messageHandler.sendEmptyMessage(8);
        }
    }

    /**
     * 获取每页加载课程数
     * 
     * @return 每页课程数
     */
    protected int getPageSize() {
        // Default page size passed to loadCourses; subclasses may override it.
        return 12;
    }

    protected void reload() {
        // A reload starts at the product lines, and showProductLines then posts message 6.
        presenter.loadProductLines();
    }

    /**
     * 更新课程列表为空时的Empty提示信息
     */
    protected void updateEmptyView() {
        // Only the empty text's visibility changes; the list itself is left as is.
        if (courses.size() == 0) {
            emptyTextView.setVisibility(View.VISIBLE);
        } else {
            emptyTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 当课程类别点击显示或隐藏样式
     */

    protected void toggleSlidingLayout() {
        // 左侧滑动菜单
        if (!slidingLayout.isLeftOpened()) {
            slidingLayout.showLeftMenu();
        } else {
            slidingLayout.hideLeftMenu();
            // The adapter is refreshed only when the menu closes, so selection changes made in the
            // open menu show up after it closes.
            adapter.notifyDataSetChanged();// 收起菜单同时更新课程样式
        }

    }
}
