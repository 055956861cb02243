/*
 * Shows student attendance messages as rows with a time, a title built from the student's name and
 * class, and a one-line description of date, lesson, subject and status. getView inflates the row
 * with View.inflate only when no convertView is given, caches the children in an
 * AttendanceViewHolder tag, and builds the texts from the bean's public fields, leaving out empty
 * parts. The detail block is shown only when the session's user type is 1.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeStudentAttendanceMessageBean;

import java.util.List;

import unnamed.UserSession;
import unnamed.LogUtil;

public class OfficeStudentAttendanceMessageAdapter extends BaseAdapter {

    private Context mContext;
    private List<OfficeStudentAttendanceMessageBean> mListData;

    public OfficeStudentAttendanceMessageAdapter(Context context, List<OfficeStudentAttendanceMessageBean> listData) {
        this.mContext = context;
        this.mListData = listData;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AttendanceViewHolder viewHolder = null;
        // view is set either to the newly inflated row or to convertView, and is what the method
        // returns.
        View view = null;
        if (convertView == null) {
            viewHolder = new AttendanceViewHolder();
            view = View.inflate(mContext, R.layout.office_student_attendnce_message_item, null);
            viewHolder.tvTime = view.findViewById(R.id.tv_time);
            viewHolder.tvTitle = view.findViewById(R.id.tv_title);
            viewHolder.tvDesc1 = view.findViewById(R.id.tv_desc1);
            viewHolder.tvViewDetail = view.findViewById(R.id.tv_view_detail);
            viewHolder.llDetail = view.findViewById(R.id.ll_detail);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (AttendanceViewHolder) convertView.getTag();
        }

        OfficeStudentAttendanceMessageBean bean = mListData.get(position);
        // A null entry skips all binding and the row is returned as it is.
        if (bean != null) {
            LogUtil.debug("tgw1", "" + bean);
            // The time is cleared explicitly when empty so a recycled row does not keep an older
            // message's time.
            if (!TextUtils.isEmpty(bean.format_msg_time)) {
                viewHolder.tvTime.setText(bean.format_msg_time);
            } else {
                viewHolder.tvTime.setText("");
            }
            // Parts are appended only when non-empty: username A and class C give A(C), and a
            // missing class drops the brackets entirely.
            String titleStr = "";
            if (!TextUtils.isEmpty(bean.username)) {
                titleStr += bean.username;
            }
            if (!TextUtils.isEmpty(bean.class_name)) {
                titleStr += "(" + bean.class_name + ")";
            }
            viewHolder.tvTitle.setText(titleStr);
            String desc = "";
            if (!TextUtils.isEmpty(bean.format_date)) {
                desc += bean.format_date;
            }
            // lesson_index is always included, so with nothing else set the text still reads e.g.
            // 第3节; with date D, lesson 3, subject S and status T it becomes D第3节S课，T.
            desc += "第" + bean.lesson_index + "节";
            if (!TextUtils.isEmpty(bean.subject_name)) {
                desc += bean.subject_name + "课，";
            }
            if (!TextUtils.isEmpty(bean.status)) {
                desc += bean.status;
            }
            viewHolder.tvDesc1.setText(desc);
            viewHolder.llDetail.setVisibility(View.GONE);
            // Visibility depends only on the session's user type: 1 shows the detail block and any
            // other value hides it, set on every bind for recycled rows.
            if (UserSession.getInstance().getUserType() == 1) {
                viewHolder.llDetail.setVisibility(View.VISIBLE);
            } else {
                viewHolder.llDetail.setVisibility(View.GONE);
            }
        }
        return view;
    }

    public class AttendanceViewHolder {
        public TextView tvTime;
        public TextView tvTitle;
        public TextView tvDesc1;
        public TextView tvViewDetail;
        public LinearLayout llDetail;
    }
}
