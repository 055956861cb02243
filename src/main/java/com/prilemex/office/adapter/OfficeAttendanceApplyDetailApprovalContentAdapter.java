/*
 * Shows a list of approval content items. Each item uses the same layout, and only the section
 * matching its view type is made visible: text, state text, a spacer, a resource list or an image
 * grid. The section is chosen once when a view is inflated; recycling by view type keeps that
 * choice valid, and initData fills the section on every bind. Resource and image sections take
 * their adapters from the content bean itself.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeAttendanceApplyApprovalContentBean;

import java.util.List;

/**
 * Description : 审批内容适配器
 */
public class OfficeAttendanceApplyDetailApprovalContentAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * May be null for getCount, but getItemViewType and getView read it directly and need it
     * non-null whenever rows exist.
     */
    private List<OfficeAttendanceApplyApprovalContentBean> mListData;

    public OfficeAttendanceApplyDetailApprovalContentAdapter(Context pContext, List<OfficeAttendanceApplyApprovalContentBean> pAchievementReauestBeans) {
        mContext = pContext;
        mListData = pAchievementReauestBeans;
    }

    @Override
    public int getItemViewType(int position) {
        // Item types come from the beans, so every type constant must lie between 0 and 9 to fit
        // the count below.
        return mListData.get(position).getViewType();
    }

    @Override
    public int getViewTypeCount() {
        // Ten is the bound the beans' view type values must stay under.
        return 10;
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
        int modelType = getItemViewType(i);
        ApprovalContentViewHolder viewHolder;
        if (convertView == null){
            convertView = View.inflate(mContext, R.layout.office_attendance_apply_detail_approval_content,null);
            viewHolder = new ApprovalContentViewHolder();
            viewHolder.gridResource =  ((GridView) convertView.findViewById(R.id.grid_resource));
            viewHolder.listResource =  ((ListView) convertView.findViewById(R.id.list_resource));
            viewHolder.content =   ((TextView) convertView.findViewById(R.id.tv_content));
            viewHolder.emptySpace =   convertView.findViewById(R.id.empty_space);
            // Visibility is set only at inflation. ListView hands a recycled view back only for
            // the same type, so the chosen section still matches on reuse.
            switch (modelType){
                case OfficeAttendanceApplyApprovalContentBean.NOMAL_TEXT_TYPE:
                    viewHolder.content.setVisibility(View.VISIBLE);
                    break;
                case OfficeAttendanceApplyApprovalContentBean.STATE_TEXT_TYPE:
                    viewHolder.content.setVisibility(View.VISIBLE);
                    break;
                case OfficeAttendanceApplyApprovalContentBean.EMPTY_SPACE_TYPE:
                    viewHolder.emptySpace.setVisibility(View.VISIBLE);
                    break;
                case OfficeAttendanceApplyApprovalContentBean.RESOURCE_TYPE:
                    viewHolder.listResource.setVisibility(View.VISIBLE);
                    break;
                case OfficeAttendanceApplyApprovalContentBean.RESOURCE_IMAGE_TYPE:
                    viewHolder.gridResource.setVisibility(View.VISIBLE);
                    break;
            }
            convertView.setTag(viewHolder);
        }else {
            viewHolder = ((ApprovalContentViewHolder) convertView.getTag());
        }
        // The bean at this position is passed along so initData can read its content or build its
        // adapters.
        initData(modelType, viewHolder, mListData.get(i));
        return convertView;
    }

    public class ApprovalContentViewHolder{
        public TextView content;
        public GridView gridResource;
        public ListView listResource;
        public View emptySpace;
    }

    private void initData(int modelType, ApprovalContentViewHolder pViewHolder,OfficeAttendanceApplyApprovalContentBean pAppalyContenBean) {
        switch (modelType){
            case OfficeAttendanceApplyApprovalContentBean.NOMAL_TEXT_TYPE:     // 文字内容
                pViewHolder.content.setText(pAppalyContenBean.getContent());
                break;
            case OfficeAttendanceApplyApprovalContentBean.STATE_TEXT_TYPE:     // 审核状态
                pViewHolder.content.setText(pAppalyContenBean.getStateContent());
                break;
            // The spacer only needs to be visible, so there is nothing to bind.
            case OfficeAttendanceApplyApprovalContentBean.EMPTY_SPACE_TYPE:     // 空分割空间
                break;
            case OfficeAttendanceApplyApprovalContentBean.RESOURCE_TYPE:     // 语音附件
                pViewHolder.listResource.setAdapter(pAppalyContenBean.getResourceAdapter(mContext));
                break;
            case OfficeAttendanceApplyApprovalContentBean.RESOURCE_IMAGE_TYPE:     // 图片
                // getListResourceImage must be non-null. The column count is the remainder of the
                // image count over three, or three when it divides evenly: 5 images give 2
                // columns, 6 give 3 and 4 give 1.
                int listSize = pAppalyContenBean.getListResourceImage().size();
                pViewHolder.gridResource.setNumColumns(listSize % 3 != 0 ? listSize % 3 : 3);
                pViewHolder.gridResource.setAdapter(pAppalyContenBean.getImageAdapter(mContext));
                break;
        }
    }

}
