/*
 * Renders each key/value pair of a message as one row of item_message_info_layout, with the key
 * and the value in their own text views.
 */
package com.prilemex.openim.activity.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilemex.openim.R;
import com.prilemex.openim.bean.MessageDataBean;

import java.util.List;

public class MessageInfoAdapter extends BaseQuickAdapter<MessageDataBean.Info, BaseViewHolder> {

    /**
     * Data may be null; it is passed straight to the base adapter.
     */
    public MessageInfoAdapter(@Nullable List<MessageDataBean.Info> data) {
        super(R.layout.item_message_info_layout, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MessageDataBean.Info item) {

        helper.setText(R.id.item_message_info_key_tv,item.getKey());
        helper.setText(R.id.item_message_info_value_tv,item.getValue());
    }
}
