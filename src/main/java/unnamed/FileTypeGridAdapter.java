/*
 * Supplies grid cells for a list of file-type beans. getView inflates itemLayout once for each new
 * cell and caches its label and icon in a FileTypeViewHolder stored as the view's tag.
 * bindViewHolder then sets the name and icon, and picks the text colour and selected state from
 * the bean's selection flag.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.SkyDriveFileTypeGridBean;

import java.util.List;

public class FileTypeGridAdapter extends BaseAdapter {

    public List<SkyDriveFileTypeGridBean> items = null;

    public LayoutInflater inflater = null;

    public Context context;

    public int normalColor;

    public int selectedColor;

    public int itemLayout;

    public FileTypeGridAdapter(Context context, List<SkyDriveFileTypeGridBean> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        // Text colours for unselected and selected cells, applied in bindViewHolder.
        normalColor = Color.parseColor("#8a8a8a");
        selectedColor = Color.parseColor("#59a7f9");
        itemLayout = R.layout.sky_drive_file_type_grid_item;
    }

    @Override
    public int getCount() {
        // A null list yields zero cells instead of throwing.
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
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
    public View getView(int position, View convertView, ViewGroup parent) {
        FileTypeViewHolder holder = null;
        if (convertView == null) {
            holder = new FileTypeViewHolder();
            // Inflated without a parent; the holder tag lets recycled calls skip the findViewById
            // lookups.
            convertView = inflater.inflate(itemLayout, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.name_tv);
            holder.typeIcon = (ImageView) convertView.findViewById(R.id.img_file_type);
            convertView.setTag(holder);
        } else {
            holder = (FileTypeViewHolder) convertView.getTag();
        }
        bindViewHolder(holder, items.get(position));
        return convertView;
    }

    public final void bindViewHolder(FileTypeViewHolder holder, SkyDriveFileTypeGridBean bean) {
        holder.nameText.setText(bean.getName());
        // Only a flag of exactly 1 counts as selected. Both branches set colour and selected state
        // because a recycled cell may still carry the previous item's state.
        if (bean.getIs_selected() == 1) {
            holder.nameText.setTextColor(selectedColor);
            holder.nameText.setSelected(true);
        } else {
            holder.nameText.setTextColor(normalColor);
            holder.nameText.setSelected(false);
        }
        holder.typeIcon.setImageResource(bean.getFileTypeResource());
    }

    /**
     * Affects only cells inflated after the call; recycled views keep the layout they were built
     * with.
     */
    public void setItemLayout(int layout) {
        itemLayout = layout;
    }

    public class FileTypeViewHolder {

        public TextView nameText = null;

        public ImageView typeIcon;

    }
}
