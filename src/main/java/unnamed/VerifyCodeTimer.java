/*
 * Drives a countdown on a TextView. Each tick disables clicks and shows the remaining seconds in
 * grey. Finishing restores the retry text, re-enables clicks and switches to the accent colour.
 */
package unnamed;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.prilemex.task.R;

public class VerifyCodeTimer extends CountDownTimer{

    public TextView label;
    public VerifyCodeTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        label = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        label.setClickable(false);
        // Integer division truncates, so 59,400 ms left shows 59.
        label.setText(millisUntilFinished/1000 + "s后重新获取");
        label.setTextColor(ColorUtil.getColor(label.getContext(), R.color.grey));
    }

    @Override
    public void onFinish() {
        label.setText("重新获取");
        label.setClickable(true);
        label.setTextColor(ColorUtil.getColor(label.getContext(),R.color.accent));
    }

}
