/*
 * Binds per-person attendance calendar entries to rows showing name, an optional description and a
 * colored status. Each entry wraps an OfficeAttendanceStLogBean. A row also shows either a nested
 * list of clock records or a set-attendance link. When a bean has records, a new
 * OfficeAttendanceStLogInfoAdapter is built for its ScrollListView, and that adapter's link click
 * is forwarded to the outer listener. Row types come from each item's viewType, so the AdapterView
 * recycles views only between items of the same type.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeAttendanceStCalendarItemBean;
import com.prilemex.office.bean.OfficeAttendanceStLogBean;
import com.prilemex.office.bean.OfficeAttendanceStLogInfoBean;
import com.prilemex.office.utils.OfficeAttendanceUtil;
import com.prilemex.office.view.ScrollListView;

import java.util.List;

public class    OfficeAttendanceStCalendarAdapter extends BaseAdapter {
    private Context mContext;
    private List<OfficeAttendanceStCalendarItemBean> listData;
    public LayoutInflater mInflater = null;
    /**
     * Callback for the set-attendance link. It receives the calendar row position in both the
     * no-record case and the nested-record case.
     */
    public interface OfficeAttendanceStCalendarItemClickListener {

        /**
         * 补签申请
         * @param position
         */
        void onItemClickSetAttendance(int position);
    }
    private OfficeAttendanceStCalendarItemClickListener listener;

    public OfficeAttendanceStCalendarAdapter(Context context, List<OfficeAttendanceStCalendarItemBean> list, OfficeAttendanceStCalendarItemClickListener listener){
        mContext = context;
        listData = list;
        mInflater = LayoutInflater.from(mContext);
        this.listener = listener;
    }

    /**
     * Falls back to the base type when the list is null or the position is out of range, since the
     * lookup's exception is caught and logged.
     */
    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        try {
            type = listData.get(position).viewType;
        }catch (Exception e){
            e.printStackTrace();
        }
        return type;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final CalendarViewHolder holder;
        if(convertView == null){
            holder = new CalendarViewHolder();
            convertView = View.inflate(mContext, R.layout.office_attendance_st_calendar_log_item_layout, null);
            holder.nameView = convertView.findViewById(R.id.tv_name);
            holder.descriptionView = convertView.findViewById(R.id.tv_desc);
            holder.statusView = convertView.findViewById(R.id.tv_status);
            holder.setAttendanceView = convertView.findViewById(R.id.tv_set_attendance);
            holder.recordListView = convertView.findViewById(R.id.slv_record);

            convertView.setTag(holder);
        }else {
            holder = (CalendarViewHolder)convertView.getTag();
        }

        OfficeAttendanceStLogBean bean = listData.get(position).logBean;
        // Nothing is bound when logBean is null.
        if(bean != null) {
            holder.nameView.setText(bean.name);
            // Hidden first and shown only for non-empty data, so a recycled row does not keep an
            // earlier description visible.
            holder.descriptionView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(bean.data)) {
                holder.descriptionView.setVisibility(View.VISIBLE);
                holder.descriptionView.setText(bean.data);
            }
            holder.statusView.setText(bean.status_name);
            holder.statusView.setBackgroundColor(OfficeAttendanceUtil.getStateColor((int)bean.status));

            // Hidden by default and shown only when the bean has no records.
            holder.setAttendanceView.setVisibility(View.GONE);
            List<OfficeAttendanceStLogInfoBean> recordList = bean.info;
            if(recordList == null || recordList.size() == 0){

                holder.recordListView.setVisibility(View.GONE);
                holder.setAttendanceView.setVisibility(View.VISIBLE);
                // setFlags replaces all paint flags with underline plus anti-aliasing.
                holder.setAttendanceView.getPaint().setFlags (Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG );
                holder.setAttendanceView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener != null){
                            listener.onItemClickSetAttendance(position);
                        }
                    }
                });

            }else {
                holder.recordListView.setVisibility(View.VISIBLE);
                // A new nested adapter is created on every bind, so the nested list always shows
                // this row's records.
                OfficeAttendanceStLogInfoAdapter adapter = new OfficeAttendanceStLogInfoAdapter(mContext, recordList,
                        new OfficeAttendanceStLogInfoAdapter.OfficeAttendanceStLogInfoItemClickListener() {
                    @Override
                    public void onItemClickSetAttendance(int infoPosition) {
                        // reports the calendar row, not the record row
                        if(listener != null){
                            listener.onItemClickSetAttendance(position);
                        }
                    }
                });
                holder.recordListView.setAdapter(adapter);
            }

        }


        return convertView;
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Upper bound on distinct row types. Android requires every getItemViewType value to lie from
     * 0 to 29 here.
     */
    @Override
    public int getViewTypeCount() {
        return 30;
    }


    public class CalendarViewHolder {
        public TextView nameView;
        public TextView descriptionView;
        public TextView statusView;
        public TextView setAttendanceView;
        public ScrollListView recordListView;
    }
}
