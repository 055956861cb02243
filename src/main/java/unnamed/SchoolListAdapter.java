/*
 * Adapts a list of school beans to a list view, showing each item's name in one of two row layouts
 * chosen by the bean's view type. getView picks the type through getItemViewType. When no recycled
 * view is given, it inflates a row and tags it with a ViewHolder. bindItem then sets the label
 * text.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixmeno.attach.bean.UserSchoolBean;
import com.prilemex.task.R;

import java.util.List;

public class SchoolListAdapter extends BaseAdapter {

    public List<UserSchoolBean> items;
    
    public Context context = null;
    
    public LayoutInflater inflater = null;

    public SchoolListAdapter(Context context, List<UserSchoolBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public final void bindItem(ViewHolder holder, int itemType, UserSchoolBean itemData) {
        // Every handled type sets the same name text; types 0 to 2 and type 3 differ only in which
        // layout's TextView the holder points at. Other types set nothing.
        switch (itemType) {
            case 0:
            case 1:
            case 2:
                holder.label.setText(itemData.getName());
                break;
            case 3:
                holder.label.setText(itemData.getName());
                break;
        }
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
    	int itemViewType = super.getItemViewType(position);
    	// Falls back to the base value if the list is null, the position is out of range, or
    	// reading the type throws.
    	try {
    		itemViewType = items.get(position).getViewType();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
        return itemViewType;
    }

    @Override
    public int getViewTypeCount() {
        return 10;
    }

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = null;
        int itemType = getItemViewType(position);

        if (convertView == null) {
            holder = new ViewHolder();
            // Types 0 to 2 share the content-row layout; type 3 uses the section-title layout.
            switch (itemType) {
            case 0:
            case 1:
            case 2:
                view = inflater.inflate(R.layout.select_packet_content_item_layout, null);
                holder.label = (TextView) view.findViewById(R.id.select_packet_item_content);
                break;
            case 3:
                // 分区标题
                view = inflater.inflate(R.layout.select_packet_section_item_layout, null);
            	holder.label = (TextView) view.findViewById(R.id.select_packet_section_title);
                break;
            }
            
            view.setTag(holder);
        } else {
            // The list offers only recycled views of the same type, so the view's holder already
            // matches this type and is reused.
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        
        bindItem(holder, itemType, items.get(position));
        
        return view;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
    	public TextView label;
    }
}
