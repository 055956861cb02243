/*
 * Shows cloud-drive entries as two row kinds: entries with a positive id become file rows and all
 * others become title rows. getView picks the layout by getItemViewType, caches the row's views in
 * a ViewHolder and hands off to bindView, which sets the icon, name, size, progress or time, the
 * selection mark and the expandable operate panel. State shared by all rows (editMode,
 * pullEnabled, expandedPosition) lives in the adapter, so changes to it reach the screen through
 * notifyDataSetChanged. Clicks and delete requests are forwarded to the FileOperateListener by
 * position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.base.library.db.domain.SkyDriveInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ixmeno.attach.R;
import com.ixmeno.attach.helper.ResourceHelper;

import java.util.List;

/**
 * 网盘列表适配器
 *
 */
public class SkyDriveListAdapter extends BaseAdapter {

    /**
     * 加载布局的服务类
     */
    public LayoutInflater inflater = null;
    /**
     * 图片加载配置
     */
    public DisplayImageOptions displayOptions;


    public List<SkyDriveInfo> items;
    public Context context;
    public int layoutId;
    /**
     * Edit mode shows selection marks and hides each row's pull handle; setEditMode keeps
     * pullEnabled as its inverse and redraws every row.
     */
    public boolean editMode = false;

    public boolean pullEnabled = true;
    public void setEditMode(boolean edit){
        editMode = edit;
        pullEnabled = !edit;
        notifyDataSetChanged();
    }
    public FileOperateListener actionListener;

    /**
     * 当前展开的位置
     */
    public int expandedPosition = -1;

    public SkyDriveListAdapter(Context context, List<SkyDriveInfo> items,
                               int layoutId, FileOperateListener actionListener) {
        this.layoutId = layoutId;
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.actionListener = actionListener;
        this.displayOptions = ImageLoaderHelper.createScaledOptions(
                R.drawable.file_icon_doc,
                R.drawable.file_icon_doc,
                R.drawable.file_icon_doc);
    }

