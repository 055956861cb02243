package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachClassWeekClassStatisticsBean;

import java.util.List;

/**
 * Rows of the all-classes statistics of class-week evaluation: a tick for the award selection, the
 * class name, its good and bad marks and its medals.
 */
public class StatisticsAdapter extends BaseAdapter {

    public Context context;
    public List<TeachClassWeekClassStatisticsBean> items;
    public LayoutInflater inflater;

    public StatisticsAdapter(Context context, List<TeachClassWeekClassStatisticsBean> items) {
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.teach_item_class_week_statistics, parent, false);
            holder = new ViewHolder();
            holder.selectBox = (CheckBox) convertView.findViewById(R.id.cb_select);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_class_name);
            holder.goodView = (TextView) convertView.findViewById(R.id.tv_growth_good);
            holder.badView = (TextView) convertView.findViewById(R.id.tv_growth_bad);
            holder.medalView = (TextView) convertView.findViewById(R.id.tv_medal_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TeachClassWeekClassStatisticsBean bean = items.get(position);
        holder.selectBox.setChecked(bean.isSelected());
        holder.nameView.setText(bean.getClass_info() == null ? "" : bean.getClass_info().getName());
        holder.goodView.setText("+" + bean.getGrowth_good());
        holder.badView.setText("-" + bean.getGrowth_bad());
        holder.medalView.setText(bean.getMedal_count() + "枚");
        return convertView;
    }

    public class ViewHolder {
        public CheckBox selectBox;
        public TextView nameView;
        public TextView goodView;
        public TextView badView;
        public TextView medalView;
    }
}
