/*
 * Renders office-material rows in a list. For a new row, getView inflates the info layout once and
 * caches its widgets in an ItemViewHolder stored as the view's tag. On every call it fills those
 * widgets from the item's info bean. Taps on the row, edit, delete and add-amount are forwarded by
 * position to an optional OfficeMaterialManageItemClickListener; with the two-argument constructor
 * it stays null and taps do nothing. Images load through Picasso, with a fallback drawable.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeMaterialBean;
import com.prilemex.office.bean.OfficeMaterialManageItemBean;
import com.prilemex.office.bean.OfficeMaterialResourceBean;
import com.squareup.picasso.Picasso;

import java.util.List;

import unnamed.BaseListAdapter;

public class OfficeMaterialManageAdapter extends BaseListAdapter<OfficeMaterialManageItemBean> {

    /**
     * Callbacks receive the adapter position of the tapped row, not the bean, so the receiver
     * looks the item up in its own list.
     */
    public interface OfficeMaterialManageItemClickListener{
        void onItemClickEdit(int position);
        void onItemClickDelete(int position);
        void onItemClickDetail(int position);
        void onItemAddAmount(int position);
    }

    /**
     * Widget cache for one inflated row. It is created once per new row and read back from the
     * view tag when the list hands in a recycled view, so findViewById runs only at inflation.
     */
    public class ItemViewHolder {
        public LinearLayout root;
        public CircularImageView logo;
        public TextView name;
        public ImageView edit;
        public ImageView delete;
        public TextView num;
        public TextView type;
        public TextView domain;
        public TextView desc;
        public TextView divider;

        public ImageView addAmount;

        public TextView unit;
    }

    public OfficeMaterialManageAdapter(Context context, List<OfficeMaterialManageItemBean> list, OfficeMaterialManageItemClickListener listener) {
        super(context, list);
        this.listener = listener;
    }

    public OfficeMaterialManageAdapter(Context context, List<OfficeMaterialManageItemBean> list) {
        super(context, list);
    }

    /**
     * Null unless set by the three-argument constructor; every click handler checks it before
     * calling.
     */
    private OfficeMaterialManageItemClickListener listener = null;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The view type decides which layout is inflated and whether the row is bound below; only
        // type 0 is filled with data.
        int rule = getItemViewType(position);

        ItemViewHolder holder;
        if (convertView == null) {
            holder = new ItemViewHolder();

            switch (rule) {
                case OfficeMaterialManageItemBean.VIEW_TYPE_INFO: {
                    convertView = mInflater.inflate(R.layout.office_material_manage_item_info, null);
                    holder.root = (LinearLayout) convertView.findViewById(R.id.ll_root);
                    holder.logo = (CircularImageView) convertView.findViewById(R.id.civ_logo);
                    holder.name = (TextView) convertView.findViewById(R.id.tv_name);
                    holder.edit = (ImageView) convertView.findViewById(R.id.iv_edit);
                    holder.delete = (ImageView) convertView.findViewById(R.id.iv_delete);
                    holder.num = (TextView) convertView.findViewById(R.id.tv_num);
                    holder.type = (TextView) convertView.findViewById(R.id.tv_type);
                    holder.domain = (TextView) convertView.findViewById(R.id.tv_domain);
                    holder.desc = (TextView) convertView.findViewById(R.id.tv_desc);
                    holder.divider = (TextView) convertView.findViewById(R.id.tv_divider);

                    holder.addAmount = (ImageView) convertView.findViewById(R.id.add_amount_img);

                    holder.unit = (TextView)convertView.findViewById(R.id.tv_unit);
                }
                break;
            }

            // Tagging the holder lets the else branch recover it without new lookups when this
            // view is recycled.
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        OfficeMaterialManageItemBean itemBean = mListData.get(position);
        OfficeMaterialBean bean = itemBean.info;

        if (rule == 0 && bean != null) {

            // Listeners are replaced on every bind, so a recycled row reports its current position
            // rather than the one it was first built for.
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClickDetail(position);
                    }
                }
            });

            holder.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClickEdit(position);
                    }
                }
            });

            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClickDelete(position);
                    }
                }
            });

            holder.addAmount.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemAddAmount(position);
                }
            });

            OfficeMaterialResourceBean resourceBean = bean.resource;
            // Only the first image is shown. A null resource, a null list or an empty list falls
            // back to the empty-image drawable, which also clears a logo left by a recycled row.
            if(resourceBean != null && resourceBean.images != null && resourceBean.images.size() > 0) {
                Picasso.with(mContext).load(bean.resource.images.get(0).getUrl()).into(holder.logo);
            } else {
                holder.logo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.base_image_empty_60));
            }

            holder.name.setText(bean.name);
            // Appending an empty string hands setText text rather than a number.
            holder.num.setText(bean.num+"");
            holder.type.setText(bean.type_name);
            holder.desc.setText(bean.description);
            // A null or empty description is overwritten with a fixed placeholder text after the
            // first setText.
            if(TextUtils.isEmpty(bean.description)){
                holder.desc.setText("无");
            }
            // domain 1 selects the fixed-asset label; any other value, including 0, selects the
            // other label.
            holder.domain.setText(bean.domain==1?"固定资产":"非固定资产");

            // Visibility is reset first because a recycled row may have been hidden as a last row.
            // Only the last row hides its divider: with 3 items, position 2 satisfies 2 >= 2 and
            // loses it, while positions 0 and 1 keep it.
            holder.divider.setVisibility(View.VISIBLE);
            if (position >= mListData.size() - 1) {
                holder.divider.setVisibility(View.GONE);
            }

            // A null or empty unit shows as two dashes after the fixed label prefix.
            String unit = bean.unit;
            if(TextUtils.isEmpty(unit)){
                unit = "--";
            }
            holder.unit.setText("物品单位:   "+unit);
        }

        return convertView;
    }
}
