/*
 * Lists the replies to one comment inside that comment's row. CommentAdapter creates one of these
 * on each bind, with that comment's reply list. Each row gets a ReplyViewHolder whose owner is the
 * CommentAdapter, not this adapter. Names and text go through the same language choice, truncation
 * and HTML cleanup as comments.
 */
package com.huawei.hedex.mobile.enterprise.training.learning.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huawei.hedex.mobile.common.utility.HtmlUtils;
import com.huawei.hedex.mobile.enterprise.training.R;
import com.huawei.hedex.mobile.enterprise.training.common.core.AppConfig;
import com.huawei.hedex.mobile.enterprise.training.learning.entity.FeedbackEntity;

import java.util.ArrayList;

class FeedbackReplyAdapter extends BaseAdapter {
    private Context context;

    /**
     * The caller's list is kept as given.
     */
    private ArrayList<FeedbackEntity> replies;

    final CommentAdapter owner;

    public FeedbackReplyAdapter(CommentAdapter owner, Context context, ArrayList<FeedbackEntity> replies) {
        this.owner= owner;
        this.context= context;
        this.replies= replies;
        // A plain TextView takes the early-return branch of getView, so this binds nothing.
        getView(0, new TextView(context), null);
    }

    public FeedbackEntity getReply(int position) {
        return replies.get(position);
    }

    @Override
    public int getCount() {
        return replies.size();
    }

    @Override
    public Object getItem(int position) {
        return getReply(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        ReplyViewHolder holder;
        if (view != null) {
            // A plain TextView is handed back unchanged
            if (view instanceof TextView) {
                return view;
            }

            holder = (ReplyViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_comment_feedback_list, parent, false);
            holder = new ReplyViewHolder(this.owner);
            holder.name = (TextView) view.findViewById(R.id.tv_comment_replay_name);
            holder.time = (TextView) view.findViewById(R.id.tv_comment_replay_time);
            holder.content = (TextView) view.findViewById(R.id.tv_comment_replay_content);
            view.setTag(holder);
        }

        FeedbackEntity reply = replies.get(position);
        String userName;

        // "zh" picks the Chinese name; any other language picks the English name.
        if ("zh".equals(AppConfig.getDefaultLanguage(context))) {
            userName = reply.getReplyByZhName();
        } else {
            userName = reply.getReplyByEnName();
        }

        // Names over 8 characters keep their first 6 plus "...", so a 10-character name shows as 6
        // characters followed by "...".
        if (userName.length() > 8) {
            userName = userName.substring(0, 6) + "...";
        }

        holder.name.setText(userName);
        holder.time.setText(reply.getReplytime());
        // Same cleanup order as comments: unescape, then brToNewLine, then "&#59;" to ";".
        String content = HtmlUtils.unescapeHtml(reply.getReplycontent());
        content = HtmlUtils.brToNewLine(content);
        content = content.replace("&#59;", ";");
        holder.content.setText(content);

        return view;
    }
}
