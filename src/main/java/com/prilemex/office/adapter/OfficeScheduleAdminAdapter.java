/*
 * Binds a list of OfficeScheduleBean entries into reusable row views for an admin schedule list,
 * where each row shows a time label, a selection icon, the content, who started the item and who
 * carries it out. getView inflates a row only once, caches its child views in an AdminViewHolder
 * stored as the view's tag, and rebinds every field on each call. Taps on the selection icon and
 * on the content block are passed, with the row position, to the
 * OnSchoolScheduleAdminItemClickListener given at construction. The adapter never changes a bean's
 * selected flag itself, so the icon only switches after the caller updates the bean and the list
 * is redrawn.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeScheduleBean;

import java.util.List;

import unnamed.UserSession;

public class OfficeScheduleAdminAdapter extends BaseAdapter {

    public LayoutInflater mInflater = null;
    private Context mContext;
    private List<OfficeScheduleBean> listData;
    /**
     * Optional; both click handlers check it for null, so with null the rows react to no taps.
     */
    private OnSchoolScheduleAdminItemClickListener listener;

    public OfficeScheduleAdminAdapter(Context context, List<OfficeScheduleBean> list, OnSchoolScheduleAdminItemClickListener listener) {
        this.mContext = context;
        this.listData = list;
        this.mInflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * Both callbacks receive the adapter position, which indexes the same list that was passed to
     * the constructor.
     */
    public interface OnSchoolScheduleAdminItemClickListener {
        void clickSelectedIcon(int position);

        void clickContent(int position);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list never asks getView or getItem for a position.
        return listData == null ? 0 : listData.size();
    }

    @Override
    public Object getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the slot rather than the bean when the
        // list changes.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        AdminViewHolder viewHolder;
        // Inflation and view lookups run only for a new row; a recycled row gets its holder back
        // from the tag.
        if (view == null) {
            viewHolder = new AdminViewHolder();
            view = mInflater.inflate(R.layout.office_school_schedule_admin_list_item_layout, null);
            viewHolder.tvTime = view.findViewById(R.id.tv_time);
            viewHolder.ivSelected = view.findViewById(R.id.iv_selected);
            viewHolder.tvContent = view.findViewById(R.id.tv_content);
            viewHolder.tvCreateUser = view.findViewById(R.id.tv_create_user);
            viewHolder.tvDoUser = view.findViewById(R.id.tv_do_user);
            viewHolder.tvStatus = view.findViewById(R.id.tv_status);
            viewHolder.llContent = view.findViewById(R.id.ll_content);
            view.setTag(viewHolder);
        } else {
            viewHolder = (AdminViewHolder) view.getTag();
        }
        OfficeScheduleBean bean = listData.get(position);
        String timeStr = bean.getBegin_date();
        // The week flag wins over the day flag: a bean with both set to 1 shows the begin date
        // followed by 本周 (this week), never 全天 (all day).
        if (bean.getWeek_flag() == 1) {
            timeStr += " 本周";
        } else if (bean.getDay_flag() == 1) {
            timeStr += " 全天";
        }
        viewHolder.tvTime.setText(timeStr);
        // getSelected returns a Boolean that may be null; null counts as unselected and shows the
        // second drawable.
        if (bean.getSelected() != null && bean.getSelected() == true) {
            viewHolder.ivSelected.setImageDrawable(mContext.getResources().getDrawable(R.drawable.xuanzhong));
        } else {
            viewHolder.ivSelected.setImageDrawable(mContext.getResources().getDrawable(R.drawable.xuanzhong2));
        }
        viewHolder.tvContent.setText(bean.getContent());
        // Background, visibility and texts are set on every bind because the row may be recycled
        // from another position.
        viewHolder.llContent.setBackgroundColor(mContext.getResources().getColor(R.color.office_school_schedule_type_school_public));
        viewHolder.tvCreateUser.setVisibility(View.VISIBLE);
        viewHolder.tvDoUser.setVisibility(View.VISIBLE);
        viewHolder.tvStatus.setVisibility(View.GONE);
        String creatorName = "我";
        // The session uid is a string and the bean's user id becomes one by concatenation, so uid
        // "42" and user_id 42 match and the row reads 我发起 (started by me); another creator also
        // keeps 我 when the bean has no user object.
        if (!UserSession.getInstance().getUid().equals("" + bean.getUser_id()) && bean.getUser() != null) {
            creatorName = bean.getUser().getName();
        }
        viewHolder.tvCreateUser.setText(creatorName + "发起");
        String doUserName = "其他人";
        // With no principals the line reads 其他人负责执行; with three principals it shows the first name
        // followed by 等3人, e.g. A等3人负责执行.
        if (bean.getPrincipal() != null && bean.getPrincipal().size() > 0) {
            doUserName = bean.getPrincipal().get(0).getName();
            if (bean.getPrincipal().size() > 1) {
                doUserName += "等" + bean.getPrincipal().size() + "人";
            }
        }
        viewHolder.tvDoUser.setText(doUserName + "负责执行");

        // Listeners are attached on every bind so the captured position matches the row's current
        // data after recycling.
        viewHolder.ivSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.clickSelectedIcon(position);
                }
            }
        });

        viewHolder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.clickContent(position);
                }
            }
        });
        return view;
    }

    public class AdminViewHolder {
        public TextView tvTime;
        public ImageView ivSelected;
        public TextView tvContent;
        public TextView tvCreateUser;
        public TextView tvDoUser;
        public TextView tvStatus;
        public LinearLayout llContent;
    }
}
