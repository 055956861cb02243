/*
 * Builds a chained alert dialog with optional title, message and up to two buttons, sized to 85%
 * of the screen width. Callers use build() first, since it inflates the layout and creates the
 * views every setter writes to, then chain the setters, which fill content and raise the has*
 * flags, and finally show(), which turns those flags into visibility and button backgrounds
 * through applyLayout. reset() hides the views and clears the flags so the same dialog can be
 * configured again.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.library.R;

public class CustomAlertDialog {
    public Context context;
    public Dialog dialog;
    public LinearLayout bgLayout;
    public TextView txtTitle;
    public TextView txtMsg;
    public Button btnNeg;
    public Button btnPos;
    public ImageView imgLine;
    /**
     * Captured in the constructor and used by build() to size the dialog.
     */
    public Display display;

    /**
     * Record which parts were set since the last build() or reset(); applyLayout reads them to
     * decide what to show.
     */
    public boolean hasTitle = false;
    public boolean hasMsg = false;
    public boolean hasPosbtn = false;
    public boolean hasNegbtn = false;

    public CustomAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    @SuppressWarnings("deprecation")
    public CustomAlertDialog build() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_alert_dialog, null);

        // 获取自定义Dialog布局中的控件
        bgLayout = view
                .findViewById(R.id.lLayout_bg);
        txtTitle = view.findViewById(R.id.txt_title);
        // Every part starts hidden; only applyLayout makes parts visible again.
        txtTitle.setVisibility(View.GONE);
        txtMsg = view.findViewById(R.id.txt_msg);
        txtMsg.setVisibility(View.GONE);
        btnNeg = view.findViewById(R.id.btn_neg);
        btnNeg.setVisibility(View.GONE);
        btnPos = view.findViewById(R.id.btn_pos);
        btnPos.setVisibility(View.GONE);
        imgLine = view.findViewById(R.id.img_line);
        imgLine.setVisibility(View.GONE);

        //reset
        this.hasTitle = false;
        this.hasMsg = false;
        this.hasPosbtn = false;
        this.hasNegbtn = false;


        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // The background width is then fixed at 85% of the display width, truncated, e.g. 1080 px
        // gives 918 px; the height wraps the content.
        dialog.setContentView(view);

        // 调整dialog背景大小
        bgLayout.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    /**
     * Guarded because dialog stays null until build() runs.
     */
    public void dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Hides views only if build() has created them; texts, colors and listeners stay as they were
     * set and are only hidden.
     */
    public CustomAlertDialog reset() {
        if (bgLayout != null) {
            txtTitle.setVisibility(View.GONE);
            txtMsg.setVisibility(View.GONE);
            btnNeg.setVisibility(View.GONE);
            btnPos.setVisibility(View.GONE);
            imgLine.setVisibility(View.GONE);
        }

        //reset
        this.hasTitle = false;
        this.hasMsg = false;
        this.hasPosbtn = false;
        this.hasNegbtn = false;

        return this;
    }

    /**
     * Turns the has* flags into visibility and backgrounds; it only makes views visible, so it
     * relies on build() or reset() having hidden them first.
     */
    public final void applyLayout() {

        // With neither title nor message an empty title is still shown, so the dialog keeps a top
        // area.
        if (!hasTitle && !hasMsg) {
            txtTitle.setText("");
            txtTitle.setVisibility(View.VISIBLE);
        }
        if (hasTitle) {
            txtTitle.setVisibility(View.VISIBLE);
        }
        if (hasMsg) {
            txtMsg.setVisibility(View.VISIBLE);
        }

        // With no button set, an empty positive button is shown that only dismisses the dialog, so
        // the user can always close it.
        if (!hasPosbtn && !hasNegbtn) {
            btnPos.setText("");
            btnPos.setVisibility(View.VISIBLE);
            btnPos.setBackgroundResource(R.drawable.alert_dialog_selector);
            btnPos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        // Two buttons: left and right selectors split the row and the divider line is shown
        // between them.
        if (hasPosbtn && hasNegbtn) {
            btnPos.setVisibility(View.VISIBLE);
            btnPos.setBackgroundResource(R.drawable.alert_dialog_right_selector);

            btnNeg.setVisibility(View.VISIBLE);
            btnNeg.setBackgroundResource(R.drawable.alert_dialog_left_selector);

            imgLine.setVisibility(View.VISIBLE);
        }

        // A single button of either kind uses the full-width selector.
        if (hasPosbtn && !hasNegbtn) {
            btnPos.setVisibility(View.VISIBLE);
            btnPos.setBackgroundResource(R.drawable.alert_dialog_selector);
        }
        if (!hasPosbtn && hasNegbtn) {
            btnNeg.setVisibility(View.VISIBLE);
            btnNeg.setBackgroundResource(R.drawable.alert_dialog_selector);
        }
    }

    /**
     * Needs build() first; an empty or null title falls back to 提示.
     */
    public CustomAlertDialog setTitle(String title) {
        hasTitle = true;
        if (TextUtils.isEmpty(title)) {
            txtTitle.setText("提示");
        } else {
            txtTitle.setText(title);
        }
        return this;
    }

    public CustomAlertDialog setMessage(String msg) {
        hasMsg = true;
        if (TextUtils.isEmpty(msg)) {
            txtMsg.setText("");
        } else {
            txtMsg.setText(msg);
        }
        return this;
    }

    public CustomAlertDialog setPositiveButton(String text,
                                               final View.OnClickListener listener) {
        return setPositiveButton(text, -1, listener);
    }

    /**
     * A colorId of -1 means no color was given and selects R.color.action_sheet_blue.
     */
    public CustomAlertDialog setPositiveButton(String text, int colorId,
                                               final View.OnClickListener listener) {
        hasPosbtn = true;
        if ("".equals(text)) {
            btnPos.setText("");
        } else {
            btnPos.setText(text);
        }
        if (colorId == -1) {
            colorId = R.color.action_sheet_blue;
        }
        btnPos.setTextColor(ColorUtil.b(this.context, colorId));

        // The caller's listener runs first, then the dialog is dismissed in every case, including
        // a null listener.
        btnPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
            }
        });

        return this;
    }

    public CustomAlertDialog setNegativeButton(String text,
                                               final View.OnClickListener listener) {
        return setNegativeButton(text, -1, listener);
    }

    public CustomAlertDialog setNegativeButton(String text, int colorId,
                                               final View.OnClickListener listener) {
        hasNegbtn = true;
        if ("".equals(text)) {
            btnNeg.setText("");
        } else {
            btnNeg.setText(text);
        }
        if (colorId == -1) {
            colorId = R.color.action_sheet_blue;
        }
        btnNeg.setTextColor(ColorUtil.b(this.context, colorId));

        btnNeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
            }
        });

        return this;
    }

    /**
     * applyLayout must run right before showing so the flags set by the setters take effect;
     * build() must have been called or dialog is null.
     */
    public void show() {
        applyLayout();
        dialog.show();
    }
}
