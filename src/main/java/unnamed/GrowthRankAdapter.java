/*
 * Feeds a list of growth-rank grid items to an AdapterView. Each row inflates or reuses a layout
 * holding a round logo and two text views, caches those views in a ViewHolder stored as the row's
 * tag, and fills them from the item's info bean. Tapping the logo passes the row position to the
 * OnItemClickListener given at construction, if there is one.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.OrgTeachGrowthRankInfoBean;
import com.prilemex.teach.bean.OrgTeachGrowthRankInfoGridItemBean;

import java.util.List;

/**
 * 成长值排行 适配器
 *
 */
public class GrowthRankAdapter extends BaseAdapter {

	public LayoutInflater inflater = null;
	/**
	 * Read on every call and never copied here; a null list makes getCount report zero, but
	 * getItem and getView index it directly.
	 */
	public List<OrgTeachGrowthRankInfoGridItemBean> items;
	public Context context;
	public OnItemClickListener listener;

	public interface OnItemClickListener {
		public abstract void onItemClick(int position);
	}

	public GrowthRankAdapter(Context context, List<OrgTeachGrowthRankInfoGridItemBean> items, OnItemClickListener listener) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.listener = listener;
	}

	@Override
	public int getItemViewType(int position) {
		// Starts from BaseAdapter's default of 0, so a failed lookup still yields a usable type; a
		// null list, an index out of range or a null item all fail this way.
		int type = super.getItemViewType(position);

		try {
			type = items.get(position).getViewType();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return type;
	}

	@Override
	public int getViewTypeCount() {
		// The framework expects every getViewType value returned by the items to lie in 0 to 29,
		// and it keeps one recycling pool per type.
		return 30;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		// A new row is inflated without a parent and keeps its holder as the tag, so a recycled
		// row skips the findViewById lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = this.inflater.inflate(R.layout.teach_org_growth_rank_info_grid_item_layout, null);
			holder.logoView = (CircularImageView) convertView.findViewById(R.id.civ_logo);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.valueView = (TextView) convertView.findViewById(R.id.tv_value);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Rows whose info is null are cleared and get no click listener here.
		final OrgTeachGrowthRankInfoBean info = items.get(position).getInfoBean();

		if (info != null) {

			ImageLoader.getInstance().displayImage(info.getUser().getLogo(),
					holder.logoView);

			holder.nameView.setText(info.getUser().getName());
			holder.valueView.setText("0");
			holder.valueView.setText(info.getGrowth_value());

			// A fresh listener is set on each bind, so a recycled logo reports the position of the
			// row it now shows rather than the one it was first bound to.
			holder.logoView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (GrowthRankAdapter.this.listener != null) {
						GrowthRankAdapter.this.listener.onItemClick(position);
					}
				}
			});

		} else {
			ImageLoader.getInstance().cancelDisplayTask(holder.logoView);
			holder.logoView.setImageDrawable(null);
			holder.nameView.setText("");
			holder.valueView.setText("");
			holder.logoView.setOnClickListener(null);
		}
		return convertView;
	}


	public class ViewHolder {
		public TextView nameView;
		public CircularImageView logoView;
		public TextView valueView;
	}
}
