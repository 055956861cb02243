/*
 * Shows leave-related messages in a list, choosing for each row between two blocks inside one
 * inflated view. A row whose subtype is "7" shows the file-download block with the file name, time
 * and formatted size. Any other row shows the leave block with title, type, description, labelled
 * start and end times and an underlined prompt to view details. A recycled row may have shown
 * either kind before, so each branch sets the visibility of both blocks.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ixmeno.attach.R;
import com.prilemex.office.bean.LeaveMessageDetailBean;

import java.util.List;

import unnamed.ImageLoaderHelper;

public class LeaveMessageListAdapter extends BaseAdapter {

    private Context mContext;
    private List<LeaveMessageDetailBean> mListData;
    private LayoutInflater mInflater;
    /**
     * Built in the constructor but not read by getView, which loads no images.
     */
    private DisplayImageOptions imageOptions;

    public LeaveMessageListAdapter(Context context, List<LeaveMessageDetailBean> listData) {
        mContext = context;
        mListData = listData;
        imageOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_avatar, R.drawable.default_avatar, R.drawable.default_avatar);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, but getItem and getView read the list without a null check.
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
        MessageHolder holder = null;
        // Views are looked up once per inflated row and cached in its tag, so recycled rows skip
        // findViewById.
        if (convertView == null) {
            holder = new MessageHolder();

            // Layout and view ids come from the office module's R, while the drawable above comes
            // from com.ixmeno.attach.R.
            convertView = mInflater.inflate(com.prilemex.office.R.layout.leave_message_list_item_layout, null);
            holder.time = (TextView) convertView.findViewById(com.prilemex.office.R.id.leave_message_list_item_time);
            holder.title = (TextView) convertView.findViewById(com.prilemex.office.R.id.leave_message_list_item_title);
            holder.type = (TextView) convertView.findViewById(com.prilemex.office.R.id.leave_message_list_item_type);
            holder.description = (TextView) convertView.findViewById(com.prilemex.office.R.id.leave_message_list_item_description);
            holder.beginTime = (TextView) convertView.findViewById(com.prilemex.office.R.id.leave_message_list_item_starttime);
            holder.endTime = (TextView) convertView.findViewById(com.prilemex.office.R.id.leave_message_list_item_endtime);
            holder.blueText = (TextView) convertView.findViewById(com.prilemex.office.R.id.leave_message_list_item_blue_text);
            holder.detailLayout = (LinearLayout) convertView.findViewById(com.prilemex.office.R.id.leave_message_list_item_detail_linear);
            holder.downloadLayout = (LinearLayout) convertView.findViewById(com.prilemex.office.R.id.leave_message_list_item_download_linear);
            holder.downloadText = (TextView) convertView.findViewById(com.prilemex.office.R.id.leave_message_list_item_download_text);
            holder.downloadSize = (TextView) convertView.findViewById(com.prilemex.office.R.id.leave_message_list_item_download_size);

            convertView.setTag(holder);
        } else {
            holder = (MessageHolder) convertView.getTag();
        }

        LeaveMessageDetailBean bean = mListData.get(position);
        String subtype = bean.getMsg_subtype();
        // equals is called on subtype, so it must not be null. The match is exact, so "7" picks
        // the download block while "07" or " 7" fall to the leave block.
        if (subtype.equals("7")) {
            // 文件下载
            holder.downloadLayout.setVisibility(View.VISIBLE);
            // Both blocks are set on every bind. Otherwise a row that last showed a leave message
            // and is reused for a file would keep the leave block visible.
            holder.detailLayout.setVisibility(View.GONE);
            holder.downloadText.setText(bean.getName());
            holder.time.setText(bean.getFormat_ctime());
            // getSpecial() must be non-null for rows with subtype "7".
            holder.downloadSize.setText(bean.getSpecial().getFormat_size());
        } else {
            // 其他
            holder.detailLayout.setVisibility(View.VISIBLE);
            holder.downloadLayout.setVisibility(View.GONE);
            // The time view is filled in both branches, so it never keeps a value from a recycled
            // row.
            holder.time.setText(bean.getFormat_ctime());
            holder.title.setText(bean.getTitle());
            holder.type.setText(bean.getType());
            holder.description.setText(bean.getDescription());
            // The start and end times are read from fields directly rather than through getters.
            // Java string concatenation turns a null value into the text "null" after the label.
            holder.beginTime.setText("请假开始: " + bean.format_begin_time);
            holder.endTime.setText("请假结束: " + bean.format_end_time);
            // Html.fromHtml turns the u tag into an underline span, so the prompt renders
            // underlined.
            holder.blueText.setText(Html.fromHtml("<u>点击查看详情</u>"));
        }

        return convertView;
    }

    public class MessageHolder {
        public LinearLayout detailLayout;
        public LinearLayout downloadLayout;
        public TextView time;
        public TextView title;
        public TextView type;
        public TextView description;
        public TextView beginTime;
        public TextView endTime;
        public TextView blueText;
        public TextView downloadText;
        public TextView downloadSize;
    }

}
