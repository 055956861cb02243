/*
 * Binds clock records (OfficeAttendanceStLogInfoBean) to rows showing name, an optional
 * description and a colored status. It serves as the nested list inside each calendar row. Only
 * the last record shows the underlined set-attendance link. Its click reports the record's
 * position to the listener given at construction; the calendar adapter's listener maps that to its
 * own row instead.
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
import com.prilemex.office.bean.OfficeAttendanceStLogInfoBean;
import com.prilemex.office.utils.OfficeAttendanceUtil;

import java.util.List;

public class OfficeAttendanceStLogInfoAdapter extends BaseAdapter {
    private Context mContext;
    private List<OfficeAttendanceStLogInfoBean> listData;
    public LayoutInflater mInflater = null;
    public interface OfficeAttendanceStLogInfoItemClickListener {

        /**
         * 补签申请
         * @param position
         */
        void onItemClickSetAttendance(int position);
    }
    /**
     * May be null, in which case link clicks are ignored.
     */
    private OfficeAttendanceStLogInfoItemClickListener listener;

    public OfficeAttendanceStLogInfoAdapter(Context context, List<OfficeAttendanceStLogInfoBean> list, OfficeAttendanceStLogInfoItemClickListener listener){
        mContext = context;
        listData = list;
        mInflater = LayoutInflater.from(mContext);
        this.listener = listener;
    }



    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final LogInfoViewHolder holder;
        if(convertView == null){
            holder = new LogInfoViewHolder();
            convertView = View.inflate(mContext, R.layout.office_attendance_st_calendar_log_info_item_layout, null);
            holder.nameView = convertView.findViewById(R.id.tv_name);
            holder.descriptionView = convertView.findViewById(R.id.tv_desc);
            holder.statusView = convertView.findViewById(R.id.tv_status);
            holder.setAttendanceView = convertView.findViewById(R.id.tv_set_attendance);

            convertView.setTag(holder);
        }else {
            holder = (LogInfoViewHolder)convertView.getTag();
        }
        OfficeAttendanceStLogInfoBean bean = listData.get(position);
        holder.nameView.setText(bean.name);
        holder.statusView.setText(bean.status_name);
        // status is narrowed to int to pick the background color from OfficeAttendanceUtil.
        holder.statusView.setBackgroundColor(OfficeAttendanceUtil.getStateColor((int)bean.status));

        // Hidden first so that a recycled row loses an earlier description when data is empty.
        holder.descriptionView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(bean.data)) {
            holder.descriptionView.setVisibility(View.VISIBLE);
            holder.descriptionView.setText(bean.data);
        }
        holder.setAttendanceView.setVisibility(View.GONE);
        // Compares against the list size at bind time, so with three records only position 2 shows
        // the link.
        if(position == listData.size()-1){
            holder.setAttendanceView.setVisibility(View.VISIBLE);
            // setFlags replaces every existing paint flag with underline and anti-aliasing only.
            holder.setAttendanceView.getPaint().setFlags (Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG );
            holder.setAttendanceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null){
                        // position is the final parameter captured for this bind, so the listener
                        // reports the row it was attached on.
                        listener.onItemClickSetAttendance(position);
                    }
                }
            });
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
        // The position doubles as the id, so ids follow list order rather than the records
        // themselves.
        return position;
    }



    public class LogInfoViewHolder {
        public TextView nameView;
        public TextView descriptionView;
        public TextView statusView;
        public TextView setAttendanceView;
    }
}
