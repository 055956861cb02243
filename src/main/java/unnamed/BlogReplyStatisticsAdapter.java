/*
 * Lists reply-statistics entries in an Android list view, with the class replies first and the
 * group entries after them. Each row shows an entry's name above a grid of its replied users. Rows
 * reuse inflated views through a holder kept in the view tag.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilemex.bloglibrary.R;
import com.prilemex.bloglibrary.bean.BlogReplyStatisticsBean;
import com.prilemex.bloglibrary.bean.BlogReplyStatisticsRetBean;
import com.prilemex.bloglibrary.view.CustomGridView;

import java.util.ArrayList;
import java.util.List;

public class BlogReplyStatisticsAdapter extends BaseAdapter {
    public Context context;
    public List<BlogReplyStatisticsBean> list = new ArrayList<>();

    /**
     * Either list in the bean may be null and is then skipped; the bean itself must be non-null.
     */
    public BlogReplyStatisticsAdapter(Context context, BlogReplyStatisticsRetBean bean) {
        this.context = context;
        if (bean.getClassReply() != null) {
            list.addAll(bean.getClassReply());
        }
        if (bean.getGroup() != null) {
            list.addAll(bean.getGroup());
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Every position returns null here and 0 from getItemId, so row data is only reachable
        // through list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReplyViewHolder holder;
        // A row is inflated only when there is no recycled view, and its holder is stored in the
        // tag so recycled rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.blog_item_reply_statistics, null);
            holder = new ReplyViewHolder();
            holder.gridView = (CustomGridView) convertView.findViewById(R.id.list_user);
            holder.titleView = (TextView) convertView.findViewById(R.id.txt_class_name);
            convertView.setTag(holder);
        } else {
            holder = (BlogReplyStatisticsAdapter.ReplyViewHolder) convertView.getTag();
        }
        BlogReplyStatisticsBean bean = list.get(position);
        holder.titleView.setText(bean.name);
        // A new grid adapter is set on every bind, because a recycled row's grid still shows the
        // previous entry's users.
        holder.gridView.setAdapter(new UserHeadAdapter(context,bean.replyd));
        return convertView;
    }

    public class ReplyViewHolder {
        public TextView titleView;
        public CustomGridView gridView;
    }


}
