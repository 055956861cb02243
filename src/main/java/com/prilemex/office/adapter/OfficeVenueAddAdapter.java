/*
 * Shows BuildingRoomInfoBean rooms as selectable rows with the room name, the building name
 * followed by the description, and a selected or unselected icon taken from each bean's isSelected
 * flag. The adapter only renders and sets no click handlers, so selection is changed on the beans
 * elsewhere and appears after the adapter is refreshed. Child views are cached in a VenueAddHolder
 * stored as the row tag and reused when a view is recycled.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ixmeno.attach.bean.BuildingRoomInfoBean;
import com.prilemex.office.R;

import java.util.List;

import unnamed.ImageLoaderHelper;

public class OfficeVenueAddAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;

    private DisplayImageOptions imageOptions;

    private List<BuildingRoomInfoBean> mListData;

    public OfficeVenueAddAdapter(Context mContext, List<BuildingRoomInfoBean> mListData) {
        this.mContext = mContext;
        this.mListData = mListData;
        // The inflater is created once here and reused for every row in getView.
        this.mInflater = LayoutInflater.from(mContext);

        imageOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar, R.drawable.default_avatar, R.drawable.default_avatar);
    }

    @Override
    public int getCount() {
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike the vehicle adapters, this one returns the bean itself from getItem and uses the
        // position as the item id.
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        VenueAddHolder holder = null;

        if (view == null) {
            holder = new VenueAddHolder();

            view = mInflater.inflate(R.layout.office_venue_add_item, null);
            holder.choiceView = (ImageView) view.findViewById(R.id.iv_choice);
            holder.nameView = (TextView) view.findViewById(R.id.tv_name);
            holder.addressView = (TextView) view.findViewById(R.id.tv_address);
            holder.parentLayout = (LinearLayout) view.findViewById(R.id.ll_parent);

            view.setTag(holder);
        } else {
            holder = (VenueAddHolder) view.getTag();
        }

        BuildingRoomInfoBean item = mListData.get(i);
        // Null entries are skipped, so such a row keeps whatever a reused view last showed.
        if (item != null) {
            holder.nameView.setText(item.getName());
            // The building name and description are joined with no separator, and any non-null
            // bean must have non-null building info.
            holder.addressView.setText(item.getBuilding_info().getName() + item.getDescription());

            if (item.isSelected()) {
                // The selection drawables come from the attach library's resource class, not from
                // this module's R.
                holder.choiceView.setImageDrawable(mContext.getResources().getDrawable(com.ixmeno.attach.R.drawable.select_user_selected));
            } else {
                holder.choiceView.setImageDrawable(mContext.getResources().getDrawable(com.ixmeno.attach.R.drawable.select_user_unselected));
            }
        }
        return view;
    }

    public class VenueAddHolder {
        public TextView nameView;
        public TextView addressView;
        public LinearLayout parentLayout;
        public ImageView choiceView;
    }
}
