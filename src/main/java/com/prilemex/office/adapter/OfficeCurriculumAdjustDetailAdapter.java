/*
 * Binds a list of detail item beans to an Android list view. Each row's layout is chosen from the
 * bean's viewType and filled from the matching bean fields. getView inflates a row only when no
 * recycled view is given and caches its child views in an AdjustDetailViewHolder stored as the
 * view tag. It then rebinds from listData at that position on every call. Clickable child views
 * carry the row position as their own tag, so their handlers read it back and pass it, with a
 * small code, to the listener given to the constructor. The arrow drawable is loaded once and
 * shared by all rows.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.library.greendroid.shapeimageview.CircularImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilemex.office.R;
import com.prilemex.office.bean.CurriculumMetaBean;
import com.prilemex.office.bean.OfficeCurriculumAdjustDetailItemBean;

import java.util.List;

import unnamed.DateUtil;

public class OfficeCurriculumAdjustDetailAdapter extends BaseAdapter {
	private Context mContext;
	private List<OfficeCurriculumAdjustDetailItemBean> listData;
	private LayoutInflater mInflater;
	private OfficeCurriculumAdjustDetailItemClickListener listener;

	public OfficeCurriculumAdjustDetailAdapter(Context mContext, List<OfficeCurriculumAdjustDetailItemBean> listData, OfficeCurriculumAdjustDetailItemClickListener listener) {
		this.mContext = mContext;
		this.listData = listData;
		this.mInflater = LayoutInflater.from(mContext);
		this.listener = listener;
		// setCompoundDrawables, used in getView, draws a drawable inside its current bounds, so
		// the arrow gets explicit bounds from its minimum size here. Without them it would not
		// show beside the text.
		rightArr = mContext.getResources().getDrawable(R.drawable.arrow_right_icon);
		rightArr.setBounds(0, 0, rightArr.getMinimumWidth(), rightArr.getMinimumHeight());
	}

	@Override
	public int getViewTypeCount() {
		// The list view keeps one recycling pool per type, so every viewType value stored in the
		// beans must lie in 0 to 29.
		return 30;
	}

	@Override
	public int getItemViewType(int position) {
		// Starts from the BaseAdapter default and replaces it only when the bean lookup succeeds.
		// A null list or an out-of-range position is caught and printed, and the default is
		// returned.
		int type = super.getItemViewType(position);
		try {
			type = listData.get(position).viewType;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return type;
	}

	private Drawable rightArr;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int viewType = getItemViewType(position);
		AdjustDetailViewHolder holder = null;
		// A recycled view always comes from the pool of the same type, so its tag already holds a
		// holder with the fields this viewType needs.
		if (convertView == null) {
			holder = new AdjustDetailViewHolder();
			switch (viewType) {
			case OfficeCurriculumAdjustDetailItemBean.VIEW_TYPE_TITLE:
				convertView = mInflater.inflate(R.layout.office_curriculum_adjust_detail_item_title_layout, null);
				holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
				break;
			case OfficeCurriculumAdjustDetailItemBean.VIEW_TYPE_LINE:
				convertView = mInflater.inflate(R.layout.base_listview_space_1_layout, null);
				break;
			case OfficeCurriculumAdjustDetailItemBean.VIEW_TYPE_SPACE:
				convertView = mInflater.inflate(R.layout.base_listview_space_5_layout, null);
				break;
			case OfficeCurriculumAdjustDetailItemBean.VIEW_TYPE_CONTENT:
				convertView = mInflater.inflate(R.layout.office_curriculum_adjust_detail_content, null);
				holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
				break;
			case OfficeCurriculumAdjustDetailItemBean.VIEW_TYPE_RESOURCE:
				convertView = mInflater.inflate(R.layout.office_curriculum_adjust_detail_resource, null);
				holder.sourceView = (TextView) convertView.findViewById(R.id.tv_resource);
				// The position is read from the view's tag at click time. The binding step sets
				// that tag, so a recycled row reports the item it now shows, not the one it was
				// built for.
				holder.sourceView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (listener != null) {
							listener.onItemClick((Integer) view.getTag(), 0);
						}
					}
				});
				break;
			case OfficeCurriculumAdjustDetailItemBean.VIEW_TYPE_APPROVAL_ACTION:
				convertView = mInflater.inflate(R.layout.office_curriculum_adjust_detail_item_approval_action, null);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
				holder.logoView = (CircularImageView) convertView.findViewById(R.id.civ_logo);
				holder.stateView = (TextView) convertView.findViewById(R.id.tv_state);
				holder.desc1View = (TextView) convertView.findViewById(R.id.tv_content);
				break;
			case OfficeCurriculumAdjustDetailItemBean.VIEW_TYPE_USER_INFO:
				convertView = mInflater.inflate(R.layout.office_curriculum_adjust_detail_item_user_layout, null);
				holder.targetLayout = convertView.findViewById(R.id.ll_target);
				holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
				holder.logoView = (CircularImageView) convertView.findViewById(R.id.civ_logo);
				// Clicks on the user block send code 0, the same code as the resource row, so the
				// listener tells these two apart only by position.
				holder.targetLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (listener != null) {
							listener.onItemClick((Integer) v.getTag(), 0);
						}
					}
				});
				break;
			case OfficeCurriculumAdjustDetailItemBean.VIEW_TYPE_CURRICULUM_INFO:
				convertView = mInflater.inflate(R.layout.office_curriculum_adjust_detail_item_curriculum_layout, null);
				holder.desc1View = (TextView) convertView.findViewById(R.id.tv_desc1);
				holder.desc2View = (TextView) convertView.findViewById(R.id.tv_desc2);
				holder.desc3View = (TextView) convertView.findViewById(R.id.tv_desc3);
				holder.desc4View = (TextView) convertView.findViewById(R.id.tv_desc4);
				holder.sourceView = (TextView) convertView.findViewById(R.id.tv_source);
				holder.targetView = (TextView) convertView.findViewById(R.id.tv_target);
				holder.targetLayout = convertView.findViewById(R.id.ll_target);
				holder.targetExtLayout = convertView.findViewById(R.id.ll_target_ext);
				holder.targetExtView = (TextView) convertView.findViewById(R.id.tv_target_ext);
				holder.desc5View = (TextView) convertView.findViewById(R.id.tv_desc5);
				holder.desc6View = (TextView) convertView.findViewById(R.id.tv_desc6);
				// The main target block sends code 1 and the extra block sends code 2, so the
				// listener knows which part of a curriculum row was tapped.
				holder.targetLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (listener != null) {
							listener.onItemClick((Integer) view.getTag(), 1);
						}
					}
				});
				holder.targetExtLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (listener != null) {
							listener.onItemClick((Integer) view.getTag(), 2);
						}
					}
				});
				break;
			default:
				break;
			}
			convertView.setTag(holder);
		} else {
			holder = (AdjustDetailViewHolder) convertView.getTag();
		}
		// Binding runs for new and recycled rows alike. Any view state that differs between items
		// must therefore be set again in each branch, as the visibility and compound drawable
		// calls below do.
		OfficeCurriculumAdjustDetailItemBean bean = listData.get(position);
		if (viewType == OfficeCurriculumAdjustDetailItemBean.VIEW_TYPE_USER_INFO) {
			holder.targetLayout.setTag(position);
			holder.titleView.setText(bean.title);
			holder.nameView.setText(bean.userInfo.getName());
			// A non-zero changeFlag puts the shared arrow beside the name. Zero clears it, so a
			// recycled row does not keep an arrow from an earlier item.
			if (bean.changeFlag != 0) {
				holder.nameView.setCompoundDrawables(null, null, rightArr, null);
			} else {
				holder.nameView.setCompoundDrawables(null, null, null, null);
			}
			ImageLoader.getInstance().displayImage(bean.userInfo.getLogo(), holder.logoView);
		} else if (viewType == OfficeCurriculumAdjustDetailItemBean.VIEW_TYPE_CURRICULUM_INFO) {
			holder.targetLayout.setTag(position);
			holder.targetExtLayout.setTag(position);
			// The extra block is hidden first and shown again only in the non-zero adjustType
			// branch, so a recycled row never keeps it from another item.
			holder.targetExtLayout.setVisibility(View.GONE);
			if (bean.adjustType == 0) {
				holder.sourceView.setText("要调课");
				holder.targetView.setText("目标课");
				holder.desc4View.setVisibility(View.VISIBLE);
				holder.desc6View.setVisibility(View.VISIBLE);
				holder.desc3View.setCompoundDrawables(null, null, null, null);
				holder.desc5View.setCompoundDrawables(null, null, null, null);
			} else {
				holder.targetExtLayout.setVisibility(View.VISIBLE);
				holder.sourceView.setText("要代课");
				holder.targetView.setText("代课人");
				holder.targetExtView.setText("学科");
				holder.desc4View.setVisibility(View.GONE);
				holder.desc6View.setVisibility(View.GONE);
				holder.desc3View.setCompoundDrawables(null, null, null, null);
				holder.desc5View.setCompoundDrawables(null, null, null, null);
				// Arrows appear only when changeFlag is non-zero. adjustType 2 gets one beside
				// desc5 only, and any other non-zero type gets one beside both desc3 and desc5.
				if (bean.changeFlag != 0) {
					if (bean.adjustType == 2) {
						holder.desc5View.setCompoundDrawables(null, null, rightArr, null);
					} else {
						holder.desc3View.setCompoundDrawables(null, null, rightArr, null);
						holder.desc5View.setCompoundDrawables(null, null, rightArr, null);
					}
				}
			}

			// An entry with adjust_flag 0 fills desc1 and desc2, and any other entry fills the
			// later fields. If several entries have the same kind, the last one in the list sets
			// the text.
			for (CurriculumMetaBean curriculumMetaBean : bean.curriculumInfo) {
				if (curriculumMetaBean.adjust_flag == 0) {
					holder.desc1View.setText(formatCurriculumTitle(bean.className, curriculumMetaBean));
					holder.desc2View.setText(formatCurriculumDesc(curriculumMetaBean));
				} else {
					if (bean.adjustType == 0) {
						holder.desc3View.setText(formatCurriculumTitle(bean.className, curriculumMetaBean));
						holder.desc4View.setText(formatCurriculumDesc(curriculumMetaBean));
					} else if (bean.adjustType == 2) {
						// For adjustType 2 the name comes from the item's own recvTeacherName.
						// Other non-zero types take teacher_name from the meta entry instead.
						holder.desc3View.setText(bean.recvTeacherName);
						holder.desc5View.setText(curriculumMetaBean.subject_name);
					} else {
						holder.desc3View.setText(curriculumMetaBean.teacher_name);
						holder.desc5View.setText(curriculumMetaBean.subject_name);
					}
				}
			}
		} else if (viewType == OfficeCurriculumAdjustDetailItemBean.VIEW_TYPE_TITLE) {
			holder.titleView.setText(bean.title);
		} else if (viewType == OfficeCurriculumAdjustDetailItemBean.VIEW_TYPE_APPROVAL_ACTION) {
			holder.nameView.setText(bean.approvalAction.getHandel_user().getName());
			ImageLoader.getInstance().displayImage(bean.approvalAction.getHandel_user().getLogo(), holder.logoView);
			// Only status 1 and status 2 set a background colour. Any other status leaves the
			// view's background as it is.
			if (bean.approvalAction.getStatus() == 1) {
				holder.stateView.setBackgroundColor(mContext.getResources().getColor(R.color.green_light));
			} else if (bean.approvalAction.getStatus() == 2) {
				holder.stateView.setBackgroundColor(mContext.getResources().getColor(R.color.red_light));
			}
			holder.stateView.setText(bean.approvalAction.getStatus_name());
			holder.desc1View.setText(bean.approvalAction.getContent());

		} else if (viewType == OfficeCurriculumAdjustDetailItemBean.VIEW_TYPE_RESOURCE) {
			// The tag is read back by the click handler set when this row was created.
			holder.sourceView.setTag(position);
			holder.sourceView.setText(bean.resource.getName());
		} else if (viewType == OfficeCurriculumAdjustDetailItemBean.VIEW_TYPE_CONTENT) {
			holder.contentView.setText(bean.content);
		}
		return convertView;
	}

	/**
	 * One holder type serves every row kind. Each branch of getView fills only the fields its
	 * layout has, and the rest stay null, so binding for a type may touch only the fields set for
	 * that type.
	 */
	public class AdjustDetailViewHolder {
		public TextView titleView;
		public TextView nameView;
		public CircularImageView logoView;
		public TextView stateView;
		public TextView contentView;
		public TextView sourceView;
		public TextView targetView;
		public TextView desc1View;
		public TextView desc2View;
		public TextView desc3View;
		public TextView desc4View;
		public View targetLayout;
		public View targetExtLayout;
		public TextView targetExtView;
		public TextView desc5View;
		public TextView desc6View;
	}

	/**
	 * Joins start time, a tilde, end time, subject name and a fixed suffix with no spaces, for
	 * example 08:00, 08:45 and Math give 08:00~08:45Math followed by the suffix.
	 */
	private String formatCurriculumDesc(CurriculumMetaBean bean) {
		return bean.format_start_time + "~" + bean.format_end_time + bean.subject_name + "课";
	}

	/**
	 * week_index is cast to int and turned into a week name by DateUtil. lesson_index sits between
	 * two fixed characters, after the class name and date.
	 */
	private String formatCurriculumTitle(String className, CurriculumMetaBean bean) {
		return className + bean.date + DateUtil.getWeekName((int) bean.week_index) + "第" + bean.lesson_index + "节";
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return listData == null ? 0 : listData.size();
	}

	@Override
	public Object getItem(int index) {
		return listData.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	/**
	 * position is the adapter position taken from the clicked view's tag. type is 0 for the
	 * resource and user rows, 1 for the curriculum target block and 2 for its extra block.
	 */
	public interface OfficeCurriculumAdjustDetailItemClickListener {
		/**
		 * 每个item点击处理事件
		 */
		public void onItemClick(int position, int type);
	}
}
