/*
 * Lists the clock records of an attendance request. Each row shows the attendance time, a state
 * label and a state colour, both looked up from the record's status through OfficeAttendanceUtil,
 * plus an underlined modify label. The label's visibility follows a flag set through
 * setShowOperatorUnderline, and it is applied when each row is bound.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeAttendanceApplyDetailBean;
import com.prilemex.office.utils.OfficeAttendanceUtil;

import java.util.List;

public class OfficeAttendanceApplyClockRecordAdapter extends BaseAdapter {
    private Context mContext;
    private List<OfficeAttendanceApplyDetailBean.AttendanceClockRecord> mListData;
    /**
     * True by default, so the modify label shows until the setter turns it off. A new value only
     * reaches rows bound after the change.
     */
    private boolean operatorUnderline = true;

    public OfficeAttendanceApplyClockRecordAdapter(Context context,
                                                   List<OfficeAttendanceApplyDetailBean.AttendanceClockRecord> listData) {
        mContext = context;
        mListData = listData;
    }

    @Override
    public int getCount() {
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ClockRecordViewHolder viewHolder = null;
        if (null == convertView) {
            convertView = View.inflate(mContext, R.layout.office_attendance_apply_item_clock_record, null);
            viewHolder = new ClockRecordViewHolder();
            viewHolder.clockName = (TextView) convertView.findViewById(R.id.tv_clock_name);
            viewHolder.clockState = (TextView) convertView.findViewById(R.id.tv_clock_state);
            viewHolder.modifyButton = (TextView) convertView.findViewById(R.id.tv_modify);
            // The underline is set once at inflation, because paint flags stay with the recycled
            // view. setFlags replaces all the paint's flags with just underline and anti-aliasing.
            viewHolder.modifyButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 下划线
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ClockRecordViewHolder) convertView.getTag();
        }

        OfficeAttendanceApplyDetailBean.AttendanceClockRecord clockInfo = mListData.get(position);

        viewHolder.clockName.setText("考勤时间:" + clockInfo.attendance_time);
        // The status is narrowed to int before both lookups, so the same value decides the label
        // text and its background colour.
        viewHolder.clockState.setText(OfficeAttendanceUtil.getState((int) clockInfo.status));
        viewHolder.clockState.setBackgroundColor(OfficeAttendanceUtil.getStateColor((int) clockInfo.status));
        viewHolder.modifyButton.setVisibility(operatorUnderline ? View.VISIBLE : View.GONE);

        return convertView;
    }

    public void setShowOperatorUnderline(boolean isShowOperatorUnderline) {
        operatorUnderline = isShowOperatorUnderline;
    }

    public class ClockRecordViewHolder {
        public TextView clockName;
        public TextView clockState;
        public TextView modifyButton;
    }
}
