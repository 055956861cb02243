/*
 * Turns a list of OfficeVisitorItemBean into rows of many kinds, each chosen by the integer from
 * getItemViewType. getView inflates the layout for that kind once and caches its views in a
 * ViewHolder kept on the row's tag. initData then blanks and fills those views from the item every
 * time a row is shown. Taps on rows, delete icons and checkboxes go to the optional listener with
 * the row position. The type numbers tested in getView and initData must match, or a branch would
 * touch holder fields that were never found.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.bean.BaseIdNameBean;
import com.base.library.bean.UserInfoBean;
import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeVisitorApplyBean;
import com.prilemex.office.bean.OfficeVisitorItemBean;
import com.prilemex.office.bean.OfficeVisitorSelectionBean;
import com.prilemex.office.bean.OfficeVisitorStatBean;
import com.prilemex.office.itf.OfficeVisitorItemClickListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.ClipboardHelper;

public class OfficeVisitorAdapter extends BaseListAdapter<OfficeVisitorItemBean> {

    /**
     * Receives detail, delete and select events with the row position; it is null when the
     * two-argument constructor is used, and every handler checks for null before calling it.
     */
    private OfficeVisitorItemClickListener listener;

    public OfficeVisitorAdapter(Context ctx, List<OfficeVisitorItemBean> listData, OfficeVisitorItemClickListener listener) {
        super(ctx, listData);
        this.listener = listener;
    }

    /**
     * Builds an adapter with no listener, so taps on rows, delete icons and checkboxes are
     * ignored.
     */
    public OfficeVisitorAdapter(Context ctx, List<OfficeVisitorItemBean> listData) {
        super(ctx, listData);
        this.listener = null;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        int type = getItemViewType(position);
        ViewHolder holder = null;

        if (view == null) {
            holder = new ViewHolder();
            // Types 1, 2 and 14 are spacer layouts with no views to bind, and any type not listed
            // here also gets the space_5 spacer; initData has no branch for these, so they stay as
            // inflated.
            if (type == 1) {
                view = View.inflate(mContext, R.layout.base_listview_space_1_layout, null);
            } else if (type == 2) {
                view = View.inflate(mContext, R.layout.base_listview_space_5_layout, null);
            } else if (type == 4) {
                view = View.inflate(mContext, R.layout.office_visitor_item_hint, null);
                holder.tvTitle = view.findViewById(R.id.tv_title);
            } else if (type == 6) { // 展示信息
                view = View.inflate(mContext, R.layout.office_visitor_item_title_content, null);
                holder.tvTitle = view.findViewById(R.id.tv_title);
                holder.tvContent = view.findViewById(R.id.tv_content);
            } else if (type == 7) {  // 选择日期
                view = View.inflate(mContext, R.layout.office_visitor_item_select_date, null);
                holder.tvTitle = view.findViewById(R.id.tv_title);
                holder.tvContent = view.findViewById(R.id.tv_content);

                holder.llContainer = view.findViewById(R.id.ll_container);

            } else if (type == 8) { // 管理员设置 头像
                view = View.inflate(mContext, R.layout.office_visitor_item_admin_user, null);
                holder.civLogo = view.findViewById(R.id.civ_logo);
                holder.tvName = view.findViewById(R.id.tv_name);
                holder.ivDelete = view.findViewById(R.id.iv_delete);
            } else if (type == 9) { // 附加选项
                view = View.inflate(mContext, R.layout.office_visitor_item_select_selection, null);
                holder.tvName = view.findViewById(R.id.tv_name);
                holder.cbSelect = view.findViewById(R.id.cb_select);
            } else if (type == 10) { // 展示二维码
                view = View.inflate(mContext, R.layout.office_visitor_item_show_qrcode, null);
                holder.tvTitle = view.findViewById(R.id.tv_title);
                holder.llContainer = view.findViewById(R.id.ll_container);
            } else if (type == 11) { // 统计信息
                view = View.inflate(mContext, R.layout.office_visitor_item_stat, null);
                holder.tvLeftTopCount = view.findViewById(R.id.tv_left_top_count);
                holder.tvLeftTopTitle = view.findViewById(R.id.tv_left_top_title);
                holder.tvRightTopCount = view.findViewById(R.id.tv_right_top_count);
                holder.tvRightTopTitle = view.findViewById(R.id.tv_right_top_title);
                holder.tvLeftBottomCount = view.findViewById(R.id.tv_left_bottom_count);
                holder.tvLeftBottomTitle = view.findViewById(R.id.tv_left_bottom_title);
                holder.tvRightBottomCount = view.findViewById(R.id.tv_right_bottom_count);
                holder.tvRightBottomTitle = view.findViewById(R.id.tv_right_bottom_title);
            } else if (type == 12) { // 查看
                view = View.inflate(mContext, R.layout.office_visitor_item_look_detail, null);
                holder.tvTitle = view.findViewById(R.id.tv_title);
                holder.tvContent = view.findViewById(R.id.tv_content);
            } else if (type == 13) { // 进度
                view = View.inflate(mContext, R.layout.item_vistor_progress, null);
                holder.tvTitle = view.findViewById(R.id.item_progress_title_tv);
                holder.tvContent = view.findViewById(R.id.item_progress_content_tv);
                holder.lineView = view.findViewById(R.id.item_line_view);
            } else if (type == 14) {
                view = View.inflate(mContext, R.layout.base_listview_space_6_layout, null);
            } else if (type == 0) { // 申请记录
                view = View.inflate(mContext, R.layout.office_visitor_item_info2, null);
                holder.tvStatus = view.findViewById(R.id.item_status_tv);
                holder.tvTime = view.findViewById(R.id.item_time_tv);
                holder.tvReason = view.findViewById(R.id.tv_reason);
                holder.llContainer = view.findViewById(R.id.ll_container);
                holder.tvVisitorTitle = view.findViewById(R.id.item_visitor_title_tv);
                holder.tvEnterSchool = view.findViewById(R.id.item_enter_school_tv);
                holder.tvLeaveSchool = view.findViewById(R.id.item_leave_school_tv);
            } else {
                view = View.inflate(mContext, R.layout.base_listview_space_5_layout, null);
            }
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Runs for both new and recycled rows so every visible row is rebound from the item at
        // position.
        initData(position, holder);

        return view;
    }

    // 加载数据
    private void initData(final int position, final ViewHolder holder) {

        // The type is read again here so it matches the layout chosen in getView. Each branch
        // first blanks the fields it owns and then fills them, so values from a recycled row do
        // not linger.
        int type = getItemViewType(position);

        // An empty or null title clears the hint text.
        if (type == 4) {
            if (!TextUtils.isEmpty(mListData.get(position).title)) {
                holder.tvTitle.setText(mListData.get(position).title);
            } else {
                holder.tvTitle.setText("");
            }
        } else if (type == 7) {
            holder.tvTitle.setText("");
            holder.tvContent.setText("");
            //绑定数据
            OfficeVisitorItemBean itemBean = mListData.get(position);
            holder.tvTitle.setText(itemBean.title);
            holder.tvContent.setText(itemBean.content);

            // Tapping the date row reports the position as a detail click, and the listener
            // decides what happens next.
            holder.llContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClickDetail(position);
                    }
                }
            });

        } else if (type == 0) { // 申请记录
            // These are cleared first because answerList may be null; in that case time and
            // visitor title stay empty and the reason comes only from apply.reason.
            holder.tvStatus.setText("");
            holder.tvReason.setText("");
            holder.tvTime.setText("");
            holder.tvVisitorTitle.setText("");
            //绑定数据
            OfficeVisitorApplyBean apply = mListData.get(position).apply;
            // apply.reason is the fallback; an answer with id 12 replaces it later in the loop.
            holder.tvReason.setText(apply.reason);
            StringBuilder queryTitleSb = new StringBuilder("");
            List<OfficeVisitorSelectionBean> answerList = apply.user_answer;
            if (answerList != null) {
                // Answers are matched by id: id 1 builds the visitor title, id 12 sets the reason
                // and id 5 sets the time, and other ids are ignored. For id 1 with answer "A" and
                // apply.user_name "B", the title reads "A(来访人)预约拜访B(被访问人)"; several id-1 answers
                // are appended one after another.
                for (OfficeVisitorSelectionBean bean : answerList) {
                    if (bean.id == 1) {
                        queryTitleSb.append(bean.user_answer + "").append("(来访人)预约拜访").append(apply.user_name).append("(被访问人)");
                    } else if (bean.id == 12) { // 你是来干嘛
                        holder.tvReason.setText(bean.user_answer);
                    } else if (bean.id == 5) {// 你是什么时间来
                        holder.tvTime.setText(bean.user_answer);
                    }
                }
                holder.tvVisitorTitle.setText(queryTitleSb.toString());
            }

            // These defaults, the unknown label in grey #888888, are shown for any status outside
            // 0 to 6. For example, status 2 gives the awaiting-visit label in #3bb721, and status
            // 7 keeps the defaults.
            String status = "未知";
            String color = "#888888";
            if (apply.status == 0) {
                status = "待审批";
                color = "#fd7c08";
            } else if (apply.status == 1) {
                status = "未通过";
                color = "#e20b1b";
            } else if (apply.status == 2) {
                status = "待到访";
                color = "#3bb721";
            } else if (apply.status == 3) {
                status = "访问中";
                color = "#0a70e3";
            } else if (apply.status == 4) {
                status = "已完成访问";
                color = "#999999";
            } else if (apply.status == 5) {
                status = "未到访";
                color = "#999999";
            } else if (apply.status == 6) {
                status = "部门负责人审核中";
                color = "#fd7c08";
            }

            holder.tvStatus.setText(status);
            // parseColor only ever receives one of the fixed hex strings above.
            holder.tvStatus.setTextColor(Color.parseColor(color));

            // The entry line is the formatted visit time, a space, then the visit type name, so
            // time T and type V give "T V"; the leave line below follows the same pattern. A null
            // type name is appended as the text "null".
            StringBuilder enterSb = new StringBuilder(apply.format_visitor_time).append(" ").append(apply.visit_type_name);
            holder.tvEnterSchool.setText(enterSb.toString());
            StringBuilder leaveSb = new StringBuilder(apply.format_leave_time).append(" ").append(apply.leave_type_name);
            holder.tvLeaveSchool.setText(leaveSb.toString());

            holder.llContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClickDetail(position);
                    }
                }
            });
        } else if (type == 6) { // 展示信息
            holder.tvTitle.setText("");
            holder.tvContent.setText("");
            //绑定数据
            OfficeVisitorItemBean itemBean = mListData.get(position);

            // Title and content are each hidden when empty rather than shown blank, so an item
            // with only content shows a single line.
            if (TextUtils.isEmpty(itemBean.title)) {
                holder.tvTitle.setVisibility(View.GONE);
            } else {
                holder.tvTitle.setVisibility(View.VISIBLE);
                holder.tvTitle.setText(itemBean.title);
            }

            if (TextUtils.isEmpty(itemBean.content)) {
                holder.tvContent.setVisibility(View.GONE);
            } else {
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvContent.setText(itemBean.content);
            }

        } else if (type == 8) { // 管理员设置
            //绑定数据
            holder.tvName.setText("");
            // Cancelling any pending Picasso load on this image view first keeps an older row's
            // avatar from arriving after the view is reused, and clearing the drawable leaves it
            // blank when userInfo is null.
            Picasso.with(mContext).cancelRequest(holder.civLogo);
            holder.civLogo.setImageDrawable(null);
            UserInfoBean userInfo = mListData.get(position).userInfo;

            if (userInfo != null) {
                holder.tvName.setText(userInfo.getName());
                Picasso.with(mContext).load(userInfo.getLogo()).into(holder.civLogo);
            }

            // The delete icon reports the position through onItemClickDelete.
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClickDelete(position);
                    }
                }
            });
        } else if (type == 9) { // 附加选项
            //绑定数据
            holder.tvName.setText("");
            OfficeVisitorSelectionBean itemBean = mListData.get(position).selection;

            holder.cbSelect.setOnCheckedChangeListener(null); // the recycled row's listener hears none of this row's state
            if (itemBean != null) {
                // The name falls back to an empty string, and required options get a suffix: name
                // "Lunch" with is_create_required 1 shows "Lunch(必选项)".
                String name = "";
                if (!TextUtils.isEmpty(itemBean.name)) {
                    name = itemBean.name;
                }
                if (itemBean.is_create_required == 1) {
                    name = name + "(必选项)";
                }
                holder.tvName.setText(name);
                // Only is_selection 1 counts as checked; 0 or any other value leaves the box
                // unchecked.
                if (itemBean.is_selection == 1) { // 选中
                    holder.cbSelect.setChecked(true);
                } else {
                    holder.cbSelect.setChecked(false);
                }
            }

            // Attached after the checked state is set, so only the user's own toggles reach
            // onItemClickSelect, with the row position and the new state.
            holder.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (listener != null) {
                        listener.onItemClickSelect(position, isChecked);
                    }
                }
            });

        } else if (type == 10) { // 查看二维码
            // setFlags adds the underline flag to the title's existing paint flags.
            holder.tvTitle.getPaint().setFlags(holder.tvTitle.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); // 下划线
            // The whole container, not just the underlined title, reports a detail click.
            holder.llContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClickDetail(position);
                    }
                }
            });
        } else if (type == 11) { // 统计信息
            // All eight slots are blanked so that slots without data stay empty on a reused row.
            holder.tvLeftTopTitle.setText("");
            holder.tvLeftTopCount.setText("");
            holder.tvRightTopCount.setText("");
            holder.tvRightTopTitle.setText("");

            holder.tvLeftBottomCount.setText("");
            holder.tvLeftBottomTitle.setText("");
            holder.tvRightBottomCount.setText("");
            holder.tvRightBottomTitle.setText("");

            OfficeVisitorStatBean stat = mListData.get(position).stat;
            // Counts are gathered in a fixed order (visitors, breakfast, lunch, parking), skipping
            // any that are empty or fail Long.parseLong, and are then laid into the slots in the
            // order kept.
            List<BaseIdNameBean> data = new ArrayList<>(); // 4条数据

            if (stat != null) {

                // Example: apply_count "12", breakfast_count empty, lunch_count "3" and park_count
                // "x" give two entries, because "x" throws NumberFormatException and is skipped.
                // The 12 visitors fill the top-left slot, the 3 lunches the top-right, and the
                // bottom slots stay blank.
                if (!TextUtils.isEmpty(stat.apply_count)) {
                    try {
                        BaseIdNameBean bean = new BaseIdNameBean();
                        bean.setCount(Long.parseLong(stat.apply_count));
                        bean.setName("到访人数");
                        data.add(bean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (!TextUtils.isEmpty(stat.breakfast_count)) {
                    try {
                        BaseIdNameBean bean = new BaseIdNameBean();
                        bean.setCount(Long.parseLong(stat.breakfast_count));
                        bean.setName("早餐人数");
                        data.add(bean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (!TextUtils.isEmpty(stat.lunch_count)) {
                    try {
                        BaseIdNameBean bean = new BaseIdNameBean();
                        bean.setCount(Long.parseLong(stat.lunch_count));
                        bean.setName("午餐人数");
                        data.add(bean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (!TextUtils.isEmpty(stat.park_count)) {
                    try {
                        BaseIdNameBean bean = new BaseIdNameBean();
                        bean.setCount(Long.parseLong(stat.park_count));
                        bean.setName("停车数");
                        data.add(bean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // At most four entries exist, so the i == 3 branch fills the last slot.
            for (int i = 0; i < data.size(); i++) {
                if (i == 0) {
                    holder.tvLeftTopCount.setText(data.get(i).getCount() + "");
                    holder.tvLeftTopTitle.setText(data.get(i).getName());
                } else if (i == 1) {
                    holder.tvRightTopCount.setText(data.get(i).getCount() + "");
                    holder.tvRightTopTitle.setText(data.get(i).getName());
                } else if (i == 2) {
                    holder.tvLeftBottomCount.setText(data.get(i).getCount() + "");
                    holder.tvLeftBottomTitle.setText(data.get(i).getName());
                } else if (i == 3) {
                    holder.tvRightBottomCount.setText(data.get(i).getCount() + "");
                    holder.tvRightBottomTitle.setText(data.get(i).getName());
                }
            }
        } else if (type == 12) { // 查看
            holder.tvTitle.setText("");
            OfficeVisitorItemBean itemBean = mListData.get(position);

            // Title and content are each shown or hidden depending on whether they are empty.
            if (TextUtils.isEmpty(itemBean.title)) {
                holder.tvTitle.setVisibility(View.GONE);
            } else {
                holder.tvTitle.setVisibility(View.VISIBLE);
                holder.tvTitle.setText(itemBean.title);
            }

            if (TextUtils.isEmpty(itemBean.content)) {
                holder.tvContent.setVisibility(View.GONE);
            } else {
                holder.tvContent.setVisibility(View.VISIBLE);
            }

            // Tapping the content copies the item's content text through ClipboardHelper; itemBean
            // is captured, so the item copied is the one bound at this time.
            holder.tvContent.setOnClickListener(v -> {
                ClipboardHelper.copyText(mContext, itemBean.content);
            });
        } else if (type == 13) {
            OfficeVisitorItemBean itemBean = mListData.get(position);
            holder.tvTitle.setText(itemBean.title);
            holder.tvContent.setText(itemBean.content);
            // A tag of 1 hides the connector line with INVISIBLE, which still keeps its space in
            // the layout; any other tag shows the line.
            if (itemBean.tag == 1) {
                holder.lineView.setVisibility(View.INVISIBLE);
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * One holder class serves every row type. Each type fills only the fields found in its own
     * layout and leaves the rest null, so a field may be used only in the initData branch of that
     * same type.
     */
    public class ViewHolder {

        // 通用
        public TextView tvTitle;
        public TextView tvContent;
        /**
         * Tap target for types 0, 7 and 10.
         */
        public LinearLayout llContainer;

        public TextView tvName;
        public CircularImageView civLogo;
        public ImageView ivDelete;
        public CheckBox cbSelect;
        /**
         * Connector line of progress rows (type 13).
         */
        public View lineView;

        //申请记录
        public TextView tvStatus;
        public TextView tvTime;
        public TextView tvReason;

        //统计信息
        public TextView tvLeftTopCount;
        public TextView tvLeftTopTitle;
        public TextView tvRightTopCount;
        public TextView tvRightTopTitle;
        public TextView tvLeftBottomCount;
        public TextView tvLeftBottomTitle;
        public TextView tvRightBottomCount;
        public TextView tvRightBottomTitle;

        /**
         * Enter line, leave line and visitor title of application-record rows (type 0).
         */
        public TextView tvEnterSchool;
        public TextView tvLeaveSchool;
        public TextView tvVisitorTitle;

    }
}
