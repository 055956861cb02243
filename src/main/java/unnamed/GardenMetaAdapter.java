/*
 * Fills a list view with one row per garden evaluation item. getView reuses rows through a
 * ViewHolder kept in the view's tag, then calls bindItem to set the texts and toggle sections. The
 * viewType given at construction picks the row style: type 1 shows participation counts and a
 * sign-off prompt, and any other type shows the total score, a tag icon loaded with Glide and the
 * signing state.
 */
package unnamed;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilemex.teach.R;
import com.prilemex.teach.bean.EvaluateGardenMetaBean;

import java.util.List;

public class GardenMetaAdapter extends BaseAdapter {
    public Context context;
    public List<EvaluateGardenMetaBean> items;
    public LayoutInflater inflater;
    /**
     * bindItem reads this on every bind, so a later change affects only rows bound afterwards.
     */
    public int viewType;

    public GardenMetaAdapter(Context context, List<EvaluateGardenMetaBean> items,int viewType) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(this.context);
        this.viewType=viewType;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are only positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            // With no parent given, the layout_ attributes on the item layout's root are ignored.
            view = inflater.inflate(R.layout.teach_evaluate_garden_meta_item_layout, null);

            holder.name = view.findViewById(R.id.tv_name);
            holder.desc = view.findViewById(R.id.tv_desc);
            holder.user = (TextView) view.findViewById(R.id.tv_user);
            holder.time = (TextView) view.findViewById(R.id.tv_time);
            holder.itemCount = (TextView) view.findViewById(R.id.tv_item_nr);

            holder.statText = (TextView) view.findViewById(R.id.tv_stat);
            holder.statLayout = (LinearLayout) view.findViewById(R.id.ll_stat);

            holder.statSubText = (TextView) view.findViewById(R.id.tv_stat_st);
            holder.statSubLayout = (LinearLayout) view.findViewById(R.id.ll_stat_st);

            holder.feedbackText = (TextView) view.findViewById(R.id.tv_feedback);
            holder.feedbackLayout = (LinearLayout) view.findViewById(R.id.ll_feedback);

            holder.tagIcon=view.findViewById(R.id.iv_tag);

            // These two sections start hidden; bindItem sets their visibility again for every row
            // anyway.
            holder.statSubLayout.setVisibility(View.GONE);
            holder.feedbackLayout.setVisibility(View.GONE);

            view.setTag(holder);

        } else {
            // A recycled row carries its holder in the tag, so the view lookups above run once per
            // inflated row.
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        EvaluateGardenMetaBean bean = items.get(position);

        bindItem(bean, holder);
        return view;
    }

    public class ViewHolder {
        public TextView name;
        public TextView desc;
        public TextView user;
        public TextView time;
        public TextView itemCount;
        public TextView statText;
        public TextView statSubText;
        public TextView feedbackText;
        public LinearLayout statLayout;
        public LinearLayout statSubLayout;
        public LinearLayout feedbackLayout;
        public ImageView tagIcon;

    }

    public final void bindItem(EvaluateGardenMetaBean bean, ViewHolder holder) {
        holder.name.setText(bean.getName());
        holder.desc.setText(bean.getDescription());
        // getCreate_user must not return null here, or binding throws.
        holder.user.setText(bean.getCreate_user().getName());
        holder.time.setText(bean.getFormat_ctime()+"发布");
        holder.itemCount.setText(bean.getGarden_item_count() + "个游园项目");
        if (viewType==1){
            holder.statLayout.setVisibility(View.VISIBLE);
            holder.statSubLayout.setVisibility(View.GONE);
            // For example, 12 finished of 30 authorized shows 12/30 followed by the participation
            // label.
            holder.statText.setText(bean.getFinish_user_count() + "/" + bean.getGarden_auth_count() + "已参与测评");
        }else{
            holder.statLayout.setVisibility(View.GONE);
            holder.statSubLayout.setVisibility(View.VISIBLE);
            holder.statSubText.setText("累计获得"+bean.getTotal_score());
            if (bean.getTeaching_info() != null) {
                Glide.with(context).load(bean.getTeaching_info().evaluate_url).into(holder.tagIcon);
            } else {
                // Loading null when there is no teaching info clears the icon, so a recycled row
                // does not keep the previous item's image.
                Glide.with(context).load((String) null).into(holder.tagIcon);
            }
        }

        // When the flag is not 1, the section becomes INVISIBLE rather than GONE, so it still
        // takes up space in the row.
        if (bean.getFeedback_flag() == 1) {
            holder.feedbackLayout.setVisibility(View.VISIBLE);
            // Only the non-1 style reads feed_flag to say whether the parent has signed; type 1
            // always shows the needs-signature text.
            if (viewType!=1){
                if (bean.getFeed_flag() == 1) {
                    holder.feedbackText.setText("已签字反馈");
                } else {
                    holder.feedbackText.setText("未签字反馈");
                }
            }else{
                holder.feedbackText.setText("需家长签字");
            }

        } else {
            holder.feedbackLayout.setVisibility(View.INVISIBLE);
        }

    }
}
