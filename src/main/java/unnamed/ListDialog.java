package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A notice: an optional picture ({@code image} 0: none), a message (in {@code textColor} when that is a colour
 * such as "#F79103") and one button calling its click listener (which closes the dialog through DialogUtil).
 */
public class ListDialog extends AlertDialog {

    public ListDialog(Context context, int image, String message, String textColor, String buttonText,
                      final View.OnClickListener buttonListener) {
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
        if (!TextUtils.isEmpty(textColor)) {
            try {
                messageView.setTextColor(Color.parseColor(textColor));
            } catch (IllegalArgumentException ignored) {
                // not a colour: default text colour
            }
        }
        content.addView(messageView);
        setView(content);
        setButton(BUTTON_POSITIVE, buttonText, (DialogInterface.OnClickListener) null);
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                getButton(BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (buttonListener != null) {
                            buttonListener.onClick(v);
                        } else {
                            dismiss();
                        }
                    }
                });
            }
        });
    }
}
