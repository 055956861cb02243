/*
 * Fills the image grid of a booking row, one cell per image, loading each URL through ImageLoader
 * with the default avatar options. OfficeVenueMonthDetailAdapter creates it per bind and handles
 * taps itself, opening the image viewer at the tapped position.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeVenueOrderItemImageBean;

import java.util.List;

import unnamed.ImageLoaderHelper;

public class OfficeVenueMonthDetailAdapterImgAdapter extends BaseAdapter{

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * May be null; getCount then reports zero and the grid stays empty.
     */
    private List<OfficeVenueOrderItemImageBean> mListData;
    private DisplayImageOptions imageOptions;

    public OfficeVenueMonthDetailAdapterImgAdapter(Context mContext, List<OfficeVenueOrderItemImageBean> mListData) {
        this.mContext = mContext;
        this.mListData = mListData;
        mInflater = LayoutInflater.from(mContext);
        imageOptions = ImageLoaderHelper.createScaledOptions( R.drawable.default_avatar,R.drawable.default_avatar,R.drawable.default_avatar);
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells.
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ImageHolder holder;
        View view = null;
        // The delete button is hidden once when a cell is inflated. Since nothing here shows it
        // again, recycled cells keep it hidden.
        if(convertView == null){
            holder = new ImageHolder();
            view = mInflater.inflate(R.layout.adapter_img_choose_item,null);
            holder.image = (ImageView)view.findViewById(R.id.item_img);
            view.findViewById(R.id.del_btn).setVisibility(View.GONE); // a booking's pictures are only shown here
            view.setTag(holder);
        }else{
            holder = (ImageHolder)convertView.getTag();
            view = convertView;
        }

        OfficeVenueOrderItemImageBean bean = mListData.get(position);

        // Each bind requests this position's URL for the cell's ImageView, so a recycled cell is
        // given the new image.
        ImageLoader.getInstance().displayImage(bean.getUrl(),holder.image,imageOptions);

        return view;
    }

    public class ImageHolder{
        public ImageView image;
    }

}
