/*
 * A confirmation dialog with cancel and confirm buttons. Both buttons dismiss it. Confirm then
 * invokes the stored listener, passing this dialog and 0 as the which argument. Because the
 * listener is read at click time, setConfirmListener works whether it is called before or after
 * show. It returns the dialog for chaining.
 */
package com.prilemex.task.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.prilemex.task.R;

public class DeleteDialog extends Dialog {
    public DeleteDialog(@NonNull Context context) {
        // Defaults to the app's R.style.Dialog theme.
        this(context, R.style.Dialog);
    }

    public DeleteDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cl_dialog_del);
        findViewById(R.id.cl_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.cl_tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the callback sees it
                // already closed.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onClick(DeleteDialog.this, 0);
                }
            }
        });
    }

    /**
     * When null, confirm only closes the dialog.
     */
    public DialogInterface.OnClickListener confirmListener;

    public DeleteDialog setConfirmListener(DialogInterface.OnClickListener listener) {
        this.confirmListener = listener;
        return this;
    }
}
