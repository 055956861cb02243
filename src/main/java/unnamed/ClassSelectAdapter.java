/*
 * Lists classes in rows that show the class name and a selected or unselected icon, recycling rows
 * through a view holder kept as the tag. getItem and getItemId return null and 0 for every
 * position, so callers read classList directly.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilemex.bloglibrary.R;
import com.prilemex.bloglibrary.bean.ClassInfoBean;

import java.util.List;

public class ClassSelectAdapter extends BaseAdapter {

	public Context context;
	public List<ClassInfoBean> classList;

	public ClassSelectAdapter(Context context, List<ClassInfoBean> classList) {
		this.context = context;
		this.classList = classList;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return classList == null ? 0 : classList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClassItemViewHolder viewHolder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.blog_item_class, null);
			
			viewHolder = new ClassItemViewHolder();
			viewHolder.selectedIcon = (ImageView) convertView.findViewById(R.id.img_selected);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.txt_class_name);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ClassItemViewHolder) convertView.getTag();
		}
		
		ClassInfoBean clazz = classList.get(position) ;
		// The icon is chosen again on every bind from isSelected, so after a selection changes,
		// notifying the adapter redraws it.
		viewHolder.selectedIcon.setImageResource(clazz.isSelected() ? R.drawable.select_user_selected : R.drawable.select_user_unselected);
		viewHolder.nameText.setText(clazz.getName());
		
		return convertView;
	}
	
	public class ClassItemViewHolder {
		public ImageView selectedIcon;
		public TextView  nameText;
	}

}
