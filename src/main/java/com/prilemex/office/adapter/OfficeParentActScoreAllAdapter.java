/*
 * Lists users with their name, total score and round avatar, one bean per row. getView inflates
 * the item layout only for new rows, caches its three views in a ViewHolder kept as the row tag,
 * and initData writes the bean's values into them on every bind. A null list is reported as zero
 * rows.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeUserActivityScoreBean;

import java.util.List;

public class OfficeParentActScoreAllAdapter extends BaseAdapter {

	/** 执行生成List Item条目的对象 */
	public LayoutInflater mInflater = null;

	/** 执行this Activity对象 */
	private Context context;
	
	/**
	 * Read by position in getView, so it must cover every index below getCount().
	 */
	private List<OfficeUserActivityScoreBean> listData;


	public OfficeParentActScoreAllAdapter(Context context, List<OfficeUserActivityScoreBean> listData) {
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		this.listData = listData;
	}
	
	/**
	 * 内部类：条目类，用来对应item上的所有组件
	 */
	public class ViewHolder{
		public TextView tvName;
		public TextView tvScore;
		public CircularImageView civLogo;
	}

	/**
	 * Runs on every bind, so recycled rows get the current user's name, score and logo.
	 */
	private void initData(ViewHolder holder, OfficeUserActivityScoreBean bean) {
		holder.tvName.setText(bean.getName());
		// Concatenating with "" passes text to setText, not the int overload that treats its
		// argument as a string resource ID.
		holder.tvScore.setText(""+bean.getTotal_score());
		// The logo URL goes straight to the shared ImageLoader instance, which loads it into the
		// circular view.
		ImageLoader.getInstance().displayImage(bean.getLogo(), holder.civLogo);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;
		// Views are looked up only on first inflation; reused rows return their holder from the
		// tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.office_parent_act_user_score_item_layout, null);
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tvScore = (TextView) convertView.findViewById(R.id.tv_score);
			holder.civLogo = (CircularImageView) convertView.findViewById(R.id.civ_logo);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		initData(holder,listData.get(position));
		
		return convertView;
	}

	@Override
	public int getCount() {
		// Null list gives zero rows, so getView is never called.
		return listData == null ? 0 : listData.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
}
