/*
 * Binds selectable rows for choosing materials from a resource library. Each row shows a check
 * box, name, type, a fixed-asset label, the requested quantity against the total with its unit,
 * and the first picture. Selection state lives in each item bean's isSelect field, and the adapter
 * only reads it. Taps are forwarded by position to the OfficeMaterialSelectResItemClickListener,
 * and the quantity area can be tapped only while the row is selected.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeMaterialBean;
import com.prilemex.office.bean.OfficeMaterialSelectResItemBean;
import com.prilemex.office.itf.OfficeMaterialSelectResItemClickListener;

import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.ImageLoader3;
import unnamed.LogUtil;

/**
 * 办公信息资源发布-资源库资源选择适配器
 */
public class OfficeMaterialSelectResAdapter extends BaseListAdapter<OfficeMaterialSelectResItemBean> {

    /**
     * Stays null when the two-argument constructor is used. Every click handler checks it, so taps
     * then do nothing beyond the selection check.
     */
    private OfficeMaterialSelectResItemClickListener listener = null;

    public OfficeMaterialSelectResAdapter(Context mContext, List<OfficeMaterialSelectResItemBean> mListData, OfficeMaterialSelectResItemClickListener lis) {
        super(mContext, mListData);
        this.listener = lis;
    }

    public OfficeMaterialSelectResAdapter(Context mContext, List<OfficeMaterialSelectResItemBean> mListData) {
        super(mContext, mListData);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Only view type 0 is inflated and bound below.
        int type = getItemViewType(position);
        SelectResViewHolder holder;
        if (view == null) {
            holder = new SelectResViewHolder();
            // 设置界面
            if (type == 0) {
                view = mInflater.inflate(R.layout.office_material_select_res_item_info, null);

                /** 设置界面的控件 */
                holder.containerLayout = (LinearLayout) view.findViewById(R.id.ll_item_container);
                holder.checkBox = (CheckBox) view.findViewById(R.id.cb_select);
                holder.nameText = (TextView) view.findViewById(R.id.tv_name);
                holder.typeText = (TextView) view.findViewById(R.id.tv_type);
                holder.domainText = (TextView) view.findViewById(R.id.tv_domain);
                holder.numText = (TextView) view.findViewById(R.id.tv_num);
                holder.specView = view.findViewById(R.id.v_spec);
                holder.faceImage = (ImageView) view.findViewById(R.id.face_img);
                holder.moreLayout = (LinearLayout) view.findViewById(R.id.more_layout);
                holder.allNumText = (TextView) view.findViewById(R.id.tv_all_num);
                holder.unitText = (TextView) view.findViewById(R.id.tv_unit);
            }
            view.setTag(holder);
        } else {
            holder = (SelectResViewHolder) view.getTag();
        }
        OfficeMaterialSelectResItemBean info = mListData.get(position);
        // When the item's OfficeMaterialBean is null, the row is returned as it was inflated or
        // last bound, with nothing set.
        final OfficeMaterialBean sinfo = info.info;
        // 设置界面
        if (type == 0) {
            // Final copy so that the check-box listener can change the quantity area of this same
            // row.
            final SelectResViewHolder holderRef = holder;

            if (sinfo == null) {
                return view;
            }
            // 设置数据-是否选中
            holder.checkBox.setChecked(mListData.get(position).isSelect);
            // 名称
            holder.nameText.setText(sinfo.name);
            // 领用类型
            holder.typeText.setText(sinfo.type_name);
            // 领用分类
            if (sinfo.domain == 1) {
                // Only domain 1 counts as a fixed asset. Zero or any other value shows the
                // non-fixed label.
                holder.domainText.setText("固定资产");
            } else {
                holder.domainText.setText("非固定资产");
            }
            // 点击设置数量
            holder.moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 是否已经被选中
                    if (!mListData.get(position).isSelect) {
                        // An unselected row refuses quantity entry and never reaches
                        // onItemClickSetNum.
                        LogUtil.t(mContext, "选中后才能设置数量");
                        return;
                    }
                    if (listener != null) {
                        listener.onItemClickSetNum(position);
                    }
                }
            });
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener runs first. The quantity area is then shown or hidden from
                    // isSelect as it stands after the listener returns, so any change the listener
                    // makes to isSelect shows up at once.
                    if (listener != null) {
                        listener.onItemClickSelect(position);
                    }
                    if (mListData.get(position).isSelect) {
                        holderRef.moreLayout.setVisibility(View.VISIBLE);
                    } else {
                        holderRef.moreLayout.setVisibility(View.GONE);
                    }
                }
            });
            // 领用数量
            holder.numText.setText(sinfo.num + "");
            // 底部分割线
            holder.specView.setVisibility(View.VISIBLE);
            // The divider is hidden on the last row. With 5 items, position 4 is >= 4 and hides
            // it, while positions 0 to 3 show it. It is made visible first because a recycled view
            // may have been the last row before.
            if (position >= mListData.size() - 1) {
                holder.specView.setVisibility(View.GONE);
            }
            // 显示图片
            if (sinfo.face_data.size() > 0) {
                // Only the first picture is loaded; when there are none, the earlier row's load and
                // picture are cleared.
                String imgUrl = sinfo.face_data.get(0).url;
                ImageLoader3.load(mContext, imgUrl, holder.faceImage);
            } else {
                Glide.with(mContext).clear(holder.faceImage);
            }
            // 总数
            holder.allNumText.setText(String.valueOf(sinfo.allNum));
            holder.unitText.setText(sinfo.unit);
            // Visibility is set on every bind so that a recycled row does not keep the expanded
            // quantity area of the item it showed before.
            if (mListData.get(position).isSelect) {
                holder.moreLayout.setVisibility(View.VISIBLE);
            } else {
                holder.moreLayout.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * Caches the views of one type-0 row and is stored as the view tag.
     */
    public class SelectResViewHolder {

        public LinearLayout containerLayout;//内容容器

        public CheckBox checkBox;//是否被选中
        public TextView nameText;//名称
        public TextView typeText;//领用类型
        public TextView domainText;

        public TextView allNumText;//总数量
        public TextView numText;//用户领用数量
        public TextView unitText;//单位
        public ImageView faceImage;//显示图片，就用第一张
        public LinearLayout moreLayout;

        public View specView;// 分割线

    }

}
