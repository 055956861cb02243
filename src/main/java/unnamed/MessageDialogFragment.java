/*
 * Shows a title and message in a dialog with a confirm button and an optional cancel button, all
 * read from arguments set by the two factory methods. onCreateView inflates the layout and onStart
 * sizes the window. onViewCreated binds the views, fills them through initData, and attaches click
 * handlers that call whichever listener is set when the click happens. Tapping outside the dialog
 * does not dismiss it.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.base.library.R;

public class MessageDialogFragment extends DialogFragment {

    public TextView titleView;
    public TextView desView;
    public TextView confirmButton;
    public TextView cancelButton;

    public boolean showCancel = false;
    public ConfirmListener confirmListener;
    public CancelListener cancelListener;

    /**
     * Always hides the cancel button; use newInstanceWithCancelOption to show it.
     */
    public static MessageDialogFragment newInstance(String title, String des) {

        MessageDialogFragment dialogFragment = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("des", des);
        args.putBoolean("is_show_cancel", false);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    public static MessageDialogFragment newInstanceWithCancelOption(String title, String des, boolean showCancelButton) {

        MessageDialogFragment dialogFragment = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("des", des);
        args.putBoolean("is_show_cancel", showCancelButton);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    /**
     * Requires the arguments from a factory method and the views bound in onViewCreated; a
     * fragment created without arguments fails at the first getArguments call. A missing
     * is_show_cancel key falls back to hidden.
     */
    public final void initData() {

        String title = getArguments().getString("title");
        String des   = getArguments().getString("des");
        showCancel   = getArguments().getBoolean("is_show_cancel", false);

        titleView.setText(title);
        desView.setText(des);
        if( showCancel ) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
        // shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return inflater.inflate(R.layout.base_dialog_layout, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);  //为获取屏幕宽、高

            // The width is 80 percent of the screen width (for example, 1080 px gives 864 px) and
            // the height wraps the content; getDialog can be null here, hence the check.
            dialog.getWindow().setLayout((int) (metrics.widthPixels * 0.80), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getDialog().setCanceledOnTouchOutside(false);

        titleView = (TextView) view.findViewById(R.id.base_dialog_title_tv);
        desView = (TextView) view.findViewById(R.id.base_dialog_des_tv);
        cancelButton = (TextView) view.findViewById(R.id.base_dialog_cancel_btn);
        confirmButton = (TextView) view.findViewById(R.id.base_dialog_confirm_btn);

        // Must come after the findViewById calls, since initData writes into these views.
        initData();

        cancelButton.setOnClickListener(src -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });

        confirmButton.setOnClickListener(src -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * Listeners are read only when a button is clicked, so they may be set before or after the
     * dialog is shown.
     */
    public void setConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }

    public interface CancelListener {
        void onCancel();
    }

    public void setCancelListener(CancelListener listener) {
        this.cancelListener = listener;
    }
}
