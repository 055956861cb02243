/*
 * Shows a centered confirm and cancel dialog with one message, given either as a plain string or
 * as styled text, plus two button labels. onCreate inflates the layout, sizes and dims the window,
 * and registers the dialog as its own cancel and dismiss listener. It then calls bindViews, which
 * fills in the texts and wires the buttons. Each button dismisses the dialog and then calls the
 * matching ButtonCallback method. Cancel and dismiss events are passed on to the listeners added
 * with addListeners, in the order they were added.
 */
package com.base.library.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.base.library.R;

import java.util.ArrayList;

public class MessageDialog extends Dialog
        implements
        DialogInterface.OnCancelListener,
        DialogInterface.OnDismissListener {

    public LayoutInflater inflater;

    public String message;
    public Spanned spannedMessage;
    public String confirmText;
    public String cancelText;

    public Context context;
    public WindowManager.LayoutParams layoutParams;

    public int gapFactor = 4;
    /**
     * Read only in onCreate, so changing it after the dialog has been created does not resize it.
     * It must be nonzero.
     */
    public int widthDivisor = 8;
    public TextView titleView = null;
    public TextView confirmButton = null;
    public TextView cancelButton = null;
    /**
     * Duplicates are kept, so a listener added twice is called twice per event.
     */
    public ArrayList<DialogInterface.OnCancelListener> cancelListeners = new ArrayList<OnCancelListener>();
    public ArrayList<DialogInterface.OnDismissListener> dismissListeners = new ArrayList<OnDismissListener>();
    public ButtonCallback callback = null;

    /**
     * Both buttons call the callback, so it must not be null for clicks to work.
     */
    public MessageDialog(Context context, String message, String confirmText, String cancelText, ButtonCallback callback) {
        super(context, R.style.Dialog);
        this.context = context;
        this.callback = callback;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }

    /**
     * The styled message is shown because the plain message stays null in this constructor.
     */
    public MessageDialog(Context context, Spanned message, String confirmText, String cancelText, ButtonCallback callback) {
        super(context, R.style.Dialog);
        this.context = context;
        this.callback = callback;
        this.spannedMessage = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }

    /**
     * 获取屏幕尺寸
     */
    public static int[] getScreenSize(Context context) {
        // The context is cast to Activity, so a non-Activity context throws ClassCastException.
        // The result holds the display's width and height in pixels.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public void addListeners(OnCancelListener l1, OnDismissListener l2) {
        // Each call appends one listener to each list; passing the same pair to removeListeners
        // undoes it.
        dismissListeners.add(l2);
        cancelListeners.add(l1);
    }

    public final void bindViews(View view) {
        titleView = (TextView) view.findViewById(R.id.dialog_message_title);
        confirmButton = (TextView) view.findViewById(R.id.dialog_message_btn_confim);
        cancelButton = (TextView) view.findViewById(R.id.dialog_message_btn_cancel);
        // The plain message is used when it is non-null and non-empty; otherwise the styled
        // message is shown.
        titleView.setText((message != null && !message.equals("")) ? message : spannedMessage);
        confirmButton.setText(confirmText);
        cancelButton.setText(cancelText);

        confirmButton.setOnClickListener(confirmClickListener);
        cancelButton.setOnClickListener(cancelClickListener);
    }

    public final void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

    public View.OnClickListener confirmClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Uses dismiss rather than cancel, so cancel listeners do not fire for button clicks.
            dismissIfShowing();
            callback.onConfirm();
        }
    };

    public View.OnClickListener cancelClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            dismissIfShowing();
            callback.onCancel();
        }
    };

    @Override
    public void onCancel(DialogInterface dialog) {
        if (cancelListeners != null) {
            // This runs for the back key or a call to cancel(); cancelling by touching outside is
            // turned off in onCreate.
            for (int i = 0; i < cancelListeners.size(); i++) {
                cancelListeners.get(i).onCancel(dialog);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved constructor context is used both for inflation and for getScreenSize, so it
        // must be an Activity.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.base_dialog_message,
                null);
        setContentView(view);
        layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        /**
         * 亮度
         */
        layoutParams.dimAmount = 0.6f;
        layoutParams.alpha = 1.0f;

        int widthPixels = getScreenSize(context)[0];
        // Leaves a margin of width / widthDivisor. For example, 1080 - 1080 / 8 = 945 pixels; the
        // height follows the content.
        layoutParams.width = widthPixels - widthPixels / widthDivisor;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);

        setCanceledOnTouchOutside(false);
        // Dialog keeps one listener of each kind, so setting another from outside would replace
        // this forwarding to the registered lists.
        setOnDismissListener(this);
        setOnCancelListener(this);

        // Views are bound last, after the window is configured. titleView and the buttons stay
        // null until this runs.
        bindViews(view);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListeners != null) {
            for (int i = 0; i < dismissListeners.size(); i++) {
                dismissListeners.get(i).onDismiss(dialog);
            }
        }
        onDismissed();
    }

    public void removeListeners(OnCancelListener l1, OnDismissListener l2) {
        // ArrayList.remove drops only the first equal entry in each list.
        dismissListeners.remove(l2);
        cancelListeners.remove(l1);
    }

    public final void onDismissed() {

    }

    public interface ButtonCallback {

        void onConfirm();

        void onCancel();
    }

}
