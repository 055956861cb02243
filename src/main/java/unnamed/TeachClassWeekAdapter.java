/*
 * Adapts week items into ListView rows: view type 0 shows a class's name and growth value with two
 * click targets, and types 1 and 2 inflate spacer layouts. New rows store a ViewHolder in their
 * tag, and recycled rows read it back. Clicks are forwarded by position to the listener given to
 * the constructor, which may be null.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.bean.EagleClassBean;
import com.base.library.view.SuperTextView;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachClassWeekItemBean;

import java.util.List;

public class TeachClassWeekAdapter extends BaseAdapter {

    public Context                    context;
    public List<TeachClassWeekItemBean> items;
    public LayoutInflater             inflater;

    public ItemActionListener listener;

    public TeachClassWeekAdapter(Context mContext, List<TeachClassWeekItemBean> mItems, ItemActionListener listener) {
        this.context = mContext;
        this.items = mItems;
        this.inflater = LayoutInflater.from(mContext);
        this.listener = listener;
    }

    public interface ItemActionListener {
        public void onContainerClick(final int position);

        public void onGivePrizeClick(final int position);
    }

    public class ViewHolder {

        public TextView nameView;

        public TextView growthView;//学生学分

        public SuperTextView prizeButton;

        public LinearLayout containerLayout;
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every getItemViewType result to be below this count, so any new item
        // type must keep its value under 30.
        return 30;
    }

    @Override
    public int getItemViewType(int position) {
        // BaseAdapter's default here is 0, so when an item's type cannot be read, the row falls
        // back to the class layout.
        int type = super.getItemViewType(position);
        try {
            //通过先前设置的type来判别
            type = items.get(position).getViewType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            switch (type) {
                case 0:

                    // Because the parent is null, the root layout parameters from the XML are not
                    // applied at inflation.
                    convertView = inflater.inflate(R.layout.teach_class_week_item_layout, null);
                    holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                    holder.growthView = (TextView) convertView.findViewById(R.id.tv_growth_value);
                    holder.prizeButton = (SuperTextView) convertView.findViewById(R.id.stv_give_prize);
                    holder.containerLayout = (LinearLayout) convertView.findViewById(R.id.ll_container);
                    break;
                case 1:

                    convertView = inflater.inflate(R.layout.base_listview_space_1_layout, null);
                    break;
                case 2:

                    convertView = inflater.inflate(R.layout.base_listview_space_5_layout, null);
                    break;
                default:
                    break;
            }

            // The holder is tagged on each new row so that a recycled view can cast it back in the
            // else branch.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Binding runs on every call, whether the row is new or recycled, because a reused view
        // may now show a different position.
        switch (type) {
            case 0:
                final EagleClassBean dataItem = items.get(position).getClassInfo();
                holder.nameView.setText(dataItem.getName());
                holder.growthView.setVisibility(View.VISIBLE);
                // Concatenating with "" produces a String, so when the value is an int, setText
                // shows it as text instead of treating it as a resource id.
                holder.growthView.setText("" + dataItem.getGrowth_value());

                // Listeners are set again on each bind, so the captured position matches this row
                // and not the position the recycled view last showed.
                holder.containerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This null check is needed because the constructor stores the listener as
                        // passed, which may be null.
                        if (listener != null) {
                            listener.onContainerClick(position);
                        }
                    }
                });

                holder.prizeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onGivePrizeClick(position);
                        }
                    }
                });
                break;
            default:
                break;
        }
        return convertView;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the ListView requests no positions.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an item's id shifts when items before it are inserted or
        // removed.
        return position;
    }
}
