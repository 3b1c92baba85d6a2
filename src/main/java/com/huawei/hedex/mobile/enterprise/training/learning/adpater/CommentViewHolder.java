/*
 * Holds the views of one comment row, looked up once when CommentAdapter inflates the row and
 * reused while the row is recycled.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.adpater;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hedex.mobile.common.view.CommonRatingBar;
import com.huawei.hedex.mobile.enterprise.training.common.view.ListViewItem;

public class CommentViewHolder {

    final CommentAdapter owner;
    public CommonRatingBar ratingBar;
    public TextView name;
    public TextView time;
    public TextView content;
    public LinearLayout repliesContainer;
    public ListViewItem repliesList;

    public CommentViewHolder(CommentAdapter owner) {
        this.owner = owner;
    }
}
