/*
 * Binds selected users into rows built from one item layout, showing each user's name, description
 * and avatar, with the avatar loaded through ImageLoader3. The delete icon is registered as a
 * child click, so taps on it reach the BaseQuickAdapter child-click listener rather than the row
 * click.
 */
package com.prilemex.office.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.prilemex.office.R;

import java.util.List;

import unnamed.ImageLoader3;

public  class OfficeConsultAddPersonAdapter  extends BaseQuickAdapter<SelectedUserBean, BaseViewHolder> {

    public OfficeConsultAddPersonAdapter(@Nullable List<SelectedUserBean> data) {
        super(R.layout.office_consult_add_person_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SelectedUserBean item) {
        helper.setText(R.id.office_item_consult_add_person_name, item.getName());
        helper.addOnClickListener(R.id.office_item_consult_person_delete);
        CircularImageView view = helper.getView(R.id.office_item_consult_add_person_img);
        ImageLoader3.loadImage(mContext,item.getLogo(), view);
        helper.setText(R.id.office_item_consult_add_person_des, item.getDes());
    }
}
