/*
 * Renders the approval history of a request, one row per approval entry, each with the approver's
 * logo and name, an action description, the time and a nested list of content items. On every bind
 * it builds a fresh list of content beans from the entry's explanation, deal_info lines and
 * resources. It gives that list to an OfficeAttendanceApplyDetailApprovalContentAdapter and hides
 * the nested list when nothing was collected. A null entry list gives zero rows.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.ixmeno.attach.bean.ResourceInfoNewTBean;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeAttendanceApplyApprovalContentBean;
import com.prilemex.office.bean.OfficeAttendanceApplyDetailBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 申请单审批记录适配器
 */
public class OfficeAttendanceApplyDetailApprovalAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * May be null; getCount then reports zero, so getView is never reached with it.
     */
    private List<OfficeAttendanceApplyDetailBean.AttendanceApplyApproval> mListData;

    public OfficeAttendanceApplyDetailApprovalAdapter(Context pContext, List<OfficeAttendanceApplyDetailBean.AttendanceApplyApproval> pApprovalList) {
        mContext = pContext;
        mListData = pApprovalList;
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
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ApplyApprovalViewHolder viewHolder;
        // Widgets are looked up once per inflated view and kept in the tag, so recycled rows skip
        // findViewById.
        if (convertView == null){
            convertView = View.inflate(mContext, R.layout.office_attendance_apply_detail_item_approval,null);
            viewHolder = new ApplyApprovalViewHolder();
            viewHolder.logo =   ((CircularImageView) convertView.findViewById(R.id.iv_logo));
            viewHolder.name =   ((TextView) convertView.findViewById(R.id.tv_name));
            viewHolder.date =   ((TextView) convertView.findViewById(R.id.tv_date));
            viewHolder.desc =   ((TextView) convertView.findViewById(R.id.tv_desc));
            viewHolder.approvalList = (ListView) convertView.findViewById(R.id.list_approval);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = ((ApplyApprovalViewHolder) convertView.getTag());
        }
        OfficeAttendanceApplyDetailBean.AttendanceApplyApproval approvalData = mListData.get(i);
        // When there is no user, the name and logo are cleared.
        if (approvalData.user != null) {
            Picasso.with(mContext).load(approvalData.user.logo).into(viewHolder.logo);
            viewHolder.name.setText(approvalData.user.name);
        } else {
            // Cancelling first keeps a load started while this recycled row showed another entry
            // from landing after the image is cleared.
            Picasso.with(mContext).cancelRequest(viewHolder.logo);
            viewHolder.logo.setImageDrawable(null);
            viewHolder.name.setText("");
        }
        // When deal_description is empty the text falls back on status: 0 gives the initiate text,
        // 1 or 2 the handling text, 3 the transfer text, and any other value leaves it blank. For
        // example, status 2 with no description shows 处理申请单.
        String desc = "";
        if (!TextUtils.isEmpty(approvalData.deal_description)){
            desc = approvalData.deal_description;
        }else {
            long status = approvalData.status;
            if (0 == status)
                desc = "发起申请";
            if ( 1 == status || 2 == status)
                desc = "处理申请单";
            if ( 3 == status)
                desc = "转交申请单";
        }
        viewHolder.desc.setText(desc);
        viewHolder.date.setText(approvalData.format_ctime);
        // Rebuilt on every bind, in this order: explanation text, one text item per deal_info
        // line, then images, enclosures and audios.
        List<OfficeAttendanceApplyApprovalContentBean> listApprovalContent = new ArrayList<>();
        // 文字内容
        if (approvalData.explanation!= null && !approvalData.explanation.isEmpty()) {
            OfficeAttendanceApplyApprovalContentBean approvalContentBean = new OfficeAttendanceApplyApprovalContentBean();
            approvalContentBean.setViewType(OfficeAttendanceApplyApprovalContentBean.NOMAL_TEXT_TYPE);
            approvalContentBean.setContent(approvalData.explanation);
            listApprovalContent.add(approvalContentBean);
        }
        // 审批说明
        if (approvalData.deal_info != null && approvalData.deal_info.size() > 0){
            for (String sz:approvalData.deal_info) {
                OfficeAttendanceApplyApprovalContentBean approvalContentBean = new OfficeAttendanceApplyApprovalContentBean();
                approvalContentBean.setViewType(OfficeAttendanceApplyApprovalContentBean.NOMAL_TEXT_TYPE);
                approvalContentBean.setContent(sz);
                listApprovalContent.add(approvalContentBean);
            }
        }
        // 审批图片，附件，语音
        if (approvalData.resource != null){
            if (approvalData.resource.images != null && approvalData.resource.images.size() > 0) {
                OfficeAttendanceApplyApprovalContentBean approvalContentBean = new OfficeAttendanceApplyApprovalContentBean();
                approvalContentBean.setViewType(OfficeAttendanceApplyApprovalContentBean.RESOURCE_IMAGE_TYPE);
                approvalContentBean.setListResourceImage(approvalData.resource.images);
                listApprovalContent.add(approvalContentBean);
            }
            if (approvalData.resource.enclosures != null && approvalData.resource.enclosures.size() > 0) {
                OfficeAttendanceApplyApprovalContentBean approvalContentBean = new OfficeAttendanceApplyApprovalContentBean();
                approvalContentBean.setViewType(OfficeAttendanceApplyApprovalContentBean.RESOURCE_TYPE);
                approvalContentBean.setListResource(approvalData.resource.enclosures);
                // Enclosures are stamped with type 4 and audios below with type 3, changing the
                // objects held by the approval entry itself.
                for (ResourceInfoNewTBean resouseBean : approvalData.resource.enclosures){
                    resouseBean.setType(4);
                }
                listApprovalContent.add(approvalContentBean);
            }
            if (approvalData.resource.audios != null && approvalData.resource.audios.size() > 0) {
                OfficeAttendanceApplyApprovalContentBean approvalContentBean = new OfficeAttendanceApplyApprovalContentBean();
                approvalContentBean.setViewType(OfficeAttendanceApplyApprovalContentBean.RESOURCE_TYPE);
                approvalContentBean.setListResource(approvalData.resource.audios);
                listApprovalContent.add(approvalContentBean);
                for (ResourceInfoNewTBean resouseBean : approvalData.resource.audios){
                    resouseBean.setType(3);
                }
            }
        }
        // Hiding the list when nothing was collected also clears a visible list left over from a
        // recycled row.
        if (listApprovalContent.size() > 0) {
            viewHolder.approvalList.setVisibility(View.VISIBLE);
            OfficeAttendanceApplyDetailApprovalContentAdapter approvalAdapter =
                new OfficeAttendanceApplyDetailApprovalContentAdapter(mContext, listApprovalContent);
            viewHolder.approvalList.setAdapter(approvalAdapter);
        }else
            viewHolder.approvalList.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Holds the widgets of one approval row between binds.
     */
    public class ApplyApprovalViewHolder{
        public CircularImageView   logo;
        public TextView name;
        public TextView date;
        public TextView desc;
        public ListView approvalList;
    }
}
