/*
 * Shows each string of an array as one text row in a list, with the position doubling as the item
 * id.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilemex.course.R;

public class PopupSelectAdapter extends BaseAdapter {
	public String[] items;
	public Context context;
	public LayoutInflater inflater = null;

	public class ViewHolder {
		public TextView name;
	}

	public PopupSelectAdapter(Context context, String[] values) {
		this.context = context;
		this.items = values;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		if (null == items) {
			return 0;
		} else {
			return items.length;
		}
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a fresh row on every call and ignores convertView, so rows are never reused;
		// the tag is set but not read back.
		ViewHolder holder = new ViewHolder();
		convertView = inflater.inflate(
				R.layout.course_popup_select_list_item_layout, null);
		holder.name = (TextView) convertView
				.findViewById(R.id.popup_select_list_item_txt_name);
		convertView.setTag(holder);
		holder.name.setText(items[position]);
		return convertView;
	}

}
