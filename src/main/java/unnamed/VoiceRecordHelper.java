/*
 * Drives press-and-hold voice recording. Pressing the mic icon starts a Stopwatch and an
 * AudioRecorder that writes a timestamped .amr file in the "audio" directory. A Timer task every
 * 100 ms messages uiHandler, which rewrites the elapsed seconds. Lifting or cancelling the touch
 * stops the timer, clock and recorder, restores the icon and hint, and passes the file path to
 * RecordCallback. stopRecording and uiHandler use the recorder and clock that startRecording
 * creates.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmeno.attach.R;

import java.util.Timer;
import java.util.TimerTask;

public class VoiceRecordHelper {
    public Activity activity;

    public RecordCallback callback; // 录音回调接口

    public Stopwatch recordClock = null; // 计时器
    public AudioRecorder amrRecorder = null; // 录音对象

    public String audioPath = ""; // 音频保存路径

    public ImageView micIcon; // 麦克风图标
    public TextView hintText; // 提示文字
    public TextView timeText; // 计时文字
    public Timer timer = null;
    public TimerTask timerTask = null;

    /**
     * Starts a timer that refreshes the elapsed time every 100 ms.
     */
    public final void startTimer() {
        if (timer == null) timer = new Timer();
        // Cancels any earlier task so two tasks never post ticks at the same time.
        if (timerTask != null) timerTask.cancel();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (uiHandler != null) {
                    Message message = Message.obtain(uiHandler);
                    uiHandler.sendMessage(message);
                }
            }
        };
        // The first tick comes 100 ms after scheduling, then one every 100 ms.
        if (timer != null) timer.schedule(timerTask, 100, 100);
    }

    public final void stopTimer() {
        if (timer != null) {
            // A cancelled Timer cannot schedule again, so it is dropped and startTimer or
            // startRecording makes a new one.
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    public class TouchHandler implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                // Returning true for the press is what lets the view receive the later move and
                // release events.
                case MotionEvent.ACTION_DOWN:
                    startRecording();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    stopRecording();
                    return true;
            }
            return false;
        }
    }

    public VoiceRecordHelper(Activity act, ImageView imgRecord, TextView txtHints, TextView txtTime, RecordCallback callback) {
        activity = act;

        this.callback = callback;

        micIcon = imgRecord;
        hintText = txtHints;
        timeText = txtTime;
        micIcon.setOnTouchListener(new TouchHandler());
    }

    public final void startRecording() {
        recordClock = new Stopwatch();
        timer = new Timer();
        // The file name is the current timestamp text plus ".amr", inside the directory returned
        // for "audio".
        audioPath = StoragePathHelper.getDirectory("audio") + TimeFormatUtils.formatCurrentTimestamp() + ".amr";
        amrRecorder = new AudioRecorder(audioPath);

        startTimer();

        micIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.voice_pressed));
        hintText.setText("松开结束");

        recordClock.start();
        amrRecorder.start();
    }

    public final void stopRecording() {
        stopTimer();
        recordClock.stop();

        amrRecorder.stop();
        amrRecorder.release();
        micIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.voice_normal));
        // The hint returns to "按住说话" ("hold to talk"), and the press state showed "松开结束" ("release
        // to finish").
        hintText.setText("按住说话");

        // The callback is optional; when it is set, it receives the path of the file just
        // finished.
        if (callback != null) callback.onRecordFinished(audioPath);
    }

    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            long elapsed = recordClock.getElapsedMillis();
            // Elapsed milliseconds are cut down to whole seconds before formatting, so 2950 ms
            // shows as 2 seconds.
            timeText.setText(TimeFormatUtils.formatDuration((int)(elapsed / 1000), false, true));
        }
    };

    public interface RecordCallback {
        public void onRecordFinished(String audioPath);
    }
}
