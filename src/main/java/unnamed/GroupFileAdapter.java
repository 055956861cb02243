/*
 * Binds a list of group file records to list rows for display. getView inflates a row once, caches
 * its child views in a ViewHolder stored as the view's tag, and reuses that holder when the row is
 * recycled. For each record it picks an icon from the resource type and file name, then fills in
 * the name, size, uploader and upload time. Rows read the shared files list directly by position,
 * so the list given to the constructor is the data source for every row.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.bean.UserInfoBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeno.attach.bean.ResourceDetailBean;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.openim.R;
import com.prilemex.openim.bean.GroupFileBean;

import java.util.List;

public class GroupFileAdapter extends BaseAdapter {

    /**
     * Caches a row's child views so findViewById runs only when a row is first inflated, not on
     * every rebind.
     */
    public class ViewHolder {
        public LinearLayout uploadLayout, infoLayout;
        public ImageView icon;
        public TextView name, sizeText, uploaderText, timeText;
    }

    public LayoutInflater inflater = null;
    public Context context;
    public List<GroupFileBean> files;

    public GroupFileAdapter(Context c, List<GroupFileBean> bean) {
        context = c;
        inflater = LayoutInflater.from(context);
        files = bean;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        return files == null ? 0 : files.size();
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
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.im_group_file_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.cover_iv);
            holder.name = (TextView) convertView.findViewById(R.id.file_name_tv);
            holder.uploadLayout = (LinearLayout) convertView.findViewById(R.id.file_upload_ll);
            holder.infoLayout = (LinearLayout) convertView.findViewById(R.id.file_info_ll);
            holder.sizeText = (TextView) convertView.findViewById(R.id.file_size_tv);
            holder.uploaderText = (TextView) convertView.findViewById(R.id.file_upload_user_tv);
            holder.timeText = (TextView) convertView.findViewById(R.id.file_upload_time_tv);

            // The holder is kept on the view so a recycled convertView can get its cached children
            // back from the tag.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only positions below getCount reach here, so this index stays within the list.
        GroupFileBean bean = files.get(position);
        ResourceDetailBean resource = bean.getResource();
        UserInfoBean user_info = bean.getUser_info();

        // Visibility is set on every bind, so a recycled row always shows the info block with the
        // upload block hidden.
        holder.uploadLayout.setVisibility(View.GONE);
        holder.infoLayout.setVisibility(View.VISIBLE);

        // When resource is null, icon, name and size are not touched and keep what the inflated or
        // recycled view already holds.
        if (resource != null) {
            // type_id picks the icon: 1 shows a placeholder and then loads the image, 2 and 3 get
            // fixed icons, 4 is split by file name, and 5 or any other id gets the zip icon.
            if (resource.getType_id() == 1) { // 图片
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.im_chat_file_icon_images));
                // The placeholder set just above stays visible until the image loader puts the
                // picture from the resource URL into this view.
                ImageLoader.getInstance().displayImage(resource.getUrl(), holder.icon);
            } else if (resource.getType_id() == 2) { // 视频
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.im_chat_file_icon_video));
            } else if (resource.getType_id() == 3) { // 音频
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.im_chat_file_icon_music));
            } else if (resource.getType_id() == 4) { // 文档
                // Checks run in order and the first match wins; a name that matches none falls
                // back to the word icon.
                if (ResourceHelper.isPptFile(resource.getName())) {
                    holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.im_chat_file_icon_ppt));
                } else if (ResourceHelper.isPdfFile(resource.getName())) {
                    holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.im_chat_file_icon_ppt));
                } else if (ResourceHelper.isWordFile(resource.getName())) {
                    holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.im_chat_file_icon_word));
                } else if (ResourceHelper.isExcelFile(resource.getName())) {
                    holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.im_chat_file_icon_excel));
                } else {
                    holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.im_chat_file_icon_word));
                }
            } else if (resource.getType_id() == 5) { // 压缩包
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.im_chat_file_icon_zip));
            } else { // 其他
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.im_chat_file_icon_zip));
            }

            holder.name.setText(resource.getName());
            // A null or empty formatted size shows a fixed unknown-size label instead.
            if (!TextUtils.isEmpty(resource.getFormat_size())) {
                holder.sizeText.setText(resource.getFormat_size());
            } else {
                holder.sizeText.setText("未知大小");
            }
        }

        // With no user info the uploader shows a fixed anonymous-user label.
        if (user_info != null) {
            holder.uploaderText.setText(user_info.getName());
        } else {
            holder.uploaderText.setText("匿名用户");
        }
        // The formatted creation time is followed by a fixed uploaded suffix.
        holder.timeText.setText(bean.getFormat_ctime() + "上传");

        return convertView;
    }

}
