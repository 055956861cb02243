package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A picture over a message, with a cancel and an OK button; each button calls its own click listener (which
 * closes the dialog through DialogUtil); a button without a listener just closes it.
 */
public class ImageDialog extends AlertDialog {

    public ImageDialog(Context context, int image, String message, String cancelText, String okText,
                       final View.OnClickListener cancelListener, final View.OnClickListener okListener) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, 0);
        if (image != 0) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(image);
            content.addView(imageView);
        }
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextSize(16);
        messageView.setPadding(0, pad / 2, 0, 0);
        content.addView(messageView);
        setView(content);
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
