/*
 * Lists a booking's attachments as rows showing the file name and size, with the row layout's
 * delete icon always hidden. OfficeVenueMonthDetailAdapter creates one per bound booking for its
 * nested list view and handles taps itself, reading the same list by position.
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
import com.prilemex.office.bean.OfficeVenueOrderItemEnclosureBean;

import java.util.List;

import unnamed.ImageLoaderHelper;

public class OfficeVenueMonthDetailAdapterEncloAdapter extends BaseAdapter{

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * May be null; getCount then reports zero, so getItem and getView are never asked for a row.
     */
    private List<OfficeVenueOrderItemEnclosureBean> mListData;
    private DisplayImageOptions imageOptions;

    public OfficeVenueMonthDetailAdapterEncloAdapter(Context mContext, List<OfficeVenueOrderItemEnclosureBean> mListData) {
        this.mContext = mContext;
        this.mListData = mListData;
        mInflater = LayoutInflater.from(mContext);
        imageOptions = ImageLoaderHelper.createScaledOptions( R.drawable.default_avatar,R.drawable.default_avatar,R.drawable.default_avatar);
    }

    @Override
    public int getCount() {
        // Returning 0 for a null list keeps the nested list empty rather than failing.
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are only stable while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EnclosureHolder holder;
        View view;
        // A new row is inflated and its three child views cached in the tag; recycled rows reuse
        // them.
        if(convertView == null){
            holder = new EnclosureHolder();
            view = mInflater.inflate(R.layout.list_item_attachment,null);
            holder.fileName = (TextView)view.findViewById(R.id.txt_file_name);
            holder.fileSize = (TextView)view.findViewById(R.id.txt_file_size);
            holder.deleteButton = (ImageView)view.findViewById(R.id.img_del_attach);
            view.setTag(holder);
        }else{
            holder = (EnclosureHolder)convertView.getTag();
            view = convertView;
        }

        OfficeVenueOrderItemEnclosureBean bean = mListData.get(position);
        holder.fileName.setText(bean.getFilename());
        // getSize is set as text as returned.
        holder.fileSize.setText(bean.getSize());
        // Hidden on every bind, so no row here offers deletion, whether it was freshly inflated or
        // recycled.
        holder.deleteButton.setVisibility(View.GONE);
        
        return view;
    }

    public class EnclosureHolder{
        public TextView fileName;
        public TextView fileSize;
        public ImageView deleteButton;
    }

}
