/*
 * Lists id and name items in two row styles, an info row showing the item's name in a given text
 * colour and a spec row whose name view gets a given background colour. getView builds each row
 * from its bean's view type and keeps the name view in a SelectItemViewHolder on the view's tag,
 * so recycled rows skip the lookup.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachIdNameFixWidthSelectItemBean;

import java.util.List;

public class TeachIdNameSelectAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public Context context;
    public List<TeachIdNameFixWidthSelectItemBean> items;
    public int textColor;
    public int backgroundColor;
    
    public TeachIdNameSelectAdapter(Context context, List<TeachIdNameFixWidthSelectItemBean> items, int textColor, int backgroundColor) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    @Override
    public int getItemViewType(int position) {
        // Starts from BaseAdapter's default type; if reading the list or the bean throws, the
        // stack trace is printed and that default is returned.
        int viewType = super.getItemViewType(position);

        try {
            TeachIdNameFixWidthSelectItemBean item = this.items.get(position);
            viewType = item.getViewType();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return viewType;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Creating the row and binding it both depend on this type; any value returned here must
        // lie in 0 to 29, the range set by getViewTypeCount.
        int viewType = getItemViewType(position);
        SelectItemViewHolder holder;

        if (convertView == null) {
            holder = new SelectItemViewHolder();
            
            switch (viewType) {
                case TeachIdNameFixWidthSelectItemBean.VIEW_TYPE_INFO:{
                    convertView = this.inflater.inflate(R.layout.teach_id_name_fix_width_select_item_info, null);
                    holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                    break;
                }
                case TeachIdNameFixWidthSelectItemBean.VIEW_TYPE_SPEC: {
                    convertView = this.inflater.inflate(R.layout.teach_id_name_fix_width_select_item_spec, null);
                    holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                    break;
                }
            }

            // The holder is tagged onto the new row so later calls with the same recycled view can
            // reuse its name view.
            convertView.setTag(holder);
        }
        else {
            holder = (SelectItemViewHolder) convertView.getTag();
        }

        TeachIdNameFixWidthSelectItemBean item = this.items.get(position);
        
        if (viewType == TeachIdNameFixWidthSelectItemBean.VIEW_TYPE_INFO) {
            // Info rows show the name of the bean's data object, so getData() must not be null for
            // them.
            holder.nameView.setText(item.getData().getName());
            holder.nameView.setTextColor(this.textColor);
        }
        else if (viewType == TeachIdNameFixWidthSelectItemBean.VIEW_TYPE_SPEC) {
            // Spec rows set only the background colour; their text comes from the inflated layout.
            holder.nameView.setBackgroundColor(this.backgroundColor);
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Allows up to 30 distinct row types, more than the two that getView inflates.
        return 30;
    }
    
    public class SelectItemViewHolder {
        public TextView nameView;
    }
}
