/*
 * Lists the current user's own leave applications, one row per bean, with name, type, creation
 * time, labelled start time, a coloured status label and an avatar. The status code picks both a
 * fixed colour and a default label. A non-empty status tip from the bean replaces that label but
 * not the colour. The status view's original colours are captured once when a row is inflated, so
 * a row with an unmapped code can be put back to the layout's look after recycling.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmeno.attach.R;
import com.prilemex.office.bean.GetLeaveMineListBean;

import java.util.List;

import unnamed.ColorUtil;
import unnamed.ImageLoaderHelper;

public class LeaveMineListAdapter extends BaseAdapter {

    private Context mContext;
    private List<GetLeaveMineListBean> mListData;
    private String mCurrentName;
    private LayoutInflater mInflater;
    private DisplayImageOptions imageOptions;


    public LeaveMineListAdapter(Context context, List<GetLeaveMineListBean> listData) {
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
        MineHolder holder = null;
        // Views are found once per inflated row and cached in the tag for reuse.
        if (convertView == null) {
            holder = new MineHolder();

            convertView = mInflater.inflate(com.prilemex.office.R.layout.leave_order_list_item_layout, null);
            holder.title = (TextView) convertView.findViewById(com.prilemex.office.R.id.leave_order_list_item_title);
            holder.type = (TextView) convertView.findViewById(com.prilemex.office.R.id.leave_order_list_item_type);
            holder.createTime = (TextView) convertView.findViewById(com.prilemex.office.R.id.leave_order_list_item_ctime);
            holder.beginTime = (TextView) convertView.findViewById(com.prilemex.office.R.id.leave_order_list_item_begin_time);
            holder.endTime = (TextView) convertView.findViewById(com.prilemex.office.R.id.leave_order_list_item_end_time);
            holder.status = (TextView) convertView.findViewById(com.prilemex.office.R.id.leave_order_list_item_status);
            // Captured before any bind changes the colour. Read later from a recycled view, it
            // would return whatever colour the previous row had set.
            holder.defaultStatusColors = holder.status.getTextColors();
            holder.avatar = (CircularImageView) convertView.findViewById(com.prilemex.office.R.id.leave_order_list_item_head);

            convertView.setTag(holder);
        } else {
            holder = (MineHolder) convertView.getTag();
        }

        GetLeaveMineListBean bean = mListData.get(position);
        // The title view shows the bean's name, not a separate title field.
        holder.title.setText(bean.getName());
        holder.type.setText(bean.getType());
        holder.createTime.setText(bean.getFormat_ctime());
        holder.beginTime.setText("开始时间：" + bean.getFormat_begin_time());

        // Parsed on every bind. Green and red serve both the approval outcomes and the
        // cancellation outcomes below.
        int blue = Color.parseColor("#36B3F0");
        int green = Color.parseColor("#00CD6D");
        int red = Color.parseColor("#FF755F");
        int orange = Color.parseColor("#FF8A00");
        String resStatus = "";

        // getStatus() must not be null, because a switch on a null String throws
        // NullPointerException. Codes 0 to 3 and 5 to 8 are mapped; "4" or any other code leaves
        // resStatus empty and restores the layout's default colour.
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
            default:
                holder.status.setTextColor(holder.defaultStatusColors);
                break;
        }

        // TextUtils.isEmpty treats null and "" alike. Status "1" with an empty tip shows "审核通过" in
        // green. The same status with a non-empty tip shows the tip, still in green. Status "4"
        // with no tip shows an empty label in the default colour.
        String status = bean.getStatus_tip();
        if (!TextUtils.isEmpty(status)){
            holder.status.setText(status);
        }else {
            holder.status.setText(resStatus);
        }


        // The default avatar was passed as each of the three images in the options built in the
        // constructor.
        ImageLoader.getInstance().displayImage(bean.getLogo(), holder.avatar, imageOptions);

        return convertView;
    }

    public class MineHolder {
        public TextView title;
        public TextView type;
        public TextView createTime;
        public TextView beginTime;
        public TextView endTime;
        public TextView status;
        public ColorStateList defaultStatusColors;
        public CircularImageView avatar;
    }

}