    /**
     * -1 matches no position, so after the redraw every file row binds with its operate panel
     * hidden.
     */
    public void collapseExpanded(){
        this.expandedPosition = -1;
        notifyDataSetChanged();
    }
    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        try {
            SkyDriveInfo user = items.get(position);
            // A positive id marks a file row (type 0), while zero or a negative id marks a title
            // row (type 1); if the lookup throws, the BaseAdapter default of 0 stays.
            type = user.getId() > 0 ? 0 : 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // Only types 0 and 1 are produced; the framework just needs every type to be below this
        // count.
        return 10;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows cannot be told apart by id.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The type decides both the layout inflated here and the branch bindView takes; a recycled
        // view comes from the same type's pool, so its holder has the matching fields.
        int viewType = getItemViewType(position);

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Title rows fill only nameView; every other holder field stays null for them.
            if (viewType == 1) {
                convertView = inflater.inflate(R.layout.sky_transfer_list_title, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
            } else if (viewType == 0) {

                convertView = inflater.inflate(R.layout.sky_transfer_list_item, null);
                holder.iconView = (ImageView) convertView.findViewById(R.id.logo_iv);
                holder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
                holder.selectedIcon = (ImageView) convertView.findViewById(R.id.selected_iv);
                holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_progress);
                holder.shareDescView = (TextView) convertView.findViewById(R.id.share_desc_tv);
                holder.timeView = (TextView) convertView.findViewById(R.id.time_tv);
                holder.pullLayout = (LinearLayout) convertView.findViewById(R.id.ll_pull);
                holder.menuIcon = (ImageView) convertView.findViewById(R.id.iv_caidan);
                holder.operateLayout = (LinearLayout) convertView.findViewById(R.id.ll_operate_item);
                holder.deleteButton=(Button)convertView.findViewById(R.id.btn_delete);
                holder.folderButton=(Button)convertView.findViewById(R.id.btn_folder);
                holder.sizeView = (TextView) convertView.findViewById(R.id.txt_file_size);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Binding runs for new and recycled rows alike, so bindView has to reset every view state
        // that an earlier bind may have changed.
        bindView(holder, viewType, items.get(position),position);
        return convertView;
    }
    public final void bindView(final ViewHolder holder, int type, SkyDriveInfo user,final int position) {


        if (type == 1) {
            // Concatenating with an empty string turns the name into text whatever its type.
            holder.nameView.setText(user.getName() + "");
        } else if (type == 0) {
            holder.pullLayout.setVisibility(pullEnabled ? View.VISIBLE: View.GONE );
            holder.pullLayout.setTag(position);
            // The operate panel opens only on the expanded row and only while pulling is enabled,
            // so edit mode hides it without clearing expandedPosition.
            if (expandedPosition == position && pullEnabled) {
                holder.operateLayout.setVisibility(View.VISIBLE);
                holder.menuIcon.setImageResource(R.drawable.attach_file_drop_up);
            } else {
                holder.operateLayout.setVisibility(View.GONE);
                holder.menuIcon.setImageResource(R.drawable.file_drop);
            }

            holder.pullLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the expanded row collapses it, and tapping another row moves the
                    // expansion there. Example: with expandedPosition 3, tapping row 5 gives 5;
                    // tapping row 5 again gives -1.
                    if (expandedPosition == position) {
                        expandedPosition = -1;
                    } else {
                        expandedPosition = position;
                    }
                    // All rows are redrawn before the listener is told which position was tapped.
                    notifyDataSetChanged();
                    actionListener.onShowDetail(position);
                }
            });

            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.deleteItem(position);
                    }
                }
            });

            holder.folderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(actionListener!=null){
                        actionListener.openItemFile(position);
                    }
                }
            });

            // The open button gets a listener but is hidden on every bind, so it never shows in
            // these rows.
            holder.folderButton.setVisibility(View.GONE);

            if (user != null) {
                if(editMode){
                    holder.selectedIcon.setVisibility(View.VISIBLE);
                    // Only the value 1 counts as selected; any other value shows the unselected
                    // mark.
                    if(user.getIs_selected() == 1)
                    {
                        holder.selectedIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.file_select));
                    }
                    else {
                        holder.selectedIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.file_unselect));
                    }
                }
                else {
                    holder.selectedIcon.setVisibility(View.GONE);
                }

                // Type 0 shows the folder icon and type 1 picks an icon from resource_type; for
                // any other type the icon is left as the recycled row had it.
                if (user.getType() == 0) {
                    holder.iconView
                            .setImageDrawable(context.getResources().getDrawable(
                                    R.drawable.file_fold));
                } else if (user.getType() == 1) {

                    switch (user.getResource_type()) {
                        case 1:
                        {
                            holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.file_type_image));
                        }break;
                        case 2:
                        {
                            holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.file_type_video));
                        }break;
                        case 3:
                        {
                            holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.file_icon_audio));
                        }break;
                        case 4:
                        {
                            // Category 4 starts with the text icon and replaces it when the name
                            // passes the presentation, PDF, spreadsheet or word-processor check,
                            // in that order; the first match wins, and PDF names get the
                            // presentation icon.
                            holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.file_type_txt));
                            if(ResourceHelper.isPptFile(user.getName()))
                            {
                                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.file_icon_ppt));
                            }
                            else if(ResourceHelper.isPdfFile(user.getName()))
                            {
                                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.file_icon_ppt));
                            }
                            else if(ResourceHelper.isExcelFile(user.getName()))
                            {
                                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.file_icon_excel));
                            }
                            else if(ResourceHelper.isWordFile(user.getName()))
                            {
                                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.file_icon_word));
                            }

                        }break;
                        case 5:
                        {
                            holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.file_icon_zip));
                        }break;
                        default:
                        {
                            holder.iconView
                                    .setImageDrawable(context.getResources().getDrawable(
                                            R.drawable.file_type_other));
                        }break;
                    }
                }

                holder.nameView.setText(user.getName() + "");
                holder.sizeView.setText(user.getFileSize());


                // Status 2 shows the progress bar, filled from getDownload_progress, in place of
                // the time; any other status shows the formatted creation time.
                if(user.getDownload_status() == 2)
                {
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.timeView.setVisibility(View.GONE);
                    holder.progressBar.setProgress(user.getDownload_progress());
                }
                else {
                    holder.progressBar.setVisibility(View.GONE);
                    holder.timeView.setVisibility(View.VISIBLE);
                    // Multiplying by 1000L makes the product a long, so a large ctime cannot
                    // overflow int before it is formatted.
                    holder.timeView.setText(DateUtil.formatTime(context,
                            user.getCtime()*1000L));
                }
            }
        }
    }

    /**
     * Both forwarding methods pass positions straight to the listener and change neither the items
     * nor the display themselves.
     */
    public void deleteItem2(final int position) {
        actionListener.deleteItem(position);
    }

    public void deleteItems(final List<Integer> positionList) {
        actionListener.deleteItems(positionList);
    }

    /**
     * One holder per inflated row: title rows leave every field except nameView null, and file
     * rows fill every field.
     */
    public final class ViewHolder {
        public LinearLayout pullLayout;
        public LinearLayout operateLayout;
        public ImageView selectedIcon = null;
        public TextView nameView = null;
        public TextView timeView = null;
        public TextView sizeView = null;
        public Button deleteButton;
        public Button folderButton;

        public TextView shareDescView = null;
        public ProgressBar progressBar = null;
        public ImageView iconView = null;
        public ImageView menuIcon = null;
    }

}
