/*
 * Renders approval-message rows. Each new row inflates the info layout once and caches its text
 * views in a MessageViewHolder on the view tag. Each bind fills them from the item's message bean
 * and its optional apply_data. The application's status picks the headline wording, the status
 * label and color, and the hint line. The headline switches to second person when the applicant's
 * id matches the signed-in user from UserSession, and the requested materials are joined into one
 * summary line.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeMaterialApplyBean;
import com.prilemex.office.bean.OfficeMaterialApplyMessageBean;
import com.prilemex.office.bean.OfficeMaterialBean;
import com.prilemex.office.bean.OfficeMaterialMessageItemBean;
import com.prilemex.office.utils.OfficeMaterialUtil;

import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.UserSession;

public class OfficeMaterialMessageAdapter extends BaseListAdapter<OfficeMaterialMessageItemBean> {

    public class MessageViewHolder{
        public TextView  time;
        public TextView  status;
        public TextView  content;
        public TextView applyRes;
        public TextView  applyTime;
        public TextView  applyReason;
        public TextView  showDetail;
    }



    public OfficeMaterialMessageAdapter(Context context, List<OfficeMaterialMessageItemBean> list){
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only type 0 rows are bound below; the switch inflates the layout for VIEW_TYPE_INFO.
        int rule = getItemViewType(position);

        MessageViewHolder holder;
        if(convertView == null) {
            holder = new MessageViewHolder();

             switch (rule){
                 case OfficeMaterialMessageItemBean.VIEW_TYPE_INFO:{
                     convertView = mInflater.inflate(R.layout.office_material_message_item_info, null);

                     holder.time = (TextView)convertView.findViewById(R.id.tv_time);
                     holder.status = (TextView)convertView.findViewById(R.id.tv_status);
                     holder.content = (TextView)convertView.findViewById(R.id.tv_content);

                     holder.applyRes = (TextView)convertView.findViewById(R.id.tv_apply_res);
                     holder.applyTime = (TextView)convertView.findViewById(R.id.tv_apply_time);
                     holder.applyReason = (TextView)convertView.findViewById(R.id.tv_apply_reason);

                     holder.showDetail = (TextView)convertView.findViewById(R.id.tv_show_detail);
                 }break;
             }

            convertView.setTag(holder);
        } else{
            holder = (MessageViewHolder)convertView.getTag();
        }

        OfficeMaterialMessageItemBean item = mListData.get(position);
        OfficeMaterialApplyMessageBean bean = item.info;

        // Every text field and the status color are reset first, so a recycled row never keeps
        // text or color from the message it showed before. Rows without apply_data show only the
        // time, the message content and the default hint.
        if(rule == 0 && bean != null){
            holder.time.setText(bean.format_msg_time);

            holder.content.setText(bean.msg_content);
            holder.status.setText("");
            holder.status.setTextColor(mContext.getColor(R.color.black));

            holder.applyRes.setText("");
            holder.applyReason.setText("");
            holder.applyTime.setText("");

            holder.showDetail.setText("点击查看详情");
            if(bean.apply_data != null) {

                OfficeMaterialApplyBean applyBean = bean.apply_data;

                if(applyBean!=null){
                    // Status 0 is the only case that changes the hint line, and it leaves the
                    // status label empty.
                    if (applyBean.status == 0) {
                        holder.content.setText(bean.apply_data.user_name + "申领物品");
                        // The applicant id becomes a string by concatenation and is compared with
                        // the session uid; a match replaces the name-based headline with the
                        // second-person wording.
                        if(UserSession.instance().getUid().equals(""+bean.apply_data.user_id)){
                            holder.content.setText("您申领物品");
                        }
                        holder.showDetail.setText("点击去审批");
                    } else if (applyBean.status == 1) {
                        holder.content.setText(bean.apply_data.user_name + "的物品申领单审批");
                        if(UserSession.instance().getUid().equals(""+bean.apply_data.user_id)){
                            holder.content.setText("您的物品申领单审批");
                        }
                        holder.status.setText(bean.apply_data.status_name);
                        holder.status.setTextColor(OfficeMaterialUtil.getStatusColor(bean.apply_data.status));

                    } else if (applyBean.status == 2) {
                        holder.content.setText(bean.apply_data.user_name + "的物品申领单审批");
                        if(UserSession.instance().getUid().equals(""+bean.apply_data.user_id)){
                            holder.content.setText("您的物品申领单审批");
                        }
                        holder.status.setText(bean.apply_data.status_name);
                        holder.status.setTextColor(OfficeMaterialUtil.getStatusColor(bean.apply_data.status));

                    } else if(applyBean.status == 3){
                        holder.content.setText(bean.apply_data.user_name + "的物品申领单");
                        if(UserSession.instance().getUid().equals(""+bean.apply_data.user_id)){
                            holder.content.setText("您的物品申领单");
                        }
                        holder.status.setText(bean.apply_data.status_name);
                    }
                    else {
                        holder.content.setText(bean.msg_content);
                        holder.status.setText(bean.apply_data.status_name);
                    }

                    holder.applyReason.setText(bean.apply_data.description);
                    holder.applyTime.setText(bean.apply_data.format_ctime);

                    List<OfficeMaterialBean> resList = bean.apply_data.material_list;
                    // Builds the summary as name(num) entries joined by "、". For a pen with 2 and
                    // paper with 5 it yields pen(2)、paper(5). The separator is added only before
                    // the second and later entries, and a null list leaves the line empty.
                    String realRes = "";
                    if(resList!=null){
                        for(OfficeMaterialBean resBean : resList){
                            if(realRes.length()>0){
                                realRes+="、";
                            }
                            realRes+=(resBean.name+"("+resBean.num+")");
                        }
                    }
                    holder.applyRes.setText(realRes);
                }
            }

        }

        return convertView;
    }
}
