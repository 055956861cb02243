/*
 * Lists a group's members, each row showing an avatar loaded with Picasso, the member name, all
 * department names joined by commas and a delete button. getView inflates a row and its view
 * holder once and attaches a single delete listener that reads the row position from the button's
 * tag. Every bind rewrites that tag and the row's contents. Deletion is only reported to the
 * onDeleteClickListen passed to the constructor; the adapter never changes mListData itself.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeGroupPrincipalBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OfficeAttendanceMemberManageAdapter extends BaseAdapter {


    private Context mContext;
    private List<OfficeGroupPrincipalBean>  mListData;
    private onDeleteClickListen mListener;

    public OfficeAttendanceMemberManageAdapter(Context mContext, List<OfficeGroupPrincipalBean> mListData, onDeleteClickListen listener) {
        this.mContext = mContext;
        this.mListData = mListData;
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        return null == mListData ? 0 : mListData.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = null;

        OfficeAttendanceMemberManageAdapter.OfficeAttendanceMemberViewHolder memberViewHolder;

        if(null == convertView){
             memberViewHolder = new OfficeAttendanceMemberManageAdapter.OfficeAttendanceMemberViewHolder();
            view = View.inflate(mContext, R.layout.office_attendance_item_meber_manage, null);
            memberViewHolder.logoView = (ImageView) view.findViewById(R.id.iv_logo);
            memberViewHolder.deleteView = (ImageView) view.findViewById(R.id.iv_del);
            memberViewHolder.nameView = (TextView) view.findViewById(R.id.tv_name);
            memberViewHolder.departmentView = (TextView) view.findViewById(R.id.tv_departname);

            // Attached once per inflated row; the position comes from the tag set at the end of
            // each bind, so a recycled row reports the member it currently shows. A null listener
            // makes the click do nothing.
            memberViewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //删除
                    int tag = (int) view.getTag();
                    if(null != mListener){
                        mListener.onDeleteClick(tag);
                    }
                }
            });
            view.setTag(memberViewHolder);
        }else{
            view = convertView;
            memberViewHolder = (OfficeAttendanceMemberManageAdapter.OfficeAttendanceMemberViewHolder) view.getTag();
        }

        OfficeGroupPrincipalBean infoBean = mListData.get(position);
        memberViewHolder.nameView.setText(infoBean.name);

        // Names join with commas, e.g. departments A and B give "A,B"; a null or empty department
        // list leaves the text empty.
        String content = "";
        //如果有多个
        if( null != infoBean.department){
            for (int k = 0 ; k < infoBean.department.size() ; k++ ){
                content +=  infoBean.department.get(k).name;
                if( k+1 < infoBean.department.size() ){
                    content += ",";
                }
            }
        }
        memberViewHolder.departmentView.setText(content);
        // Without a logo, any pending Picasso load for this ImageView is cancelled and the image
        // cleared, so a recycled row neither keeps nor later receives the previous member's
        // picture.
        if(null != infoBean.logo){
            Picasso.with(mContext).load(infoBean.logo).into(memberViewHolder.logoView);
        }else{
            Picasso.with(mContext).cancelRequest(memberViewHolder.logoView);
            memberViewHolder.logoView.setImageDrawable(null);
        }
        // Rewritten on every bind so the delete listener, created once, always reads the current
        // row.
        memberViewHolder.deleteView.setTag(position);
        return view;
    }

    public interface onDeleteClickListen{
        void onDeleteClick(int tag);
    }

    public class OfficeAttendanceMemberViewHolder{
        public ImageView logoView;
        public ImageView deleteView;
        public TextView nameView;
        public TextView departmentView;
    }
}
