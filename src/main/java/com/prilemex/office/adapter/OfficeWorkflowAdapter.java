/*
 * Shows workflow items as rows with the creator's avatar and name, a status label coloured by
 * OfficeWorkflowUtil, and up to two summary lines taken from the item's link data. The row views
 * are found once when the layout is inflated and kept in a holder in the view's tag. Every bind
 * sets or clears each view, so a recycled row shows only the current item, and the divider under
 * the last row is hidden.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeWorkflowInfoBean;
import com.prilemex.office.bean.OfficeWorkflowItemBean;
import com.prilemex.office.bean.OfficeWorkflowLinkBean;
import com.prilemex.office.utils.OfficeWorkflowUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

import unnamed.BaseListAdapter;

public class OfficeWorkflowAdapter extends BaseListAdapter<OfficeWorkflowItemBean> {

    public OfficeWorkflowAdapter(Context context, List<OfficeWorkflowItemBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OfficeWorkflowViewHolder holder;
        if (convertView == null) {
            holder = new OfficeWorkflowViewHolder();
            // The layout is chosen from the item at this position when no row is reused; the info
            // layout is the one for VIEW_TYPE_INFO.
            OfficeWorkflowItemBean dataBean = mListData.get(position);
            if (dataBean.viewType == OfficeWorkflowItemBean.VIEW_TYPE_INFO) {
                convertView = mInflater.inflate(R.layout.office_adapter_workflow_info, null);
                holder.logoView = (CircularImageView) convertView.findViewById(R.id.civ_logo);
                holder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
                holder.userNameView = (TextView) convertView.findViewById(R.id.tv_user_name);
                holder.firstLineView = (TextView) convertView.findViewById(R.id.tv_first_line);
                holder.secondLineView = (TextView) convertView.findViewById(R.id.tv_second_line);
                holder.dividerView = convertView.findViewById(R.id.v_spec);
            }
            convertView.setTag(holder);
        } else {
            holder = (OfficeWorkflowViewHolder) convertView.getTag();
        }

        // The divider is shown under every row but the last: with three items, positions 0 and 1
        // show it and position 2 hides it.
        holder.dividerView.setVisibility(position == mListData.size() - 1 ? View.GONE : View.VISIBLE);

        OfficeWorkflowInfoBean reportInfo = mListData.get(position).info;
        if (reportInfo != null) {
            if (reportInfo.create_user_data != null) {
                Picasso.with(mContext).load(reportInfo.create_user_data.getLogo()).into(holder.logoView);
                holder.userNameView.setText(reportInfo.create_user_data.getName());
            } else {
                // With no creator data, any pending avatar load is cancelled before clearing, so
                // an image requested for a recycled row's earlier item cannot appear later.
                Picasso.with(mContext).cancelRequest(holder.logoView);
                holder.logoView.setImageDrawable(null);
                holder.userNameView.setText("");
            }

            holder.statusView.setText(OfficeWorkflowUtil.getStatusDesc(reportInfo.status));
            // Color.parseColor accepts strings such as #RRGGBB and throws IllegalArgumentException
            // on anything it cannot parse.
            holder.statusView.setTextColor(Color.parseColor(OfficeWorkflowUtil.getStatusColor(reportInfo.status)));

            String firstLine = "";
            String secondLine = "";
            List<OfficeWorkflowLinkBean> linkList = reportInfo.link_data;
            if (linkList != null && linkList.size() > 0) {
                // Entries with empty webapp_user_data, or whose detail is missing or has is_list
                // other than 1, are skipped. The first two that qualify fill the lines in order,
                // each as the detail's default name, a full-width colon and the value. For
                // example, with entries B and D qualifying, B fills the first line, D the second,
                // and a third qualifying entry ends the loop.
                for (OfficeWorkflowLinkBean linkData : reportInfo.link_data) {
                    if (TextUtils.isEmpty(linkData.webapp_user_data)) {
                        continue;
                    }

                    if (linkData.control_link_data != null
                            && linkData.control_link_data.detail != null
                            && linkData.control_link_data.detail.is_list == 1) {
                        String itemWebAppName = linkData.webapp_user_data;
                        String itemDesc = linkData.control_link_data.detail.name.defaultDesc + "：" + itemWebAppName;
                        if (TextUtils.isEmpty(firstLine)) {
                            firstLine = itemDesc;
                        } else if (TextUtils.isEmpty(secondLine)) {
                            secondLine = itemDesc;
                        } else {
                            break;
                        }
                    }
                }
            }
            // An empty line is hidden rather than shown blank, so a row with one qualifying entry
            // shows only the first line.
            if (TextUtils.isEmpty(firstLine)) {
                holder.firstLineView.setVisibility(View.GONE);
            } else {
                holder.firstLineView.setVisibility(View.VISIBLE);
                holder.firstLineView.setText(firstLine);
            }

            if (TextUtils.isEmpty(secondLine)) {
                holder.secondLineView.setVisibility(View.GONE);
            } else {
                holder.secondLineView.setVisibility(View.VISIBLE);
                holder.secondLineView.setText(secondLine);
            }
        } else {
            // Without info, the logo, text and summary lines are cleared so that a recycled row
            // shows nothing of the earlier item.
            Picasso.with(mContext).cancelRequest(holder.logoView);
            holder.logoView.setImageDrawable(null);
            holder.userNameView.setText("");
            holder.statusView.setText("");
            holder.firstLineView.setVisibility(View.GONE);
            holder.secondLineView.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Views of one inflated row, looked up once and reused for each later bind of that row.
     */
    public class OfficeWorkflowViewHolder {
        public CircularImageView logoView;
        public TextView userNameView;
        public TextView statusView;
        public TextView firstLineView;
        public TextView secondLineView;
        public View dividerView;
    }


}
