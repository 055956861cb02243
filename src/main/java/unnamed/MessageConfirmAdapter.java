package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.openim.R;
import com.prilemex.openim.bean.IMMessageConfirmInfo;

import java.util.List;

/**
 * Rows of the verification messages, one view type per {@link IMMessageConfirmInfo} viewType
 * (0 to 5). Each part of a row (the user, the section, the source, the confirm and refuse
 * buttons) shows only when the item holds its text.
 */
public class MessageConfirmAdapter extends BaseAdapter {
    public Context context;
    public List<IMMessageConfirmInfo> messages;
    public DisplayImageOptions imageOptions;

    public MessageConfirmAdapter(Context context, List<IMMessageConfirmInfo> messages) {
        this.context = context;
        this.messages = messages;
        imageOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar, R.drawable.default_avatar, R.drawable.default_avatar);
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return IMMessageConfirmInfo.ACTION_VIEWTYPE_5 + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return messages.get(position).getViewType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.im_message_confirm_item, null);
            holder = new ViewHolder();
            holder.userLayout = convertView.findViewById(R.id.user_ll);
            holder.avatarView = (CircularImageView) convertView.findViewById(R.id.logo_civ);
            holder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
            holder.userSourceView = (TextView) convertView.findViewById(R.id.source_tv);
            holder.sectionView = (TextView) convertView.findViewById(R.id.section_tv);
            holder.sectionContentView = (TextView) convertView.findViewById(R.id.section_content_tv);
            holder.sectionTimeView = (TextView) convertView.findViewById(R.id.section_time_tv);
            holder.sourceNameView = (TextView) convertView.findViewById(R.id.source_name_tv);
            holder.sourceContentView = (TextView) convertView.findViewById(R.id.source_content_tv);
            holder.refuseView = (TextView) convertView.findViewById(R.id.refuse_tv);
            holder.confirmView = (TextView) convertView.findViewById(R.id.confirm_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        IMMessageConfirmInfo info = messages.get(position);
        boolean hasUser = !TextUtils.isEmpty(info.getUserName()) || !TextUtils.isEmpty(info.getAvatar());
        holder.userLayout.setVisibility(hasUser ? View.VISIBLE : View.GONE);
        if (hasUser) {
            ImageLoader.getInstance().displayImage(info.getAvatar(), holder.avatarView, imageOptions);
        }
        showText(holder.nameView, info.getUserName());
        showText(holder.userSourceView, info.getUserSource());
        showText(holder.sectionView, info.getSection());
        showText(holder.sectionContentView, info.getSectionContent());
        showText(holder.sectionTimeView, info.getSectionTime());
        showText(holder.sourceNameView, info.getSourceName());
        showText(holder.sourceContentView, info.getSourceContent());
        showText(holder.refuseView, info.getRefuseText());
        showText(holder.confirmView, info.getConfirmText());
        return convertView;
    }

    private static void showText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public final class ViewHolder {
        public View userLayout;
        public CircularImageView avatarView;
        public TextView nameView;
        public TextView userSourceView;
        public TextView sectionView;
        public TextView sectionContentView;
        public TextView sectionTimeView;
        public TextView sourceNameView;
        public TextView sourceContentView;
        public TextView refuseView;
        public TextView confirmView;
    }
}
