/*
 * Shows the detail of one attendance adjustment request as a fixed list of six rows built from a
 * single detail bean: applicant, clock records, adjustment reason, attached resources, an
 * approval-record title and the approval history. Each position is its own view type. getView
 * inflates a row's layout once and initData fills it on every bind. Rows 1, 3 and 5 host nested
 * ListViews whose adapters are created again from the bean on each bind. Taps on a clock record's
 * modify button come back through onClockRecordModify, which opens the modify screen with the
 * applicant's id and the request date.
 */
package com.prilemex.office.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmeno.attach.bean.ResourceInfoNewTBean;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeAttendanceApplyApprovalContentBean;
import com.prilemex.office.bean.OfficeAttendanceApplyDetailBean;
import com.prilemex.office.helper.OfficeHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class OfficeAttendanceApplyDetailAdapter extends BaseAdapter implements OfficeAttendanceApplyDetailClockRecordAdapter.IClockRecordModify{
    /**
     * The context must be an Activity, since onClockRecordModify casts it. The bean is read on
     * every bind, so changes made to it show up on the next getView.
     */
    public OfficeAttendanceApplyDetailAdapter(Context pContext, OfficeAttendanceApplyDetailBean pDetailBean) {
        mContext = pContext;
        mData = pDetailBean;
    }

    private Context mContext;
    private OfficeAttendanceApplyDetailBean mData;

    @Override
    public int getCount() {
        // The row count is six whatever the bean holds; row 3 hides its list instead of being
        // dropped when there is nothing to attach.
        return 6;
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
        // Must be at least six, because getItemViewType returns the position itself and ListView
        // requires every type to be below this count.
        return 10;
    }

    @Override
    public int getItemViewType(int i) {
        // Using the position as the type means a recycled convertView only ever comes back to the
        // same row, so the holder in its tag has exactly the fields that row's case filled.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int modelType = getItemViewType(position);
        ApplyDetailViewHolder viewHolder;
        if (convertView==null){
            viewHolder = new ApplyDetailViewHolder();
            // Inflation and holder setup happen only for a fresh view; recycled views reuse the
            // holder stored in their tag below.
            switch (modelType){
                case 0:     // 申请人
                    convertView = View.inflate(mContext, R.layout.office_attendance_apply_detail_item_applyer, null);
                    viewHolder.logo =   ((ImageView) convertView.findViewById(R.id.iv_logo));
                    viewHolder.name =   ((TextView) convertView.findViewById(R.id.tv_name));
                    viewHolder.departName = ((TextView) convertView.findViewById(R.id.tv_departname));
                    viewHolder.date =   ((TextView) convertView.findViewById(R.id.tv_date));
                    break;
                case 1:     // 考勤信息
                    // Rows 1, 3 and 5 share the same list layout and differ only in the adapter
                    // initData gives them.
                    convertView = View.inflate(mContext, R.layout.office_attendance_apply_detail_listview, null);
                    viewHolder.list =   ((ListView) convertView.findViewById(R.id.list_date));
                    break;
                case 2:     // 异常调整原因
                    convertView = View.inflate(mContext, R.layout.office_attendance_apply_detail_item_section, null);
                    viewHolder.name = ((TextView) convertView.findViewById(R.id.tv_title));
                    viewHolder.desc = ((TextView) convertView.findViewById(R.id.tv_desc));
                    break;
                case 3:     // 附加信息
                    convertView = View.inflate(mContext, R.layout.office_attendance_apply_detail_listview, null);
                    viewHolder.list = (ListView) convertView.findViewById(R.id.list_date);
                    break;
                case 4:
                    convertView = View.inflate(mContext, R.layout.office_attendance_apply_detail_item_section, null);
                    viewHolder.name = ((TextView) convertView.findViewById(R.id.tv_title));
                    viewHolder.desc = ((TextView) convertView.findViewById(R.id.tv_desc));
                    // Row 4 is only a title, so its description is hidden once here and stays
                    // hidden because this view is only reused for row 4.
                    viewHolder.desc.setVisibility(View.GONE);
                    break;
                case 5:     // 审批记录
                    convertView = View.inflate(mContext, R.layout.office_attendance_apply_detail_listview, null);
                    viewHolder.list =   ((ListView) convertView.findViewById(R.id.list_date));
                    break;
            }
            convertView.setTag(viewHolder);
        }else {
            viewHolder = ((ApplyDetailViewHolder) convertView.getTag());
        }

        // Runs for fresh and recycled views alike, so every row always reflects the current bean.
        initData(modelType, viewHolder);
        return convertView;
    }

    /**
     * Union of the widgets of all row layouts; each row fills only the fields its case sets and
     * leaves the rest null.
     */
    public class ApplyDetailViewHolder{
        public ImageView    logo;
        public TextView     name;
        public TextView     departName;
        public TextView     date;
        public ListView     list;
        public TextView     desc;
    }

    private void initData(int modelType, ApplyDetailViewHolder pViewHolder) {
        switch (modelType){
            case 0:     // 申请人
                // mData.user must be non-null here; a null logo only skips the image load and
                // leaves the ImageView as it was.
                if (mData.user.logo != null)
                    Picasso.with(mContext).load(mData.user.logo).into(pViewHolder.logo);
                pViewHolder.date.setText(mData.format_date);
                pViewHolder.name.setText(mData.user.name);
                pViewHolder.departName.setText(mData.group);
                break;
            case 1:     // 考勤信息
                // Editing is allowed only while the request status is 0 and user_type is not 1.
                // Passing this as the listener routes the child adapter's taps to
                // onClockRecordModify.
                OfficeAttendanceApplyDetailClockRecordAdapter recordAdapter =
                        new OfficeAttendanceApplyDetailClockRecordAdapter(
                                mContext, mData.clockRecord, mData.status == 0 && mData.user_type != 1, this);
                pViewHolder.list.setAdapter(recordAdapter);
                break;
            case 2:     // 异常调整原因
                pViewHolder.name.setText("异常调整原因");
                pViewHolder.desc.setText(mData.reason);
                break;
            case 3:     // 附加信息
                // With no resource object the list is hidden and the formatting step is skipped.
                if (mData.resource == null) {
                    pViewHolder.list.setVisibility(View.GONE);
                    return;
                }
                formatReasonResourceAdapter(pViewHolder);
                break;
            case 4:     // 审批记录
                pViewHolder.name.setText("审批记录");
                break;
            case 5:
                OfficeAttendanceApplyDetailApprovalAdapter approvalAdapter =
                        new OfficeAttendanceApplyDetailApprovalAdapter(mContext, mData.listApproval);
                pViewHolder.list.setAdapter(approvalAdapter);
                break;
        }
    }

    /**
     * Collects the request's resources into content beans in a fixed order, images, then
     * enclosures, then audios, skipping any null or empty list. For example, images plus audios
     * give two entries, one image grid and one resource list. The result goes to a content adapter
     * on the row's list.
     */
    private void formatReasonResourceAdapter(ApplyDetailViewHolder pViewHolder) {
        if (mData.resource != null) {//图片+附件+语音
            List<OfficeAttendanceApplyApprovalContentBean> listContentData = new ArrayList<>();
            if (mData.resource.image != null && mData.resource.image.size() > 0) {
                OfficeAttendanceApplyApprovalContentBean approvalContentBean = new OfficeAttendanceApplyApprovalContentBean();
                approvalContentBean.setViewType(OfficeAttendanceApplyApprovalContentBean.RESOURCE_IMAGE_TYPE);
                approvalContentBean.setListResourceImage(mData.resource.image);
                listContentData.add(approvalContentBean);
            }
            if (mData.resource.enclosures != null && mData.resource.enclosures.size() > 0) {
                OfficeAttendanceApplyApprovalContentBean approvalContentBean = new OfficeAttendanceApplyApprovalContentBean();
                approvalContentBean.setViewType(OfficeAttendanceApplyApprovalContentBean.RESOURCE_TYPE);
                approvalContentBean.setListResource(mData.resource.enclosures);
                // Each enclosure is stamped with type 4 and each audio below with type 3; this
                // changes the objects held by the detail bean itself.
                for (ResourceInfoNewTBean resouseBean : mData.resource.enclosures) {
                    resouseBean.setType(4);
                }
                listContentData.add(approvalContentBean);
            }
            if (mData.resource.audios != null && mData.resource.audios.size() > 0) {
                OfficeAttendanceApplyApprovalContentBean approvalContentBean = new OfficeAttendanceApplyApprovalContentBean();
                approvalContentBean.setViewType(OfficeAttendanceApplyApprovalContentBean.RESOURCE_TYPE);
                approvalContentBean.setListResource(mData.resource.audios);
                for (ResourceInfoNewTBean resouseBean : mData.resource.audios) {
                    resouseBean.setType(3);
                }
                listContentData.add(approvalContentBean);
            }
            // If all three lists were empty, the row is hidden even though resource is non-null.
            if (listContentData.size() > 0) {
                pViewHolder.list.setVisibility(View.VISIBLE);
                OfficeAttendanceApplyDetailApprovalContentAdapter contentAdapter =
                        new OfficeAttendanceApplyDetailApprovalContentAdapter(mContext, listContentData);
                pViewHolder.list.setAdapter(contentAdapter);
            } else
                pViewHolder.list.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClockRecordModify(OfficeAttendanceApplyDetailBean.AttendanceClockRecord pClockRecord) {
        OfficeHelper.startAttendanceResultModify(
                (Activity) mContext, mData.user_id, mData.format_date, pClockRecord, false);
    }
}
