/*
 * Binds news messages to rows that show an unread marker, a title, the origin and a formatted
 * time. Each row is inflated once and keeps its NewsMsgViewHolder as the view tag. Each shown
 * field is then set again on every call, so recycled rows do not carry over an earlier message.
 * The caller's list is read directly on each getView.
 */
package com.prilemex.office.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeNewsInfoBean;

import java.util.List;

@SuppressLint("InflateParams")
public class OfficeNewsMsgAdapter extends BaseAdapter {

    private Context context;// 上下文
    private List<OfficeNewsInfoBean> listData;// 数据

    public OfficeNewsMsgAdapter(Context context, List<OfficeNewsInfoBean> listData) {
        this.context = context;
        this.listData = listData;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return listData == null ? 0 : listData.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        NewsMsgViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new NewsMsgViewHolder();
            view = View.inflate(context, R.layout.office_news_message_item, null);
            viewHolder.unreadLayout = (FrameLayout) view.findViewById(R.id.fl_unread);
            viewHolder.titleText = (TextView) view.findViewById(R.id.txt_title);
            viewHolder.descText = (TextView) view.findViewById(R.id.txt_desc);
            viewHolder.senderText = (TextView) view.findViewById(R.id.txt_notice_sender);
            viewHolder.sendTimeText = (TextView) view.findViewById(R.id.txt_notice_send_time);

            viewHolder.domainText = (TextView) view.findViewById(R.id.txt_domain);

            view.setTag(viewHolder);
        } else {
            viewHolder = (NewsMsgViewHolder) view.getTag();
        }

        OfficeNewsInfoBean news = listData.get(position);

        // The unread marker shows only when visit_flag is exactly 0, and any other value hides it.
        // Both cases are set so that a reused row does not keep an earlier marker.
        viewHolder.unreadLayout.setVisibility(news.getVisit_flag() == 0 ? View.VISIBLE : View.GONE);

        viewHolder.titleText.setText(news.getTitle());
        viewHolder.descText.setText(news.getContent());// 摘要/内容
        viewHolder.descText.setText("");
        // The origin is shown after a fixed source label.
        viewHolder.senderText.setText("来源:" + news.getOrigin());
        viewHolder.sendTimeText.setText(news.getFormat_ctime());
        /** 显示域 */
        viewHolder.domainText.setVisibility(View.GONE);
        return view;
    }

    /**
     * Holds one row's views. The domain view is looked up but is hidden on every bind.
     */
    public class NewsMsgViewHolder {
        /**
         * 带阅读小标
         */
        public FrameLayout unreadLayout;
        /**
         * 标题
         */
        public TextView titleText;

        /**
         * 描述/摘要
         */
        public TextView descText;
        /**
         * 总览发布时间
         */
        public TextView sendTimeText;
        /**
         * 总览/简报-发布机构
         */
        public TextView senderText;

        public TextView domainText;// 显示域

    }

}
