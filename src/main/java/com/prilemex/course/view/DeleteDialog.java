/*
 * Shows a confirm-or-cancel dialog built from the cl_dialog_del layout, using the Dialog style by
 * default. Cancel only dismisses. Confirm dismisses first and then calls the listener, if one is
 * set, passing this dialog and which set to 0.
 */
package com.prilemex.course.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.prilemex.course.R;

public class DeleteDialog extends Dialog {
    public DialogInterface.OnClickListener confirmListener;

    public DeleteDialog(@NonNull Context context) {
        this(context, R.style.Dialog);
    }

    public DeleteDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cl_dialog_del);
        findViewById(R.id.cl_tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.cl_tv_confirm).setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) {
                confirmListener.onClick(this, 0);
            }
        });
    }

    /**
     * Returns this for chaining. The listener is read at click time, so it can be set before or
     * after show.
     */
    public DeleteDialog setConfirmListener(DialogInterface.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }
}
