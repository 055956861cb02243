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
 * 网盘列表适配器: folders (type 0) and files, each row with a pull handle that opens its
 * operation bar (rename, move, detail, delete). Taps on the handle and the buttons go to the
 * ItemActionListener2.
 */
public class SkyDriveAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    public List<DirectoryBean> items;
    public ItemActionListener2 listener;
    /** The row whose operation bar is open, -1 for none. */
    public int expandedPosition = -1;

    public SkyDriveAdapter(Context context, List<DirectoryBean> items, ItemActionListener2 listener) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public void updateData(List<DirectoryBean> items) {
        this.items = items;
        this.expandedPosition = -1;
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
        final ItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.attach_sky_drive_item, parent, false);
            holder = new ItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        final DirectoryBean bean = items.get(position);
        holder.nameView.setText(bean.getName());
        holder.timeView.setText(bean.getFormat_mtime());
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
        // In select mode each row the screen marks enable_select shows its tick; a tap ticks or unticks it.
        holder.selectView.setVisibility(bean.getEnable_select() == 1 ? View.VISIBLE : View.GONE);
        holder.selectView.setImageResource(bean.getIs_selected() == 1
                ? R.drawable.base_icon_select_circle_check : R.drawable.base_icon_select_circle_uncheck);
        holder.selectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setIs_selected(bean.getIs_selected() == 1 ? 0 : 1);
                notifyDataSetChanged();
            }
        });
        holder.operateLayout.setVisibility(expandedPosition == position ? View.VISIBLE : View.GONE);

        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.ll_pull) {
                    expandedPosition = expandedPosition == position ? -1 : position;
                    notifyDataSetChanged();
                }
                if (listener != null) {
                    listener.onItemButtonClick(v, position, holder);
                }
            }
        };
        holder.pullView.setOnClickListener(click);
        holder.renameButton.setOnClickListener(click);
        holder.moveButton.setOnClickListener(click);
        holder.detailButton.setOnClickListener(click);
        holder.deleteButton.setOnClickListener(click);
        return convertView;
    }

    public static class ItemHolder {
        public ImageView selectView;
        public ImageView iconView;
        public TextView nameView;
        public TextView timeView;
        public TextView sizeView;
        public View pullView;
        public View operateLayout;
        public View renameButton;
        public View moveButton;
        public View detailButton;
        public View deleteButton;

        public ItemHolder(View view) {
            selectView = view.findViewById(R.id.selected_iv);
            iconView = view.findViewById(R.id.logo_iv);
            nameView = view.findViewById(R.id.name_tv);
            timeView = view.findViewById(R.id.time_tv);
            sizeView = view.findViewById(R.id.txt_file_size);
            pullView = view.findViewById(R.id.ll_pull);
            operateLayout = view.findViewById(R.id.ll_operate_item);
            renameButton = view.findViewById(R.id.btn_rename);
            moveButton = view.findViewById(R.id.btn_move);
            detailButton = view.findViewById(R.id.btn_detail);
            deleteButton = view.findViewById(R.id.btn_delete);
        }
    }
}
