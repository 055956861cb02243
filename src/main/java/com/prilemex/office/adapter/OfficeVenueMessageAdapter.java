/*
 * Supplies list rows for a list of OfficeVenueMessageBean venue booking messages. Each row shows
 * the message time, title and status text from the message itself, and the venue position and
 * booking start and end times from the nested apply data. The status text's color is chosen from
 * msg_type separately from the status wording. The caller owns the list, and rows are recycled
 * through a holder stored in the view's tag.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeVenueMessageBean;

import java.util.List;

import unnamed.ImageLoaderHelper;

public class OfficeVenueMessageAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<OfficeVenueMessageBean> mListData;
    private DisplayImageOptions imageOptions;

    public OfficeVenueMessageAdapter(Context mContext, List<OfficeVenueMessageBean> mListData) {
        this.mContext = mContext;
        this.mListData = mListData;
        this.mInflater = LayoutInflater.from(mContext);
        this.imageOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar, R.drawable.default_avatar, R.drawable.default_avatar);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not tied to particular messages.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder viewHolder;
        View view;
        // A row is inflated and its text views are cached in a new holder only when no recycled
        // view is supplied; otherwise the holder is read back from the tag.
        if (convertView == null) {
            view = mInflater.inflate(R.layout.office_vennue_message_item, null);
            viewHolder = new MessageViewHolder();
            viewHolder.timeView = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.titleView = (TextView) view.findViewById(R.id.tv_title);
            viewHolder.statusView = (TextView) view.findViewById(R.id.tv_status);
            viewHolder.descView = (TextView) view.findViewById(R.id.tv_desc);
            viewHolder.startTimeView = (TextView) view.findViewById(R.id.tv_start_time);
            viewHolder.endTimeView = (TextView) view.findViewById(R.id.tv_end_time);
            viewHolder.detailView = (TextView) view.findViewById(R.id.tv_view_detail);

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (MessageViewHolder) convertView.getTag();
        }

        //绑定数据
        OfficeVenueMessageBean messageBean = mListData.get(position);
        viewHolder.timeView.setText(messageBean.getFormat_time());
        viewHolder.titleView.setText(messageBean.getChild_msg());
        viewHolder.statusView.setText(messageBean.getChild_msg_status());
        // Each message must carry apply data, and that apply data must carry venue data, because
        // this chain is followed without checks.
        viewHolder.descView.setText(messageBean.getApply_data().getVenue_data().getBuliding_position());
        viewHolder.startTimeView.setText(messageBean.getApply_data().getFormat_start_time());
        viewHolder.endTimeView.setText(messageBean.getApply_data().getFormat_end_time());

        // The null check is needed because a switch on a null String throws NullPointerException;
        // without a type, the status color is left unchanged.
        if (messageBean.getMsg_type() != null) {
            // Codes "2" and "6" share one color and "3" through "5" share another, while "0" and
            // "1" each have their own; any other code leaves the color as it was.
            switch (messageBean.getMsg_type()) {
                case "0":
                    viewHolder.statusView.setTextColor(Color.parseColor("#36B2F0"));
                    break;
                case "1":
                    viewHolder.statusView.setTextColor(Color.parseColor("#3CB723"));
                    break;
                case "2":
                case "6":
                    viewHolder.statusView.setTextColor(Color.parseColor("#E20F1F"));
                    break;
                case "3":
                case "4":
                case "5":
                    viewHolder.statusView.setTextColor(Color.parseColor("#FD7C09"));
                    break;
            }
        }

        return view;
    }

    /**
     * holder
     */
    public class MessageViewHolder {

        public TextView timeView;
        public TextView titleView;
        public TextView statusView;
        public TextView descView;
        public TextView startTimeView;
        public TextView endTimeView;
        public TextView detailView;

    }

}
