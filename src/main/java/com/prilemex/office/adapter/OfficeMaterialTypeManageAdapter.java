/*
 * Lists material types with their item counts. Every row offers an edit icon, and a delete icon
 * appears only for types whose count is zero. Edit and delete taps are forwarded by position to
 * the OfficeMaterialTypeManageItemClickListener. The adapter keeps no state of its own beyond the
 * list and the listener, and only view type 0 is inflated and bound.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeMaterialTypeBean;
import com.prilemex.office.bean.OfficeMaterialTypeManageItemBean;
import com.prilemex.office.itf.OfficeMaterialTypeManageItemClickListener;

import java.util.List;

import unnamed.BaseListAdapter;

/**
 * 办公信息的资源类型管理适配器
 */
public class OfficeMaterialTypeManageAdapter extends BaseListAdapter<OfficeMaterialTypeManageItemBean> {

    /**
     * Stays null with the two-argument constructor, and then the icons react to taps without doing
     * anything.
     */
    private OfficeMaterialTypeManageItemClickListener listener = null;

    public OfficeMaterialTypeManageAdapter(Context mContext, List<OfficeMaterialTypeManageItemBean> mListData, OfficeMaterialTypeManageItemClickListener lis) {
        super(mContext, mListData);
        this.listener = lis;
    }

    public OfficeMaterialTypeManageAdapter(Context mContext, List<OfficeMaterialTypeManageItemBean> mListData) {
        super(mContext, mListData);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        int type = getItemViewType(position);
        TypeManageViewHolder holder;
        if (view == null) {
            holder = new TypeManageViewHolder();
            // 设置界面
            if (type == 0) {
                view = mInflater.inflate(R.layout.office_material_type_manage_item_info, null);

                /** 设置界面的控件 */
                holder.nameText = (TextView) view.findViewById(R.id.tv_name);
                holder.numText = (TextView) view.findViewById(R.id.tv_num);
                holder.editImage = (ImageView) view.findViewById(R.id.iv_edit);
                holder.deleteImage = (ImageView) view.findViewById(R.id.iv_delete);
                holder.specView = view.findViewById(R.id.v_spec);
            }
            view.setTag(holder);
        } else {
            holder = (TypeManageViewHolder) view.getTag();
        }
        OfficeMaterialTypeManageItemBean info = mListData.get(position);
        OfficeMaterialTypeBean sinfo = info.info;
        // 设置界面
        if (type == 0) {
            if (sinfo == null) {
                // Null type data leaves the row as it was inflated or last bound.
                return view;
            }
            holder.nameText.setText(sinfo.name);
            holder.numText.setText(sinfo.count + "");
            // Listeners are replaced on every bind so that a recycled row reports its current
            // position.
            holder.editImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClickEdit(position);
                    }
                }
            });
            holder.deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClickDelete(position);
                    }
                }
            });
            // Delete is hidden by default and shown only when the count is exactly 0. A type that
            // still holds items, for example a count of 3, cannot be deleted from its row.
            // Resetting the icon to GONE first stops a recycled row from keeping a visible icon.
            holder.deleteImage.setVisibility(View.GONE);
            if (sinfo.count == 0) {
                holder.deleteImage.setVisibility(View.VISIBLE);
            }
            // 底部分割线
            holder.specView.setVisibility(View.VISIBLE);
            // Same last-row rule as the divider above: with 3 items, only position 2 hides it.
            if (position >= mListData.size() - 1) {
                holder.specView.setVisibility(View.GONE);
            }
        }
        return view;
    }

    public class TypeManageViewHolder {

        public TextView nameText;//名称
        public TextView numText;//数量
        public ImageView editImage;
        public ImageView deleteImage;

        public View specView;// 分割线

    }

}
