/*
 * Lists Baidu map PoiInfo places by name and address, and marks a single chosen row with a check
 * image. The selection is kept as one index in the adapter rather than on the items. It therefore
 * refers to a list position and does not follow an item if the list changes.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.prilemex.office.R;

import java.util.List;

public class OfficeAttendanceOutSidePlaceAdapter extends BaseAdapter {
    private Context mContext;
    private List<PoiInfo> mListData;


    /**
     * -1 means no place is chosen, so no row shows the check until setSelectedPosition is called.
     */
    private int selected = -1;
    public OfficeAttendanceOutSidePlaceAdapter(Context context, List<PoiInfo> list){
        mContext = context;
        mListData = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PlaceViewHolder holder;
        if(convertView == null){
            convertView = View.inflate(mContext, R.layout.office_attendance_item_outside_place, null);
            holder = new PlaceViewHolder();
            holder.nameView = convertView.findViewById(R.id.tv_name);
            holder.addressView = convertView.findViewById(R.id.tv_address);
            holder.checkView = convertView.findViewById(R.id.iv_check);
            convertView.setTag(holder);
        }else {
            holder = (PlaceViewHolder)convertView.getTag();
        }

        holder.nameView.setText(mListData.get(position).name);
        holder.addressView.setText(mListData.get(position).address);
        // Only the row whose position equals selected shows the check; visibility is set either
        // way, so recycled rows reset.
        holder.checkView.setVisibility(selected == position?View.VISIBLE:View.GONE);

        return convertView;
    }

    /**
     * Replaces any earlier choice and redraws; -1 or an index outside the list leaves every check
     * hidden.
     */
    public void setSelectedPosition(int position){
        selected = position;
        notifyDataSetChanged();
    }

    /**
     * Returns -1 while nothing is chosen, so callers must test for that before indexing the list.
     */
    public int getSelectedPosition(){
        return selected;
    }

    @Override
    public int getCount() {
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public class PlaceViewHolder{
        public TextView nameView;
        public TextView addressView;
        public ImageView checkView;
    }
}
