package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

/**
 * A warning: a title, a message and two buttons ({@code cancelText}, {@code okText}; a null text leaves the button
 * out) calling their own click listeners, which close the dialog through DialogUtil; a button without a listener
 * just closes it. The size arguments are not used.
 */
public class WarningDialog extends AlertDialog {

    public WarningDialog(Context context, String title, String message, String cancelText, String okText,
                         int height, int width, final View.OnClickListener cancelListener,
                         final View.OnClickListener okListener) {
        super(context);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        setMessage(message);
        if (cancelText != null) {
            setButton(BUTTON_NEGATIVE, cancelText, (DialogInterface.OnClickListener) null);
        }
        if (okText != null) {
            setButton(BUTTON_POSITIVE, okText, (DialogInterface.OnClickListener) null);
        }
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
}
