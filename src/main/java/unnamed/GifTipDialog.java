/*
 * Shows a GIF with optional text and opens actionUrl through VideoPlayerLauncher once the views
 * are set up. After a timed delay it calls the callback and then closes itself. getContentView
 * finds the two views and hides the text, and initViews then fills them, so initViews depends on
 * getContentView having run.
 */
package unnamed;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmeno.attach.R;

import java.util.Timer;
import java.util.TimerTask;

public class GifTipDialog extends BaseDialog2 {

    public TextView contentView;
    public ImageView gifView;
    public String text;
    public Context context2;
    public String gifUrl;
    public String actionUrl;
    public long durationSeconds;
    public CallbackHolder.CoinCallback callback;

    public GifTipDialog(Context context, String text, String gifUrl, String actionUrl, long durationSeconds, CallbackHolder.CoinCallback callback) {
        super(context);
        context2 = context;
        this.text = text;
        this.gifUrl = gifUrl;
        this.actionUrl = actionUrl;
        this.durationSeconds = durationSeconds;
        this.callback = callback;
    }

    @Override
    public int getStyleId() {
        return iosStyle;
    }

    @Override
    public View getContentView() {
        View view = LayoutInflater.from(context).inflate(R.layout.gif_tip_dialog, null);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        contentView.setVisibility(View.GONE);
        gifView = (ImageView) view.findViewById(R.id.iv_gif);
        return view;
    }

    @Override
    public void initViews() {
        // The image is loaded with Glide's disk cache turned off, so it is never served from a
        // stored disk copy.
        ImageLoader2.from(context2).load(gifUrl).apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)).into(gifView);
        if (!TextUtils.isEmpty(actionUrl)) {
            VideoPlayerLauncher.launch(context2, actionUrl);
        }
        if (!TextUtils.isEmpty(text)) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(text);
        }
        // A zero or negative duration falls back to 3 seconds. The value is in seconds and is
        // multiplied by 1000 for the delay, so 5 becomes 5000 ms.
        if (durationSeconds <= 0) {
            durationSeconds = 3;
        }
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCallback();
                }
                dismiss();
                // Cancelling the timer from inside its own task ends the timer's worker thread
                // after this single run.
                timer.cancel();
            }
        }, durationSeconds * 1000);
    }
}
