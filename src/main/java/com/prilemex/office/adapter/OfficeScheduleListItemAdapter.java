/*
 * Renders a read-only schedule list where each row is styled by schedule kind. Personal schedules
 * (type 0) show a 提 badge and their repeat mode. All other rows show who started the item, who
 * carries it out and an approval status, with school items (school_flag 1) getting a 校 badge and
 * the rest a 个 badge. getView uses the usual holder pattern: a row is inflated once, its children
 * are cached in a ListItemViewHolder tag, and every visible field is reset on each bind. The
 * current user is found by comparing UserSession's uid as a string against bean ids, which puts 我
 * (me) in place of a name.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeScheduleBean;

import java.util.List;

import unnamed.UserSession;

public class OfficeScheduleListItemAdapter extends BaseAdapter {

    public LayoutInflater mInflater = null;
    private Context mContext;
    private List<OfficeScheduleBean> listData;

    public OfficeScheduleListItemAdapter(Context context, List<OfficeScheduleBean> list) {
        this.mContext = context;
        this.listData = list;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public Object getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ListItemViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ListItemViewHolder();
            view = mInflater.inflate(R.layout.office_school_schedule_list_item_layout, null);
            viewHolder.tvTime = view.findViewById(R.id.tv_time);
            viewHolder.tvType = view.findViewById(R.id.tv_type);
            viewHolder.tvContent = view.findViewById(R.id.tv_content);
            viewHolder.tvCreateUser = view.findViewById(R.id.tv_create_user);
            viewHolder.tvDoUser = view.findViewById(R.id.tv_do_user);
            viewHolder.tvStatus = view.findViewById(R.id.tv_status);
            viewHolder.llContent = view.findViewById(R.id.ll_content);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ListItemViewHolder) view.getTag();
        }
        OfficeScheduleBean bean = listData.get(position);
        // The time text is replaced, not extended: week flag 1 gives only 本周, otherwise day flag 1
        // gives only 全天, and failing both the detail begin time is shown.
        String timeStr = bean.getDetail_begin_time();
        if (bean.getWeek_flag() == 1) {
            timeStr = "本周";
        } else if (bean.getDay_flag() == 1) {
            timeStr = "全天";
        }
        viewHolder.tvTime.setText(timeStr);
        viewHolder.tvContent.setText(bean.getContent());
        // All three lines are made visible first and the personal branch then hides two; resetting
        // here stops a recycled personal row from hiding those lines on another kind of row.
        viewHolder.tvCreateUser.setVisibility(View.VISIBLE);
        viewHolder.tvDoUser.setVisibility(View.VISIBLE);
        viewHolder.tvStatus.setVisibility(View.VISIBLE);
        if (bean.getType() == 0) {//个人日程
            viewHolder.tvType.setText("提");
            viewHolder.tvType.setBackground(mContext.getResources().getDrawable(R.drawable.base_shape_circle_9208e4));
            viewHolder.llContent.setBackgroundColor(mContext.getResources().getColor(R.color.office_school_schedule_type_person));
            viewHolder.tvDoUser.setVisibility(View.GONE);
            viewHolder.tvStatus.setVisibility(View.GONE);
            // cycle_mode 1 to 4 map to daily, weekly, monthly and yearly repeat; any other value,
            // 0 included, shows 不重复 (no repeat). The repeat label is written into the creator
            // line.
            String repeat = "不重复";
            if (bean.getCycle_mode() == 1) {//每天重复
                repeat = "每天重复";
            } else if (bean.getCycle_mode() == 2) {//每周重复
                repeat = "每周重复";
            } else if (bean.getCycle_mode() == 3) {//每月重复
                repeat = "每月重复";
            } else if (bean.getCycle_mode() == 4) {//每年重复
                repeat = "每年重复";
            }
            viewHolder.tvCreateUser.setText(repeat + "");
        } else {
            // The creator is 我 when the session uid equals the bean's user id as a string, or when
            // no user object is present; otherwise it is that user's name.
            String creatorName = "我";
            if (!UserSession.getInstance().getUid().equals("" + bean.getUser_id()) && bean.getUser() != null) {
                creatorName = bean.getUser().getName();
            }
            viewHolder.tvCreateUser.setText(creatorName + "发起");
            String doUserName = "其他人";
            if (bean.getPrincipal() != null && bean.getPrincipal().size() > 0) {
                // The first principal is also replaced by 我 when their uid matches the session, so
                // the current user plus two others gives 我等3人负责执行.
                if (UserSession.getInstance().getUid().equals("" + bean.getPrincipal().get(0).getUid())) {
                    doUserName = "我";
                } else {
                    doUserName = bean.getPrincipal().get(0).getName();
                }
                if (bean.getPrincipal().size() > 1) {
                    doUserName += "等" + bean.getPrincipal().size() + "人";
                }
            }
            viewHolder.tvDoUser.setText(doUserName + "负责执行");
            // School items use a layered status: school_status other than 1 gives 未通过 (not passed)
            // whatever status holds; school_status 1 with status 1 gives 已完成 (done), otherwise 已通过
            // (passed).
            if (bean.getSchool_flag() == 1) {//school_status = 1表示已通过  0 表示未通过
                if (bean.getSchool_status() == 1) {
                    if (bean.getStatus() == 1) {
                        viewHolder.tvStatus.setText("已完成");
                    } else {
                        viewHolder.tvStatus.setText("已通过");
                    }
                } else {
                    viewHolder.tvStatus.setText("未通过");
                }
                viewHolder.tvType.setText("校");
                viewHolder.tvType.setBackground(mContext.getResources().getDrawable(R.drawable.base_shape_circle_0ba1ee));
                viewHolder.llContent.setBackgroundColor(mContext.getResources().getColor(R.color.office_school_schedule_type_school_public));
            } else {
                // Other items look only at status: 0 gives 未通过 and any other value gives 已通过, with
                // the green 个 badge and its own background.
                viewHolder.tvStatus.setVisibility(View.VISIBLE);
                viewHolder.tvType.setText("个");
                viewHolder.tvType.setBackground(mContext.getResources().getDrawable(R.drawable.base_shape_circle_47bf05));
                viewHolder.llContent.setBackgroundColor(mContext.getResources().getColor(R.color.office_school_schedule_type_school_self));
                //status = 0表示未通过  1 表示已通过
                if (bean.getStatus() == 0) {
                    viewHolder.tvStatus.setText("未通过");
                } else {
                    viewHolder.tvStatus.setText("已通过");
                }
            }
        }
        return view;
    }

    public class ListItemViewHolder {
        public TextView tvTime;
        public TextView tvType;
        public TextView tvContent;
        public TextView tvCreateUser;
        public TextView tvDoUser;
        public TextView tvStatus;
        public LinearLayout llContent;
    }
}
