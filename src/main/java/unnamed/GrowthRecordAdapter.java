package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachGrowthRecordBean;

import java.util.List;

/**
 * A student's growth records: what was done, when, and the points it gave (green) or took
 * (red).
 */
public class GrowthRecordAdapter extends BaseAdapter {

    public Context context;
    public List<TeachGrowthRecordBean> records;

    public GrowthRecordAdapter(Context context, List<TeachGrowthRecordBean> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public TeachGrowthRecordBean getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return records.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.teach_item_growth_record2, parent, false);
        }
        TeachGrowthRecordBean record = records.get(position);
        ((TextView) convertView.findViewById(R.id.growth_record_desc)).setText(record.getDescription());
        ((TextView) convertView.findViewById(R.id.growth_record_time)).setText(record.getFormat_ctime());
        TextView valueText = convertView.findViewById(R.id.growth_record_value);
        long value = record.getGrowth_value();
        valueText.setText(value > 0 ? "+" + value : String.valueOf(value));
        valueText.setTextColor(Color.parseColor(value < 0 ? "#F25A5A" : "#3CB371"));
        return convertView;
    }
}
