/*
 * Shows a bottom popup with wheels for year, month, day, hour and minute, and hands the chosen
 * values to an OnDateSelectListener. Each constructor stores the starting date as a
 * "year-month-day" string, plus optional visibility flags, a title or a starting time, then calls
 * setupViews. setupViews builds the wheels and positions them from that string. Any wheel change
 * runs syncDateWheels, which resizes the day wheel to the chosen month and copies every wheel
 * position into the selected* fields. On submit, those fields are zero-padded and passed to the
 * listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.base.library.R;
import com.base.library.greendroid.wheel.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class WheelDatePopup extends PopupWindow implements View.OnClickListener {
	
	public static final String TAG = LogUtil.buildTag(WheelDatePopup.class);
	
	public View contentView;
	public ViewFlipper flipper;
	
	public Context context;

	public WheelView yearWheel;
	public WheelView monthWheel;
	public WheelView dayWheel;
	public WheelView hourWheel;
	public WheelView minuteWheel;
	
	public NumericWheelAdapter monthAdapter;
	public NumericWheelAdapter yearAdapter;
	public NumericWheelAdapter dayAdapter;
	public NumericWheelAdapter hourAdapter;
	public NumericWheelAdapter minuteAdapter;

	/**
	 * Wheel positions used before setupViews parses dateString. yearIndex is on a 0..100 scale
	 * that setupViews shifts by 50; monthIndex and dayIndex are zero-based.
	 */
	public int yearIndex = 80;
	public int monthIndex = 5;
	public int dayIndex = 14;

	/**
	 * syncDateWheels fills these after every wheel change, and onClick reads them rather than the
	 * wheels. Month and day are 1-based; hour and minute are the raw wheel positions, 0..23 and
	 * 0..59.
	 */
	public int selectedYear;
	public int selectedMonth;
	public int selectedDay;
	public int selectedHour;
	public int selectedMinute;

	public Button submitButton;
	public Button cancelButton;
	public TextView titleView;

	/**
	 * Unit labels from R.array.date. Indexes 0 to 4 label year, month, day, hour and minute, so
	 * the array needs at least five entries.
	 */
	public String[] labels;
	public OnDateSelectListener listener;
	/**
	 * showDay is applied after showDate, so a true showDay shows the day wheel even when showDate
	 * hides the other date wheels.
	 */
	public boolean showDay;
	public String title = "";
	public String dateString;

	public boolean showDate = true;
	public boolean showTime = true;
	/**
	 * -1 means no starting time was given; setupViews then shows the current hour and minute.
	 */
	public int initialHour = -1;
	public int initialMinute = -1;

	
	public WheelDatePopup(Context context, OnDateSelectListener listener,
			boolean showDay, String year, String month, String day) {
		super(context);
		
		this.showDay = showDay;

		this.context = context;
		this.listener = listener;

		// setupViews splits this string on "-" and parses every part, so year, month and day must
		// each be a numeric string.
		dateString = year + "-" + month + "-" + day;
		title = "选择日期";
		
		setupViews();
	}

	public WheelDatePopup(Context context, OnDateSelectListener listener,
			boolean showDay, String year, String month, String day,
			String hour, String minute) {
		super(context);
		
		this.showDay = showDay;

		this.context = context;
		this.listener = listener;

		dateString = year + "-" + month + "-" + day;
		title = "选择日期";
		// hour and minute must be numeric strings; Integer.valueOf throws on anything else.
		initialHour = Integer.valueOf(hour);
		initialMinute = Integer.valueOf(minute);
		
		setupViews();
	}
	
	public WheelDatePopup(Context context, OnDateSelectListener listener,
			boolean showDay, String year, String month, String day, String title) {
		super(context);
		
		this.showDay = showDay;

		this.context = context;
		this.listener = listener;

		dateString = year + "-" + month + "-" + day;
		this.title = title;
		
		setupViews();
	}
	
	public WheelDatePopup(Context context, OnDateSelectListener listener,
			boolean showDay, boolean showDate, String year, String month, String day) {
		super(context);
		
		this.showDay = showDay;
		this.showDate = showDate;

		this.context = context;
		this.listener = listener;

		dateString = year + "-" + month + "-" + day;
		this.title = title;
		
		setupViews();
	}
	
	public WheelDatePopup(Context context, OnDateSelectListener listener,
			boolean showDay, boolean showDate, boolean showTime, String year, String month, String day) {
		super(context);
		
		this.showDay = showDay;
		this.showDate = showDate;
		this.showTime = showTime;

		this.context = context;
		this.listener = listener;

		dateString = year + "-" + month + "-" + day;
		this.title = title;
		
		setupViews();
	}
	
	public final void setupViews() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.select_wheel_date_time, null);

		// contentView is the ViewFlipper's only child; flipping starts when the popup is shown.
		flipper = new ViewFlipper(context);
		flipper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		titleView = (TextView) contentView.findViewById(R.id.wheel_date_time_title);
		
		yearWheel = (WheelView) contentView.findViewById(R.id.select_wheel_year);
		monthWheel = (WheelView) contentView.findViewById(R.id.select_wheel_month);
		dayWheel = (WheelView) contentView.findViewById(R.id.select_wheel_day);
		hourWheel = (WheelView) contentView.findViewById(R.id.select_wheel_hour);
		minuteWheel = (WheelView) contentView.findViewById(R.id.select_wheel_minute);
		
		if (!showDate) {
			yearWheel.setVisibility(View.GONE);
			monthWheel.setVisibility(View.GONE);
			dayWheel.setVisibility(View.GONE);
		}
		
		if (!showTime) {
			hourWheel.setVisibility(View.GONE);
			minuteWheel.setVisibility(View.GONE);
		}
		
		// An empty title leaves the layout's own title text in place.
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
		
		if (this.showDay) {
			dayWheel.setVisibility(View.VISIBLE);
		} else {
			dayWheel.setVisibility(View.GONE);
		}
		
		submitButton = (Button) contentView
				.findViewById(R.id.select_wheel_submit);
		cancelButton = (Button) contentView
				.findViewById(R.id.select_wheel_cancel);

		
		submitButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		
		// One shared listener is added to each wheel only after that wheel's starting position is
		// set. This keeps the positioning here from running syncDateWheels early.
		final Calendar calendar = Calendar.getInstance();
		OnWheelChangedListener2 listener = new OnWheelChangedListener2() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				syncDateWheels(yearWheel, monthWheel, dayWheel, hourWheel,
						minuteWheel);
			}
		};

		int curYear = calendar.get(Calendar.YEAR);
		
		// Example: for a year two below the current one, yearIndex is 100 - 2 = 98. The year wheel
		// is then set to item 48, which is curYear - 2 on a wheel starting at curYear - 50. A
		// month of "3" and a day of "15" give indexes 2 and 14.
		if (null != dateString && dateString.contains("-")) {
			String[] strs = dateString.split("-");
			// the year wheel spans curYear - 50 .. curYear + 50; 50 is subtracted again below
			yearIndex = 100 - (curYear - Integer.parseInt(strs[0]));
			monthIndex = Integer.parseInt(strs[1]) - 1;
			dayIndex = Integer.parseInt(strs[2]) - 1;
		}
		LogUtil.debugLog(TAG, "mCurYear = " + yearIndex + ", mCurMonth = " + monthIndex
				+ ", mCurDay = " + dayIndex, false);

		labels = context.getResources().getStringArray(R.array.date);

		// Month
		monthAdapter = new NumericWheelAdapter(context, 1, 12, 5);
		// The month wheel covers 1..12, so item i means month i + 1.
		monthAdapter.setLabel(labels[1]);
		monthWheel.setViewAdapter(monthAdapter);
		monthWheel.setCurrentItem(monthIndex);
		monthWheel.addChangingListener(listener);

		// Year

		yearAdapter = new NumericWheelAdapter(context,
				curYear - 50,
				curYear + 50, 80);
		yearAdapter.setLabel(labels[0]);
		yearWheel.setViewAdapter(yearAdapter);
		// Subtracting 50 turns the 0..100 scale into a wheel item; item 50 is the current year.
		yearWheel.setCurrentItem(yearIndex - 50);
		yearWheel.addChangingListener(listener);
		
		// Hour
		int curHour = calendar.get(Calendar.HOUR_OF_DAY);
		hourAdapter = new NumericWheelAdapter(context, 0, 23, 23);
		hourAdapter.setLabel(labels[3]);
		hourWheel.setViewAdapter(hourAdapter);
		// A negative initial hour is treated as unset, so the current hour is shown. The same
		// applies to minutes below.
		hourWheel.setCurrentItem(initialHour >= 0 ? initialHour : curHour);
		hourWheel.addChangingListener(listener);
		
		// Minute
		int curMinute = calendar.get(Calendar.MINUTE);
		minuteAdapter = new NumericWheelAdapter(context, 0, 59, 59);
		minuteAdapter.setLabel(labels[4]);
		minuteWheel.setViewAdapter(minuteAdapter);
		minuteWheel.setCurrentItem(initialMinute >= 0 ? initialMinute : curMinute);
		minuteWheel.addChangingListener(listener);

		// The first sync sizes the day wheel to the starting month so dayIndex can be applied. The
		// second sync clamps that day to the month's length and records all the selected values.
		syncDateWheels(yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel);
		dayWheel.setCurrentItem(dayIndex);
		syncDateWheels(yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel);

		// The day listener is added last, so setting the day above does not trigger a sync by
		// itself.
		dayWheel.addChangingListener(listener);
		
		
		flipper.addView(contentView);
		// The flip interval is 100 minutes (100 * 60000 ms).
		flipper.setFlipInterval(100 * 60000);
		
		this.setContentView(flipper);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		
		// A background drawable of colour 0, which is fully transparent.
		this.setBackgroundDrawable(new ColorDrawable(0));
		this.update();
	}

	public void showAtBottom(View parent) {
		this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}
	
	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		
		flipper.startFlipping();
	}

	/**
	 * Rebuilds the day adapter on every call from the current year and month items, using a fresh
	 * Calendar to find today's day of month.
	 */
	public final void syncDateWheels(WheelView year, WheelView month,
			WheelView day, WheelView hour, WheelView minute) {
		Calendar calendar = Calendar.getInstance();
		int today = calendar.get(Calendar.DAY_OF_MONTH);
		// day 1 keeps the calendar from rolling into the next month
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// Wheel item 50 maps to the current year; item 48 maps to two years back.
		calendar.set(Calendar.YEAR, (calendar.get(Calendar.YEAR) + year
				.getCurrentItem()) - 50);
		
		calendar.set(Calendar.MONTH, month.getCurrentItem());

		// maxday is the chosen month's length. Example: with day item 30 (the 31st) and a 30-day
		// month, the clamp below gives min(30, 31) - 1 = 29, which is the 30th.
		int maxday = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		// The default index passed in is today's day of month minus one.
		dayAdapter = new NumericWheelAdapter(context, 1,
				maxday, today - 1);
		dayAdapter.setLabel(labels[2]);
		day.setViewAdapter(dayAdapter);
		// keep the selected day within the month's length
		day.setCurrentItem(Math.min(maxday, day.getCurrentItem()+1)-1, true);


		// The year comes from the calendar and the other values from the wheels. dateString is
		// rebuilt without padding, such as month 3 rather than 03.
		selectedYear = calendar.get(Calendar.YEAR);
		selectedMonth = month.getCurrentItem() + 1;
		selectedDay = day.getCurrentItem() + 1;
		selectedHour = hour.getCurrentItem();
		selectedMinute = minute.getCurrentItem();
		
		dateString = selectedYear + "-" + (month.getCurrentItem() + 1) + "-"
				+ (day.getCurrentItem() + 1);
	}

	/**
	 * Wheel adapter over minValue..maxValue with 20 text size, the library's wheel text colour and
	 * a sans-serif typeface. defaultIndex is only stored in defaultItem.
	 */
	public class NumericWheelAdapter extends NumberRangeWheelAdapter {
		public int currentValue;
		public int defaultItem;

		public NumericWheelAdapter(Context context, int minValue, int maxValue,
				int defaultIndex) {
			super(context, minValue, maxValue);
			this.defaultItem = defaultIndex;
			
			setTextSize(20);
			setTextColor(context.getResources().getColor(R.color.wheel_text_color));
		}

		@Override
		public void configureTextView(TextView textView) {
			super.configureTextView(textView);
			
			textView.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public CharSequence getItemText(int index) {
			// currentValue holds the last index whose text was requested, which follows rendering,
			// not the selection.
			currentValue = index;
			return super.getItemText(index);
		}
	}

	/**
	 * Only the submit button calls this, with confirm set to true; cancel closes the popup without
	 * calling it.
	 */
	public interface OnDateSelectListener {
		void onDateSelected(Boolean confirm, String year, String month, String day, 
				String hour, String minute);
	}

	@Override
	public void onClick(View v) {
		String month, day, hour, minute;
		try {
			// round-trip through the patterns to zero-pad the values
            Date monthDate = new SimpleDateFormat("MM").parse(String.valueOf(selectedMonth));
			// Example: selectedMonth 3 parses as month 3 and formats as "03"; a minute of 5
			// likewise becomes "05".
			month = new SimpleDateFormat("MM").format(monthDate);
			
			Date dayDate = new SimpleDateFormat("dd").parse(String.valueOf(selectedDay));
            day = new SimpleDateFormat("dd").format(dayDate);
            
            Date hourDate = new SimpleDateFormat("HH").parse(String.valueOf(selectedHour));
            hour = new SimpleDateFormat("HH").format(hourDate);
            
            Date minuteDate = new SimpleDateFormat("mm").parse(String.valueOf(selectedMinute));
            minute = new SimpleDateFormat("mm").format(minuteDate);
        } catch (ParseException e) {
			// If any value fails to parse, all four fall back to the current month, day, hour and
			// minute, while the year still comes from selectedYear.
			month = new SimpleDateFormat("MM").format(new Date());
			day = new SimpleDateFormat("dd").format(new Date());
			hour = new SimpleDateFormat("HH").format(new Date());
			minute = new SimpleDateFormat("mm").format(new Date());
		}
		
		// Padding runs for both buttons, but only submit passes the values on. The year is passed
		// unpadded.
		int id = v.getId();
		if (id == R.id.select_wheel_submit) {
			listener.onDateSelected(true, "" + selectedYear, month, "" + day, "" + hour, "" + minute);
			dismiss();
		} else if (id == R.id.select_wheel_cancel) {
			dismiss();
		}
	}
}
