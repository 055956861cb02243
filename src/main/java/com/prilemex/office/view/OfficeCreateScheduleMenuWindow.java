/*
 * Shows a full-screen bottom-anchored menu that offers two ways to create a schedule, plus a blank
 * area that cancels. The constructor inflates the layout and wires the three clickable views to
 * this class's own onClick, which closes the popup and then reports the choice through the
 * CreateScheduleMenuListener passed in. Callers build the window once and call show with any view
 * of the target window.
 */
package com.prilemex.office.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prilemex.office.R;

public class OfficeCreateScheduleMenuWindow extends PopupWindow implements View.OnClickListener{

    private View contentView;
    private Activity context;
    private TextView txtCreateSchedule;
    private TextView txtCreateSchoolSchedule;
    private LinearLayout llBlank;
    private CreateScheduleMenuListener listener;

    public OfficeCreateScheduleMenuWindow(Activity context, CreateScheduleMenuListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        // Inflated with a null parent, so the root's own layout params are dropped; the popup's
        // size comes only from the setWidth and setHeight calls that follow.
        contentView = LayoutInflater.from(context).inflate(R.layout.office_window_create_schedule_menu_layout, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // A non-null background together with focusability lets the popup close on the back key
        // and on outside touches, which on older platform versions it does not do without one.
        setBackgroundDrawable(new BitmapDrawable());

        txtCreateSchedule = contentView.findViewById(R.id.txt_create_schedule);
        txtCreateSchoolSchedule =  contentView.findViewById(R.id.txt_create_school_schedule);
        llBlank = contentView.findViewById(R.id.ll_blank);

        txtCreateSchedule.setOnClickListener(this);
        txtCreateSchoolSchedule.setOnClickListener(this);
        llBlank.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each branch dismisses before calling back, so a callback that opens another screen or
        // popup finds this menu already closed; a null listener just closes the menu.
        int id = view.getId();
        if (id == R.id.txt_create_schedule) {
            dismiss();
            if (listener != null){
                listener.createSchedule();
            }
        } else if (id == R.id.txt_create_school_schedule) {
            dismiss();
            if (listener != null){
                listener.createSchoolSchedule();
            }
        } else if (id == R.id.ll_blank) {
            dismiss();
            if (listener != null){
                listener.createCancel();
            }
        }
    }

    /**
     * Gravity.BOTTOM with zero offsets pins the full-screen content to the bottom of the window
     * that holds parent, not to parent itself.
     */
    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public interface CreateScheduleMenuListener{
        void createSchedule();
        void createSchoolSchedule();
        void createCancel();
    }
}
