/*
 * Shows a one-button dialog that reports a clock-in result with its time and a description. The
 * caller fills it through setContent and may register an OfficeDialogClickListener, whose onEnsure
 * is called only from the OK button.
 */
package com.prilemex.office.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prilemex.office.R;
import com.prilemex.office.itf.OfficeDialogClickListener;

import unnamed.ScreenUtil;

public class OfficeAttendanceClockResultDialog extends Dialog {

    private OfficeDialogClickListener mListener;
    private TextView tvDesc;
    private TextView tvResult;
    private TextView tvTime;

    public OfficeAttendanceClockResultDialog(@NonNull Context context) {
        super(context, R.style.common_dialog_style);
        init(context);
    }

    // 传入的主题不使用，始终使用 common_dialog_style
    public OfficeAttendanceClockResultDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.common_dialog_style);
        init(context);
    }

    private void init(Context context) {
        View rootView = View.inflate(context, R.layout.office_dialog_attendance_clock_result, null);
        setContentView(rootView);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // The width is 80% of the screen width, truncated: a 720-pixel screen gives 576.
        lp.width = (int) (ScreenUtil.getScreenWidth(context) * 0.8F); // 宽度

        tvDesc = rootView.findViewById(R.id.tv_tip);
        tvResult = rootView.findViewById(R.id.tv_clock_reult);
        tvTime = rootView.findViewById(R.id.tv_clock_time);
        rootView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the confirmation dialog, this one is dismissed before the listener runs.
                // Closing it with back or an outside touch never reaches the listener.
                dismiss();
                if (mListener != null) {
                    mListener.onEnsure();
                }
            }
        });
    }

    /**
     * The argument order is result, time, desc, and desc goes to the view with id tv_tip.
     */
    public void setContent(String result, String time, String desc) {
        tvTime.setText(time);
        tvResult.setText(result);
        tvDesc.setText(desc);
    }


    public void setListener(OfficeDialogClickListener listener) {
        this.mListener = listener;
    }
}
