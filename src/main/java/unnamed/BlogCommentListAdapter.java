package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilemex.bloglibrary.bean.BlogCommentBean;

import java.util.List;

/**
 * The comments under one blog reply, at most visibleLimit of them, one line each
 * ("name: text", or "name 回复 name: text" when the comment answers someone). Tapping a line
 * comments on its author (type 2) when comments are enabled.
 */
public class BlogCommentListAdapter extends BaseAdapter {
    public Context context;
    public List<BlogCommentBean> comments;
    public ReplyActionListener listener;
    public int visibleLimit = Integer.MAX_VALUE;
    public String replyId;
    public boolean commentEnabled = true;

    public BlogCommentListAdapter(Context context, List<BlogCommentBean> comments) {
        this.context = context;
        this.comments = comments;
    }

    public void setListener(ReplyActionListener listener) {
        this.listener = listener;
    }

    public void setVisibleLimit(int visibleLimit) {
        this.visibleLimit = visibleLimit;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setCommentEnabled(boolean commentEnabled) {
        this.commentEnabled = commentEnabled;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public int getTotalCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public int getCount() {
        return Math.min(getTotalCount(), visibleLimit);
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        final BlogCommentBean comment = comments.get(position);
        String name = comment.user == null ? "" : comment.user.getName();
        if (comment.puser != null) {
            name += " 回复 " + comment.puser.getName();
        }
        textView.setText(name + ": " + comment.content);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentEnabled && listener != null && listener.canComment()) {
                    listener.onComment(replyId, comment.user, 2);
                }
            }
        });
        return textView;
    }
}
