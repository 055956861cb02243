/*
 * Fills a grid of medal cells from a list of ClassWeekMedalItemBean, each cell showing an icon
 * that Picasso loads from the bean's face URL and the bean's name. Cells are recycled through a
 * ViewHolder stored as the view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilemex.teach.R;
import com.prilemex.teach.bean.ClassWeekMedalItemBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 奖牌列表适配器
 */

public class MedalGridAdapter2 extends BaseAdapter {
    public Context context;
    public List<ClassWeekMedalItemBean> data;

    public MedalGridAdapter2(Context context, List<ClassWeekMedalItemBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the grid shows no cells.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new cell inflates the layout and looks up its views; a recycled cell reuses the
        // holder saved as its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.teach_classweek_item_medal, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_medal);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_medal_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 设置UI
        ClassWeekMedalItemBean bean = data.get(position);


        String face = bean.getFace_url();

        if (face != null && !face.isEmpty()) {
            Picasso.with(context).load(face).into(holder.icon);
        } else {
            Picasso.with(context).cancelRequest(holder.icon);
            holder.icon.setImageDrawable(null);
        }

        holder.nameText.setText(bean.getName());

        return convertView;
    }

    public class ViewHolder {

        public ImageView icon;

        public TextView nameText;

    }

}
