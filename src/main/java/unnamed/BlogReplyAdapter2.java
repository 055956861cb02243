/*
 * Supplies list rows for a list of blog replies. When no recycled view is given, getView inflates
 * one row layout and looks up its avatar, author, time, content, reply button and nested comment
 * list once into a ViewHolder kept as the view's tag. It then passes that holder and the row
 * position to bindViewHolder. The reply list is stored as given, not copied, so getCount reflects
 * later changes the caller makes to it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.prilemex.bloglibrary.R;
import com.prilemex.bloglibrary.bean.BlogReplyItemBean;
import com.prilemex.bloglibrary.view.BlogChildListView;

import java.util.List;

public class BlogReplyAdapter2 extends BaseAdapter {
    public Context context;
    public List<BlogReplyItemBean> replies;
    public boolean compact = false;

    public com.nostra13.universalimageloader.core.DisplayImageOptions
            imageOptions;

    public BlogReplyAdapter2(Context context, List<BlogReplyItemBean> replies, boolean compact) {
        this.context = context;
        this.replies = replies;
        // The same default avatar drawable is passed for all three arguments of the image options.
        imageOptions = ImageLoaderHelper
                .createScaledOptions(R.drawable.default_avatar, R.drawable.default_avatar, R.drawable.default_avatar);
        this.compact = compact;
    }

    public class ViewHolder {
        public CircularImageView avatar;
        public TextView author, time, content;
        public TextView replyButton;
        public BlogChildListView commentList;
    }

    @Override
    public int getViewTypeCount() {
        return 30;
    }

    @Override
    public int getCount() {
        // A null reply list counts as empty, giving zero rows.
        return replies == null ? 0 : replies.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means no recycled row exists, so the layout is inflated with a null
        // parent and the subview lookups are cached so later reuse skips findViewById.
        if (convertView == null) {
            convertView = View
                    .inflate(context, R.layout.blog_item_replay_detail_replyandcomment_item, null);
            holder = new ViewHolder();
            holder.avatar = (CircularImageView) convertView
                    .findViewById(R.id.cr_blog_author);
            holder.author = (TextView) convertView
                    .findViewById(R.id.txt_replay_author);
            holder.content = (TextView) convertView.findViewById(R.id.tv_replay_content);
            holder.time = (TextView) convertView.findViewById(R.id.txt_replay_time);
            holder.replyButton = (TextView) convertView
                    .findViewById(R.id.tv_replay);
            holder.commentList = (BlogChildListView) convertView.findViewById(R.id.list_comments);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder set as its tag below, so this cast relies
            // on every row view coming from this method.
            holder = (ViewHolder) convertView.getTag();
        }
        bindViewHolder(position, holder);
        return convertView;

    }

    public final void bindViewHolder(int i, ViewHolder holder) {

    }
}
