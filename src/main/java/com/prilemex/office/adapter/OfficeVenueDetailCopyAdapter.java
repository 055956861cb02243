/*
 * Supplies list or grid rows for a list of OfficeVenueOrderItemUserBean, each row showing a round
 * avatar loaded through Universal Image Loader and the person's name. The adapter keeps the
 * caller's list by reference and reads it on every getCount and getView call, so changes to that
 * list appear after notifyDataSetChanged. Rows are recycled, and a holder stored in the view's tag
 * caches their child views.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeVenueOrderItemUserBean;

import java.util.List;

import unnamed.ImageLoaderHelper;

public class OfficeVenueDetailCopyAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<OfficeVenueOrderItemUserBean> mListData;
    private DisplayImageOptions imageOptions;

    public OfficeVenueDetailCopyAdapter(Context mContext, List<OfficeVenueOrderItemUserBean> listData) {
        this.mContext = mContext;
        this.mListData = listData;
        this.mInflater = LayoutInflater.from(mContext);
        // Built once in the constructor and reused for every row, with the default avatar drawable
        // given for all three of the helper's drawable arguments.
        this.imageOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar, R.drawable.default_avatar, R.drawable.default_avatar);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows and never reaches the get calls
        // below.
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes when earlier items are inserted
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CopyViewHolder viewHolder;
        View view;
        // Inflates a row and looks up its children only when the view offers no recycled row;
        // later binds reuse the holder from the tag, so findViewById runs once per row view rather
        // than once per bind.
        if (convertView == null) {
            view = mInflater.inflate(R.layout.office_venue_detail_copy_item_layout, null);
            viewHolder = new CopyViewHolder();

            viewHolder.logoView = (CircularImageView) view.findViewById(R.id.office_venues_detail_copy_gridview_image);
            viewHolder.nameView = (TextView) view.findViewById(R.id.office_venues_detail_copy_gridview_text);

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (CopyViewHolder) convertView.getTag();
        }

        //绑定数据
        ImageLoader.getInstance().displayImage(mListData.get(position).getLogo(), viewHolder.logoView, imageOptions);
        // Avatar and name are set on every bind, recycled or not, so a reused row never keeps the
        // previous person's data.
        viewHolder.nameView.setText(mListData.get(position).getName());

        return view;
    }

    /**
     * holder
     */
    public class CopyViewHolder {

        public CircularImageView logoView;
        public TextView nameView;

    }

}
