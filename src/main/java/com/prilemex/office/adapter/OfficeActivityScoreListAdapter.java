/*
 * Lists activity score entries, one row per bean showing its description, score and formatted
 * time. getView reuses rows through a ViewHolder kept in the view tag and leaves filling them to
 * initData.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeActivityScoreListBean;

import java.util.List;

public class OfficeActivityScoreListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Created once in the constructor from the given context and used for every row.
     */
    public LayoutInflater mInflater = null;
    private List<OfficeActivityScoreListBean> listData;

    public OfficeActivityScoreListAdapter(Context context, List<OfficeActivityScoreListBean> listData) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.listData = listData;
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are not looked up through this method; getItem always yields null and getItemId
        // always 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with no parent, so the list view supplies layout params when it adds the
            // row.
            convertView = mInflater.inflate(R.layout.office_parent_act_score_item_layout, null);
            holder.tvTitle = convertView.findViewById(R.id.tv_title);
            holder.tvScore = convertView.findViewById(R.id.tv_score);
            holder.tvTime = convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every text field is set on each bind, so a recycled row shows no data from its previous
        // use.
        initData(holder, listData.get(position));

        return convertView;
    }

    public class ViewHolder {
        public TextView tvTitle;
        public TextView tvScore;
        public TextView tvTime;
    }

    private void initData(ViewHolder holder, OfficeActivityScoreListBean bean) {
        holder.tvTime.setText(bean.getFormat_ctime());
        holder.tvTitle.setText(bean.getDescription());
        // The score gets a leading plus sign, so a score of 5 reads "+5".
        holder.tvScore.setText("+" + bean.getScore());
    }
}
