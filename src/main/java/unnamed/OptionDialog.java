package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A message with three buttons: left calls the cancel listener, right the OK listener, and the middle one the
 * option listener. A button without a listener just closes the dialog. {@code height} and the paddings are not
 * used.
 */
public class OptionDialog extends AlertDialog {

    /** Told that the middle button was tapped. */
    public interface OptionListener {
        void onOption();
    }

    public OptionDialog(Context context, String message, String leftText, String centerText, String rightText,
                        String height, int widthPadding, int heightPadding,
                        final View.OnClickListener cancelListener, final View.OnClickListener okListener,
                        final OptionListener optionListener) {
        super(context);
        setMessage(message);
        if (leftText != null) {
            setButton(BUTTON_NEGATIVE, leftText, (DialogInterface.OnClickListener) null);
        }
        if (centerText != null) {
            setButton(BUTTON_NEUTRAL, centerText, (DialogInterface.OnClickListener) null);
        }
        if (rightText != null) {
            setButton(BUTTON_POSITIVE, rightText, (DialogInterface.OnClickListener) null);
        }
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                bind(getButton(BUTTON_NEGATIVE), cancelListener);
                bind(getButton(BUTTON_POSITIVE), okListener);
                View center = getButton(BUTTON_NEUTRAL);
                if (center != null) {
                    center.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (optionListener != null) {
                                optionListener.onOption();
                            } else {
                                dismiss();
                            }
                        }
                    });
                }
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
