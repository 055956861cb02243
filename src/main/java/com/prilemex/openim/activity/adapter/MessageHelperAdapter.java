/*
 * Binds message cards into one of three layouts by the message's template id: a text card, a card
 * with a nested key/value list, and an image card. convert fills the template-specific views
 * first, then a shared tail sets the detail title and time. Template 2 nests a MessageInfoAdapter
 * list and hands its touches to the card through handleTouch.
 */
package com.prilemex.openim.activity.adapter;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilemex.openim.R;
import com.prilemex.openim.bean.MessageDataBean;

import java.util.List;

import unnamed.ImageLoader3;

public class MessageHelperAdapter extends BaseMultiItemQuickAdapter<MessageDataBean, BaseViewHolder> {


    public MessageHelperAdapter(List<MessageDataBean> data) {
        super(data);
        // Layouts are registered under types 1 to 3; convert picks its branch from getTemplate_id
        // with the same numbers, and an id outside 1 to 3 runs only the shared tail.
        addItemType(1, R.layout.item_message_title_des_layout);
        addItemType(2, R.layout.item_message_title_key_layout);
        addItemType(3, R.layout.item_message_title_img_layout);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MessageDataBean item) {

        if (item.getTemplate_id() == 1) {
            helper.setText(R.id.item_message_title_tv, item.getTitle());
            if (!TextUtils.isEmpty(item.getTime())) {
                helper.setText(R.id.item_message_time_tv, item.getTime());
            }

            if (!TextUtils.isEmpty(item.getContent())) {
                helper.setText(R.id.item_message_desc_tv, item.getContent());
            }

            // getDetail_info() must be non-null here, because this branch reads it without a
            // check.
            if (item.getDetail_info().getTitle() == null) {
                // A null detail title returns here, so the shared detail-title and time handling
                // at the end is skipped for this card.
                return;
            }
            if(!TextUtils.isEmpty(item.getDetail_info().getTitle())){
                helper.setVisible(R.id.item_message_desc_detail_title, true);
                helper.setText(R.id.item_message_desc_detail_title, item.getDetail_info().getTitle());
            }else {
                helper.setGone(R.id.item_message_desc_detail_title, true);
            }
            helper.setText(R.id.item_message_desc_tv, item.getContent());

        } else if (item.getTemplate_id() == 2) {
            helper.setText(R.id.item_message_title_tv, item.getTitle());

            RecyclerView recyclerView = helper.getView(R.id.item_message_info_rlv);
            // A new vertical layout manager and adapter are made on every bind, since recycled
            // holders reuse this RecyclerView.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            if (item.getInfos() != null) {
                List<MessageDataBean.Info> messageItem = item.getInfos();
                MessageInfoAdapter messageInfoAdapter = new MessageInfoAdapter(messageItem);
                recyclerView.setAdapter(messageInfoAdapter);
            }
            // Forward touches on the inner list to the item view
            recyclerView.setOnTouchListener((v, event) -> handleTouch(helper, v, event));
        } else if (item.getTemplate_id() == 3) {
            ImageView imageView = helper.getView(R.id.item_message_img_img);
            ImageLoader3.load(mContext, item.getImage_url(), imageView);
            if (item.getDetail_info() != null) {
                helper.setVisible(R.id.item_message_desc_detail_title, true);
                helper.setText(R.id.item_message_desc_detail_title, item.getDetail_info().getTitle());
            }

        }

        // Shared tail for all templates; when a detail title exists its text is set again here,
        // which also covers template 3.
        if (item.getDetail_info() != null && !TextUtils.isEmpty(item.getDetail_info().getTitle())) {
            helper.setText(R.id.item_message_desc_detail_title, item.getDetail_info().getTitle());
        } else {
            helper.setGone(R.id.item_message_line, false);
            helper.setGone(R.id.item_message_desc_detail_title, false);
        }

        // Time is set for every card that gets this far, even when empty, overwriting any text set
        // earlier.
        helper.setText(R.id.item_message_time_tv, item.getTime());
    }

    public static boolean handleTouch(BaseViewHolder helper, View v, MotionEvent event) {
        // Returning the item view's result makes the inner list consume the touch only when the
        // card does; a true result stops the RecyclerView's own touch handling for that event.
        boolean result = helper.itemView.onTouchEvent(event);
        return result;
    }

}
