/*
 * Shows the clock entries of an OfficeAttendanceClockBean as list rows in two layouts, chosen per
 * entry by clock_btn. Type 1 is the clock card with the current time, in-range indicator and a
 * tappable state layout. Type 0 is a listed entry with its recorded time, state label and
 * update/apply links. getView creates or reuses a ClockViewHolder and passes it to initData, which
 * fills the views. Taps go to the IAttendanceClockListener from setClickListener as operation code
 * 0 (update link), 1 (apply link), 2 (address update) or 3 (state layout). mCurrentIndex, recorded
 * when a type 1 row is bound, decides which type 0 rows hide their state row, so the result
 * depends on binding order.
 */
package com.prilemex.office.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeAttendanceClockBean;
import com.prilemex.office.utils.OfficeAttendanceUtil;
import com.prilemex.office.view.OfficeAttendanceStateLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.ApiConstants;
import unnamed.DensityUtil;

public class OfficeAttendanceClockAdapter extends BaseAdapter {

	private Context mContext;
	private List<OfficeAttendanceClockBean.Clock> mListData;
    /**
     * Stays -1 until a type 1 row is bound, then holds that entry's clock_index.
     */
    private int mCurrentIndex = -1;
	private IAttendanceClockListener mListener;
    /**
     * Holds 12dp converted to pixels once in the constructor; used as both width and height of the
     * in-range icon.
     */
    private int drawableSize = 0;
	public OfficeAttendanceClockAdapter(Context context, OfficeAttendanceClockBean clockbean) {
        super();
        mContext = context;
        // Keeps the bean's own clock list rather than a copy, so clearClockAdapter empties that
        // same list.
        mListData = clockbean.clock;
        drawableSize = DensityUtil.dpToPx(context, 12f);
    }

	@Override
	public int getCount() {
		return null == mListData ? 0 : mListData.size();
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
	public int getItemViewType(int position) {
		// The clock_btn value is truncated to int and must be 0 or 1 to fit the two reported view
		// types.
		return (int) mListData.get(position).clock_btn;
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}

    /**
     * The time is fixed when the row is bound and does not tick, e.g. "14:05:09" in 24-hour form.
     */
    private String currentTime() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm:ss");
        String date = sDateFormat.format(new Date());
        return date;
    }

