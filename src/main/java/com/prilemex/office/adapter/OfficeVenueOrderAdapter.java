/*
 * Lists venue booking requests, showing the applicant's name and avatar, the venue position, the
 * number of users, the start and end times, and a colored status label chosen by the status
 * string. setCurrenName picks a list mode. In the mode named by the string compared in getView,
 * the status label is shown only for status "1". setCurrenName must be called before rows are
 * drawn, because getView calls equals on mCurrentName and would throw NullPointerException while
 * it is null.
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
import com.ixmeno.attach.R;
import com.prilemex.office.bean.OfficeVenueOrderItemBean;

import java.util.List;

import unnamed.ImageLoaderHelper;

public class OfficeVenueOrderAdapter extends BaseAdapter{

    private Context mContext;
    private List<OfficeVenueOrderItemBean> mListData;
    private DisplayImageOptions imageOptions;
    private LayoutInflater mInflater;
    /**
     * Set only through setCurrenName and compared against a fixed label in every getView call.
     */
    private String mCurrentName;

    public OfficeVenueOrderAdapter(Context mContext, List<OfficeVenueOrderItemBean> mListData) {
        this.mContext = mContext;
        this.mListData = mListData;
        // The avatar drawable comes from com.ixmeno.attach.R, while the layout and view ids come
        // from com.prilemex.office.R.
        imageOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar, R.drawable.default_avatar, R.drawable.default_avatar);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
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
        // Tells the ListView to keep 30 recycle pools. getItemViewType is not overridden here, so
        // BaseAdapter's default puts every row in type 0.
        return 30;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        OrderHolder holder;
        View view = null;

        // Rows are inflated from com.prilemex.office.R, and their child views are cached in the
        // tag for reuse.
        if(convertView == null){

            holder = new OrderHolder();
            view = mInflater.inflate(com.prilemex.office.R.layout.office_venue_order_item,null);
            holder.head = (CircularImageView)view.findViewById(com.prilemex.office.R.id.ci_head);
            holder.name = (TextView)view.findViewById(com.prilemex.office.R.id.tv_name);
            holder.status = (TextView)view.findViewById(com.prilemex.office.R.id.tv_status);
            holder.venueName = (TextView) view.findViewById(com.prilemex.office.R.id.tv_venue_name);
            holder.userSum = (TextView)view.findViewById(com.prilemex.office.R.id.tv_venue_user_sum);
            holder.startTime = (TextView)view.findViewById(com.prilemex.office.R.id.tv_start_time);
            holder.endTime = (TextView)view.findViewById(com.prilemex.office.R.id.tv_end_time);
            view.setTag(holder);
        }else{
            holder = (OrderHolder) convertView.getTag();
            view = convertView;
        }

        OfficeVenueOrderItemBean bean = mListData.get(position);

        holder.name.setText(bean.getUser_data().getName());
        // Each field is shown after a fixed label, so a null value from a getter appears as the
        // text "null" after the label.
        holder.venueName.setText("申请场馆:"+bean.getVenue_data().getBuliding_position());
        holder.startTime.setText("开始时间:"+bean.getFormat_start_time());
        holder.endTime.setText("结束时间:"+bean.getFormat_end_time());
        holder.userSum.setText("使用人数："+bean.getUser_num());
        ImageLoader.getInstance().displayImage(bean.getUser_data().getLogo(),holder.head,imageOptions);

        // These four colors are parsed on every bind. The first one colors status "0".
        int parseColor = Color.parseColor("#FD7C09");
        int colorOne = Color.parseColor("#43c117");
        int colorTwo =  Color.parseColor("#E20F1F");
        int colorThree =  Color.parseColor("#66000000");

        // "6" and "1" share one label and color, "2" and "3" share a color, and "4" and "5" share
        // another. Any other status leaves the recycled row's previous label and color in place.
        switch (bean.getStatus()){
            case "0":
                holder.status.setText("未审核");
                holder.status.setTextColor(parseColor);
                break;
            case "6":
            case "1":
                holder.status.setText("通过");
                holder.status.setTextColor(colorOne);
                break;
            case "2":
                holder.status.setText("拒绝");
                holder.status.setTextColor(colorTwo);
                break;
            case "3":
                holder.status.setText("已撤销");
                holder.status.setTextColor(colorTwo);
                break;
            case "4":
                holder.status.setText("删除");
                holder.status.setTextColor(colorThree);
                break;
            case "5":
                holder.status.setText("未通过已截止");
                holder.status.setTextColor(colorThree);
                break;
        }

        // In this mode a status of "1" shows the label and every other status hides it, including
        // "6", which shares the "1" label. Outside this mode the label's visibility is not changed
        // here.
        if(mCurrentName.equals("抄送给我")){
            if(bean.getStatus().equals("1")){
                holder.status.setVisibility(View.VISIBLE);
            }else {
                holder.status.setVisibility(View.GONE);
            }
        }

        return view;
    }

    public class OrderHolder{

        public CircularImageView head;
        public TextView name;
        public TextView status;
        public TextView venueName;
        public TextView userSum;
        public TextView startTime;
        public TextView endTime;

    }

    /**
     * Must be called before the first getView. It only stores the name, so the caller has to
     * refresh the list for the change to take effect.
     */
    public void setCurrenName(String name){
        mCurrentName = name;
    }

}
