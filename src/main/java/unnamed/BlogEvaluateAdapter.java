/*
 * Turns a list of evaluation items into ListView rows, choosing a layout by each item's view type:
 * 0 is an evaluation entry and 1 and 2 are spacer rows. getView inflates the layout and a
 * ViewHolder only when no recycled view is passed in. For type 0 rows it then rebinds every field
 * from the item's data: avatar and name, teacher name, signed growth value, a tag image, time,
 * optional description and an optional resource grid. The adapter keeps the caller's list object
 * itself, so changes to that list show on the next refresh.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.library.bean.UserInfoBean;
import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachClassEvaluateBean;
import com.prilemex.teach.bean.TeachClassEvaluateItemBean;

import java.util.List;

public class BlogEvaluateAdapter extends BaseAdapter {

	public LayoutInflater inflater;

	public Context context;
	public List<TeachClassEvaluateItemBean> evaluateItems;

	public BlogEvaluateAdapter(Context context, List<TeachClassEvaluateItemBean> evaluateItems) {
		super();
		this.context = context;
		this.evaluateItems = evaluateItems;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getViewTypeCount() {
		// Android requires every value from getItemViewType to lie in 0..count-1; getView builds
		// layouts only for types 0, 1 and 2.
		return 30;
	}

	@Override
	public int getItemViewType(int position) {
		// Starts from the BaseAdapter default (0) and keeps it if the lookup throws, for example
		// on a null list or an out-of-range position.
		int viewType = super.getItemViewType(position);
		try {
			viewType = evaluateItems.get(position).getViewType();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return viewType;
	}

	@Override
	public int getCount() {
		// A null list counts as empty here, while getItem and getView index the list directly.
		return evaluateItems == null?0:evaluateItems.size();
	}

	@Override
	public Object getItem(int position) {
		return evaluateItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes when items before it are added
		// or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// ListView recycles a view only into rows of the same reported type, so a type 0 row
		// always receives a convertView that already has the evaluation layout and a filled
		// holder.
		int type = getItemViewType(position);

		ViewHolder holder = null;
		if (convertView == null) {
			// A holder is made for spacer rows too and stays empty, because only type 0 rows read
			// its fields.
			holder = new ViewHolder();

			// 0: evaluate item, 1 and 2: spacer rows
			switch (type) {
				case 1:
					convertView = inflater.inflate(R.layout.base_listview_space_1_layout, null);
					break;
				case 0:
					convertView = inflater.inflate(R.layout.teach_class_evaluate_item_layout, null);
					holder.logoView = (CircularImageView) convertView.findViewById(R.id.civ_logo);
					holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
					holder.growthNameView = (TextView) convertView.findViewById(R.id.tv_growth_name);
					holder.growthValueView = (TextView) convertView.findViewById(R.id.tv_growth_value);
					holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
					holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
					holder.teUserNameView = (TextView) convertView.findViewById(R.id.tv_te_user_name);
					holder.resourceGrid = (GridView) convertView.findViewById(R.id.list_resource);
					holder.tagView = (ImageView) convertView.findViewById(R.id.iv_tag);
					break;
				case 2:
					convertView = inflater.inflate(R.layout.base_listview_space_5_layout, null);
					break;
				default:
					break;
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A type 0 row whose data is null is returned as inflated or recycled, with no fields
		// rebound.
		TeachClassEvaluateItemBean evaluateItemBean = evaluateItems.get(position);

		if (type == 0 && evaluateItemBean.getData() != null) {

			TeachClassEvaluateBean evaluateBean = evaluateItemBean.getData();
			// info takes priority over the first user_info entry for logo and name. An empty value
			// leaves the view cleared.
			holder.nameView.setText("");
			// Name and logo are reset before the conditional sets, because a recycled row would
			// otherwise keep the previous item's avatar or name when this item's values are empty.
			ImageLoader.getInstance().displayImage(null, holder.logoView);
			if (evaluateBean.getInfo() != null) {
				if (!TextUtils.isEmpty(evaluateBean.getInfo().getLogo()))
					ImageLoader.getInstance().displayImage(evaluateBean.getInfo().getLogo(), holder.logoView);
				if (!TextUtils.isEmpty(evaluateBean.getInfo().getName()))
					holder.nameView.setText(evaluateBean.getInfo().getName());
			} else if(evaluateBean.getUser_info() != null && evaluateBean.getUser_info().size() > 0 && evaluateBean.getUser_info().get(0) != null){
				if (!TextUtils.isEmpty(evaluateBean.getUser_info().get(0).getLogo()))
					ImageLoader.getInstance().displayImage(evaluateBean.getUser_info().get(0).getLogo(), holder.logoView);
				if (!TextUtils.isEmpty(evaluateBean.getUser_info().get(0).getName()))
					holder.nameView.setText(evaluateBean.getUser_info().get(0).getName());
			}
			// The teacher name always comes from the first user_info entry, whether or not info is
			// present; any exception during the lookup leaves it empty.
			holder.teUserNameView.setText("");
			try{
				if(evaluateBean.getUser_info() != null && evaluateBean.getUser_info().size() > 0 && evaluateBean.getUser_info().get(0) != null){
					if (!TextUtils.isEmpty(evaluateBean.getUser_info().get(0).getName()))
						holder.teUserNameView.setText(evaluateBean.getUser_info().get(0).getName());
				}
			}catch (Exception e){
				holder.teUserNameView.setText("");
			}

			holder.growthNameView.setText(evaluateBean.getGrowth_name());
			String growthValuePrefix = "";
			// With growth value 5, action_type 0 shows "+5" and any other action_type shows "-5";
			// a value of 0 shows "0" and -3 shows "-3", with no prefix added.
			if (evaluateBean.getGrowth_value() > 0) {
				growthValuePrefix = evaluateBean.getAction_type() == 0 ? "+" : "-";
			}
			holder.growthValueView.setText(growthValuePrefix + evaluateBean.getGrowth_value());

			// action_type 0 picks evaluate_url and any other value picks evaluate_bad_url; with no
			// teaching_info the tag image is cleared so a recycled row drops its old image.
			if(evaluateBean.getTeaching_info() != null){
				if(evaluateBean.getAction_type() == 0)
					ImageLoader2.with(context).load(evaluateBean.getTeaching_info().evaluate_url).into(holder.tagView);
				else
					ImageLoader2.with(context).load(evaluateBean.getTeaching_info().evaluate_bad_url).into(holder.tagView);
			}
			else
				ImageLoader2.with(context).clear(holder.tagView);

			holder.timeView.setText(evaluateBean.getFormat_ctime());

			// Visibility is set in both branches so that a recycled row hides a description left
			// over from an earlier item.
			if (!TextUtils.isEmpty(evaluateBean.getDescription())) {
				holder.contentView.setVisibility(View.VISIBLE);
				holder.contentView.setText(evaluateBean.getDescription());
			}
			else{
				holder.contentView.setVisibility(View.GONE);
			}

			// A new ResourceGridAdapter is built on every bind; the grid is hidden when the
			// resource list is null or empty.
			if (evaluateBean.getEvaluate_resource() != null && evaluateBean.getEvaluate_resource().size() > 0) {
				ResourceGridAdapter gridAdapter = new ResourceGridAdapter(context, evaluateBean.getEvaluate_resource());
				holder.resourceGrid.setAdapter(gridAdapter);
				holder.resourceGrid.setVisibility(View.VISIBLE);
			}
			else
				holder.resourceGrid.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Caches the child views of a type 0 row and is stored as the row view's tag.
	 */
	public class ViewHolder {
		public CircularImageView logoView;// 头像
		public TextView nameView;// 姓名
		public TextView teUserNameView;//老师名字
		public TextView growthNameView;// 成长名字
		public TextView growthValueView;// 成长值
		public TextView contentView;// 内容
		public TextView timeView;// 时间
		/**
		 * Grid of the item's evaluation resources, visible only when that list is non-empty.
		 */
		public GridView resourceGrid;
		/**
		 * Tag image chosen by action_type from the teaching info URLs.
		 */
		public ImageView tagView;
	}
}
