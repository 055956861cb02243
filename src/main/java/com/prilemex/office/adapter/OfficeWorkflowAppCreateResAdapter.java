/*
 * Shows selected attachments as grid items with a name, a size and a delete icon, and reports taps
 * to an optional ItemClickListener. getView inflates and caches the item views once per new view,
 * and initData rebinds them from each item's ResourceInfoBean on every call.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmeno.attach.bean.ResourceInfoBean;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeWorkflowAppCreateResItemBean;

import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.ItemClickListener;

public class OfficeWorkflowAppCreateResAdapter
		extends BaseListAdapter<OfficeWorkflowAppCreateResItemBean> {

	/**
	 * Null when the adapter is built without a listener; taps are then ignored.
	 */
	private ItemClickListener mListener = null;

	public OfficeWorkflowAppCreateResAdapter(Context context,
			List<OfficeWorkflowAppCreateResItemBean> listData) {
		super(context, listData);
	}

	public OfficeWorkflowAppCreateResAdapter(Context context,
			List<OfficeWorkflowAppCreateResItemBean> listData,
			ItemClickListener listener) {
		super(context, listData);

		mListener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ResItemViewHolder holder = null;
		if (null == convertView) {
			holder = new ResItemViewHolder();
			convertView = mInflater.inflate(R.layout.office_workflow_app_create_adapter_info_res_item, null);
			holder.fileInfoLayout = (LinearLayout) convertView.findViewById(R.id.ll_file_info);
			holder.fileNameText = (TextView) convertView.findViewById(R.id.tv_file_name);
			holder.fileSizeText = (TextView) convertView.findViewById(R.id.tv_file_size);
			holder.deleteIcon = (ImageView) convertView.findViewById(R.id.iv_delete);

			convertView.setTag(holder);
		} else {
			holder = (ResItemViewHolder) convertView.getTag();
		}
		initData(position, holder);
		return convertView;
	}

	/**
	 * Rebinds name and size and replaces both click listeners, so each one refers to this position
	 * rather than the one the recycled view showed before.
	 */
	private void initData(final int position, 
			final OfficeWorkflowAppCreateResAdapter.ResItemViewHolder holder) {
		final OfficeWorkflowAppCreateResItemBean bean = mListData.get(position);

		final ResourceInfoBean infoBean = bean.info;
		holder.fileNameText.setText(infoBean.getName());
		holder.fileSizeText.setText(infoBean.getSize());

		holder.fileInfoLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if (null != mListener) {
					mListener.onItemClickView(position, view);
				}
			}
		});
		// The delete icon fires the same callback as the file info area, and the listener can only
		// tell the two apart by the view passed in.
		holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if (null != mListener) {
					mListener.onItemClickView(position, view);
				}
			}
		});
	}

	/**
	 * Caches the item's child views so recycled items skip the findViewById lookups.
	 */
	public class ResItemViewHolder {

		public LinearLayout fileInfoLayout;
		public TextView fileNameText;
		public TextView fileSizeText;
		public ImageView deleteIcon;
	}

}
