package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilemex.task.R;
import com.prilemex.task.bean.AllknowledgesCategoriesBean;

import java.util.List;

/**
 * Grid of knowledge category names; each cell shows the selected state from its bean.
 */
public class CategoryAdapter3 extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater = null;

	private List<AllknowledgesCategoriesBean> categories = null;

	public CategoryAdapter3(Context context,
								List<AllknowledgesCategoriesBean> categories) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.categories = categories;
	}


	private void bindItem(ViewHolder holder, AllknowledgesCategoriesBean category) {
		holder.titleView.setText(category.getName());

		// Only the value 1 counts as selected. Both states are set on every bind so a recycled
		// cell does not keep the state of an earlier row.
		if (category.getIsSelected() == 1) {
			holder.titleView.setSelected(true);
		} else {
			holder.titleView.setSelected(false);
		}
	}

	@Override
	public int getCount() {
		// A null list shows an empty grid; getItem and getView assume a non-null list.
		return categories == null ? 0 : categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView;
		ViewHolder holder;
		// New cells store their holder in the tag, and recycled cells read it back.
		if (convertView == null) {
			holder = new ViewHolder();
			itemView = inflater.inflate(
					R.layout.all_categter_gridview_item_layout, null);

			holder.titleView = (TextView) itemView
					.findViewById(R.id.gridview_item_title);

			itemView.setTag(holder);

		} else {
			itemView = convertView;
			holder = (ViewHolder) convertView.getTag();
		}

		bindItem(holder, categories.get(position));

		return itemView;
	}


	class ViewHolder {
		TextView titleView = null;
	}

}
