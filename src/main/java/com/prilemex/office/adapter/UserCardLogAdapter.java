/*
 * Renders each clock-in log entry as a row showing its formatted time, an action label and a title
 * line. The label takes the server-supplied text and background colours only when both strings are
 * present; if either is empty it falls back to a white background with dark text.
 */
package com.prilemex.office.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilemex.office.R;
import com.prilemex.office.entity.UserCardLogEntity;

import java.util.List;

import unnamed.ColorUtil;

public class UserCardLogAdapter extends BaseQuickAdapter<UserCardLogEntity.UserCardLog, BaseViewHolder> {

    public UserCardLogAdapter(@Nullable List<UserCardLogEntity.UserCardLog> data) {
        super(R.layout.item_card_record_layout, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, UserCardLogEntity.UserCardLog model) {
        holder.setText(R.id.item_card_record_time, model.getFormat_ctime());
        holder.setText(R.id.item_card_record_status, model.getAction_name());
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so both
        // values must be valid colour strings such as #RRGGBB.
        if (!TextUtils.isEmpty(model.getAction_colour()) && !TextUtils.isEmpty(model.getAction_bg_colour())) {
            holder.setBackgroundColor(R.id.item_card_record_status, Color.parseColor(model.getAction_bg_colour()));
            holder.setTextColor(R.id.item_card_record_status, Color.parseColor(model.getAction_colour()));
        } else {
            holder.setBackgroundColor(R.id.item_card_record_status, ColorUtil.getColor(mContext, R.color.white));
            holder.setTextColor(R.id.item_card_record_status, ColorUtil.getColor(mContext, R.color.black_434d69));
        }

        // The StringBuilder constructor throws on a null name. The title joins name, action name
        // and the 打卡 suffix with no separator, so name A and action X give AX打卡.
        StringBuilder stringBuilder = new StringBuilder(model.getName());
        stringBuilder.append(model.getAction_name())
                .append("打卡");

        holder.setText(R.id.item_card_record_title, stringBuilder.toString());

    }
}
