/*
 * Lists courses from the search history as text rows, highlighting the search keyword in each
 * course name where it applies. updateData replaces the whole list, together with the keyword and
 * the exact-match flag, and redraws; getView reads all three.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.adpater;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.huawei.hedex.mobile.common.view.ExpandTextView;
import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.enterprise.training.learning.entity.CourseEntity;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends BaseAdapter {

    private Context context;

    private List<CourseEntity> courses = new ArrayList<>();

    private String keyword;

    private boolean exactMatch;

    public HistoryAdapter(Context context) {
        this.context = context;
        // A plain ImageView takes the early-return branch of getView, so this binds nothing.
        getView(0, new ImageView(context), null);
    }

    public void updateData(List<CourseEntity> data, String keyword, boolean exactMatch) {
        // A null list leaves the old data, keyword and flag in place and does not redraw.
        if (data != null) {
            this.keyword = keyword;
            this.courses.clear();
            this.courses.addAll(data);
            this.exactMatch = exactMatch;
            notifyDataSetChanged();
        }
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
        if (view == null) {
            view = View.inflate(this.context, R.layout.search_history_list_item_layout, null);
        } else if (view instanceof ImageView) {
            // A plain ImageView is handed back unchanged
            return view;
        }
        // The layout's root view must be an ExpandTextView, since the inflated view is cast
        // directly.
        ExpandTextView textView = (ExpandTextView) view;
        CourseEntity course = this.courses.get(position);
        // Highlighting happens only for a non-empty keyword with exactMatch false: keyword "java"
        // with exactMatch true shows the name plain, while with false it highlights "java".
        if (TextUtils.isEmpty(this.keyword)) {
            textView.setTextWithHighlight(course.getName(), null);
        } else if (this.exactMatch) {
            textView.setTextWithHighlight(course.getName(), null);
        } else {
            textView.setTextWithHighlight(course.getName(), this.keyword);
        }
        return view;
    }
}
