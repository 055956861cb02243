package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmeno.attach.bean.DirectoryBean;
import com.prilemex.teach.R;

import java.util.List;

/**
 * The files of a teaching organisation (group or class): icon, name and upload time; a tap on
 * the list opens the file.
 */
public class OrgFileListAdapter extends BaseAdapter {

    public Context context;
    public List<DirectoryBean> items;
    public LayoutInflater inflater;

    public OrgFileListAdapter(Context context, List<DirectoryBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.teach_item_info_row, parent, false);
        }
        DirectoryBean item = items.get(position);
        ImageView iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(
                TextUtils.isEmpty(item.getName()) ? item.getFilename() : item.getName());
        ((TextView) convertView.findViewById(R.id.tv_desc)).setText(item.getFormat_ctime());
        ((TextView) convertView.findViewById(R.id.tv_extra)).setText("");
        String icon = TextUtils.isEmpty(item.getFace()) ? item.getIcon() : item.getFace();
        if (!TextUtils.isEmpty(icon)) {
            ImageLoader2.with(context).load(icon).into(iconView);
        } else {
            iconView.setImageDrawable(null);
        }
        return convertView;
    }
}
