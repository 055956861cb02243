/*
 * Renders attendance messages as list rows whose text depends on msg_subtype, and opens a detail
 * screen when a row's container is tapped. Subtype 0 shows only the description, 1 shows the
 * address and the reminder, and 2 builds an abnormal-shift summary from the bean's logs. Any other
 * subtype hides both text lines. The click listener is attached once per inflated row and finds
 * its item through the position stored in the container's tag on each bind. The Context must be an
 * Activity, because it is cast for the detail call.
 */
package com.prilemex.office.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeAttendanceMessageBean;
import com.prilemex.office.helper.OfficeHelper;
import com.prilemex.office.utils.OfficeAttendanceUtil;

import java.util.List;

public class OfficeAttendanceMessageAdapter extends BaseAdapter {
    private Context mContext;
    private List<OfficeAttendanceMessageBean> mListData;

    public OfficeAttendanceMessageAdapter(Context context, List<OfficeAttendanceMessageBean> list){
        mContext = context;
        mListData = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MessageViewHolder holder;
        if(convertView == null){
            holder = new MessageViewHolder();
            convertView = View.inflate(mContext, R.layout.office_attendnce_item_message, null);
            holder.titleView = convertView.findViewById(R.id.tv_title);
            holder.timeView = convertView.findViewById(R.id.tv_time);
            holder.containerView = convertView.findViewById(R.id.ll_container);
            holder.descriptionView = convertView.findViewById(R.id.tv_desc1);
            holder.reminderView = convertView.findViewById(R.id.tv_desc2);
            holder.detailView = convertView.findViewById(R.id.tv_view_detail);

            // Created only when a row is first inflated. The position is read from the tag at
            // click time rather than captured, because this view is reused for other positions.
            holder.containerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int)(view.getTag());
                    OfficeAttendanceMessageBean bean = mListData.get(position);
                    // Subtype, id and date are passed as strings, converted by concatenating each
                    // with "".
                    OfficeHelper.attendanceMessageDetailView((Activity) mContext, bean.msg_subtype+"", bean.id+"", bean.date+"");
                }
            });

            convertView.setTag(holder);
        }else {
            holder = (MessageViewHolder)convertView.getTag();
        }




        OfficeAttendanceMessageBean bean = mListData.get(position);
        holder.timeView.setText(bean.format_ctime);
        holder.titleView.setText(bean.title);
        // Both text lines are made visible first so that a row hidden under an earlier subtype can
        // show again; the branches below hide what they don't use.
        holder.descriptionView.setVisibility(View.VISIBLE);
        holder.reminderView.setVisibility(View.VISIBLE);

        if(bean.msg_subtype == 0){
            holder.descriptionView.setText(bean.description);

            holder.reminderView.setVisibility(View.GONE);
        }else if(bean.msg_subtype == 1){
            holder.descriptionView.setText("打卡地址:" + bean.address);

            holder.reminderView.setText(bean.reminder);

        }else if(bean.msg_subtype == 2){
            holder.descriptionView.setText("异常原因:"+bean.reason);
            // Starts with the date and week, then appends one segment per log. Each segment has a
            // label picked by clock_index parity (odd indices use the on-duty label, even ones the
            // off-duty label), then the time and a comma, then the state text. For clock_index 1
            // then 2, the on-duty segment comes first and the off-duty segment second.
            String desc = "异常班次:"+bean.date + " " + bean.week;

            if(bean.logs != null){
                for(OfficeAttendanceMessageBean.Log log : bean.logs){
                    if(log.clock_index % 2 != 0){
                        desc += ",上班时间";
                    }else{
                        desc += ",下班时间";
                    }
                    desc += log.attendance_time + ",";
                    desc += "当前状态"+OfficeAttendanceUtil.getState((int)log.status);

                }
            }
            holder.reminderView.setText(desc);

            holder.detailView.setVisibility(View.VISIBLE);
        }else{
            holder.reminderView.setVisibility(View.GONE);
            holder.descriptionView.setVisibility(View.GONE);
        }

        final String detailText = "点击查看详情";
        holder.detailView.setText(detailText);
        // Refreshes the tag that the shared click listener reads, on every bind.
        holder.containerView.setTag(position);
        // The final visibility of the detail link depends only on a non-zero id, whatever the
        // subtype.
        holder.detailView.setVisibility(bean.id==0?View.GONE:View.VISIBLE);

        return convertView;
    }

    @Override
    public int getCount() {
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public class MessageViewHolder{
        public TextView timeView;
        public TextView titleView;
        public TextView descriptionView;
        public TextView reminderView;
        public TextView detailView;
        public LinearLayout containerView;
    }
}
