/*
 * Lists leave applications for approval, one row per bean, with name, type, creation time,
 * labelled start time, status and avatar. Status text and colour are derived in two passes. The
 * approval status sets them first. Then the cancellation status in getBusiness_status overwrites
 * both if it is one of the three cancellation codes. The label is always computed here, with no
 * tip from the bean.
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
import com.prilemex.office.bean.GetOfficeLeaveApproveListBean;

import java.util.List;

import unnamed.ColorUtil;
import unnamed.ImageLoaderHelper;

public class LeaveOrderListAdapter extends BaseAdapter {

    private Context mContext;
    private List<GetOfficeLeaveApproveListBean> mListData;
    private String mCurrentName;
    private LayoutInflater mInflater;
    private DisplayImageOptions imageOptions;


    public LeaveOrderListAdapter(Context context, List<GetOfficeLeaveApproveListBean> listData) {
        mContext = context;
        mListData = listData;
        imageOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar, R.drawable.default_avatar, R.drawable.default_avatar);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, while getItem and getView index the list without a null
        // check.
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public Object getItem(int arg0) {
        return mListData.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderHolder holder = null;
        // Views are found once per inflated row and cached in the tag for reuse.
        if (convertView == null) {
            holder = new OrderHolder();

            convertView = mInflater.inflate(com.prilemex.office.R.layout.leave_order_list_item_layout, null);
            holder.title = (TextView) convertView.findViewById(com.prilemex.office.R.id.leave_order_list_item_title);
            holder.type = (TextView) convertView.findViewById(com.prilemex.office.R.id.leave_order_list_item_type);
            holder.createTime = (TextView) convertView.findViewById(com.prilemex.office.R.id.leave_order_list_item_ctime);
            holder.beginTime = (TextView) convertView.findViewById(com.prilemex.office.R.id.leave_order_list_item_begin_time);
            holder.endTime = (TextView) convertView.findViewById(com.prilemex.office.R.id.leave_order_list_item_end_time);
            holder.status = (TextView) convertView.findViewById(com.prilemex.office.R.id.leave_order_list_item_status);
            holder.avatar = (CircularImageView) convertView.findViewById(com.prilemex.office.R.id.leave_order_list_item_head);

            convertView.setTag(holder);
        } else {
            holder = (OrderHolder) convertView.getTag();
        }

        GetOfficeLeaveApproveListBean bean = mListData.get(position);
        holder.title.setText(bean.getName());
        holder.type.setText(bean.getType());
        holder.createTime.setText(bean.getFormat_ctime());
        holder.beginTime.setText("开始时间：" + bean.getFormat_begin_time());

        int blue = Color.parseColor("#36B3F0");
        int green = Color.parseColor("#00CD6D");
        int red = Color.parseColor("#FF755F");
        int orange = Color.parseColor("#FF8A00");
        // Stays empty when neither status code matches, so such a row shows a blank label.
        String resStatus = "";

        // getStatus() and getBusiness_status() must both be non-null, because a switch on a null
        // String throws NullPointerException. A code not listed in a switch changes nothing in
        // that pass.
        switch (bean.getStatus()){
            case "0"://待审批
                holder.status.setTextColor(blue);
                resStatus = "待审批";
                break;
            case "1"://审批通过
                holder.status.setTextColor(green);
                resStatus = "审核通过";
                break;
            case "2"://审批拒绝
                holder.status.setTextColor(red);
                resStatus = "拒绝";
                break;
            case "3"://转交
                holder.status.setTextColor(orange);
                resStatus = "转交";
                break;
            case "5"://已撤销
                holder.status.setTextColor(Color.GRAY);
                resStatus = "已撤销";
                break;
        }

        // 销假状态覆盖审批状态
        switch (bean.getBusiness_status()){
            case "6"://销假审批中
                // This colour comes from a resource resolved through ColorUtil with the context,
                // unlike the hex values above.
                holder.status.setTextColor(ColorUtil.getColor(mContext,com.prilemex.office.R.color.office_wait_process));
                resStatus = "销假审批中";
                break;
            case "7"://销假审批通过
                holder.status.setTextColor(green);
                resStatus = "销假审批通过";
                break;
            case "8"://销假拒绝
                holder.status.setTextColor(red);
                resStatus = "销假审批拒绝";
                break;
        }

        // The text is set once, after both passes, so only the winning label is shown.
        holder.status.setText(resStatus);
        ImageLoader.getInstance().displayImage(bean.getLogo(), holder.avatar, imageOptions);

        return convertView;
    }

    public class OrderHolder {
        public TextView title;
        public TextView type;
        public TextView createTime;
        public TextView beginTime;
        public TextView endTime;
        public TextView status;
        public CircularImageView avatar;
    }

}
