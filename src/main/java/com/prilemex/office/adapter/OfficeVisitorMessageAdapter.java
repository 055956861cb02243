/*
 * Binds visitor message rows: type 4 shows an application (time, visitor name, user name, visit
 * time and reason), type 5 shows an exported file (time, name and size), and types 1 and 2 are
 * spacers. Views are found once per inflated row and kept in a ViewHolder on its tag, and every
 * bind then reads the item's info object.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixmeno.attach.bean.ResourceSpecialBean;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeVisitorMessageItemBean;

import java.util.List;

import unnamed.BaseListAdapter;

public class OfficeVisitorMessageAdapter extends BaseListAdapter<OfficeVisitorMessageItemBean> {

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            if (type == 1) {
                view = View.inflate(mContext, R.layout.base_listview_space_1_layout, null);
            } else if (type == 2) {
                view = View.inflate(mContext, R.layout.base_listview_space_5_layout, null);
            } else if (type == 4) {
                view = View.inflate(mContext, R.layout.office_visitor_message_item_apply, null);
                holder.time = view.findViewById(R.id.tv_time);
                holder.name = view.findViewById(R.id.tv_name);
                holder.desc = view.findViewById(R.id.tv_desc);
                holder.visitTime = view.findViewById(R.id.tv_visit_time);
                holder.visitReason = view.findViewById(R.id.tv_visit_reason);
            } else if (type == 5) {
                view = View.inflate(mContext, R.layout.office_visitor_message_item_export, null);
                holder.time = view.findViewById(R.id.tv_time);
                holder.name = view.findViewById(R.id.tv_name);
                holder.desc = view.findViewById(R.id.tv_desc);
            }
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // This runs for every row. Only types 4 and 5 set holder.time, and for those rows
        // info must be non-null.
        OfficeVisitorMessageItemBean itemBean = mListData.get(position);
        if (type == 4 || type == 5) {
            holder.time.setText(itemBean.info.format_ctime);
        }
        if (type == 4) {
            holder.name.setText(itemBean.info.visitor_user_name);
            // On application rows desc holds info.user_name, while on export rows the same view
            // holds the file size.
            holder.desc.setText(itemBean.info.user_name);
            holder.visitTime.setText(itemBean.info.format_visitor_time);
            holder.visitReason.setText(itemBean.info.visitor_reason);
        } else if (type == 5) {
            holder.name.setText(itemBean.info.name);
            // The unknown-size text is the default and is replaced by the formatted size only when
            // special is present. It is set on each bind so a reused row never keeps an older
            // size.
            holder.desc.setText("未知大小");
            ResourceSpecialBean special = itemBean.info.special;
            if (special != null) {
                String desc = special.getFormat_size();
                holder.desc.setText(desc);
            }
        }
        return view;
    }

    /**
     * Passes the context and list to BaseListAdapter, which supplies mContext and mListData.
     */
    public OfficeVisitorMessageAdapter(Context ctx, List<OfficeVisitorMessageItemBean> listData) {
        super(ctx, listData);
    }

    /**
     * Application rows use all five fields; export rows leave visitTime and visitReason null.
     */
    public class ViewHolder {
        public TextView time;
        public TextView name;
        public TextView desc;
        public TextView visitTime;
        public TextView visitReason;

    }
}
