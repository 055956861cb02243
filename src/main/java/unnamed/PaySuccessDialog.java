package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * The "payment done" screen over the page: the payee's picture, a line naming the payee, the amount and a button
 * calling its click listener.
 */
public class PaySuccessDialog extends PopupWindow {

    public PaySuccessDialog(Activity activity, String logoUrl, String title, String amount, String buttonText,
                            View.OnClickListener buttonListener) {
        super(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setBackgroundColor(Color.WHITE);
        int pad = (int) (24 * density);
        content.setPadding(pad, pad * 2, pad, pad);
        ImageView logo = new ImageView(activity);
        int size = (int) (64 * density);
        content.addView(logo, new LinearLayout.LayoutParams(size, size));
        if (!TextUtils.isEmpty(logoUrl)) {
            Glide.with(activity).load(logoUrl).into(logo);
        }
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextSize(16);
        titleView.setPadding(0, pad / 2, 0, 0);
        content.addView(titleView);
        TextView amountView = new TextView(activity);
        amountView.setText(amount);
        amountView.setTextSize(28);
        amountView.setTextColor(Color.parseColor("#333333"));
        content.addView(amountView);
        TextView button = new TextView(activity);
        button.setText(buttonText);
        button.setTextSize(16);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundColor(Color.parseColor("#2E80D2"));
        button.setPadding(pad, pad / 2, pad, pad / 2);
        button.setOnClickListener(buttonListener);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = pad;
        content.addView(button, lp);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /** Shows it over the window of {@code parent}. */
    public void show(View parent) {
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
