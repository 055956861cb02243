/*
 * Supplies list rows for a list of OfficeVenueOrderItemDataBean records. Each row shows the
 * applying user's avatar and name from the nested user data, the formatted creation time, the
 * explanation text and a colored status label. The caller owns the list and the adapter reads it
 * on each call. Rows are recycled through a holder kept in the view's tag.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeVenueOrderItemDataBean;

import java.util.List;

import unnamed.ImageLoaderHelper;

public class OfficeVenueDetailListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<OfficeVenueOrderItemDataBean> mListData;
    private DisplayImageOptions imageOptions;

    public OfficeVenueDetailListAdapter(Context mContext, List<OfficeVenueOrderItemDataBean> dataBeen) {
        this.mContext = mContext;
        this.mListData = dataBeen;
        this.mInflater = LayoutInflater.from(mContext);
        // One options object is shared by every row's avatar load, with the default avatar given
        // for all three drawable arguments.
        this.imageOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar, R.drawable.default_avatar, R.drawable.default_avatar);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of an exception.
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so it does not stay attached to a record when the list
        // changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DetailViewHolder viewHolder;
        View view;
        // A fresh row is inflated and its five child views are cached in the holder only when no
        // recycled view is passed in; otherwise the cached holder comes back from the tag.
        if (convertView == null) {
            view = mInflater.inflate(R.layout.office_venue_detail_list_item_layout, null);
            viewHolder = new DetailViewHolder();

            viewHolder.headView = (CircularImageView) view.findViewById(R.id.office_venue_detail_list_item_head);
            viewHolder.nameView = (TextView) view.findViewById(R.id.office_venue_detail_list_item_name);
            viewHolder.statusView = (TextView) view.findViewById(R.id.office_venue_detail_list_item_status);
            viewHolder.wordView = (TextView) view.findViewById(R.id.office_venue_detail_list_item_word);
            viewHolder.timeView = (TextView) view.findViewById(R.id.office_venue_detail_list_item_time);

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (DetailViewHolder) convertView.getTag();
        }

        //绑定数据
        OfficeVenueOrderItemDataBean dataBean = mListData.get(position);
        // Avatar and name come from getUser_data(), so each bean must carry its nested user object
        // before the row is bound.
        ImageLoader.getInstance().displayImage(dataBean.getUser_data().getLogo(), viewHolder.headView, imageOptions);
        viewHolder.nameView.setText(dataBean.getUser_data().getName());
        viewHolder.timeView.setText(dataBean.getFormat_ctime());
        viewHolder.wordView.setText(dataBean.getExplanation());

        // Maps the string status code to a label and text color: "0" shows the review label, "1"
        // the passed label and "2" the rejected label. A Java string switch compares the codes
        // with equals, so the codes must match exactly.
        switch (dataBean.getStatus()) {
            case "0": //审核
                viewHolder.statusView.setText("审核");
                viewHolder.statusView.setTextColor(Color.parseColor("#FE9136"));
                break;
            case "1"://通过
                viewHolder.statusView.setText("通过");
                viewHolder.statusView.setTextColor(Color.parseColor("#12A608"));
                break;
            case "2"://拒绝
                viewHolder.statusView.setText("拒绝");
                viewHolder.statusView.setTextColor(Color.parseColor("#EE2626"));
                break;
        }

        return view;
    }

    /**
     * holder
     */
    public class DetailViewHolder {

        public CircularImageView headView;
        public TextView nameView;
        public TextView statusView;
        public TextView wordView;
        public TextView timeView;

    }

}
