package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilemex.teach.bean.TeachCourseDetailSettingItemBean;
import com.prilemex.teach.R;

import java.util.List;

/**
 * The setting entries of a course (one titled row each, opened by a tap on the list).
 */
public class SettingItemAdapter extends BaseListAdapter<TeachCourseDetailSettingItemBean> {

    public SettingItemAdapter(Context context, List<TeachCourseDetailSettingItemBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.teach_item_setting_row, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(mListData.get(position).title);
        return convertView;
    }
}
