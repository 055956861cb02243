package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachMetaBean;
import com.prilemex.teach.bean.TeachOrgTeachingRecordItemBean;

import java.util.List;

/**
 * Teaching records of an organisation: view type 0 is a record (cover, name, stage/grade/subject,
 * time range), 1 a line and 2 a gap.
 */
public class TeachingRecordAdapter extends BaseAdapter {

    public Context context;
    public List<TeachOrgTeachingRecordItemBean> items;
    public LayoutInflater inflater;

    public TeachingRecordAdapter(Context context, List<TeachOrgTeachingRecordItemBean> items) {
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
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        int type = items.get(position).getViewType();
        return type >= 0 && type < 3 ? type : TeachOrgTeachingRecordItemBean.VIEW_TYPE_TEACH_META;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == TeachOrgTeachingRecordItemBean.VIEW_TYPE_LINE) {
            return convertView != null ? convertView : inflater.inflate(R.layout.base_listview_space_1_layout, parent, false);
        }
        if (type == TeachOrgTeachingRecordItemBean.VIEW_TYPE_SPACE) {
            return convertView != null ? convertView : inflater.inflate(R.layout.base_listview_space_5_layout, parent, false);
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.teach_item_info_row, parent, false);
        }
        ImageView coverView = (ImageView) convertView.findViewById(R.id.iv_icon);
        TextView nameView = (TextView) convertView.findViewById(R.id.tv_title);
        TextView infoView = (TextView) convertView.findViewById(R.id.tv_desc);
        TextView timeView = (TextView) convertView.findViewById(R.id.tv_extra);

        TeachMetaBean meta = items.get(position).getTeachMeta();
        if (meta != null) {
            nameView.setText(meta.getName());
            StringBuilder info = new StringBuilder();
            for (String part : new String[]{meta.getStage_name(), meta.getGrade_name(), meta.getSubject_name()}) {
                if (!TextUtils.isEmpty(part)) {
                    if (info.length() > 0) {
                        info.append(" ");
                    }
                    info.append(part);
                }
            }
            infoView.setText(info.toString());
            timeView.setText(TextUtils.isEmpty(meta.getFormat_range_time()) ? meta.getFormat_ctime() : meta.getFormat_range_time());
            if (!TextUtils.isEmpty(meta.getFace_url())) {
                ImageLoader2.with(context).load(meta.getFace_url()).into(coverView);
            } else {
                coverView.setImageDrawable(null);
            }
        } else {
            nameView.setText(null);
            infoView.setText(null);
            timeView.setText(null);
            coverView.setImageDrawable(null);
        }
        return convertView;
    }
}
