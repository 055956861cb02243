/*
 * Dialog for picking a start date and an end date, kept as year, month and day strings and shown
 * in two text views. prepare needs the views that createContentView binds; it starts the range at
 * today and tomorrow and wires each text view to a DatePickerPopup. A pick that would put the
 * start after the end is refused with a toast and leaves the range unchanged. Submit reads back
 * the displayed texts, closes the dialog and passes both texts to the listener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixmeno.attach.R;

import java.util.Calendar;
import java.util.Date;

public class DateRangeDialog extends BaseDialog {
    public OnSubmitListener listener;
    /**
     * Dates are kept as unpadded decimal strings with a one-based month, both as built in prepare
     * and as received from the picker; toDateValue parses them back for each comparison.
     */
    public String startYear;
    public String startMonth;
    public String startDay;
    public String endYear;
    public String endMonth;
    public String endDay;
    public String title;
    public TextView titleView;
    public TextView startTimeView;
    public TextView endTimeView;
    public Button cancelButton;
    public Button submitButton;
    public View rootView;


    public DateRangeDialog(Context context, String title, OnSubmitListener listener) {
        super(context);
        this.title = title;
        this.listener = listener;
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.attach_dialog_select_date_range_layout, null);
        titleView = view.findViewById(R.id.tv_title);
        startTimeView = view.findViewById(R.id.tv_start_time);
        endTimeView = view.findViewById(R.id.tv_end_time);
        cancelButton = view.findViewById(R.id.btn_cancel);
        submitButton = view.findViewById(R.id.btn_submit);
        // rootView keeps the inflated root so that both date pickers can be shown against it.
        rootView = view;
        return view;
    }

    @Override
    public void prepare() {
        titleView.setText(title);
        // Calendar.MONTH counts from zero, hence the +1 below; values are written without zero
        // padding, so month 3 shows as "3".
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        startYear = calendar.get(Calendar.YEAR) + "";
        startMonth = (calendar.get(Calendar.MONTH) + 1) + "";
        startDay = calendar.get(Calendar.DATE) + "";
        // Adding one day lets Calendar roll over, so from the last day of a month the end moves to
        // day 1 of the next month, and from the end of December to January of the next year.
        calendar.add(Calendar.DATE,1);
        endYear = calendar.get(Calendar.YEAR) + "";
        endMonth = (calendar.get(Calendar.MONTH) + 1) + "";
        endDay = calendar.get(Calendar.DATE) + "";
        displayStartDate();
        displayEndDate();
        startTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerPopup datePickerPopup = new DatePickerPopup(context, new DatePickerPopup.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(Boolean isDateTime, String year, String month, String day) {
                        // Only a start strictly after the end is refused; a start on the same day
                        // as the end is allowed and gives a one-day range.
                        if (toDateValue(year, month, day) > toDateValue(endYear, endMonth, endDay)){
                            showStartAfterEndError();
                            return;
                        }
                        startYear = year;
                        startMonth = month;
                        startDay = day;
                        displayStartDate();
                    }
                },true,startYear,startMonth,startDay);
                datePickerPopup.show(rootView);
            }
        });

        endTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerPopup datePickerPopup = new DatePickerPopup(context, new DatePickerPopup.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(Boolean isDateTime, String year, String month, String day) {
                        // Mirrors the start check: an end before the start is refused, and an end
                        // equal to the start is kept.
                        if (toDateValue(year, month, day) < toDateValue(startYear, startMonth, startDay)){
                            showEndBeforeStartError();
                            return;
                        }
                        endYear = year;
                        endMonth = month;
                        endDay = day;
                        displayEndDate();
                    }
                },true,endYear,endMonth,endDay);
                datePickerPopup.show(rootView);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both texts come from displayStartDate and displayEndDate, so after prepare they
                // hold year-month-day text and the empty check lets them through.
                String startDate = startTimeView.getText().toString();
                String endDate = endTimeView.getText().toString();
                if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)){
                    return;
                }
                // The dialog is dismissed before the listener runs, so the callback sees it
                // already closed.
                dismiss();
                if (listener != null){
                    listener.onSubmit(startDate,endDate);
                }
            }
        });
    }

    public final void displayStartDate(){
        // The format is year, month and day joined by "-" with no padding, which is the same text
        // that submit hands to the listener.
        startTimeView.setText(startYear+ "-" + startMonth + "-" + startDay);
    }

    public final void displayEndDate(){
        endTimeView.setText(endYear+ "-" + endMonth + "-" + endDay);
    }

    // 将年、月、日按先后顺序合成一个可比较的数值
    private static long toDateValue(String year, String month, String day){
        // Month and day each fit in two decimal digits, so year*10000 + month*100 + day keeps
        // calendar order. Month 3, day 7 gives year*10000 + 307, below month 11, day 2 at
        // year*10000 + 1102, while comparing the unpadded strings would rank "3" after "11". A
        // non-numeric part makes parseInt throw NumberFormatException.
        return Integer.parseInt(year) * 10000L + Integer.parseInt(month) * 100L + Integer.parseInt(day);
    }

    @Override
    public int getStyleId() {
        return BaseDialog.DEFAULT_STYLE;
    }

    public final void showEndBeforeStartError(){
        ToastUtil.showToast(context,"终止时间不得大于起始时间");
    }

    public final void showStartAfterEndError(){
        ToastUtil.showToast(context,"起始时间不得大于终止时间");
    }

    /**
     * Receives the start and the end exactly as displayed, with months and days that have no
     * leading zeros.
     */
    public interface OnSubmitListener{
        void onSubmit(String start,String end);
    }
}
