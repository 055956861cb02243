/*
 * Lists the clock records of an attendance request: for each, the scheduled time, the clock time,
 * the address, a coloured state label and a modify button. The button's visibility, text,
 * underline and click handler are reset on every bind from isCanprocess, status and modify_status.
 * A tap reads the row position from the button's tag and passes the matching record to the
 * IClockRecordModify listener supplied by the parent.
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

public class OfficeAttendanceApplyDetailClockRecordAdapter extends BaseAdapter {

    /**
     * Set by the parent from the request's state; when false the modify button is never shown.
     */
    private boolean isCanprocess;

    /**
     * Receives the record at the tapped row position.
     */
    public interface IClockRecordModify {
        void onClockRecordModify(OfficeAttendanceApplyDetailBean.AttendanceClockRecord pClockRecord);
    }

    private Context mContext;
    private List<OfficeAttendanceApplyDetailBean.AttendanceClockRecord> mListData;
    /**
     * Must be non-null whenever isCanprocess is true, since the handlers on visible buttons call
     * it directly.
     */
    private IClockRecordModify mListener;

    public OfficeAttendanceApplyDetailClockRecordAdapter(Context pContext,
                                                         List<OfficeAttendanceApplyDetailBean.AttendanceClockRecord> pAttendanceClockRecord,
                                                         boolean isCanprocess,
                                                         IClockRecordModify pUpdateListener) {
        mContext = pContext;
        mListData = pAttendanceClockRecord;
        mListener = pUpdateListener;
        this.isCanprocess = isCanprocess;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ClockRecordViewHolder viewHolder;
        if (convertView==null){
            convertView = View.inflate(mContext, R.layout.office_attendance_apply_detail_item_clock, null);
            viewHolder = new ClockRecordViewHolder();
            viewHolder.clockName =   ((TextView) convertView.findViewById(R.id.tv_clock_name));
            viewHolder.clockTime =   ((TextView) convertView.findViewById(R.id.tv_clock_time));
            viewHolder.clockState =   ((TextView) convertView.findViewById(R.id.tv_clock_state));
            viewHolder.clockAddress =   ((TextView) convertView.findViewById(R.id.tv_clock_address));
            viewHolder.modifyButton =   ((TextView) convertView.findViewById(R.id.tv_modify));
            viewHolder.modifyResult =   ((TextView) convertView.findViewById(R.id.tv_modify_result));
            convertView.setTag(viewHolder);
        }else {
            viewHolder = ((ClockRecordViewHolder) convertView.getTag());
        }

        OfficeAttendanceApplyDetailBean.AttendanceClockRecord clockRecord = mListData.get(position);
        viewHolder.clockName.setText("考勤时间: "+clockRecord.attendance_time);
        // Hidden when clock_time is null; the text is still set on the hidden view.
        viewHolder.clockTime.setVisibility(clockRecord.clock_time == null?View.GONE:View.VISIBLE);
        viewHolder.clockTime.setText("打卡时间: "+clockRecord.clock_time);
        viewHolder.clockAddress.setText(clockRecord.address);
        viewHolder.clockAddress.setVisibility(clockRecord.address == null || clockRecord.address.isEmpty() ?View.GONE:View.VISIBLE);
        // The long status is narrowed to int for the state text and colour lookups.
        viewHolder.clockState.setText(OfficeAttendanceUtil.getState((int) clockRecord.status));
        viewHolder.clockState.setBackgroundColor(OfficeAttendanceUtil.getStateColor((int) clockRecord.status));
        // The position goes in the tag so the handlers can find the record; it is rewritten every
        // bind because the button is reused across positions.
        viewHolder.modifyButton.setTag(position);
        // Shown only when editing is allowed and the status is not 0. For example, isCanprocess
        // true and status 2 shows it, while status 0 hides it.
        viewHolder.modifyButton.setVisibility(isCanprocess && clockRecord.status != 0 ? View.VISIBLE : View.GONE);
        // A modify_status different from status marks the record as already changed: the label
        // switches and modifyResult shows the state text for modify_status.
        if (clockRecord.modify_status != clockRecord.status){
            viewHolder.modifyButton.setText("已修改");
            viewHolder.modifyResult.setVisibility(View.VISIBLE);
            viewHolder.modifyResult.setText(""+OfficeAttendanceUtil.getState((int) clockRecord.modify_status));
            if (clockRecord.modify_status == 0){
                // setFlags replaces every paint flag, so passing only ANTI_ALIAS_FLAG removes the
                // underline and keeps smoothing.
                viewHolder.modifyButton.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                viewHolder.modifyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos=(int)v.getTag();
                    }
                });
            }else {
                // Underline plus anti-alias marks the label as tappable; the handler forwards the
                // record at the tagged position to the listener.
                viewHolder.modifyButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                viewHolder.modifyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos=(int)v.getTag();
                        mListener.onClockRecordModify(mListData.get(pos));
                    }
                });
            }
        }else {
            // Unmodified records get the default label, and the result view is hidden and emptied
            // so a recycled row shows no leftover result.
            viewHolder.modifyButton.setText("修改打卡");
            viewHolder.modifyResult.setVisibility(View.GONE);
            viewHolder.modifyResult.setText("");
            viewHolder.modifyButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // A new listener is set on every bind, replacing whatever the recycled view carried.
            viewHolder.modifyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos=(int)v.getTag();
                    mListener.onClockRecordModify(mListData.get(pos));
                }
            });
        }
        return convertView;
    }

    public class ClockRecordViewHolder {
        public TextView clockName;
        public TextView clockTime;
        public TextView clockState;
        public TextView clockAddress;
        public TextView modifyButton;
        public TextView modifyResult;
    }
}
