package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Calendar;

/**
 * A popup at the bottom of the screen. Made with a {@link SharePopupListener} it offers the share actions of a
 * public item (copy link, save QR code, cancel public). Made with a date ("yyyyMMdd") and an
 * {@link OnDateSelectedListener} it shows a date picker at that date and reports the picked date (month 0-based).
 */
public class SharePopup extends PopupWindow {

    /** Told the picked date (month 0-based). */
    public interface Listener {
        void onDateSelected(int year, int month, int day);
    }

    public interface OnDateSelectedListener extends Listener {
    }

    public interface SharePopupListener {
        void onCopyLink();

        void onSaveQrCode();

        void onCancelPublic();
    }

    public interface OnShareActionListener extends SharePopupListener {
    }

    public Activity activity;
    public LinearLayout rootLayout;

    public SharePopup(Activity activity, final SharePopupListener listener) {
        super(activity);
        this.activity = activity;
        rootLayout = newRoot();
        addRow("复制链接", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onCopyLink();
            }
        });
        addRow("保存二维码", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onSaveQrCode();
            }
        });
        addRow("取消公开", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onCancelPublic();
            }
        });
        addCancelRow();
        setup();
    }

    public SharePopup(Activity activity, String content, final Listener listener) {
        super(activity);
        this.activity = activity;
        rootLayout = newRoot();
        Calendar calendar = Calendar.getInstance();
        if (content != null && content.length() >= 8) {
            try {
                calendar.set(Integer.parseInt(content.substring(0, 4)),
                        Integer.parseInt(content.substring(4, 6)) - 1,
                        Integer.parseInt(content.substring(6, 8)));
            } catch (NumberFormatException ignored) {
                // keeps today
            }
        }
        final DatePicker picker = new DatePicker(activity);
        picker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        rootLayout.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addRow("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onDateSelected(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                }
            }
        });
        addCancelRow();
        setup();
    }

    private LinearLayout newRoot() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F2F2F2"));
        return root;
    }

    private void addRow(String text, View.OnClickListener onClick) {
        TextView row = new TextView(activity);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(Color.parseColor("#333333"));
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setBackgroundColor(Color.WHITE);
        row.setMinHeight((int) (48 * activity.getResources().getDisplayMetrics().density));
        row.setOnClickListener(onClick);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = 1;
        rootLayout.addView(row, params);
    }

    private void addCancelRow() {
        addRow("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void setup() {
        setContentView(rootLayout);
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
