package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * A dialog with a title and a one-line text field (its starting text and hint given) and two buttons, each with
 * its own click listener (a button's listener closes the dialog itself, through DialogUtil). {@link #getText()}
 * reads the field. {@link #showConfirm} shows a plain message with an OK button instead.
 */
public class MessageDialog {

    public AlertDialog dialog;
    public EditText input;

    public MessageDialog(Context context, String title, String text, String hint, String cancelText, String okText,
                         final View.OnClickListener cancelListener, final View.OnClickListener okListener) {
        input = new EditText(context);
        input.setSingleLine();
        input.setText(text);
        input.setHint(hint);
        if (text != null) {
            input.setSelection(text.length());
        }
        FrameLayout frame = new FrameLayout(context);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        frame.setPadding(pad, pad / 2, pad, 0);
        frame.addView(input);
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(frame);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setNegativeButton(cancelText, null);
        builder.setPositiveButton(okText, null);
        dialog = builder.create();
        bindButtons(cancelListener, okListener);
    }

    private MessageDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    private void bindButtons(final View.OnClickListener cancelListener, final View.OnClickListener okListener) {
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                bind(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), cancelListener);
                bind(dialog.getButton(DialogInterface.BUTTON_POSITIVE), okListener);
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

    /** Shows {@code message} under {@code title} with an OK button (calling {@code okListener}) and, when
     * {@code cancelText} is given, a cancel button. */
    public static MessageDialog showConfirm(Context context, String title, String message, String cancelText,
                                            final View.OnClickListener okListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setPositiveButton("确定", null);
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, null);
        }
        final MessageDialog messageDialog = new MessageDialog(builder.create());
        messageDialog.dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                View ok = messageDialog.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageDialog.dismiss();
                        if (okListener != null) {
                            okListener.onClick(v);
                        }
                    }
                });
            }
        });
        messageDialog.show();
        return messageDialog;
    }

    /** The text in the field ("" without one). */
    public String getText() {
        return input == null ? "" : input.getText().toString();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
