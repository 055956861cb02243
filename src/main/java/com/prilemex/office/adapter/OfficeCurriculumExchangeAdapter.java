/*
 * Renders an adjustment log list in which info rows summarize one CurriculumAdjustmentLogBean and
 * the other rows are plain separators. getView builds a row only when no recycled view is given
 * and keeps its child views in an ExchangeViewHolder tag. Info rows are filled by splitting the
 * bean's meta entries by adjust_flag into source and target text. They are then labelled by
 * adjust_type and coloured by status. formatCurriculumInfo and formatCurriculumUserInfo build the
 * per-entry and receiver strings.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilemex.office.R;
import com.prilemex.office.bean.CurriculumAdjustmentLogBean;
import com.prilemex.office.bean.CurriculumMetaBean;
import com.prilemex.office.bean.OfficeCurriculumExchangeItemBean;

import java.util.List;

import unnamed.DateUtil;

public class OfficeCurriculumExchangeAdapter extends BaseAdapter {
	private Context mContext;
	private List<OfficeCurriculumExchangeItemBean> listData;
	private LayoutInflater mInflater;

	public OfficeCurriculumExchangeAdapter(Context mContext, List<OfficeCurriculumExchangeItemBean> listData) {
		this.mContext = mContext;
		this.listData = listData;
		this.mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getViewTypeCount() {
		// Every viewType stored in the beans must lie in 0 to 29 for the list's recycling pools.
		return 30;
	}

	@Override
	public int getItemViewType(int position) {
		// The BaseAdapter default is kept if the lookup throws, for example on a null list or an
		// out-of-range position.
		int type = super.getItemViewType(position);
		try {
			type = listData.get(position).viewType;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return type;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int viewType = getItemViewType(position);
		ExchangeViewHolder holder = null;
		if (convertView == null) {
			holder = new ExchangeViewHolder();
			switch (viewType) {
			case OfficeCurriculumExchangeItemBean.VIEW_TYPE_INFO:
				convertView = mInflater.inflate(R.layout.office_curriculum_exchange_item_layout, null);
				holder.curTitleView = (TextView) convertView.findViewById(R.id.tv_cur_title);
				holder.curCurriculumView = (TextView) convertView.findViewById(R.id.tv_cur_curriculum);
				holder.toTitleView = (TextView) convertView.findViewById(R.id.tv_to_title);
				holder.toCurriculumView = (TextView) convertView.findViewById(R.id.tv_to_curriculum);
				holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
				holder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
				holder.curriculumNrView = (TextView) convertView.findViewById(R.id.tv_curriculum_nr);
				holder.adjustTypeView = (TextView) convertView.findViewById(R.id.tv_adjust_type);
				break;
			case OfficeCurriculumExchangeItemBean.VIEW_TYPE_LINE:
				convertView = mInflater.inflate(R.layout.base_listview_space_1_layout, null);
				break;
			case OfficeCurriculumExchangeItemBean.VIEW_TYPE_SPACE:
				convertView = mInflater.inflate(R.layout.base_listview_space_5_layout, null);
				break;
			default:
				break;
			}
			convertView.setTag(holder);
		} else {
			holder = (ExchangeViewHolder) convertView.getTag();
		}
		CurriculumAdjustmentLogBean curriculumBean = listData.get(position).info;
		// Text is set only for info rows whose info bean is present. Separator rows and info rows
		// with null info are returned as they were inflated or recycled.
		if (viewType == OfficeCurriculumExchangeItemBean.VIEW_TYPE_INFO && curriculumBean != null) {
			// The status colour is set first so that the final status branch, which sets no
			// colour, shows this green rather than a colour left over from a recycled row.
			holder.statusView.setTextColor(mContext.getResources().getColor(R.color.green_light));
			StringBuilder curCur = new StringBuilder("");
			StringBuilder targetCur = new StringBuilder("");
			if (curriculumBean.data != null && curriculumBean.data.size() > 0) {
				// Entries with adjust_flag 0 are appended to the source text and all others to the
				// target text, with no separator between entries. A null or empty list gives two
				// empty strings.
				for (CurriculumMetaBean curBean : curriculumBean.data) {
					if (curBean.adjust_flag == 0) {
						curCur.append(formatCurriculumInfo(curBean));
					} else {
						targetCur.append(formatCurriculumInfo(curBean));
					}
				}
			}
			String str = "调整到：";
			// adjust_type 1 and 2 share the second target label. Type 0 and any other value keep
			// the first.
			if (curriculumBean.adjust_type == 2L
					|| curriculumBean.adjust_type == 1L) {
				str = "代课人：";
			}
			holder.curTitleView.setText("要调整：");
			holder.toTitleView.setText(str);
			holder.adjustTypeView.setText("调课单");
			holder.adjustTypeView.setTextColor(Color.parseColor("#225FFA"));
			// Every branch puts the sender's name and school code in full-width brackets after the
			// source text. Type 0 does the same for the receiver, while types 1 and 2 use
			// formatCurriculumUserInfo. Only type 1 changes the type label and its colour. For any
			// other type both curriculum texts are left unset.
			if (curriculumBean.adjust_type == 0L) {
				holder.curCurriculumView.setText(curCur + "（" + curriculumBean.send_teacher_name + curriculumBean.send_school_code + "）");
				holder.toCurriculumView.setText(targetCur + "（" + curriculumBean.recv_teacher_name + curriculumBean.recv_school_code + "）");
			} else if (curriculumBean.adjust_type == 2L) {
				holder.curCurriculumView.setText(curCur + "（" + curriculumBean.send_teacher_name + curriculumBean.send_school_code + "）");
				holder.toCurriculumView.setText(formatCurriculumUserInfo(curriculumBean));
			} else if (curriculumBean.adjust_type == 1L) {
				holder.adjustTypeView.setText("代课单");
				holder.adjustTypeView.setTextColor(Color.parseColor("#F88F06"));
				holder.curCurriculumView.setText(curCur + "（" + curriculumBean.send_teacher_name + curriculumBean.send_school_code + "）");
				holder.toCurriculumView.setText(formatCurriculumUserInfo(curriculumBean));
			}
			holder.curriculumNrView.setText("调课课时：" + curriculumBean.adjust_log_count);
			holder.timeView.setText(curriculumBean.format_ctime);
			// Status 1, 3 and 4 share one blue colour, and status 2 uses the red resource. Any
			// other value keeps the green set above and gets the fallback label.
			if (curriculumBean.status == 1L) {
				holder.statusView.setTextColor(Color.parseColor("#008cf9"));
				holder.statusView.setText("已同意");
			} else if (curriculumBean.status == 2L) {
				holder.statusView.setTextColor(mContext.getResources().getColor(R.color.red_light));
				holder.statusView.setText("已拒绝");
			} else if (curriculumBean.status == 3L
					|| curriculumBean.status == 4L) {
				holder.statusView.setTextColor(Color.parseColor("#008cf9"));
				holder.statusView.setText("管理员调课");
			} else {
				holder.statusView.setText("申请中");
			}

		}
		return convertView;
	}

	private String formatCurriculumUserInfo(CurriculumAdjustmentLogBean info) {
		String curInfo = "";
		// A recv_uid of 0 gives a fixed waiting text without reading data. Otherwise each entry
		// with adjust_flag 1 and a non-empty subject_name adds a bracketed subject after the
		// receiver name, so a name with subjects A and B becomes name（A）（B）.
		if (info.recv_uid == 0) {
			curInfo = "等待管理员指定";
		} else {
			curInfo = info.recv_teacher_name;
			if (info.data != null) {
				for (CurriculumMetaBean bean : info.data) {
					if (bean.adjust_flag == 1L && !TextUtils.isEmpty(bean.subject_name)) {
						curInfo += "（" + bean.subject_name + "）";
					}
				}
			}
		}
		return curInfo;
	}

	public class ExchangeViewHolder {
		public TextView curTitleView;
		public TextView curCurriculumView;
		public TextView toTitleView;
		public TextView toCurriculumView;
		public TextView timeView;
		public TextView statusView;
		public TextView curriculumNrView;
		public TextView adjustTypeView;
	}

	/**
	 * Builds date, week name, lesson_index between two fixed characters, class_name, start~end
	 * time, subject_name and a fixed suffix, with no spaces. Entries built here are concatenated
	 * directly in getView.
	 */
	private String formatCurriculumInfo(CurriculumMetaBean bean) {
		return bean.date + DateUtil.getWeekName((int) bean.week_index) + "第" + bean.lesson_index + "节" + bean.class_name + bean.format_start_time + "~" + bean.format_end_time + bean.subject_name + "课";
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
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
}
