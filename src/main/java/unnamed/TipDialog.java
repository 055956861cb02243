package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

/**
 * A title, a message and one or two buttons. Used two ways: as the dialog fragment MessageDialogFragment under this
 * name, made by {@link #newInstanceWithCancelOption(String, String, boolean)} (same buttons and listeners), or as
 * a plain dialog made with a context and shown with {@link #show()} (left and right button texts and click
 * listeners given).
 */
public class TipDialog extends MessageDialogFragment {

    /** The plain dialog, when made with a context. */
    public AlertDialog standaloneDialog;

    public TipDialog() {
    }

    public static TipDialog newInstanceWithCancelOption(String title, String message, boolean cancelOption) {
        TipDialog dialog = new TipDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("des", message);
        args.putBoolean("is_show_cancel", cancelOption);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * A plain dialog: {@code title}, {@code message}, a left button {@code leftText} calling {@code leftListener}
     * and a right button {@code rightText} calling {@code rightListener} (a null text leaves the button out). The
     * two paddings are not used.
     */
    public TipDialog(Context context, String title, String message, String leftText, String rightText,
                     int widthPadding, int heightPadding, final View.OnClickListener leftListener,
                     final View.OnClickListener rightListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        if (leftText != null) {
            builder.setNegativeButton(leftText, null);
        }
        if (rightText != null) {
            builder.setPositiveButton(rightText, null);
        }
        standaloneDialog = builder.create();
        standaloneDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                bindButton(standaloneDialog.getButton(DialogInterface.BUTTON_NEGATIVE), leftListener);
                bindButton(standaloneDialog.getButton(DialogInterface.BUTTON_POSITIVE), rightListener);
            }
        });
    }

    private void bindButton(View button, final View.OnClickListener listener) {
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

    /** Shows the plain dialog. */
    public void show() {
        if (standaloneDialog != null) {
            standaloneDialog.show();
        }
    }

    public boolean isShowing() {
        if (standaloneDialog != null) {
            return standaloneDialog.isShowing();
        }
        return getDialog() != null && getDialog().isShowing();
    }

    @Override
    public void setCancelable(boolean cancelable) {
        if (standaloneDialog != null) {
            standaloneDialog.setCancelable(cancelable);
        } else {
            super.setCancelable(cancelable);
        }
    }

    @Override
    public void dismiss() {
        if (standaloneDialog != null) {
            standaloneDialog.dismiss();
        } else if (getFragmentManager() != null) {
            super.dismiss();
        }
    }
}
