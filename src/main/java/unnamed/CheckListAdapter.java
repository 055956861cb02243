package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.prilemex.openim.huanxin.bean.IdNameBean;

import java.util.ArrayList;

/**
 * A list of names, each with a check mark that follows its item's {@code checked} flag.
 */
public class CheckListAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<IdNameBean> items;
    public LayoutInflater inflater;

    public CheckListAdapter(Context context, ArrayList<IdNameBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    /** Shows the given list and redraws. */
    public void setItems(ArrayList<IdNameBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
        }
        IdNameBean item = items.get(position);
        CheckedTextView textView = (CheckedTextView) convertView.findViewById(android.R.id.text1);
        textView.setText(item.name);
        textView.setChecked(item.checked != null && item.checked);
        return convertView;
    }
}
