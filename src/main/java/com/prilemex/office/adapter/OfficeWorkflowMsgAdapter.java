/*
 * Shows workflow message rows, each built from the AbstractMsgBean in an item's info field as a
 * time, the content and a tap prompt. A layout is inflated only for VIEW_TYPE_INFO items, and
 * recycled rows reuse the holder cached in the view's tag.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.library.bean.AbstractMsgBean;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeWorkflowMsgItemBean;

import java.util.List;

import unnamed.BaseListAdapter;

public class OfficeWorkflowMsgAdapter extends BaseListAdapter<OfficeWorkflowMsgItemBean> {

    public OfficeWorkflowMsgAdapter(Context context, List<OfficeWorkflowMsgItemBean> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MsgViewHolder holder;
        if (convertView == null) {
            holder = new MsgViewHolder();
            int type = mListData.get(position).viewType;
            switch (type) {
                case OfficeWorkflowMsgItemBean.VIEW_TYPE_INFO:
                    convertView = mInflater.inflate(R.layout.office_adapter_workflow_msg_info, null);
                    holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
                    holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
                    holder.detailText = (TextView) convertView.findViewById(R.id.tv_detail_desc);
                    break;
            }
            convertView.setTag(holder);
        } else {
            holder = (MsgViewHolder) convertView.getTag();
        }

        // A null info clears all three texts, so a recycled row shows no leftover message.
        AbstractMsgBean item = mListData.get(position).info;
        if (item != null) {
            holder.timeText.setText(item.format_msg_time);
            holder.contentText.setText(item.msg_content);
            // A msg_subtype of 0 gives the prompt "点击去审批", and any other subtype gives "点击查看详情".
            holder.detailText.setText("点击" + (item.msg_subtype == 0 ? "去审批" : "查看详情"));
        } else {
            holder.timeText.setText("");
            holder.contentText.setText("");
            holder.detailText.setText("");
        }

        return convertView;
    }

    public class MsgViewHolder {
        public TextView timeText, contentText, detailText;
    }
}
