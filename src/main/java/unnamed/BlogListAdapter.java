/*
 * Shows blog list rows with a title, participant count, author line, avatar, reply count and an
 * optional cover image, loading remote images through the shared Universal Image Loader instance.
 * Rows are recycled through a ViewHolder stored in the view's tag, so any field that one blog sets
 * is also reset for blogs that lack it. The constructor keeps a reference to the list it is given,
 * so changes to that list appear after notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.library.bean.UserInfoBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.bloglibrary.R;
import com.prilemex.bloglibrary.bean.BlogListItemBean;

import java.util.List;

public class BlogListAdapter extends BaseAdapter {

    private String logTag = "BlogListAdapter";

    private Context context;
    private List<BlogListItemBean> blogs;

    /**
     * Shared by the avatar and cover image loads.
     */
    private DisplayImageOptions imageOptions;

    public BlogListAdapter(Context context, List<BlogListItemBean> blogs) {
        this.context = context;
        this.blogs = blogs;
        imageOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar, R.drawable.default_avatar, R.drawable.default_avatar);
    }

    @Override
    public int getCount() {
        return blogs == null ? 0 : blogs.size();
    }

    @Override
    public Object getItem(int position) {
        return blogs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0 regardless of position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.blog_item_blog_list, null);
            viewHolder = new ViewHolder();
            viewHolder.faceImageView = (ImageView) convertView.findViewById(R.id.img_blog);
            viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.cr_blog_author);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.txt_title);
            viewHolder.participantsView = (TextView) convertView.findViewById(R.id.txt_participate_num);
            viewHolder.authorView = (TextView) convertView.findViewById(R.id.txt_blog_author);
            viewHolder.replyView = (TextView) convertView.findViewById(R.id.txt_replay_num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final BlogListItemBean blog = blogs.get(position);

        viewHolder.titleView.setText(blog.getTitle());
        viewHolder.participantsView.setText("参与人:" + blog.participation_nr);
        // The author comes from user_info, falling back to bloger_info; when both are null, the
        // author line is blanked and the default avatar is shown.
        UserInfoBean userInfoBean = blog.getUser_info();
        if(userInfoBean == null){
            userInfoBean = blog.getBloger_info();
        }
        if(userInfoBean != null) {
            viewHolder.authorView.setText(userInfoBean.getName() + "于" + blog.published_ctime + "发布");
            if(userInfoBean.getLogo() != null && !userInfoBean.getLogo().isEmpty()) {
                ImageLoader.getInstance().displayImage(userInfoBean.getLogo(), viewHolder.avatarView, imageOptions);
            } else {
                // Cancelling any pending load first keeps an image requested for the view's
                // previous blog from arriving later and replacing the default avatar.
                ImageLoader.getInstance().cancelDisplayTask(viewHolder.avatarView);
                viewHolder.avatarView.setImageResource(R.drawable.default_avatar);
            }
        } else {
            viewHolder.authorView.setText("");
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.avatarView);
            viewHolder.avatarView.setImageResource(R.drawable.default_avatar);
        }
        viewHolder.replyView.setText("跟帖数量:" + blog.getReply_nr());
        String faceUrl = blog.getFace_url();
        // Without a cover URL the image view is hidden rather than cleared, so the row collapses;
        // it is made visible again for blogs that have one.
        if(faceUrl != null && !faceUrl.isEmpty()) {
            viewHolder.faceImageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(faceUrl, viewHolder.faceImageView, imageOptions);
        }else{
            viewHolder.faceImageView.setVisibility(View.GONE);
        }

        return convertView;
    }

    private class ViewHolder {
        public TextView titleView;   // 标题
        public ImageView avatarView;  // 头像
        public ImageView faceImageView; // 主图
        public TextView participantsView; // 参与人数
        public TextView authorView;  // 作者姓名
        public TextView replyView;  // 回复数

    }
}
