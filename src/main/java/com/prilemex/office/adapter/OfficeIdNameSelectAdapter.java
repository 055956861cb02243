/*
 * Shows the names of BaseIdNameBean items as list rows, reusing row views through a holder kept in
 * the view tag. Text alignment is fixed by the type passed to the constructor: left, center or
 * right.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.library.bean.BaseIdNameBean;
import com.prilemex.office.R;

import java.util.List;

public class OfficeIdNameSelectAdapter extends BaseAdapter {
    public Context mContext;
    private List<BaseIdNameBean> listData;
    public LayoutInflater mInflater = null;
    /**
     * Any value other than TEXT_POS_TYPE_LEFT or TEXT_POS_TYPE_CENTER, including unknown numbers,
     * ends up right-aligned.
     */
    private int textPosType;

    public static final int TEXT_POS_TYPE_LEFT = 0;
    public static final int TEXT_POS_TYPE_CENTER = 1;
    public static final int TEXT_POS_TYPE_RIGHT = 2;

    public OfficeIdNameSelectAdapter(Context context, List<BaseIdNameBean> data, int type) {
        this.mContext = context;
        this.listData = data;
        this.textPosType = type;
        mInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    /**
     * Returns the bean itself, so callers handling a row click can read its id as well as the
     * name.
     */
    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list's order changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        IdNameViewHolder holder = null;
        if (convertView == null) {
            holder = new IdNameViewHolder();
            convertView = mInflater.inflate(R.layout.office_popup_window_id_name_select_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            // Gravity is set only when a row is first created; every row shares textPosType, so
            // recycled rows already carry the right alignment.
            if (textPosType == TEXT_POS_TYPE_LEFT) {
                holder.nameText.setGravity(Gravity.LEFT);
            } else if (textPosType == TEXT_POS_TYPE_CENTER) {
                holder.nameText.setGravity(Gravity.CENTER);
            } else {
                holder.nameText.setGravity(Gravity.RIGHT);
            }
            convertView.setTag(holder);

        } else {
            holder = (IdNameViewHolder) convertView.getTag();
        }

        BaseIdNameBean data = listData.get(position);
        // Only the name is displayed; the bean's id plays no part in rendering.
        holder.nameText.setText(data.getName());
        return convertView;
    }

    public class IdNameViewHolder {
        public TextView nameText;
    }
}
