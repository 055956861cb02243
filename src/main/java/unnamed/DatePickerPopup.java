/*
 * Shows a bottom popup with year, month and optional day wheels, seeded from a year-month-day
 * string, and reports the chosen date through OnDateSelectedListener. The constructor builds
 * selectedDate and calls setUpContent, which maps that date to wheel indices and wires one shared
 * change listener to every wheel. Any wheel change runs updateDayWheel, which rebuilds the day
 * range for the chosen month and refreshes the selected fields. onClick pads month and day to two
 * digits and passes them on submit, while cancel only dismisses.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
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

public class DatePickerPopup extends PopupWindow implements View.OnClickListener {

    /**
     * 日志标签
     */
    public final static String TAG = LogUtil.buildTag(DatePickerPopup.class);

    // 控件
    public WheelView yearWheel;

    public WheelView monthWheel;

    public WheelView dayWheel;

    public DateWheelAdapter yearAdapter;

    public DateWheelAdapter monthAdapter;

    public DateWheelAdapter dayAdapter;

    public ViewFlipper viewFlipper;

    public Button submitButton;

    public Button cancelButton;

    /** 选中的年 */
    public int selectedYear;

    /** 选中的月 */
    public int selectedMonth;

    /** 选中的日 */
    public int selectedDay;

    public String selectedDate;

    /**
     * These are wheel defaults. setUpContent replaces all three, because the selectedDate built in
     * the constructor always contains '-'.
     */
    public int yearIndex = 80;

    public int monthIndex = 5;

    public int dayIndex = 14;

    public boolean showDay = false;

    public String[] unitLabels;

    public View contentView;

    public Context context;

    public OnDateSelectedListener listener;

    public DatePickerPopup(
            Context context,
            OnDateSelectedListener listener,
            boolean showDay,
            String year,
            String month,
            String day) {
        super(context);
        this.showDay = showDay;
        this.context = context;
        this.listener = listener;
        // Each part must parse as an integer in setUpContent, or Integer.parseInt throws out of
        // this constructor.
        this.selectedDate = year + "-" + month + "-" + day;
        setUpContent();
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Boolean select, String year, String month, String day);
    }

    public final void setUpContent() {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.select_wheel_date, null);

        viewFlipper = new ViewFlipper(context);
        viewFlipper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        yearWheel = (WheelView) contentView.findViewById(R.id.select_wheel_year);

        monthWheel = (WheelView) contentView.findViewById(R.id.select_wheel_month);
        dayWheel = (WheelView) contentView.findViewById(R.id.select_wheel_day);
        if (showDay) {
            dayWheel.setVisibility(View.VISIBLE);
        } else {
            dayWheel.setVisibility(View.GONE);
        }
        submitButton = (Button) contentView.findViewById(R.id.select_wheel_submit);
        cancelButton = (Button) contentView.findViewById(R.id.select_wheel_cancel);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // 当前时间
        Calendar currCal = Calendar.getInstance();
        // 添加滚轮变化监听器
        OnWheelChangedListener2 wheelListener = new OnWheelChangedListener2() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

                // 更新日滚轮
                updateDayWheel(yearWheel, monthWheel, dayWheel);
            }
        };
        int currYear = currCal.get(Calendar.YEAR);
        if (selectedDate != null && selectedDate.contains("-")) {
            String[] dateStr = selectedDate.split("-");
            // The year wheel spans currYear-100 to currYear+100, so the index is 100 minus the gap
            // to this year. With currYear 2024 and year 1990 that gives 100 - 34 = 66, and 1924 +
            // 66 = 1990.
            yearIndex = 100 - (currYear - Integer.parseInt(dateStr[0]));
            // The month and day wheels start at 1, so each index is one less than its value; for
            // example, month 7 becomes index 6.
            monthIndex = Integer.parseInt(dateStr[1]) - 1;
            dayIndex = Integer.parseInt(dateStr[2]) - 1;
        }
        // The array must hold at least three labels: index 0 for years, 1 for months and 2 for
        // days.
        unitLabels = context.getResources().getStringArray(R.array.date);
        monthAdapter = new DateWheelAdapter(context, 1, 12, 5);
        monthAdapter.setLabel(unitLabels[1]);
        // 月滚轮
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCurrentItem(monthIndex);
        monthWheel.addChangingListener(wheelListener);

        yearAdapter = new DateWheelAdapter(context, currYear - 100, currYear + 100, 80);
        yearAdapter.setLabel(unitLabels[0]);
        // 年滚轮
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCurrentItem(yearIndex);
        yearWheel.addChangingListener(wheelListener);
        // 更新日滚轮
        updateDayWheel(yearWheel, monthWheel, dayWheel);
        // The updateDayWheel call just above sized the day adapter for the chosen month, so
        // dayIndex can be applied here. The next call clamps it to that month's length and records
        // the selected fields.
        dayWheel.setCurrentItem(dayIndex);
        updateDayWheel(yearWheel, monthWheel, dayWheel);
        dayWheel.addChangingListener(wheelListener);
        viewFlipper.addView(contentView);
        // 6000000 ms is 100 minutes, and the flipper holds only contentView.
        viewFlipper.setFlipInterval(6000000);
        setContentView(viewFlipper);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        update();
    }

    public final void updateDayWheel(WheelView yearWheel, WheelView monthWheel, WheelView dayWheel) {
        Calendar calendar = Calendar.getInstance();
        // Year wheel index 100 is the current year. Adding the index to this year and then
        // subtracting 100 gives the real year, e.g. 2024 + 66 - 100 = 1990.
        int year = calendar.get(Calendar.YEAR) + yearWheel.getCurrentItem();
        calendar.set(Calendar.YEAR, year - 100);
        // The day is set to 1 before the month. Otherwise a day such as 31 would roll the calendar
        // into the next month when the chosen month is shorter.
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.MONTH, monthWheel.getCurrentItem());
        // getActualMaximum gives the chosen month's length with leap years counted, so February
        // 2024 gives 29.
        int currCount = calendar.getActualMaximum(Calendar.DATE);
        dayAdapter = new DateWheelAdapter(context, 1, currCount,
                Calendar.getInstance().get(Calendar.DATE) - 1);
        dayAdapter.setLabel(unitLabels[2]);
        dayWheel.setViewAdapter(dayAdapter);
        // Keeps the current day when it fits and clamps it otherwise. Day 31 (index 30) moved to a
        // 30-day month gives min(30, 31) - 1 = 29, which is the 30th.
        dayWheel.setCurrentItem(Math.min(currCount, dayWheel.getCurrentItem() + 1) - 1, true);
        // These 1-based calendar values are what onClick sends to the listener.
        selectedYear = year - 100;
        selectedMonth = monthWheel.getCurrentItem() + 1;
        selectedDay = dayWheel.getCurrentItem() + 1;
        selectedDate =
                year
                        + "-"
                        + ((monthWheel.getCurrentItem() + 1))
                        + "-"
                        + (dayWheel.getCurrentItem() + 1);
    }

    @Override
    public void onClick(View view) {
        String selectedDay_01_month; // 日
        String selectedMonth_01_month; // 月
        try {
            // Parsing and then formatting with MM pads the month to two digits, so 3 becomes 03;
            // dd does the same for the day.
            Date tmpDate = new SimpleDateFormat("MM").parse(String.valueOf(selectedMonth));
            selectedMonth_01_month = new SimpleDateFormat("MM").format(tmpDate);

            tmpDate = new SimpleDateFormat("dd").parse(String.valueOf(selectedDay));
            selectedDay_01_month = new SimpleDateFormat("dd").format(tmpDate);

        } catch (ParseException e) {
            // If either parse fails, both month and day fall back to today's values.
            selectedMonth_01_month = new SimpleDateFormat("MM").format(new Date());

            selectedDay_01_month = new SimpleDateFormat("dd").format(new Date());
        }
        int id = view.getId();
        // Only submit notifies the listener, always with true; cancel dismisses without any
        // callback.
        if (id == R.id.select_wheel_submit) {
            listener.onDateSelected(true,
                    selectedYear + "", selectedMonth_01_month, selectedDay_01_month + "");
            dismiss();
        } else if (id == R.id.select_wheel_cancel) {
            dismiss();
        }
    }

    public void show(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Flipping starts each time the popup is shown through this override, including via show.
        viewFlipper.startFlipping();
    }

    /**
     * A number adapter with text size 20, the wheel text colour and a sans-serif typeface.
     */
    public class DateWheelAdapter extends NumberWheelAdapter {
        // Index of the last item whose text was requested
        public int currentIndex;

        public int padding;

        public DateWheelAdapter(Context context, int minValue, int maxValue, int padding) {
            super(context, minValue, maxValue);
            this.padding = padding;
            setTextSize(20);
            int color = context.getResources().getColor(R.color.wheel_text_color);
            setTextColor(color);
        }

        @Override
        public void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public CharSequence getItemText(int index) {
            currentIndex = index;
            return super.getItemText(index);
        }

    }

}
