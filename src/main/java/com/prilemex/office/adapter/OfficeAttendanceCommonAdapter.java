/*
 * Binds a list of OfficeAttendanceCommonInfoBean rows to a ListView, where each bean's view type
 * picks one of several row layouts, such as select, add, switch, schedule choice, divider, date
 * entry, section, place or editable content. getView inflates a layout and a view holder once per
 * recycled view, keyed by getItemViewType. initData then fills that holder's widgets for the
 * current row and wires its buttons to the registered onOperatorListener with the row position.
 * The list is shared with the caller and changed in place: schedule rows and resetChoice flip
 * check flags, and isSingleSelect decides whether a check first clears the others.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeAttendanceCommonInfoBean;

import java.util.List;

public class OfficeAttendanceCommonAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held as given, not copied, so changes the caller makes appear after notifyDataSetChanged,
     * and check flags set here are visible to the caller.
     */
    private List<OfficeAttendanceCommonInfoBean> mListData;  //item内容
    /**
     * Read only when a schedule row's check is clicked: true clears every row's check before
     * setting the clicked one, false toggles the clicked row alone.
     */
    private boolean isSingleSelect = false;  //是否单选
    /**
     * May stay null; every click handler checks for null, and without a listener a schedule check
     * click changes no flag.
     */
    private onOperatorListener onOperatorListener;

    public OfficeAttendanceCommonAdapter(Context mContext, List<OfficeAttendanceCommonInfoBean> mListData) {
        this.mContext = mContext;
        this.mListData = mListData;
    }

    /**
     * Clears the check flag on every bean but does not redraw, so a caller outside the click
     * handler needs notifyDataSetChanged afterwards to see the change.
     */
    public void  resetChoice(){
        //重置选项
        for( OfficeAttendanceCommonInfoBean bean : mListData ){
            bean.setCheck(false);
        }
    }

    public boolean isSingleSelect() {
        return isSingleSelect;
    }

    public void setOnOperatorListener(OfficeAttendanceCommonAdapter.onOperatorListener onOperatorListener) {
        this.onOperatorListener = onOperatorListener;
    }

    public void setSingleSelect(boolean singleSelect) {
        isSingleSelect = singleSelect;
    }

    @Override
    public int getCount() {
        // A null list shows no rows, so getItemViewType and getView, which index mListData
        // directly, are never reached for it.
        return null == mListData ? 0 :mListData.size();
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
    public int getViewTypeCount() {
        // The list widget requires every value returned by getItemViewType to lie in 0 to 19, so
        // each bean's view type must stay in that range.
        return 20;
    }

    /**
     * The bean's own view type is the recycling key, so only rows of the same type share a
     * recycled view and the holder stored on it.
     */
    @Override
    public int getItemViewType(int position) {
        //获取类型
        return mListData.get(position).getViewType();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;

        OfficeAttendanceCommonAdapter.OfficeAttendanceCommonViewHolder holder = null;
        // The type picks the layout when inflating, and because a recycled convertView always
        // comes from a row of this same type, its cached holder has the widgets this type needs.
        int type = getItemViewType(position);

        if(null == convertView){

            // Each holder field is filled only for widgets its layout has; divider and empty-line
            // rows keep an all-null holder, which initData never touches because it has no case
            // for them.
            holder = new OfficeAttendanceCommonViewHolder();
            switch (type){
                case OfficeAttendanceCommonInfoBean.VIEW_TYPE_SELECT:
                    //选择 布局
                    view = View.inflate(mContext, R.layout.office_attendance_item_select, null);
                    holder.titleView = (TextView) view.findViewById(R.id.tv_title);
                    holder.describtionView = (TextView) view.findViewById(R.id.tv_desc);
                    break;
                case OfficeAttendanceCommonInfoBean.VIEW_TYPE_ADD:
                    //添加 布局
                    view = View.inflate(mContext, R.layout.office_attendance_item_add, null);
                    holder.titleView = (TextView) view.findViewById(R.id.tv_add);
                    break;
                case OfficeAttendanceCommonInfoBean.VIEW_TYPE_SWITCH:
                    //开关 布局
                    view = View.inflate(mContext, R.layout.office_attendance_item_switch, null);
                    holder.titleView = (TextView) view.findViewById(R.id.tv_switch_name);
                    holder.switchView = (ImageView) view.findViewById(R.id.iv_switch);
                    break;
                case OfficeAttendanceCommonInfoBean.VIEW_TYPE_CLASS_SCHEDULE:
                    //排班 布局
                    view = View.inflate(mContext, R.layout.office_attendance_item_class_schedule, null);
                    holder.titleView = (TextView) view.findViewById(R.id.tv_name);
                    holder.checkView = (ImageView) view.findViewById(R.id.iv_check);
                    holder.describtionView = (TextView) view.findViewById(R.id.tv_time);
                    holder.editView = (ImageView) view.findViewById(R.id.iv_edit);
                    break;
                case OfficeAttendanceCommonInfoBean.VIEW_TYPE_TRANSPARENT_1DP:
                    //分割线 布局
                    view = View.inflate(mContext, R.layout.active_item_empty_line_layout_1dp, null);
                    break;
                case OfficeAttendanceCommonInfoBean.VIEW_TYPE_SPECIAL_CLOCK_DAY:
                    //日期布局
                    view = View.inflate(mContext, R.layout.office_attendance_special_clock_date, null);
                    holder.titleView = (TextView) view.findViewById(R.id.tv_date);
                    holder.describtionView = (TextView) view.findViewById(R.id.tv_desc);
                    holder.editView = (ImageView) view.findViewById(R.id.iv_edit);
                    holder.deleteView = (ImageView) view.findViewById(R.id.iv_delete);
                    break;
                case OfficeAttendanceCommonInfoBean.VIEW_TYPE_SECTION:
                case OfficeAttendanceCommonInfoBean.VIEW_TYPE_SECTION2:
                    //section
                    view = View.inflate(mContext, R.layout.office_attendance_section, null);
                    holder.titleView = (TextView) view.findViewById(R.id.tv_desc);
                    // Alignment is set once at inflation; since recycled views are reused only
                    // within one type, the right alignment stays with type 7 rows and never leaks
                    // to the other section type.
                    if(type == 7){
                        holder.titleView.setGravity(Gravity.RIGHT);
                    }
                    break;
                case OfficeAttendanceCommonInfoBean.VIEW_TYPE_SPECIAL_REST_DAY:
                case OfficeAttendanceCommonInfoBean.VIEW_TYPE_PLACE:
                    //展示
                    view = View.inflate(mContext, R.layout.office_attendance_special_rest_date, null);
                    holder.titleView = (TextView) view.findViewById(R.id.tv_date);
                    holder.describtionView = (TextView) view.findViewById(R.id.tv_desc);
                    holder.deleteView = (ImageView) view.findViewById(R.id.iv_delete);
                    // Same one-time alignment as above, here applied to the description of type 10
                    // rows only.
                    if(type == 10){
                        holder.describtionView.setGravity(Gravity.RIGHT);
                    }
                    break;
                case OfficeAttendanceCommonInfoBean.VIEW_TYPE_TRANSPARENT_20DP:
                    //空行 布局
                    view = View.inflate(mContext, R.layout.activity_item_empty_line_40, null);
                    break;
                case OfficeAttendanceCommonInfoBean.VIEW_TYPE_CONTENT_EDIT:
                    //输入布局
                    view = View.inflate(mContext, R.layout.office_attendance_item_content_edit, null);
                    holder.titleView = (TextView) view.findViewById(R.id.tv_name);
                    holder.editView = (ImageView) view.findViewById(R.id.iv_edit);
                    break;
                default:
                    view = convertView;
                    break;
            }
            //保存到view中
            view.setTag(holder);
        }else{
            // A recycled view carries the holder set on it at inflation, so no findViewById runs
            // while scrolling.
            view = convertView;
            holder = (OfficeAttendanceCommonAdapter.OfficeAttendanceCommonViewHolder) view.getTag();
        }
        // Data and visibility are rebound on every call, new or recycled, so a row never shows a
        // previous row's text, and a recycled hidden view is made visible again when its new bean
        // is visible.
        OfficeAttendanceCommonInfoBean infoBean = mListData.get(position);
        initData(holder , infoBean, position);

        //根据是否可见设置
        view.setVisibility(mListData.get(position).isVisiable() ? View.VISIBLE : View.GONE);
        return view;
    }

    /**
     * Switches on the same view type used at inflation, so each case touches only widgets that
     * layout filled in. Click listeners are set again on every bind so that a recycled view
     * reports the position it currently shows, not the one it was created for.
     */
    private void initData(OfficeAttendanceCommonAdapter.OfficeAttendanceCommonViewHolder holder, final OfficeAttendanceCommonInfoBean infoBean, final int position) {
        switch (getItemViewType(position)){
            case OfficeAttendanceCommonInfoBean.VIEW_TYPE_SELECT:
                holder.titleView.setText(infoBean.getTitle());
                String describtion = infoBean.getDescribtion();
                // Only a null description falls back to the hint; an empty string is shown as
                // empty.
                describtion = describtion == null ? infoBean.getHint() : describtion;
                holder.describtionView.setText(describtion);
                break;
            case OfficeAttendanceCommonInfoBean.VIEW_TYPE_SWITCH:
                holder.titleView.setText(infoBean.getTitle());
                holder.switchView.setImageResource(infoBean.isSwitch() ? R.drawable.on : R.drawable.off);
                // The switch image gets the row position as its tag; this adapter adds no click
                // listener to it, so the row for a switch is read from that tag elsewhere.
                holder.switchView.setTag(position);
                break;
            case OfficeAttendanceCommonInfoBean.VIEW_TYPE_ADD:
                holder.titleView.setText(infoBean.getTitle());
                break;

            case OfficeAttendanceCommonInfoBean.VIEW_TYPE_SPECIAL_CLOCK_DAY:
                //日期
                holder.titleView.setText(infoBean.getTitle());
                holder.describtionView.setText(infoBean.getDescribtion());
                // Edit and delete only report the position; the adapter changes no data itself, so
                // the listener has to update mListData and redraw.
                holder.editView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //编辑
                        if( null != onOperatorListener ){
                            onOperatorListener.onEdit(position);
                        }
                    }
                });
                holder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //删除
                        if(null != onOperatorListener){
                            onOperatorListener.onDelete(position);
                        }
                    }
                });
                break;
            case OfficeAttendanceCommonInfoBean.VIEW_TYPE_SECTION:
            case OfficeAttendanceCommonInfoBean.VIEW_TYPE_SECTION2:
                holder.titleView.setText(infoBean.getTitle());
                break;
            case OfficeAttendanceCommonInfoBean.VIEW_TYPE_SPECIAL_REST_DAY:
            case OfficeAttendanceCommonInfoBean.VIEW_TYPE_PLACE:
                //展示
                holder.titleView.setText(infoBean.getTitle());
                holder.describtionView.setText(infoBean.getDescribtion());
                holder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //删除
                        if(null != onOperatorListener){
                            onOperatorListener.onDelete(position);
                        }
                    }
                });
                break;
            case OfficeAttendanceCommonInfoBean.VIEW_TYPE_CLASS_SCHEDULE:
                //使用支持选项
                holder.checkView.setImageResource(infoBean.isCheck() ? R.drawable.office_attendance_select : R.drawable.office_attendance_unselect);
                holder.titleView.setText(infoBean.getTitle());
                holder.describtionView.setText(infoBean.getDescribtion());

                holder.checkView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Read before any change so the multi-select branch can toggle from the
                        // old value.
                        boolean nowStatus = mListData.get(position).isCheck();
                        //只有监听存在且onCheck返回false时才改变选中状态
                        if(null != onOperatorListener && !onOperatorListener.onCheck(position)){
                            // Example with single select on: A checked, B unchecked, click B gives
                            // resetChoice clearing A, then B set, leaving only B; clicking B again
                            // still leaves B checked, since it is cleared and set again. With
                            // single select off the same click flips only B.
                            if(isSingleSelect){
                                resetChoice();
                                mListData.get(position).setCheck(true);
                            }else{
                                mListData.get(position).setCheck(!nowStatus);
                            }
                        }
                        // Runs even when onCheck returned true or no listener is set, so the list
                        // repaints on every check click.
                        notifyDataSetChanged();
                    }
                });
                holder.editView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //编辑
                        if(null != onOperatorListener){
                            onOperatorListener.onEdit(position);
                        }
                    }
                });
                break;
            case OfficeAttendanceCommonInfoBean.VIEW_TYPE_CONTENT_EDIT:
                //输入
                holder.titleView.setText(infoBean.getTitle());
                holder.editView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {//输入
                        if(null != onOperatorListener){
                            onOperatorListener.onEdit(position);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Holds the widgets found at inflation; which fields are non-null depends on the row's view
     * type.
     */
    public class OfficeAttendanceCommonViewHolder{
        //标题
        public TextView titleView;
        //描述
        public TextView describtionView;
        //切换
        public ImageView switchView;
        //删除
        public ImageView deleteView;
        //编辑
        public ImageView editView;
        //选择
        public ImageView checkView;
    }

    /**
     * Every callback receives the row position in mListData. onCheck is asked before a schedule
     * row's check changes: returning true keeps the flag as it is, false lets the adapter apply
     * the change.
     */
    public interface onOperatorListener {
        //编辑
        void onEdit(int tag);
        //删除
        void onDelete(int tag);

        //检测是否可用
        boolean onCheck(int tag);

    }
}
