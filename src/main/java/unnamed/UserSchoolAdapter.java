/*
 * Shows school entries in a ListView with two row layouts chosen by each item's view type. Types
 * 0, 1 and 2 use a content row and type 3 uses a section-title row. getView inflates the layout
 * for each type once, keeps its text view in a tag-held ViewHolder, and binds the item's name
 * through bindItem.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixmeno.attach.bean.UserSchoolBean;
import com.prilemex.qa.R;

import java.util.List;

public class UserSchoolAdapter extends BaseAdapter {

    public Context context;

    public List<UserSchoolBean> items;

    public LayoutInflater inflater = null;

    public UserSchoolAdapter(Context context, List<UserSchoolBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Every handled type, including section rows, shows the same getName value. Other types leave
     * the recycled text as it was.
     */
    public final void bindItem(ViewHolder holder, int viewType, UserSchoolBean data) {

        switch (viewType) {
            case 0:
            case 1:
            case 2:
                holder.contentText.setText(data.getName());
                break;
            case 3:
                holder.contentText.setText(data.getName());
                break;
        }
    }

    @Override
    public int getCount() {
        if (items == null)
            return 0;
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Item view types must stay within 0 to 9 to satisfy the ListView recycler.
        return 10;
    }

    @Override
    public int getItemViewType(int position) {
        // Falls back to the base class value of 0 when the item lookup throws, so such rows are
        // drawn as content rows.
        int viewType = super.getItemViewType(position);
        try {
            viewType = items.get(position).getViewType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        int viewType = getItemViewType(position);

        // Both layouts store their text view in the same contentText field, so bindItem does not
        // need to know which layout it was given.
        if (convertView == null) {
            holder = new ViewHolder();
            switch (viewType) {
                case 0:
                case 1:
                case 2:
                    convertView = inflater.inflate(R.layout.select_packet_content_item_layout, null);
                    holder.contentText = (TextView) convertView.findViewById(R.id.select_packet_item_content);
                    break;

                case 3:
                    convertView = inflater.inflate(R.layout.select_packet_section_item_layout, null);
                    holder.contentText = (TextView) convertView.findViewById(R.id.select_packet_section_title);
                    break;
            }

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        UserSchoolBean data = items.get(position);

        bindItem(holder, viewType, data);

        return convertView;
    }

    public class ViewHolder {
        public TextView contentText;

    }

}
