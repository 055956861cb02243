/*
 * Shows one row per student with a name, a circular avatar and the student's attendance statuses.
 * A single status fills a full-width label coloured by that status. Otherwise a horizontal
 * container is rebuilt with one equal-width coloured cell per status, showing the first character
 * of its name. Child views are cached in an AttendanceStatusHolder kept as the row's tag and
 * reused when the list recycles the row.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeStuAttendanceInfoBean;

import java.util.List;

import unnamed.ScreenUtil3;

public class OfficeCurriAttendenceUserStatuesAdapter extends BaseAdapter {
    private Context mContext;
    private List<OfficeStuAttendanceInfoBean> mListData;

    public OfficeCurriAttendenceUserStatuesAdapter(Context mContext,
                                                   List<OfficeStuAttendanceInfoBean> mListData) {
        this.mContext = mContext;
        this.mListData = mListData;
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
    public View getView(int position, View view, ViewGroup parent) {
        AttendanceStatusHolder holder;
        if (view == null) {
            holder = new AttendanceStatusHolder();
            view = View.inflate(mContext,
                    R.layout.office_curri_attendance_item_student, null);
            holder.avatar = (CircularImageView) view
                    .findViewById(R.id.civ_logo);
            holder.name = (TextView) view.findViewById(R.id.tv_name);
            holder.state = (TextView) view.findViewById(R.id.tv_state);
            holder.statusContainer = (LinearLayout) view
                    .findViewById(R.id.ll_statues);
            view.setTag(holder);
        } else {
            holder = (AttendanceStatusHolder) view.getTag();
        }
        OfficeStuAttendanceInfoBean student = mListData
                .get(position);
        holder.name.setText(student.name);
        if (student.status != null) {
            // An empty but non-null status list takes the else branch, which leaves the container
            // visible with no cells.
            if (student.status.size() == 1) {
                //只有一个状态状态用全置的bg、text
                holder.state.setVisibility(View.VISIBLE);
                holder.statusContainer.setVisibility(View.GONE);
                // Each status color string must be a form Color.parseColor accepts, for example
                // "#FF0000", or it throws IllegalArgumentException.
                holder.state
                        .setBackgroundColor(Color.parseColor(student.status.get(0).color));
                holder.state.setText(student.status.get(0).status_name);
            } else {
                //有多个状态状态用字符的bg、text
                holder.state.setVisibility(View.GONE);
                // A recycled row still holds the cells of the student it showed before, so they
                // are cleared before new ones are added.
                holder.statusContainer.removeAllViews();
                holder.statusContainer.setVisibility(View.VISIBLE);
                TextView statuesTv;
                // 1dp converted to pixels is used as the padding on every side of a cell and,
                // doubled, as its right margin.
                int margin = ScreenUtil3.dpToPx(1.0F);
                for (OfficeStuAttendanceInfoBean.Status status : student.status) {
                    statuesTv = new TextView(mContext);
                    statuesTv.setTextSize(14);
                    statuesTv.setTextColor(Color.WHITE);
                    statuesTv.setBackgroundColor(Color.parseColor(status.color));
                    statuesTv.setPadding(margin, margin, margin, margin);
                    // Each status_name must be at least one character long, or substring throws
                    // StringIndexOutOfBoundsException.
                    statuesTv.setText(status.status_name.substring(0, 1));
                    // Width 0 with weight 1 splits the container evenly: three statuses each get
                    // one third of the width left after margins.
                    LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(0,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    llParams.weight = 1;
                    llParams.rightMargin = margin * 2;
                    statuesTv.setLayoutParams(llParams);
                    holder.statusContainer.addView(statuesTv);
                }
            }
        } else {
            // With no status data, both status views are hidden and stale cells from a previous
            // student are removed.
            holder.state.setVisibility(View.GONE);
            holder.statusContainer.removeAllViews();
            holder.statusContainer.setVisibility(View.GONE);
        }

        // The avatar is requested on every bind, so a recycled row swaps in this student's logo.
        ImageLoader.getInstance().displayImage(student.logo,
                holder.avatar);
        return view;
    }

    public class AttendanceStatusHolder {
        public CircularImageView avatar;
        public TextView name;
        public TextView state;
        public LinearLayout statusContainer;
    }
}
