package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prilemex.office.R;

/**
 * A confirm popup over a dimmed screen: an icon, a message, a cancel and a confirm button. Either
 * button closes it and tells the listener which was pressed.
 */
public class ConfirmDialogListener {

    public interface DialogClickListener {
        void onCancel();

        void onConfirm();
    }

    public interface OnButtonClickListener extends DialogClickListener {
    }

    private final PopupWindow popupWindow;

    public ConfirmDialogListener(Activity activity, int iconRes, String text, DialogClickListener listener) {
        this(activity, iconRes, text, "取消", "确定", listener);
    }

    public ConfirmDialogListener(Activity activity, int iconRes, String text, String cancelText, String confirmText,
                                 final DialogClickListener listener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.office_confirm_popup, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        ImageView icon = (ImageView) view.findViewById(R.id.confirm_popup_icon);
        if (iconRes != 0) {
            icon.setImageResource(iconRes);
        } else {
            icon.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.confirm_popup_text)).setText(text);

        Button cancel = (Button) view.findViewById(R.id.confirm_popup_cancel);
        cancel.setText(cancelText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        Button ok = (Button) view.findViewById(R.id.confirm_popup_ok);
        ok.setText(confirmText);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    public void showAt(View anchor) {
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
