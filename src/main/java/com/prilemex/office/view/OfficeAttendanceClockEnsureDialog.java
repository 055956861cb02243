/*
 * Shows a confirmation dialog for a clock-in that displays a title, a time and a position, and
 * lets the user type a remark. The caller builds it, fills it with setContent, registers an
 * OfficeDialogClickListener with setListener, and then shows it. On OK the listener's onEnsure
 * runs while the remark can still be read through getRemark, and Cancel calls onCancel. Both
 * buttons dismiss the dialog, but closing it with back or an outside touch calls neither listener
 * method.
 */
package com.prilemex.office.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prilemex.office.R;
import com.prilemex.office.itf.OfficeDialogClickListener;

import unnamed.ScreenUtil;

/**
 * 打卡确认对话框，可填写备注
 */
public class OfficeAttendanceClockEnsureDialog extends Dialog {

    private OfficeDialogClickListener mListener;
    private EditText edtRemark;
    private TextView tvTitle;
    private TextView tvPosition;
    private TextView tvTime;

    public OfficeAttendanceClockEnsureDialog(@NonNull Context context) {
        super(context, R.style.common_dialog_style);
        init(context);
    }

    // 传入的主题不使用，始终使用 common_dialog_style
    public OfficeAttendanceClockEnsureDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.common_dialog_style);
        init(context);
    }

    /**
     * Called from both constructors, so the views exist before setContent or getRemark can be
     * used.
     */
    private void init(Context context) {
        View rootView = View.inflate(context, R.layout.office_dialog_attendance_clock_ensure, null);
        setContentView(rootView);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // The width is 80% of the screen width, truncated to an int: a 1080-pixel screen gives
        // 864.
        lp.width = (int) (ScreenUtil.getScreenWidth(context) * 0.8F); // 宽度

        tvTitle = rootView.findViewById(R.id.tv_title);
        tvPosition = rootView.findViewById(R.id.tv_clock_position);
        tvTime = rootView.findViewById(R.id.tv_clock_time);
        edtRemark = rootView.findViewById(R.id.edt_remark);
        rootView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; with none set, OK only dismisses. onEnsure runs before
                // dismiss, so the listener can still read getRemark while the dialog is open.
                if (mListener != null) {
                    mListener.onEnsure();
                }
                dismiss();
            }
        });
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCancel();
                }
                dismiss();
            }
        });
    }

    public void setContent(String title, String time, String position) {
        tvTime.setText(time);
        tvTitle.setText(title);
        tvPosition.setText(position);
    }

    /**
     * Returns the typed remark as plain text, or an empty string when nothing was entered.
     */
    public String getRemark() {
        return edtRemark.getText().toString();
    }

    public void setListener(OfficeDialogClickListener listener) {
        this.mListener = listener;
    }

}
