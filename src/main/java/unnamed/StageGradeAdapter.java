/*
 * Shows grade items as tappable text rows and keeps their selection state on the item beans. A tap
 * selects that row's index, refreshes the list and passes the index and bean to the listener. Rows
 * are recycled through a view holder. Each row's text view carries its bound position as its tag,
 * which the click handler reads back.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachClassWeekStageGradeDisplayBean;

import java.util.List;

public class StageGradeAdapter extends BaseAdapter {
    public List<TeachClassWeekStageGradeDisplayBean> items;
    public Context context;
    public StageGradeClickListener listener;

    public interface StageGradeClickListener {
        void onItemClick(int position, TeachClassWeekStageGradeDisplayBean curDisplay);
    }

    public StageGradeAdapter(Context context, List<TeachClassWeekStageGradeDisplayBean> items, StageGradeClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public void clearSelection() {
        // Unlike getCount, this needs a non-null list.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * 选中某一项
     */
    public final void selectPosition(int selectIndex) {
        // Leaves exactly the chosen index selected. An index outside the list clears every item.
        for (int i = 0; i < items.size(); i++) {
            if (i == selectIndex) {
                items.get(i).setSelected(true);
            } else {
                items.get(i).setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        // Items are not exposed through the adapter; the listener receives the bean directly.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.teach_classweek_select_text, null);
            holder.nameView = view.findViewById(R.id.tv_name);
            // The holder goes on the row view, while the position tag goes on the text view, so
            // the two tags do not clash.
            view.setTag(holder);
            // 设置事件监听
            holder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener, a tap does nothing, not even select the row.
                    if (listener != null) {
                        // getView rewrites this tag on every bind, so a recycled row reports its
                        // current position.
                        int tag = (int) view.getTag();
                        selectPosition(tag);
                        listener.onItemClick(tag, items.get(tag));
                    }
                }
            });
        } else {
            holder = (ViewHolder) view.getTag();
        }

        TeachClassWeekStageGradeDisplayBean display = items.get(i);
        holder.nameView.setText(display.getName());
        holder.nameView.setSelected(display.isSelected());
        holder.nameView.setTag(i);
        return view;
    }

    public class ViewHolder {
        public TextView nameView;
    }
}
