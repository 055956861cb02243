/*
 * Binds a list of CommentBean items to item_comment rows for a list view, reusing rows through a
 * ViewHolder kept as the view's tag. Each row is drawn one of two ways: a top-level comment shows
 * the avatar, nick, formatted time, school and emoji-rendered content, while a reply is folded
 * into one line of text with the user header hidden. setComments swaps the backing list and
 * triggers a redraw.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.openim.R;
import com.prilemex.openim.huanxin.bean.CommentBean;
import com.prilemex.openim.huanxin.bean.UserSchoolBean;
import com.prilemex.openim.huanxin.utils.SmileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description:评论适配器
 */

public class CommentAdapter extends BaseAdapter {

    public Context context;
    /**
     * Backing list read by getCount, getItem and getView; setComments replaces the reference
     * rather than editing it.
     */
    public List<CommentBean> comments;
    public DisplayImageOptions avatarOptions = null;

    public CommentAdapter(Context context, List<CommentBean> comments) {
        this.context = context;
        this.comments = comments;

        // Built once per adapter and reused for every avatar load in getView.
        avatarOptions = ImageLoaderHelper.createDefaultOptions(R.drawable.default_avatar, R.drawable.default_avatar, R.drawable.default_avatar);
    }

    public void setComments(ArrayList<CommentBean> comments) {
        this.comments = comments;
        // Without this call the list keeps drawing rows from the old data.
        this.notifyDataSetChanged();
    }

    /**
     * Caches a row's child views so a recycled row skips the findViewById lookups.
     */
    public final class ViewHolder {
        public LinearLayout userInfoLayout;
        public LinearLayout contentLayout;
        public CircularImageView logoCircularImageView;
        public TextView nameTextView;
        public TextView timeTextView;
        public TextView schoolTextView;
        public TextView contentTextView;
    }

    @Override
    @SuppressLint("NewApi")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 如果缓存convertView为空，则需要创建View
        if (convertView == null) {
            convertView = (LinearLayout) layoutInflater.inflate(R.layout.item_comment, null);
            viewHolder = new ViewHolder();
            viewHolder.contentLayout = convertView.findViewById(R.id.content_ll);
            viewHolder.userInfoLayout = convertView.findViewById(R.id.user_info_ll);
            viewHolder.contentTextView = convertView.findViewById(R.id.content_tv);
            viewHolder.nameTextView = convertView.findViewById(R.id.name_tv);
            viewHolder.timeTextView = convertView.findViewById(R.id.time_tv);
            viewHolder.logoCircularImageView = convertView.findViewById(R.id.logo_civ);
            viewHolder.schoolTextView = convertView.findViewById(R.id.school_tv);
            // The else branch below relies on every recycled view carrying this holder as its tag.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // With an empty list the view is returned as it is, with no data bound.
        if (comments != null && comments.size() <= 0) {
            return convertView;
        }

        CommentBean item = comments.get(position);
        // A null parent user marks a top-level comment; any non-null parent user marks a reply.
        if (item.getPuser() == null) {//评论
            // Set explicitly because a recycled row may come from a reply that set the header to
            // GONE.
            viewHolder.userInfoLayout.setVisibility(View.VISIBLE);

            //头像
            ImageLoader.getInstance().displayImage(item.getUser().getLogo(), viewHolder.logoCircularImageView, avatarOptions);
            viewHolder.nameTextView.setText(item.getUser().getNick());
            viewHolder.timeTextView.setText(DateUtil.formatTime(context, item.getPublish_time()));

            // Only the first school in the user's list is shown; with no schools a fixed
            // placeholder text is used.
            if (item.getUser().getSchool() != null && item.getUser().getSchool().size() > 0) {
                viewHolder.schoolTextView.setText(item.getUser().getSchool().get(0).getName());
            } else {
                viewHolder.schoolTextView.setText("学校保密");
            }

            Spannable span = SmileUtils.getSmiledText(context, item.getContent());
            viewHolder.contentTextView.setText(span, TextView.BufferType.SPANNABLE);
        } else {//回复
            // For a reply the single text line reads "<nick> 回复 <parent nick> <content>", and
            // emoji codes in it are turned into images.
            viewHolder.userInfoLayout.setVisibility(View.GONE);
            Spannable span = SmileUtils.getSmiledText(context, item.getUser().getNick() +
                    " 回复 " + item.getPuser().getNick() + " " + item.getContent());
            viewHolder.contentTextView.setText(span, TextView.BufferType.SPANNABLE);
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }
}
