/*
 * Shows attendance groups in a ListView under a header row that carries navigation buttons and an
 * overall head count. Position 0 is the header, so getCount adds one and group rows read mListData
 * at position minus one. The header's layout depends on userType, and its text depends on the
 * counts from setTeacherCount. The adapter is the click listener for all buttons: header buttons
 * forward codes 0 to 3 to OnGroupClickListener, a row's edit button opens
 * OfficeAttendanceAddGroupActivity, and its delete button asks for confirmation, calls the server
 * and removes the group on success.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeAttendanceAddGroupActivity;
import com.prilemex.office.bean.OfficeAttendanceGroupListItemBean;
import com.prilemex.office.bean.OfficeAttendanceGroupPlaceBean;
import com.prilemex.office.helper.OfficeApiHelper;

import java.util.List;

import unnamed.ToastUtil;
import unnamed.DialogUtil;
import unnamed.UserSession;

public class OfficeAttendanceGroupListAdapter extends BaseAdapter implements View.OnClickListener{

    //身份
    public static final int USER_TYPE_TE = 1;
    /**
     * Only USER_TYPE_ST changes anything here; any other value, including the default USER_TYPE_TE
     * and USER_TYPE_PA, gets the four-button header and the 老师 label.
     */
    public static final int USER_TYPE_ST = 2;
    public static final int USER_TYPE_PA = 3;

    private Context mContext;
    //数据
    private List<OfficeAttendanceGroupListItemBean> mListData;
    //事件
    private OnGroupClickListener mListener;


    private int userType;
    private int schollTeacherCount = 0;
    private int atteandanceCount = 0;

    /**
     * Stores the two numbers shown in the header without redrawing, so call it before the list
     * draws or follow it with notifyDataSetChanged.
     */
    public void setTeacherCount(int i , int j){
        schollTeacherCount = i;
        atteandanceCount = j;
    }

    public OfficeAttendanceGroupListAdapter(Context mContext, List<OfficeAttendanceGroupListItemBean> mListData) {
        this.mContext = mContext;
        this.mListData = mListData;
        this.userType = USER_TYPE_TE;
    }



    @Override
    public int getCount() {
        // One extra row for the header; with a null list the header still shows alone.
        return  null == mListData ? 1 : mListData.size() + 1;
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
        //两种类型 一头部 一 item
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header with type 0; every other position is a group row with type 1.
        return position == 0  ? 0 : 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        OfficeAttendanceGroupListAdapter.OfficeAttendanceGroupViewHolder holder = null;
        int type = getItemViewType(position);
        if( null == convertView ){

            holder = new OfficeAttendanceGroupListAdapter.OfficeAttendanceGroupViewHolder();
            switch (type){
                case 0:
                    // The header layout is chosen only when the header view is first inflated and
                    // a recycled header keeps it, so setUserType has to be called before the list
                    // first draws.
                    if (USER_TYPE_ST == userType) {
                        //学生
                        view = View.inflate(mContext, R.layout.office_fragment_attendance_st_set_headview, null);
                        view.findViewById(R.id.tv_statistic_manage).setOnClickListener(this);
                        // This layout wires only the statistics and add buttons, so its header can
                        // send only codes 1 and 3.
                        view.findViewById(R.id.tv_add_group).setOnClickListener(this);
                    } else {
                        //老师
                        view = View.inflate(mContext, R.layout.office_fragment_attendance_set_headview, null);
                        view.findViewById(R.id.tv_approval).setOnClickListener(this);
                        view.findViewById(R.id.tv_statistic_manage).setOnClickListener(this);
                        view.findViewById(R.id.tv_person_set).setOnClickListener(this);
                        view.findViewById(R.id.tv_add_group).setOnClickListener(this);
                    }
                    //人数
                    holder.countView = (TextView) view.findViewById(R.id.tv_attendance_people);
                    break;
                default :
                    view = View.inflate(mContext, R.layout.office_attendance_item_group, null);
                    holder.nameView = (TextView) view.findViewById(R.id.tv_title);
                    holder.countView = (TextView) view.findViewById(R.id.tv_group_mem_count);
                    holder.attendanceView = (TextView) view.findViewById(R.id.tv_group_address);
                    holder.ruleView = (TextView) view.findViewById(R.id.tv_group_content);
                    holder.deleteView = (ImageView) view.findViewById(R.id.iv_delete);
                    holder.editView = (ImageView) view.findViewById(R.id.iv_edit);

                    // Listeners are attached once per inflated row; the row they act on comes from
                    // the tags initGroupData sets on every bind.
                    holder.deleteView.setOnClickListener(this);
                    holder.editView.setOnClickListener(this);
                    break;
            }
            view.setTag(holder);
        }else{
            //取出holder
            view = convertView;
            holder = (OfficeAttendanceGroupViewHolder) view.getTag();
        }

        switch (type){
            case 0:
                String text = USER_TYPE_ST == userType ? "学生" : "老师";
                // Example: after setTeacherCount(120, 80) with a non-ST user this reads
                // 全校老师120人,参与考勤的80人.
                holder.countView.setText("全校" + text + schollTeacherCount + "人,参与考勤的" + atteandanceCount + "人");
                break;
            case 1:
                // Shift by one to skip the header: position 1 shows mListData index 0.
                initGroupData(holder, position - 1);
                break;
        }

        return view;
    }

    /**
     * Writes one group's name and member count, plus its rules joined with ';' (["a","b"] gives
     * "a;b", and a null list gives empty text). It then shows either the attendance modes or the
     * place addresses, depending on the group's type.
     */
    private void initGroupData(OfficeAttendanceGroupViewHolder holder, int i) {
        OfficeAttendanceGroupListItemBean infoBean = mListData.get(i);
        holder.nameView.setText(infoBean.name);
        holder.countView.setText("参与考勤成员: " + infoBean.user_nr);
        String content = "";
        //规则
        List<String> list = infoBean.attendance_rule;
        if( null != list ) {
            for (int k = 0; k < infoBean.attendance_rule.size(); k++) {
                content += infoBean.attendance_rule.get(k);
                if (k + 1 < infoBean.attendance_rule.size()) {
                    content += ";";
                }
            }
        }
        holder.ruleView.setText(content);
        // For type 1, both flags equal to 1 give 日常到离校考勤、课时考勤, and neither gives just 考勤：. Any
        // other type lists place addresses joined with ';', left empty when place or its detail
        // list is null.
        if(infoBean.type == 1){
            //考勤方式
            content = "";
            if(infoBean.is_smart_device == 1){
                content += "日常到离校考勤";
            }
            if(infoBean.is_curriculum == 1){
                if(!TextUtils.isEmpty(content)){
                    content += "、";
                }
                content += "课时考勤";
            }
            holder.attendanceView.setText("考勤：" + content);
        }else{
            //所有地址
            content = "";
            //地址
            OfficeAttendanceGroupPlaceBean placeBean = infoBean.place;
            if( null != placeBean && null != placeBean.detail){
                for ( int k = 0 ; k < infoBean.place.detail.size() ; k++ ){
                    content += infoBean.place.detail.get(k).address;
                    if( k + 1 < infoBean.place.detail.size() ){
                        content += ";";
                    }
                }
            }
            holder.attendanceView.setText("考勤地点: " + content);
        }
        //设置tag
        holder.editView.setTag(i);
        holder.deleteView.setTag(i);
    }

    @Override
    public void onClick(View view) {

        // Rows are told apart by their data index in the tag; header buttons call mListener
        // without a null check, so a listener must be registered before the header can be clicked.
        int id = view.getId();
        if (id == R.id.iv_delete) {
            //删除
            final int p = (int) view.getTag();
            DialogUtil.showImageDialog(mContext, R.drawable.attach_alert, "确认删除该考勤组 ?", "取消", "确认", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtil.dismissImageDialog();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtil.dismissImageDialog();
                    //删除
                    OfficeApiHelper.delAttendanceGroup(mContext, UserSession.getInstance().getToken(), true, "" + mListData.get(p).id, new OfficeApiHelper.doCallback() {
                        @Override
                        public void callback(boolean res) {
                             if(res){
                                 ToastUtil.showToast(mContext, "删除成功");
                                 mListData.remove(p);
                                 notifyDataSetChanged();
                             }
                        }
                    });
                }
            });
        } else if (id == R.id.iv_edit) {
            //编辑
            int position  = (int) view.getTag();
            Intent intent = new Intent( mContext , OfficeAttendanceAddGroupActivity.class);
            // The group id is passed as a string extra under the key group_id.
            intent.putExtra("group_id" , "" + mListData.get(position).id);
            mContext.startActivity(intent);
        } else if (id == R.id.tv_approval) {
            //审批分析
            mListener.onGroupClick(0);
        } else if (id == R.id.tv_statistic_manage) {
            //考勤统计
            mListener.onGroupClick(1);
        } else if (id == R.id.tv_person_set) {
            //人员设置
            mListener.onGroupClick(2);
        } else if (id == R.id.tv_add_group) {
            //添加考勤组
            mListener.onGroupClick(3);
        }
    }

    public void setOnGroupClickListener(OnGroupClickListener listener){
        mListener = listener;
    }

    public void setUserType(int type){
        userType = type;
    }

    //type
    //0 审批 1 统计 2 人员 3 添加

    public interface OnGroupClickListener {
        void onGroupClick(int type);
    }

    /**
     * countView serves both row types: in the header it shows the school totals, in a group row
     * the member count.
     */
    public class OfficeAttendanceGroupViewHolder{
        public TextView nameView;
        public TextView countView;
        public TextView ruleView;
        public TextView attendanceView;
        public ImageView deleteView;
        public ImageView editView;
    }
}
