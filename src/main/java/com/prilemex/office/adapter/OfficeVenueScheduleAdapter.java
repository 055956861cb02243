/*
 * Lists selectable venues, one row each, with the building alias as the title, the building
 * position as the address, and the administrator's name after a fixed prefix. When building or
 * administrator data is missing, the literal text "NULL" is shown instead, so recycled rows never
 * keep another venue's text.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeVenueSelectItemBean;

import java.util.List;

import unnamed.ImageLoaderHelper;

public class OfficeVenueScheduleAdapter extends BaseAdapter{

    private Context mContext;
    /**
     * May be null; getCount then reports zero rows.
     */
    private List<OfficeVenueSelectItemBean> mListData;
    private DisplayImageOptions imageOptions;
    private LayoutInflater mInflater;

    public OfficeVenueScheduleAdapter(Context mContext, List<OfficeVenueSelectItemBean> mListData) {
        this.mContext = mContext;
        this.mListData = mListData;
        this.mInflater = LayoutInflater.from(mContext);
        imageOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar, R.drawable.default_avatar, R.drawable.default_avatar);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Reports 30 view types while every row uses BaseAdapter's default type 0, so all rows
        // share one recycle pool.
        return 30;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ScheduleHolder holder;
        View view = null;

        // Child views are looked up once on inflate and cached in the tag.
        if(convertView == null){

            holder = new ScheduleHolder();
            view = mInflater.inflate(R.layout.office_venue_schedule_item, null);
            holder.title = (TextView)view.findViewById(R.id.office_venue_schedule_item_title);
            holder.address = (TextView)view.findViewById(R.id.office_venue_schedule_item_address);
            holder.name = (TextView)view.findViewById(R.id.office_venue_schedule_item_name);
            holder.icon = (ImageView)view.findViewById(R.id.iv_right_icon);

            view.setTag(holder);
        }else{
            holder = (ScheduleHolder) convertView.getTag();
            view = convertView;
        }

        OfficeVenueSelectItemBean bean = mListData.get(position);

        // A null entry skips binding and returns the view as it is.
        if(bean != null){

            // Title and address both come from building data. If it is absent, both show "NULL".
            if(bean.getBuilding_data() != null){
                holder.title.setText(bean.getBuilding_data().getAlias());
                holder.address.setText(bean.getBuilding_data().getBuliding_position());
            }else{
                holder.title.setText("NULL");
                holder.address.setText("NULL");
            }

            // The name line falls back to a bare "NULL" without the prefix in two cases: when
            // admin data is missing, or when it is present but the name is null. A named
            // administrator gets the fixed prefix followed by the name.
            if(bean.getAdmin_data() != null){
                if(bean.getAdmin_data().getName() != null){
                    holder.name.setText("管理员:"+ bean.getAdmin_data().getName());//管理员
                }else{
                    holder.name.setText("NULL");//管理员
                }

            }else{
                holder.name.setText("NULL");//管理员
            }

        }

        return view;
    }

    /**
     * Caches one row's child views. The icon is looked up but not changed in getView.
     */
    public class ScheduleHolder{
        public TextView title;
        public TextView address;
        public TextView name;
        public ImageView icon;
    }

}
