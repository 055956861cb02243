package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.DirectoryBean;

import java.util.List;

/**
 * The shared files list: folders (type 0) and files with their share time. Outside select mode
 * each row has a pull handle that opens its operation bar; "我的共享" (MODE_MY_SHARE) rows offer
 * share members, download, more, cancel share and delete, "共享给我" rows download and more. In
 * select mode rows show their check mark. Each action goes to the SkyShareItemListener.
 */
public class SkyShareAdapter extends BaseAdapter {

    public static final int MODE_MY_SHARE = 0;
    public static final int MODE_SHARE_TO_ME = 1;

    public Context context;
    public LayoutInflater inflater;
    public List<DirectoryBean> items;
    public int mode;
    public SkyShareItemListener listener;
    public boolean selectMode = false;
    /** The row whose operation bar is open, -1 for none. */
    public int expandedPosition = -1;

    public SkyShareAdapter(Context context, List<DirectoryBean> items, int mode, SkyShareItemListener listener) {
        this.context = context;
        this.items = items;
        this.mode = mode;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        this.expandedPosition = -1;
        notifyDataSetChanged();
    }

    /** Closes any open operation bar. */
    public void resetItems() {
        expandedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.attach_sky_share_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DirectoryBean bean = items.get(position);
        holder.nameView.setText(bean.getName());
        holder.timeView.setText(TextUtils.isEmpty(bean.getFormat_share_time()) ? bean.getFormat_mtime() : bean.getFormat_share_time());
        if (bean.getType() == 0) {
            holder.iconView.setImageResource(R.drawable.attach_icon_folder);
            holder.sizeView.setText("");
        } else {
            String file = TextUtils.isEmpty(bean.getSuffix()) ? bean.getName() : "." + bean.getSuffix();
            int icon = FileIconHelper.getFileIconRes(file);
            if (icon == 0) {
                ImageLoader3.load(context, bean.getUrl(), holder.iconView);
            } else {
                holder.iconView.setImageResource(icon);
            }
            holder.sizeView.setText(bean.getSize());
        }
        if (selectMode) {
            holder.selectView.setVisibility(View.VISIBLE);
            holder.selectView.setImageResource(bean.getIs_selected() == 1
                    ? R.drawable.base_icon_select_circle_check : R.drawable.base_icon_select_circle_uncheck);
        } else {
            holder.selectView.setVisibility(View.GONE);
        }
        holder.pullView.setVisibility(selectMode ? View.GONE : View.VISIBLE);
        holder.operateLayout.setVisibility(!selectMode && expandedPosition == position ? View.VISIBLE : View.GONE);
        boolean mine = mode == MODE_MY_SHARE;
        holder.shareUsersButton.setVisibility(mine ? View.VISIBLE : View.GONE);
        holder.cancelShareButton.setVisibility(mine ? View.VISIBLE : View.GONE);
        holder.deleteButton.setVisibility(mine ? View.VISIBLE : View.GONE);
        holder.downloadButton.setVisibility(View.VISIBLE);

        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.ll_pull) {
                    expandedPosition = expandedPosition == position ? -1 : position;
                    notifyDataSetChanged();
                    listener.onItemAction(position);
                } else if (id == R.id.btn_share_users) {
                    listener.openShareUsers(position);
                } else if (id == R.id.btn_download) {
                    listener.showDownloadMenu(position);
                } else if (id == R.id.btn_more) {
                    listener.showFileMenu(position);
                } else if (id == R.id.btn_cancel_share) {
                    listener.confirmCancelShare(position);
                } else if (id == R.id.btn_delete) {
                    listener.deleteItem(position);
                }
            }
        };
        holder.pullView.setOnClickListener(click);
        holder.shareUsersButton.setOnClickListener(click);
        holder.downloadButton.setOnClickListener(click);
        holder.moreButton.setOnClickListener(click);
        holder.cancelShareButton.setOnClickListener(click);
        holder.deleteButton.setOnClickListener(click);
        return convertView;
    }

    public static class ViewHolder {
        public ImageView selectView;
        public ImageView iconView;
        public TextView nameView;
        public TextView timeView;
        public TextView sizeView;
        public View pullView;
        public View operateLayout;
        public View shareUsersButton;
        public View downloadButton;
        public View moreButton;
        public View cancelShareButton;
        public View deleteButton;

        public ViewHolder(View view) {
            selectView = view.findViewById(R.id.selected_iv);
            iconView = view.findViewById(R.id.logo_iv);
            nameView = view.findViewById(R.id.name_tv);
            timeView = view.findViewById(R.id.time_tv);
            sizeView = view.findViewById(R.id.txt_file_size);
            pullView = view.findViewById(R.id.ll_pull);
            operateLayout = view.findViewById(R.id.ll_operate_item);
            shareUsersButton = view.findViewById(R.id.btn_share_users);
            downloadButton = view.findViewById(R.id.btn_download);
            moreButton = view.findViewById(R.id.btn_more);
            cancelShareButton = view.findViewById(R.id.btn_cancel_share);
            deleteButton = view.findViewById(R.id.btn_delete);
        }
    }
}
