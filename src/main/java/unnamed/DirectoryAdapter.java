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
 * 网盘目录列表适配器
 *
 * Rows of type 0 are folders, the others files. A screen that chooses a directory
 * (DirectoryChooseView) is told when a row or its select mark is tapped; the drive screen
 * (ItemActionCallback) gets the row's operation bar and is told of each action on it.
 */
public class DirectoryAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    public List<DirectoryBean> items;
    public DirectoryChooseView chooseView;
    public ItemActionCallback actionCallback;

    /** Rows show the pull handle of the operation bar only while this and opBarEnable are true. */
    public boolean showOperationBar = true;
    public boolean opBarEnable = false;
    /** Select mode: each row shows its select mark. */
    public boolean showSelector = false;
    /** The row whose operation bar is open, -1 for none. */
    public int swipedPosition = -1;
    /** The folder row last picked through its select mark on a choosing screen, -1 for none. */
    public int chosenPosition = -1;

    public DirectoryAdapter(Context context, List<DirectoryBean> items, DirectoryChooseView chooseView) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.chooseView = chooseView;
    }

    public DirectoryAdapter(Context context, List<DirectoryBean> items, ItemActionCallback actionCallback) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.actionCallback = actionCallback;
    }

    public void setData(List<DirectoryBean> items) {
        this.items = items;
        this.chosenPosition = -1;
        this.swipedPosition = -1;
        notifyDataSetChanged();
    }

    public void setShowOperationBar(boolean show) {
        this.showOperationBar = show;
        if (!show) {
            swipedPosition = -1;
        }
    }

    public void setShowSelector(boolean show) {
        this.showSelector = show;
    }

    public void setOpBarEnable(boolean enable) {
        this.opBarEnable = enable;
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
            convertView = inflater.inflate(R.layout.attach_directory_item, parent, false);
            holder = createHolder(convertView);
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

        if (showSelector || (chooseView != null && bean.getType() == 0)) {
            boolean checked = chooseView != null ? position == chosenPosition : bean.getIs_selected() == 1;
            holder.selectView.setVisibility(View.VISIBLE);
            holder.selectView.setImageResource(checked
                    ? R.drawable.base_icon_select_circle_check : R.drawable.base_icon_select_circle_uncheck);
        } else {
            holder.selectView.setVisibility(View.GONE);
        }
        holder.selectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chooseView != null) {
                    chosenPosition = position;
                    notifyDataSetChanged();
                    chooseView.clickSelectItem(position);
                } else {
                    bean.setIs_selected(bean.getIs_selected() == 1 ? 0 : 1);
                    notifyDataSetChanged();
                    if (actionCallback != null) {
                        actionCallback.onSelectionChanged();
                    }
                }
            }
        });

        boolean opBar = actionCallback != null && opBarEnable && showOperationBar;
        holder.pullView.setVisibility(opBar ? View.VISIBLE : View.GONE);
        holder.operateLayout.setVisibility(opBar && swipedPosition == position ? View.VISIBLE : View.GONE);

        if (chooseView != null) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseView.clickListViewItem(position);
                }
            });
        }
        if (actionCallback != null) {
            View.OnClickListener actionClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.ll_pull) {
                        swipedPosition = swipedPosition == position ? -1 : position;
                        notifyDataSetChanged();
                    }
                    actionCallback.onItemAction(v, position, holder);
                }
            };
            holder.pullView.setOnClickListener(actionClick);
            holder.shareButton.setOnClickListener(actionClick);
            holder.downloadButton.setOnClickListener(actionClick);
            holder.publishButton.setOnClickListener(actionClick);
            holder.moreButton.setOnClickListener(actionClick);
            holder.deleteButton.setOnClickListener(actionClick);
            actionCallback.onItemBound(holder, position);
        }
        return convertView;
    }

    /** Makes the holder of a newly inflated row. */
    protected ItemHolder createHolder(View view) {
        return new ItemHolder(view);
    }

    public static class ItemHolder {
        public ImageView selectView;
        public ImageView iconView;
        public TextView nameView;
        public TextView timeView;
        public TextView sizeView;
        public View pullView;
        public View operateLayout;
        public View shareButton;
        public View downloadButton;
        public View publishButton;
        public View moreButton;
        public View deleteButton;

        public ItemHolder(View view) {
            selectView = view.findViewById(R.id.selected_iv);
            iconView = view.findViewById(R.id.logo_iv);
            nameView = view.findViewById(R.id.name_tv);
            timeView = view.findViewById(R.id.time_tv);
            sizeView = view.findViewById(R.id.txt_file_size);
            pullView = view.findViewById(R.id.ll_pull);
            operateLayout = view.findViewById(R.id.ll_operate_item);
            shareButton = view.findViewById(R.id.btn_share);
            downloadButton = view.findViewById(R.id.btn_download);
            publishButton = view.findViewById(R.id.btn_publish);
            moreButton = view.findViewById(R.id.btn_more);
            deleteButton = view.findViewById(R.id.btn_delete);
        }
    }
}