    /**
     * Maps a state code to the state-layout background. -1 gets its own colour, several states
     * share one blue, and unlisted codes keep the default set on the first line.
     */
    private int getStateLayoutBackground(int state) {
        int backColor = Color.parseColor("#929292");
        switch (state) {
            case -1:
                backColor = Color.rgb(128, 128, 128);
                break;
            case OfficeAttendanceUtil.AttendanceNormal:
                backColor = Color.rgb(20,134,235);
                break;
            case OfficeAttendanceUtil.AttendanceLater:
                backColor = Color.rgb(251,164,16);
                break;
            case OfficeAttendanceUtil.AttendanceLackOfCard:
                backColor = Color.rgb(20,134,235);
                break;
            case OfficeAttendanceUtil.AttendanceAbsenteeism:
                backColor = Color.rgb(81,181,10);
                break;
            case OfficeAttendanceUtil.AttendanceLeaveEarly:
                backColor = Color.rgb(20,134,235);
                break;
            default:
                break;
        }
        return backColor;
    }
	/**
	 * Fills a holder for the given view type. Type 0 uses the entry's clock_log for time, state
	 * and link visibility. Type 1 fills the card and records mCurrentIndex. Both types then show
	 * or hide the address.
	 */
	private void initData(ClockViewHolder holder, int viewType, final OfficeAttendanceClockBean.Clock clock, final int position) {
        holder.nameText.setText(clock.clock);
        if (viewType == 0) {
			// The clock time is hidden when status is 2 or no formatted time exists; otherwise it
			// is shown with a "打卡时间:" prefix.
			if (clock.clock_log.status == 2 || clock.clock_log.format_clock_time == null) {
				holder.clockTimeText.setVisibility(View.GONE);
            } else {
                holder.clockTimeText.setVisibility(View.VISIBLE);
                holder.clockTimeText.setText("打卡时间:" + clock.clock_log.format_clock_time);
            }
            holder.stateText.setText(getState(clock.clock_log.status));
            holder.stateText.setBackgroundColor(OfficeAttendanceUtil.getStateColor(clock.clock_log.status));

            // Status 2 hides both the update link and the rule text; any other status shows them.
            if (clock.clock_log.status == 2) {
                holder.updateText.setVisibility(View.GONE);
                holder.updateRuleText.setVisibility(View.GONE);
            } else {
                holder.updateText.setVisibility(View.VISIBLE);
                holder.updateRuleText.setVisibility(View.VISIBLE);
            }
            // hide the state row of entries that come after the current clock entry
            if (mCurrentIndex != -1 && clock.clock_index > mCurrentIndex)
                holder.stateLayout2.setVisibility(View.GONE);
            else
                holder.stateLayout2.setVisibility(View.VISIBLE);
			// The position tags let the click listeners, attached once per inflated view in
			// getView, find the current entry after the view is recycled.
			holder.updateText.setTag(Integer.valueOf(position));
			holder.applyClockText.setTag(Integer.valueOf(position));
			holder.stateText.setTag(Integer.valueOf(position));
		} else if (viewType == 1) {
            // is_outside == 1 selects the first icon and the out-of-range text; any other value
            // selects the in-range ones.
            Drawable drawable = mContext.getResources().getDrawable(clock.is_outside == 1 ?R.drawable.office_not_right : R.drawable.office_right);
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
            // here or the icon has no size.
            drawable.setBounds(0, 0, drawableSize, drawableSize);
            mCurrentIndex = (int)clock.clock_index;
			holder.titleText.setText(clock.name);
            holder.stateLayout.setBackgroundColor(getStateLayoutBackground((int) clock.status));
            String desc = clock.is_outside == 1 ? "未进入考勤范围" : "已进入考勤范围";
            // Only in the test environment, a non-empty distance is appended in metres.
            if (ApiConstants.isTestEnv.booleanValue() && !TextUtils.isEmpty(clock.distance)) desc += clock.distance + "m";
            holder.desc1Text.setText(desc);
            holder.desc1Text.setCompoundDrawables(drawable, null, null, null);
			holder.stateText.setText(getState((int)clock.status));
			holder.currentTimeText.setText(currentTime());
			holder.addressUpdateText.setTag(position);
            // Overwrites the entry's address with the listener's current one, so the address row
            // below and later operations see it. This requires setClickListener to have been
            // called before a type 1 row is bound.
            clock.clock_log.address = mListener.getCurrentAddress();
            // A new listener is made on each bind so that it captures this row's clock object.
            holder.stateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onAttendanceOperation(clock, 3);
                }
            });
		}
        // An empty or null address hides the address row in both layouts.
        if (TextUtils.isEmpty(clock.clock_log.address)) holder.addressText.setVisibility(View.GONE);
        else {
            holder.addressText.setVisibility(View.VISIBLE);
            holder.addressText.setText(clock.clock_log.address);
        }
	}
	
	/**
	 * Turns a state code into its label; -1 reads "时间未到", and any unlisted code yields "".
	 */
	private String getState(int state) {
		String stateText = "";
        switch (state) {
            case -1:
                stateText = "时间未到";
                break;
            case OfficeAttendanceUtil.AttendanceNormal:
                stateText = "正常";
                break;
            case OfficeAttendanceUtil.AttendanceLater:
                stateText = "迟到";
                break;
            case OfficeAttendanceUtil.AttendanceLackOfCard:
                stateText = "缺卡";
                break;
            case OfficeAttendanceUtil.AttendanceAbsenteeism:
                stateText = "旷工";
                break;
            case OfficeAttendanceUtil.AttendanceLeaveEarly:
                stateText = "早退";
                break;
            default:
                break;
        }
		return stateText;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ClockViewHolder holder = null;
		int viewTpye = getItemViewType(position);
		if (convertView == null) {
			holder = new ClockViewHolder();
			if (viewTpye == 0) {
				convertView = View.inflate(mContext, R.layout.office_attendance_clock_detail_item_style2, null);
				holder.markImage = (ImageView)convertView.findViewById(R.id.iv_mark);
				holder.nameText = (TextView)convertView.findViewById(R.id.tv_clock_name);
				holder.clockTimeText = (TextView)convertView.findViewById(R.id.tv_clock_time);
				holder.stateText = (TextView)convertView.findViewById(R.id.tv_clock_state);
                holder.addressText = (TextView)convertView.findViewById(R.id.tv_clock_address);
				holder.updateText = (TextView)convertView.findViewById(R.id.tv_clock_update);
				holder.applyClockText = (TextView)convertView.findViewById(R.id.tv_clock_apply_clock);
				holder.updateRuleText = (TextView)convertView.findViewById(R.id.tv_update_clock_rule);
                holder.stateLayout2 = (LinearLayout)convertView.findViewById(R.id.ll_state2);

                // The apply and update listeners are attached once per inflated view and read the
                // current position from the view's tag.
                holder.applyClockText.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
                        int tag = (Integer) arg0.getTag();
                        mListener.onAttendanceOperation(mListData.get(tag), 1);
					}
				});
				
				holder.updateText.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						int tag = (Integer) v.getTag();
                        mListener.onAttendanceOperation(mListData.get(tag), 0);
					}
				});
				
				// setFlags replaces all paint flags, so anti-aliasing is listed again alongside
				// the underline.
				holder.updateText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
				holder.applyClockText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			} else if (viewTpye == 1) {
				convertView = View.inflate(mContext, R.layout.office_attendance_clock_detail_item_style1, null);
				holder.markImage = (ImageView)convertView.findViewById(R.id.iv_mark);
				holder.nameText = (TextView)convertView.findViewById(R.id.tv_clock_name);
				holder.titleText = (TextView)convertView.findViewById(R.id.tv_title);
				holder.currentTimeText = (TextView)convertView.findViewById(R.id.tv_time);
				holder.stateText = (TextView)convertView.findViewById(R.id.tv_state);
                holder.desc1Text = (TextView)convertView.findViewById(R.id.tv_desc1);
				holder.addressText = (TextView)convertView.findViewById(R.id.tv_address);
				holder.addressUpdateText = (TextView)convertView.findViewById(R.id.tv_address_update);
				holder.addressUpdateText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
				holder.addressUpdateText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int index = (Integer)v.getTag();
                        mListener.onAttendanceOperation(mListData.get(index), 2);
					}
				});
                holder.stateLayout = (OfficeAttendanceStateLayout)convertView.findViewById(R.id.state_layout);
			}
			convertView.setTag(holder);
		} else {
			holder = (ClockViewHolder) convertView.getTag();
		}
		
		OfficeAttendanceClockBean.Clock bean = mListData.get(position);
		initData(holder, viewTpye, bean, position);
		// Only type 0 holders have applyClockText; in type 1 holders it is null.
		if (holder.applyClockText != null)
			holder.applyClockText.setTag(Integer.valueOf(position));
		
		return convertView;
	}

	public void setClickListener(IAttendanceClockListener listener) {
		mListener = listener;
	}

    /**
     * Empties the list shared with the bean and redraws with zero rows.
     */
    public void clearClockAdapter() {
        mListData.clear();
        this.notifyDataSetChanged();
    }

	public interface IAttendanceClockListener {
        void onAttendanceOperation(OfficeAttendanceClockBean.Clock clockBean, int type);
		String getCurrentAddress();
	}
	
	/**
	 * Each layout fills only its own subset of these fields; the rest stay null in that holder.
	 */
	public class ClockViewHolder {
		public ImageView markImage;
		public TextView nameText;
		public TextView clockTimeText;
		public TextView stateText;
		public TextView updateText;
		public TextView applyClockText;
		public TextView updateRuleText;
        public TextView desc1Text;
		public TextView titleText;  
		public TextView currentTimeText;
		public TextView addressText;
		public TextView addressUpdateText;
        public OfficeAttendanceStateLayout stateLayout;
        public LinearLayout stateLayout2;
	}
}
