/*
 * Shows selectable targets, each row with a name and an icon for its selected state. The adapter
 * never changes a bean's selection itself: a row tap reports the bean's id and the toggled state
 * to StateListener, and the icon follows getIsSelected at the next rebind, such as after
 * setTargets.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.SelectTargetsBean;

import java.util.List;

/**
 * 选择目标 适配器
 */
public class SelectTargetsAdapter extends BaseAdapter {

    /**被选中状态的监听*/
    public StateListener listener = null;

    public LayoutInflater inflater = null;
    public Context context = null;

    public List<SelectTargetsBean> targets;

    public SelectTargetsAdapter(Context context, StateListener listener) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * Keeps the given list and refreshes the rows; a null list shows as empty.
     */
    public void setTargets(List<SelectTargetsBean> data) {
        this.targets = data;

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (targets == null)
            return 0;
        return targets.size();
    }

    @Override
    public Object getItem(int position) {
        return targets.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    public class ViewHolder {
        public TextView text;
        public ImageView icon;
        public LinearLayout item;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        View currentView = null;

        // Rows are inflated once and their views cached in the tag; recycled rows reuse them.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            currentView = inflater.inflate(R.layout.select_targets_item_targets_layout, null);

            viewHolder.text = currentView.findViewById(R.id.selected_targets_tv);
            viewHolder.icon = currentView.findViewById(R.id.selected_targets_iv);
            viewHolder.item = currentView.findViewById(R.id.selected_targets_item);

            currentView.setTag(viewHolder);
        } else {
            currentView = convertView;
            viewHolder = (ViewHolder) currentView.getTag();
        }

        bindView(viewHolder, targets.get(position));

        return currentView;
    }

    public final void bindView(ViewHolder holder, final SelectTargetsBean bean) {
        holder.text.setText(bean.getName());

        // An isSelected value of 0 shows the unselected icon; any other value shows the selected
        // one.
        if (bean.getIsSelected() == 0) {
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.select_user_unselected));
        } else {
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.select_user_selected));
        }

        // The listener is replaced on each bind and sends the id with getIsSelected() == 0, so a
        // row whose value is 0 sends true and one whose value is 1 sends false; listener must be
        // non-null by the time a row is tapped.
        holder.item.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 传入切换后的选中状态
                        listener.onStateChanged(bean.getId(), bean.getIsSelected() == 0);
                    }

                }
        );
    }

}
