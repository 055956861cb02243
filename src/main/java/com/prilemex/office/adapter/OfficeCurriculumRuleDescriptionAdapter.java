/*
 * Shows rule-description entries as rows of plain text, reusing row views through a holder kept in
 * the view tag. Each entry uses rich_content when it is non-empty and otherwise content. The HTML
 * is parsed with Html.fromHtml and then turned into a plain string, so tags and entities are
 * resolved but styling and links are dropped.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeCurriculumRuleDescriptionBean;

import java.util.List;

public class OfficeCurriculumRuleDescriptionAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<OfficeCurriculumRuleDescriptionBean.DataBean.RulesBean> listData;

    public OfficeCurriculumRuleDescriptionAdapter(Context context, List<OfficeCurriculumRuleDescriptionBean.DataBean.RulesBean> data) {
        this.mContext = context;
        this.listData = data;
        mInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RuleDescriptionViewHolder holder = null;
        if (convertView == null) {
            holder = new RuleDescriptionViewHolder();
            convertView = mInflater.inflate(R.layout.office_curriculm_rule_description_content, null);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (RuleDescriptionViewHolder) convertView.getTag();
        }

        // Cleared first so a recycled row whose bean is null, or whose two fields are both empty,
        // shows nothing instead of the previous row's text.
        holder.contentText.setText("");
        OfficeCurriculumRuleDescriptionBean.DataBean.RulesBean data = listData.get(position);
        if(data != null) {
            // TextUtils.isEmpty treats both null and an empty string as empty, so either case
            // falls through to content.
            if(!TextUtils.isEmpty(data.rich_content)) {
                // Calling toString on the parsed Spanned keeps only its characters, so bold,
                // colors and clickable links in the HTML are lost.
                holder.contentText.setText(Html.fromHtml(data.rich_content).toString());
            } else if(!TextUtils.isEmpty(data.content)) {
                holder.contentText.setText(Html.fromHtml(data.content).toString());
            }
        }
        return convertView;
    }

    public class RuleDescriptionViewHolder {
        public TextView contentText;
    }
}
