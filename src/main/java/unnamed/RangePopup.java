package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A popup under a view for picking a month: a year wheel and a month wheel (1..12), starting at the given year
 * and month, reported to an {@link OnRangeSelectedListener} on confirm.
 */
public class RangePopup extends PopupWindow {

    /** Told the picked year and month (1..12). */
    public interface Listener {
        void onSelected(int year, int month);
    }

    public interface OnRangeSelectedListener extends Listener {
    }

    public RangePopup(Activity activity, int year, int month, final Listener listener) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setGravity(Gravity.CENTER);
        final NumberPicker yearPicker = new NumberPicker(activity);
        yearPicker.setMinValue(Math.min(year, 1970));
        yearPicker.setMaxValue(Math.max(year, 2100));
        yearPicker.setValue(year);
        final NumberPicker monthPicker = new NumberPicker(activity);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(Math.max(1, Math.min(12, month)));
        wheels.addView(yearPicker);
        wheels.addView(monthPicker);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView confirm = new TextView(activity);
        confirm.setText("确定");
        confirm.setGravity(Gravity.CENTER);
        confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        confirm.setTextColor(Color.parseColor("#2e80d2"));
        confirm.setMinHeight((int) (48 * activity.getResources().getDisplayMetrics().density));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onSelected(yearPicker.getValue(), monthPicker.getValue());
                }
            }
        });
        root.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Shows the popup under {@code relyView}. */
    public void show(View relyView) {
        showAsDropDown(relyView);
    }
}
