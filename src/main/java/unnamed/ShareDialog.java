package unnamed;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a deadline: a title, the chosen time ("yyyy-MM-dd HH:mm", starting with {@code time}; a tap opens the
 * date and time pickers), a note, and two buttons calling their own click listeners (which close the dialog
 * through DialogUtil). {@link #getTitle()} gives the chosen time. {@code anchor} is not used.
 */
public class ShareDialog extends AlertDialog {

    public final TextView timeView;

    public ShareDialog(Context context, View anchor, String title, String time, String note, String cancelText,
                       String okText, final View.OnClickListener cancelListener, final View.OnClickListener okListener) {
        super(context);
        setTitle(title);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad / 2, pad, 0);
        timeView = new TextView(context);
        timeView.setTextSize(18);
        timeView.setHint("点击选择时间");
        timeView.setText(time);
        timeView.setPadding(0, pad / 2, 0, pad / 2);
        timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTime();
            }
        });
        content.addView(timeView);
        TextView noteView = new TextView(context);
        noteView.setText(note);
        content.addView(noteView);
        setView(content);
        setButton(BUTTON_NEGATIVE, cancelText, (DialogInterface.OnClickListener) null);
        setButton(BUTTON_POSITIVE, okText, (DialogInterface.OnClickListener) null);
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                bind(getButton(BUTTON_NEGATIVE), cancelListener);
                bind(getButton(BUTTON_POSITIVE), okListener);
            }
        });
    }

    private void bind(View button, final View.OnClickListener listener) {
        if (button == null) {
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
    }

    private void pickTime() {
        final Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, final int year, final int month, final int day) {
                new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        timeView.setText(String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d",
                                year, month + 1, day, hour, minute));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** The chosen time ("" when none). */
    public String getTitle() {
        return timeView.getText().toString();
    }
}
