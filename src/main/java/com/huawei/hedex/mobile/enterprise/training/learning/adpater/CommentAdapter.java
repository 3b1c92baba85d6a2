/*
 * Shows course comments, each with a rating, author name, time, cleaned-up text and a nested list
 * of replies. CommentAdapter keeps the comment list, which addComments fills, and builds one
 * CommentViewHolder per inflated row. On each bind the row gets a fresh FeedbackReplyAdapter for
 * that comment's replies. It also gets a ReplyClickListener that uses the adapter's context and
 * replyCallback, so a tap either asks for login or opens the reply dialog.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.adpater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hedex.mobile.common.utility.HtmlUtils;
import com.huawei.hedex.mobile.common.view.CommonRatingBar;
import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.enterprise.training.common.core.AppConfig;
import com.huawei.hedex.mobile.enterprise.training.common.util.ListViewUtil;
import com.huawei.hedex.mobile.enterprise.training.common.view.ListViewItem;
import com.huawei.hedex.mobile.enterprise.training.learning.course.FeedbackReplyPresenter;
import com.huawei.hedex.mobile.enterprise.training.learning.entity.CommentEntity;
import com.huawei.hedex.mobile.enterprise.training.learning.entity.FeedbackEntity;

import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter {

    Context context;

    private LayoutInflater inflater;
    /**
     * Passed to each ReplyCommentDialog that ReplyClickListener opens.
     */
    FeedbackReplyPresenter replyCallback;
    private ArrayList<CommentEntity> comments = new ArrayList<CommentEntity>();

    public CommentAdapter(Context context, FeedbackReplyPresenter replyCallback) {
        this.context= context;
        this.replyCallback= replyCallback;
        inflater = LayoutInflater.from(context);

        // A plain TextView takes the early-return branch of getView, so this binds nothing.
        getView(0, new TextView(context), null);
    }

    public CommentEntity getComment(int position) {
        return comments.get(position);
    }

    /**
     * Does not notify the list view; the change shows at the next notifyDataSetChanged, such as
     * the one in addComments.
     */
    public void clear() {
        comments.clear();
    }

    public void addComments(ArrayList<CommentEntity> commentList) {
        comments.addAll(commentList);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so a caller's changes to it change what the adapter holds.
     */
    public ArrayList<CommentEntity> getComments() {
        return comments;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {

        return getComment(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    @SuppressLint("ViewHolder")
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        CommentViewHolder holder;
        if (view != null) {
            // A plain TextView is handed back unchanged
            if (view instanceof TextView) {
                return view;
            }

            holder = (CommentViewHolder) view.getTag();
        } else {

            view = inflater.inflate(R.layout.item_course_detail_comment, parent, false);
            holder = new CommentViewHolder(this);
            holder.ratingBar = (CommonRatingBar) view.findViewById(R.id.rb_comment_score);
            holder.name = (TextView) view.findViewById(R.id.tv_comment_name);
            holder.time = (TextView) view.findViewById(R.id.tv_comment_time);
            holder.content = (TextView) view.findViewById(R.id.tv_comment_content);
            holder.repliesContainer = (LinearLayout) view.findViewById(R.id.ll_item_comment);
            holder.repliesList = (ListViewItem) view.findViewById(R.id.lv_reply_context_list);

            view.setTag(holder);
        }

        CommentEntity comment = getComment(position);
        String userName;

        // The language is read on every bind, so a change of default language shows at the next
        // redraw.
        if ("zh".equals(AppConfig.getDefaultLanguage(this.context))) {
            userName = comment.getUserZhName();
        } else {
            userName = comment.getUserEnName();
        }

        // Names over 8 characters keep their first 6 plus "...": "Alexandra" (9) becomes
        // "Alexan...", while an 8-character name is shown whole.
        if (userName.length() > 8) {
            userName = userName.substring(0, 6) + "...";
        }

        holder.name.setText(userName);
        holder.time.setText(comment.getCreatetime());
        // Order matters: entities are unescaped, then brToNewLine runs, then any remaining "&#59;"
        // becomes ";".
        String content = HtmlUtils.unescapeHtml(comment.getFeedbackcontent());
        content = HtmlUtils.brToNewLine(content);
        content = content.replace("&#59;", ";");
        holder.content.setText(content);
        holder.ratingBar.setRating(comment.getScore());

        // A null or empty reply list hides the nested list.
        if (comment.getFeedbackreplys() != null && comment.getFeedbackreplys().size() > 0) {
            holder.repliesList.setVisibility(View.VISIBLE);
            ArrayList<FeedbackEntity> comments = comment.getFeedbackreplys();

            // A new reply adapter is built on each bind because the row may have been recycled
            // from another comment.
            FeedbackReplyAdapter adapter = new FeedbackReplyAdapter(this, this.context, comments);
            holder.repliesList.setAdapter(adapter);
            // Runs after setAdapter so it works on this comment's reply rows.
            ListViewUtil.setListViewHeightBasedOnChildren(holder.repliesList);

            holder.repliesContainer.setFocusable(true);
        } else {
            holder.repliesList.setVisibility(View.GONE);
        }

        // Set on every bind so that a recycled row's click refers to the comment the row now
        // shows.
        holder.repliesContainer.setOnClickListener(new ReplyClickListener(this, comment));

        return view;
    }
}
