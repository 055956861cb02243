/*
 * Fills consultant rows from a consult-user list: avatar and name come from the item's nested
 * user_info, while description, time range and reply count come from the item itself. Whether the
 * more icon shows depends on OfficeParentActUtil.isAdvisoryAdmin, checked on each bind. The user
 * type passed in is only stored in a field.
 */
package com.prilemex.office.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilemex.bloglibrary.bean.ConsultUserInfoListBean;
import com.prilemex.office.R;
import com.prilemex.office.utils.OfficeParentActUtil;

import java.util.List;

import unnamed.ImageLoader3;

public class OfficeConsultPersonAdapter extends BaseQuickAdapter<ConsultUserInfoListBean.DataBean, BaseViewHolder> {

    private int mUserType;
    public OfficeConsultPersonAdapter(@Nullable List<ConsultUserInfoListBean.DataBean> data,int userType) {
        super(R.layout.item_office_consult_person, data);
        this.mUserType = userType;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ConsultUserInfoListBean.DataBean item) {
        ImageView view = helper.getView(R.id.item_office_consult_person_img);
        ConsultUserInfoListBean.DataBean.UserInfoBean user_info = item.getUser_info();
        // The more icon's visibility is set before the user_info check, so it applies to every row.
        // Non-admins get it gone, and admins get it shown with its view routed
        // as a child click.
        if (!OfficeParentActUtil.isAdvisoryAdmin()){
            helper.setGone(R.id.office_item_consult_person_more_img,false);
        }else {
            helper.setVisible(R.id.office_item_consult_person_more_img,true);
            helper.addOnClickListener(R.id.office_item_consult_person_more_view);
        }
        // Rows without user_info get a blank name and avatar.
        if (user_info==null) {
            helper.setText(R.id.item_office_consult_person_name_tv, "");
            // Any Glide request still attached to the recycled view is cleared before the image is
            // blanked, so a late load cannot refill it.
            Glide.with(mContext).clear(view);
            view.setImageDrawable(null);
        } else {
            helper.setText(R.id.item_office_consult_person_name_tv, user_info.getName());
            ImageLoader3.loadImage(mContext, user_info.getLogo() , view);
        }
        helper.setText(R.id.item_office_consult_person_des, item.getDescription());

        // Start and end are joined by a hyphen, so 9:00 and 10:00 give 9:00-10:00.
        StringBuilder des= new StringBuilder(item.getStart_time()).append("-");
        des.append(item.getEnd_time());
        helper.setText(R.id.item_office_consult_person_time_tv, des.toString());

        helper.setText(R.id.item_office_consult_person_ask_num_tv, item.getReply_nr());

    }


}
