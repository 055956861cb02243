/*
 * List adapter that renders prize entries, reusing row views through a ViewHolder kept in each
 * view's tag. The row layout is chosen by mode when a row is first inflated. An entry with id 0 is
 * drawn as an "add" tile. Any other entry shows its logo, a sign set by its flag and an optional
 * tag image.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.bean.BaseLongIdNameListItemBean;
import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.teach.R;

import java.util.List;

public class GrowthPrizeAdapter extends BaseAdapter {

	/**
	 * Read only when a new row is inflated: 0 selects the standard layout and any other value the
	 * alternate one. Rows already inflated keep their layout.
	 */
	public int mode;

	public LayoutInflater inflater = null;
	public List<BaseLongIdNameListItemBean> prizes;
	public Context context;

	
	public GrowthPrizeAdapter(Context context, List<BaseLongIdNameListItemBean> prizes) {
		this.context = context;
		this.prizes = prizes;
		inflater = LayoutInflater.from(context);
		mode = 0;
	}

	@Override
	public int getCount() {
		return prizes == null ? 0 : prizes.size();
	}

	@Override
	public Object getItem(int position) {
		return prizes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, so ids don't follow the entries when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			if (mode == 0) {
				convertView = inflater.inflate(R.layout.teach_growth_prize_item, null);
			} else {
				convertView = inflater.inflate(R.layout.teach_growth_prize_item_new, null);
			}
			holder.nameTv = (TextView) convertView.findViewById(R.id.tv_name);
			holder.logoView = (CircularImageView) convertView.findViewById(R.id.civ_logo);
			holder.addIcon = (ImageView) convertView.findViewById(R.id.iv_add);
			holder.tagIcon = (ImageView) convertView.findViewById(R.id.iv_tag);
			holder.valueLayout = (LinearLayout) convertView.findViewById(R.id.ll_value);
			holder.valueTv = (TextView) convertView.findViewById(R.id.tv_value);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		BaseLongIdNameListItemBean prize = prizes.get(position);
		holder.nameTv.setText(prize.getName());
		// Hidden first because a recycled row may still show the tag of an earlier entry.
		holder.tagIcon.setVisibility(View.GONE);
		if (prize.getId() == 0) {
			holder.logoView.setVisibility(View.GONE);
			holder.addIcon.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE keeps the value area's space, so the add tile lines up
			// with the other rows.
			holder.valueLayout.setVisibility(View.INVISIBLE);
		} else {
			holder.logoView.setVisibility(View.VISIBLE);
			holder.addIcon.setVisibility(View.GONE);
			ImageLoader.getInstance().displayImage(prize.getLogo(), holder.logoView);
			holder.valueLayout.setVisibility(View.VISIBLE);
			// A flag of 0 shows "+", and any other flag shows "-".
			if (prize.getFlag() == 0) {
				holder.valueTv.setText("+");
			} else {
				holder.valueTv.setText("-");
			}
			// The tag image is shown only when a tag logo URL is present. It is loaded by a
			// different image loader from the logo.
			if (!TextUtils.isEmpty(prize.getTagLogo())) {
				holder.tagIcon.setVisibility(View.VISIBLE);
				ImageLoader2.with(context).load(prize.getTagLogo()).into(holder.tagIcon);
			}
		}
		return convertView;
	}
	

	public class ViewHolder {
		public CircularImageView logoView;
		public TextView nameTv;
		public LinearLayout valueLayout;
		public TextView valueTv;
		public ImageView addIcon;
		public ImageView tagIcon;
	}
	
}
