/*
 * List adapter showing the name of each id-name bean in one text row, aligned and padded from the
 * constructor settings. Rows are recycled through a holder tag, and only the name text changes per
 * position.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.library.R;
import com.base.library.bean.BaseIdNameBean;

import java.util.List;

/**
 * id与名称的通用列表adapter
 */
public class IdNameAdapter extends BaseAdapter {
	public Context context;
	public List<BaseIdNameBean> items;
	public LayoutInflater inflater = null;
	public int gravity = 0;// 0:左对齐、1:居中对齐、其他：右对齐
	public int padding = 0;

	/**
	 * Leaves padding at 0, so no padding is applied to the rows.
	 */
	public IdNameAdapter(Context context, List<BaseIdNameBean> list, int gravity) {
		super();
		this.context = context;
		this.items = list;
		this.gravity = gravity;
		inflater = LayoutInflater.from(this.context);
	}

	public IdNameAdapter(Context context, List<BaseIdNameBean> list,
						 int gravity, int padding) {
		super();
		this.context = context;
		this.items = list;
		this.gravity = gravity;
		inflater = LayoutInflater.from(this.context);
		this.padding = padding;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows.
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
		IdNameViewHolder holder = null;
		if (convertView == null) {
			holder = new IdNameViewHolder();
			convertView = inflater.inflate(
					R.layout.base_popup_window_id_name_bubble_select_item, null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_name);
			// Gravity and padding are applied only when a row is first inflated, so changing these
			// fields later affects only rows inflated afterwards.
			if (gravity == 0) {
				holder.nameText.setGravity(Gravity.LEFT);
			} else if (gravity == 1) {
				holder.nameText.setGravity(Gravity.CENTER);
			} else {
				holder.nameText.setGravity(Gravity.RIGHT);
			}

			if (padding>0) {
				// Padding goes on the right edge only; e.g. padding 20 gives left, top and bottom
				// 0 and right 20 pixels.
				holder.nameText.setPadding(0,0,padding,0);
			}

			convertView.setTag(holder);
		} else {
			holder = (IdNameViewHolder) convertView.getTag();
		}
		BaseIdNameBean bean = items.get(position);
		holder.nameText.setText(bean.getName());
		return convertView;
	}

	public class IdNameViewHolder {
		public TextView nameText;
	}
}
