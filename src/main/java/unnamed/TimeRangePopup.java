/*
 * Bubble popup for choosing a date range, built from an inflated layout with start and end rows
 * that default to today and tomorrow. Tapping a row opens a date picker seeded with that row's
 * date; a choice that would put the start after the end is refused with a toast. Finish reads both
 * shown texts, checks that they are non-empty, closes the popup and passes them to the listener;
 * Cancel just closes it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.view.SuperTextView;
import com.cpiz.android.bubbleview.BubbleLinearLayout;
import com.cpiz.android.bubbleview.BubbleStyle;
import com.cpiz.android.bubbleview.c;
import com.prilemex.teach.R;

import java.util.Calendar;
import java.util.Date;

public class TimeRangePopup {

    public c popup;

    public OnTimeRangeSelectListener listener;
    public View contentView;
    public Context context;

    public BubbleLinearLayout bubbleLayout;

    public LinearLayout startTimeLayout;
    public LinearLayout endTimeLayout;

    public TextView startTimeText;

    public TextView endTimeText;

    public SuperTextView cancelView;

    public SuperTextView finishView;

    /**
     * Date parts are stored as unpadded decimal strings with months counted from 1; both the texts
     * and the range checks are built from them.
     */
    public String startYear;
    public String startMonth;
    public String startDay;

    public String endYear;
    public String endMonth;
    public String endDay;

    public TimeRangePopup(final Context context, final View anchor, OnTimeRangeSelectListener onTimeRangeSelectListener) {
        this.context = context;
        listener = onTimeRangeSelectListener;
        contentView = LayoutInflater.from(context).inflate(R.layout.teach_popup_window_time_range_select_layout, null);
        bubbleLayout = (BubbleLinearLayout) contentView.findViewById(R.id.bll_parent);
        popup = new c(contentView,bubbleLayout);

        popup.i(true);
        popup.j(true);

        startTimeLayout = (LinearLayout) contentView.findViewById(R.id.ll_start_time);
        endTimeLayout = (LinearLayout) contentView.findViewById(R.id.ll_end_time);

        startTimeText = (TextView) contentView.findViewById(R.id.tv_start_time);
        endTimeText = (TextView) contentView.findViewById(R.id.tv_end_time);

        cancelView = (SuperTextView) contentView.findViewById(R.id.stv_cancel);
        finishView = (SuperTextView) contentView.findViewById(R.id.stv_finish);

        // MONTH is zero-based, hence the +1 for both dates.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        startYear = calendar.get(Calendar.YEAR) + "";
        startMonth = (calendar.get(Calendar.MONTH) + 1) + "";
        startDay = calendar.get(Calendar.DAY_OF_MONTH) + "";

        // add rolls the month and year over, so the last day of a month yields the first of the
        // next.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        endYear = calendar.get(Calendar.YEAR) + "";
        endMonth = (calendar.get(Calendar.MONTH) + 1) + "";
        endDay = calendar.get(Calendar.DAY_OF_MONTH) + "";

        // Filling both texts now means Finish normally sees non-empty values.
        refreshStartText();
        refreshEndText();

        startTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerPopup(context, new DatePickerPopup.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(Boolean isLongTime, String year, String month, String date) {
                        // compare whole dates as yyyyMMdd values
                        if(Integer.parseInt(year) * 10000 + Integer.parseInt(month) * 100 + Integer.parseInt(date)
                                > Integer.parseInt(endYear) * 10000 + Integer.parseInt(endMonth) * 100 + Integer.parseInt(endDay)){
                            // The check is strict, so start may equal end; e.g. year Y, month 12,
                            // day 31 gives Y*10000+1231, below (Y+1)*10000+101 for the next 1
                            // January.
                            showStartLaterToast();
                        } else {
                            // Fields change only after the check passes, so a refused pick leaves
                            // the range as it was.
                            startYear = year;
                            startMonth = month;
                            startDay = date;
                            refreshStartText();
                        }
                    }
                }, true, startYear, startMonth, startDay).show(anchor);
            }
        });

        endTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerPopup(context, new DatePickerPopup.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(Boolean isLongTime, String year, String month, String date) {
                        // compare whole dates as yyyyMMdd values
                        if(Integer.parseInt(year) * 10000 + Integer.parseInt(month) * 100 + Integer.parseInt(date)
                                < Integer.parseInt(startYear) * 10000 + Integer.parseInt(startMonth) * 100 + Integer.parseInt(startDay)){
                            // Mirror of the start check: the end may equal the start but not
                            // precede it.
                            showEndEarlierToast();
                        } else {
                            endYear = year;
                            endMonth = month;
                            endDay = date;
                            refreshEndText();
                        }
                    }
                }, true, endYear, endMonth, endDay).show(anchor);
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without calling the listener.
                popup.dismiss();
            }
        });

        finishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The texts, not the fields, are passed on, so the listener gets year-month-day
                // strings without zero padding.
                String start = startTimeText.getText().toString();
                String end = endTimeText.getText().toString();
                if(TextUtils.isEmpty(start)){
                    ToastUtil.show(context,"起始时间不得为空");
                    return;
                }

                if(TextUtils.isEmpty(end)){
                    ToastUtil.show(context,"终止时间不得为空");
                    return;
                }
                // Dismissal comes before the callback; with a null listener Finish only closes the
                // popup.
                popup.dismiss();
                if(listener != null){
                    listener.onTimeRangeSelected(start,end);
                }
            }
        });
    }

    public void dismiss(){
        popup.dismiss();
    }

    public final void refreshStartText(){
        startTimeText.setText(startYear + "-" + startMonth + "-" + startDay);
    }

    public final void refreshEndText(){
        endTimeText.setText(endYear + "-" + endMonth + "-" + endDay);
    }

    public void show(View anchor){
        popup.l(anchor, BubbleStyle.ArrowDirection.Up);
    }

    public final void showEndEarlierToast(){
        ToastUtil.show(context,"终止时间不得大于起始时间");
    }

    public final void showStartLaterToast(){
        ToastUtil.show(context,"起始时间不得大于终止时间");
    }

    /**
     * Called once per Finish with both range texts non-empty.
     */
    public interface OnTimeRangeSelectListener {
        void onTimeRangeSelected(String start,String end);
    }

}
