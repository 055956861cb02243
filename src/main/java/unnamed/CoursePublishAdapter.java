/*
 * Fills a list of TeachCoursePublishItemBean rows, each drawn with one of four layouts picked by
 * the item's viewType (4 to 7). getView inflates a layout and its CoursePublishViewHolder only
 * when no view is recycled. It then binds visibility, selection, divider, text and icons from the
 * item. Every clickable control reports to the one OnImageItemClickListener with the row position
 * and the clicked view, so the listener tells the controls apart by the view. mListData, mInflater
 * and mContext come from BaseListAdapter.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachCoursePublishItemBean;

import java.util.List;

public class CoursePublishAdapter extends BaseListAdapter<TeachCoursePublishItemBean> {
	/**
	 * May be null; every click handler checks it first, so taps are then ignored.
	 */
	public OnImageItemClickListener listener;
	
	public CoursePublishAdapter(Context context,
			List<TeachCoursePublishItemBean> listData, OnImageItemClickListener listener) {
		super(context, listData);
		this.listener = listener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CoursePublishViewHolder viewHolder = null;
		// A recycled view keeps the holder built for the layout it was first inflated with, and
		// fields that layout lacks stay null, so binding relies on the recycled view having the
		// same viewType as the item.
		if (convertView == null) {
			viewHolder = new CoursePublishViewHolder();
			// Only layout 4 sets hideDetailIcon, only layout 6 sets iconView, and layout 7 has no
			// visibleToggle.
			int type = mListData.get(position).viewType;
			switch (type) {
			case 4:
				convertView = mInflater.inflate(R.layout.teach_adapter_course_publish_catalog, null);
				viewHolder.container = (LinearLayout) convertView.findViewById(R.id.ll_container);
				viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_select);
				viewHolder.hideDetailIcon = (ImageView) convertView.findViewById(R.id.iv_hide_detail);
				viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
				viewHolder.visibleToggle = (ToggleButton) convertView.findViewById(R.id.tb_visible);
				viewHolder.divider = convertView.findViewById(R.id.v_line);
				break;
			case 5:
				convertView = mInflater.inflate(R.layout.teach_adapter_course_publish_element, null);
				viewHolder.container = (LinearLayout) convertView.findViewById(R.id.ll_container);
				viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_select);
				viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
				viewHolder.visibleToggle = (ToggleButton) convertView.findViewById(R.id.tb_visible);
				viewHolder.divider = convertView.findViewById(R.id.v_line);
				break;
			case 6:
				convertView = mInflater.inflate(R.layout.teach_adapter_course_publish_resource, null);
				viewHolder.container = (LinearLayout) convertView.findViewById(R.id.ll_container);
				viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_select);
				viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
				viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
				viewHolder.visibleToggle = (ToggleButton) convertView.findViewById(R.id.tb_visible);
				viewHolder.divider = convertView.findViewById(R.id.v_line);
				break;
			case 7:
				convertView = mInflater.inflate(R.layout.teach_adapter_course_publish_class, null);
				viewHolder.container = (LinearLayout) convertView.findViewById(R.id.ll_container);
				viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_select);
				viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
				viewHolder.divider = convertView.findViewById(R.id.v_line);
				break;
			}
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (CoursePublishViewHolder) convertView.getTag();
		}
		
		TeachCoursePublishItemBean item = mListData.get(position);
		
		//默认显示隐藏
		viewHolder.container.setVisibility(View.VISIBLE);
		
		// Visibility was reset to VISIBLE just above because a recycled row may still be GONE from
		// its previous item. A row is hidden when needHide is set on an element or resource, or
		// when an element is not a section (is_section 0). Catalog and class rows ignore needHide.
		if (item.needHide && (item.viewType == TeachCoursePublishItemBean.VIEW_TYPE_ELEMENT || item.viewType == TeachCoursePublishItemBean.VIEW_TYPE_RESOURCE)) {
			//隐藏资源、目录
			viewHolder.container.setVisibility(View.GONE);
		}else if (item.viewType == TeachCoursePublishItemBean.VIEW_TYPE_ELEMENT && item.element.is_section == 0) {
			//隐藏非小节的目录
			viewHolder.container.setVisibility(View.GONE);
		}
		
		// A tap does not change isSelect here; it only forwards the position and the checkbox view
		// to the listener.
		viewHolder.checkBox.setChecked(item.isSelect);
		// position is captured as final, and each bind sets a new listener on the reused view, so
		// a click reports the row currently shown rather than the one the view was built for.
		viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemClickView(position, v);
				}
			}
		});
		//默认显示线条
		viewHolder.divider.setVisibility(View.VISIBLE);
		
		// The divider was reset to VISIBLE above for the same recycling reason; only the last row
		// drops it, so a list of three rows shows dividers under rows 0 and 1.
		if (position == mListData.size() - 1) {
			viewHolder.divider.setVisibility(View.GONE);
		}
		
		if (item.viewType == TeachCoursePublishItemBean.VIEW_TYPE_CATALOG) {
			viewHolder.visibleToggle.setChecked(item.isVisible);
			// The label is the sequence name in brackets, then the name; sequence_name "1" and
			// name "Intro" give "[1] Intro".
			viewHolder.nameText.setText("[" + item.catalog.sequence_name + "] " + item.catalog.name);
			// hideDetailIcon exists only in the catalog layout, so only this branch wires it.
			viewHolder.hideDetailIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onItemClickView(position, v);
					}
					
				}
			});
			viewHolder.visibleToggle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onItemClickView(position, v);
					}
					
				}
			});
			viewHolder.nameText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onItemClickView(position, v);
					}
					
				}
			});
		}else if (item.viewType == TeachCoursePublishItemBean.VIEW_TYPE_ELEMENT) {
			// Elements use the same bracketed label; rows with is_section 0 also reach here,
			// although their container is GONE.
			viewHolder.visibleToggle.setChecked(item.isVisible);
			viewHolder.nameText.setText("[" + item.element.sequence_name + "] " + item.element.name);
			viewHolder.visibleToggle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onItemClickView(position, v);
					}
					
				}
			});
			viewHolder.nameText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onItemClickView(position, v);
					}
					
				}
			});
		}else if(item.viewType == TeachCoursePublishItemBean.VIEW_TYPE_RESOURCE) {
			viewHolder.visibleToggle.setChecked(item.isVisible);
			// The doc icon set next is a default that the branches below may replace; setting it
			// on each bind keeps a recycled row from showing the previous item's icon.
			viewHolder.nameText.setText("[" + item.resource.resource_type_name + "] " + item.resource.title);
			//资源移动资源缺省图标
			viewHolder.iconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.teach_course_res_icon_doc));
			//资源对应类型图标
			if (item.resource.resource_type == 11) {
				// For resource_type 11 the icon depends on resource_target_type; a target type
				// other than 1, 2 or 3 keeps the doc icon, as does any resource_type without a
				// branch, such as 7.
				if (item.resource.resource_target_type == 1) {
					viewHolder.iconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.teach_course_res_icon_image));
				}else if (item.resource.resource_target_type == 2) {
					viewHolder.iconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.teach_course_res_icon_video));
				}else if (item.resource.resource_target_type == 3) {
					viewHolder.iconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.teach_course_res_icon_audio));
				}
			}else if (item.resource.resource_type == 12) {
				viewHolder.iconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.teach_course_res_icon_link));
			}else if (item.resource.resource_type == 18) {//18
				viewHolder.iconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.teach_course_res_icon_white_board));
			}else if (item.resource.resource_type == 9) {//9
				viewHolder.iconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.teach_course_res_icon_vote));
			}else if (item.resource.resource_type == 8) {//8
				viewHolder.iconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.teach_course_res_icon_discuss));
			}else if (item.resource.resource_type == 10) {//10
				viewHolder.iconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.teach_course_res_icon_show));
			}else if (item.resource.resource_type == 6) {//6
				viewHolder.iconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.teach_course_res_icon_exam));
			}
			viewHolder.visibleToggle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onItemClickView(position, v);
					}
				}
			});
			viewHolder.nameText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onItemClickView(position, v);
					}
					
				}
			});
		}else if (item.viewType == TeachCoursePublishItemBean.VIEW_TYPE_CLASS) {
			// Class rows set only the name and its click, since their layout has no toggle or
			// icon.
			viewHolder.nameText.setText(item.group.name);
			viewHolder.nameText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onItemClickView(position, v);
					}
					
				}
			});
		}
		return convertView;
	}
	/**
	 * Holds the child views found once at inflation, so later binds skip findViewById.
	 */
	public class CoursePublishViewHolder {
		public LinearLayout container;
		public CheckBox checkBox;
		public ToggleButton visibleToggle;
		public ImageView iconView;
		public TextView nameText;
		public ImageView hideDetailIcon;
		public View divider;
	}

}
