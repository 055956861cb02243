/*
 * Shows a bottom popup with a title and up to two wheels of strings, and reports the chosen index
 * of each wheel when submit is pressed. resetData installs new adapters on both wheels, sets their
 * starting items and hides any wheel whose array is null. Wheel change listeners copy each wheel's
 * current item into curSelectedPosition1 and curSelectedPosition2, and onClick hands these to
 * OnWheelListener. The string overload of resetData turns preset values into indices before
 * calling the index overload, and Cancel only dismisses.
 */
package com.prilemex.office.view;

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

import com.base.library.greendroid.wheel.WheelView;
import com.prilemex.office.R;

import unnamed.AbstractWheelAdapter;
import unnamed.LogUtil;
import unnamed.WheelDatePopup;
import unnamed.OnWheelChangedListener2;

public class OfficeAttendanceWheelSelectView extends PopupWindow implements View.OnClickListener {
    private static final String LOGTAG = LogUtil.buildTag(WheelDatePopup.class);
    private String title;
    private WheelView singleLine;
    private WheelView singleLine1;
    private Button btnSubmit, btnCancel;
    private String mLineData1[] = null;
    private String mLineData2[] = null;
    private Context mContext;
    private View mMenuView;
    private int curSelectedPosition1 = 0;
    private int curSelectedPosition2 = 0;
    private WheelTextAdapter mAdapter1;
    private WheelTextAdapter mAdapter2;
    private ViewFlipper viewfipper;
    // 滚轮回调
    private OnWheelListener onWheelListener;

    /**
     * Receives the index shown on each wheel; a wheel that was never scrolled reports its reset
     * position.
     */
    public interface OnWheelListener {
        void onWheel(int position1, int position2);
    }

    public OfficeAttendanceWheelSelectView(Context mContext, String title, String mLineData1[], String mLineData2[], OnWheelListener onWheelListener) {
        super();
        this.mContext = mContext;
        this.mLineData1 = mLineData1;
        this.mLineData2 = mLineData2;
        this.title = title;
        this.onWheelListener = onWheelListener;
        initView();
        // Both wheels start at their first item.
        resetData(mLineData1, mLineData2, 0, 0);
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.office_attendance_wheel_select_view, null);
        viewfipper = new ViewFlipper(mContext);
        viewfipper.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Without a title, the layout's own text for wheel_single_title is left in place.
        if (title != null && !title.isEmpty()) {
            TextView mWheelSingleTitle = mMenuView.findViewById(R.id.wheel_single_title);
            mWheelSingleTitle.setText(title);
        }

        singleLine = mMenuView.findViewById(R.id.select_wheel_item);
        singleLine1 = mMenuView.findViewById(R.id.select_wheel_item1);
        btnSubmit = mMenuView.findViewById(R.id.select_wheel_submit);
        btnCancel = mMenuView.findViewById(R.id.select_wheel_cancel);

        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        viewfipper.addView(mMenuView);
        // 100 * 60 * 1000 is 6,000,000 ms, or 100 minutes between flips.
        viewfipper.setFlipInterval(100 * 60 * 1000);
        setContentView(viewfipper);
        // The popup spans the full width and wraps the height of its content, and show places it
        // at the bottom.
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Color 0 is fully transparent, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
        update();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.select_wheel_submit) {
            // The listener from the constructor is called directly here, so it must not be null
            // when submit is pressed.
            onWheelListener.onWheel(curSelectedPosition1, curSelectedPosition2);
            dismiss();
        } else if (id == R.id.select_wheel_cancel) {
            dismiss();
        }
    }

    /**
     * Finds the first index whose string equals each preset value. A null, empty or unmatched
     * value, or a null or empty array, leaves index 0. For example, {"A","B","C"} with "B" gives
     * 1, and with "D" gives 0.
     */
    public void resetData(String mLineData1[], String mLineData2[], String item1Value, String item2Value) {
        int position1 = 0;
        int position2 = 0;
        if (mLineData1 != null && mLineData1.length > 0 && !TextUtils.isEmpty(item1Value)) {
            for (int i = 0; i < mLineData1.length; i++) {
                if (item1Value.equals(mLineData1[i])) {
                    position1 = i;
                    break;
                }
            }
        }

        if (mLineData2 != null && mLineData2.length > 0 && !TextUtils.isEmpty(item2Value)) {
            for (int i = 0; i < mLineData2.length; i++) {
                if (item2Value.equals(mLineData2[i])) {
                    position2 = i;
                    break;
                }
            }
        }
        resetData(mLineData1, mLineData2, position1, position2);

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Flipping starts each time the popup is shown through this method, which show also uses.
        viewfipper.startFlipping();
    }

    public void resetData(String mLineData1[], String mLineData2[], int curSelectedPosition1, int curSelectedPosition2) {
        this.mLineData1 = mLineData1;
        this.mLineData2 = mLineData2;

        // Every reset replaces the old adapter with a new one, and a null array gives an adapter
        // with zero items.
        mAdapter1 = new WheelTextAdapter(mContext, mLineData1);
        singleLine.setViewAdapter(mAdapter1);
        singleLine.setCurrentItem(curSelectedPosition1);
        singleLine.addChangingListener(new OnWheelChangedListener2() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Reads the wheel's current item rather than newValue, keeping the field equal to
                // what the wheel shows.
                OfficeAttendanceWheelSelectView.this.curSelectedPosition1 = wheel.getCurrentItem();
            }
        });

        mAdapter2 = new WheelTextAdapter(mContext, this.mLineData2);
        singleLine1.setViewAdapter(mAdapter2);
        singleLine1.setCurrentItem(curSelectedPosition2);
        singleLine1.addChangingListener(new OnWheelChangedListener2() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                OfficeAttendanceWheelSelectView.this.curSelectedPosition2 = wheel.getCurrentItem();
            }
        });

        // The fields are set directly, so pressing submit without scrolling reports the requested
        // starting positions.
        this.curSelectedPosition1 = curSelectedPosition1;
        this.curSelectedPosition2 = curSelectedPosition2;
        // A null array hides its wheel, while an empty array keeps the wheel visible with no
        // items.
        singleLine.setVisibility(mLineData1 == null ? View.GONE : View.VISIBLE);
        singleLine1.setVisibility(mLineData2 == null ? View.GONE : View.VISIBLE);
    }

    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public class WheelTextAdapter extends AbstractWheelAdapter {
        public String[] items;

        public WheelTextAdapter(Context context, String[] items) {
            super(context);
            this.items = items;
            setTextSize(20);
            setTextColor(context.getResources().getColor(com.base.library.R.color.wheel_text_color));
        }

        @Override
        public void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public int getItemsCount() {
            return items == null ? 0 : items.length;
        }

        @Override
        public CharSequence getItemText(int index) {
            // Expects an index within the range given by getItemsCount.
            return items[index];
        }
    }
}
