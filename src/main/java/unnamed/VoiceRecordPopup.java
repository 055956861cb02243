/*
 * Shows a full-screen popup that records a voice clip to a timestamped amr or mp3 file and reports
 * its path and length in whole seconds. Recording is either held (touch down starts, up or cancel
 * stops) or tapped once to start and again to stop, each start gated by a microphone permission
 * request. A Timer posts to a Handler every 100 ms to refresh the elapsed time from a Stopwatch.
 * Dismissing resets the time text and, in tap mode, stops an active recorder.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixmeno.attach.R;

import java.util.Timer;
import java.util.TimerTask;

public class VoiceRecordPopup implements View.OnClickListener {
    public Activity activity;
    public PopupWindow popupWindow;
    public View rootView;
    public RelativeLayout blankLayout;//空白 点击关闭
    public ImageView cancelIcon;//取消录音
    public ImageView recordIcon;
    public TextView hintText;
    public TextView timeText;
    /**
     * Set by each startRecording and handed to the listener when a recording finishes.
     */
    public String filePath = "";
    /**
     * Chooses the mp3 extension and is passed to the recorder; when false the file gets amr.
     */
    public boolean useMp3 = false;
    /**
     * Only the four-argument constructor can set this false; the other two always use hold mode.
     */
    public boolean holdToRecord = true;
    public AudioRecorder recorder = null;
    public Stopwatch stopwatch = null;
    /**
     * Also serves as the in-progress marker: onClick starts a recording only while it is null, and
     * cancelTimer nulls it.
     */
    public Timer timer = null;
    public TimerTask timerTask = null;
    /**
     * Set only in tap mode, where it decides whether the next click stops or starts a recording.
     */
    public boolean recording = false;
    public OnRecordFinishListener listener = null;
    /**
     * Bound to the looper of the thread that builds the popup, so the TimerTask's background
     * thread can update timeText through it; 65,400 ms elapsed is shown as 65 seconds.
     */
    public Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            timeText.setText(TimeFormatUtils.formatDuration((int) (stopwatch.getElapsedMillis() / 1000), false, true));
        }
    };

    public VoiceRecordPopup(Activity activity, OnRecordFinishListener listener) {
        this.activity = activity;
        useMp3 = false;
        holdToRecord = true;
        rootView = LayoutInflater.from(activity).inflate(R.layout.pop_window_record_voice, null);
        blankLayout = rootView.findViewById(R.id.blank_rl);
        timeText = rootView.findViewById(R.id.voice_time_tv);
        hintText = rootView.findViewById(R.id.voice_hint_tv);
        recordIcon = rootView.findViewById(R.id.record_voice_iv);
        cancelIcon = rootView.findViewById(R.id.cancel_record_iv);

        blankLayout.setOnClickListener(this);
        cancelIcon.setOnClickListener(this);
        recordIcon.setOnTouchListener(new VoiceTouchListener());

        this.listener = listener;
        initPopup();
    }

    /**
     * Same as the two-argument form, except well chooses mp3 output.
     */
    public VoiceRecordPopup(Activity activity, OnRecordFinishListener listener, boolean well) {
        this.activity = activity;
        this.useMp3 = well;
        holdToRecord = true;
        rootView = LayoutInflater.from(activity).inflate(R.layout.pop_window_record_voice, null);
        blankLayout = rootView.findViewById(R.id.blank_rl);
        timeText = rootView.findViewById(R.id.voice_time_tv);
        hintText = rootView.findViewById(R.id.voice_hint_tv);
        recordIcon = rootView.findViewById(R.id.record_voice_iv);
        cancelIcon = rootView.findViewById(R.id.cancel_record_iv);

        blankLayout.setOnClickListener(this);
        cancelIcon.setOnClickListener(this);
        recordIcon.setOnTouchListener(new VoiceTouchListener());

        this.listener = listener;
        initPopup();
    }

    /**
     * Here the record icon is wired for clicks instead of touches, and the blank area gets no
     * click listener.
     */
    public VoiceRecordPopup(Activity activity, OnRecordFinishListener listener, boolean well, boolean holdToRecord) {
        this.activity = activity;
        this.useMp3 = well;
        this.holdToRecord = holdToRecord;
        recording = false;
        rootView = LayoutInflater.from(activity).inflate(R.layout.pop_window_record_voice, null);
        blankLayout = rootView.findViewById(R.id.blank_rl);
        timeText = rootView.findViewById(R.id.voice_time_tv);
        hintText = rootView.findViewById(R.id.voice_hint_tv);
        recordIcon = rootView.findViewById(R.id.record_voice_iv);
        cancelIcon = rootView.findViewById(R.id.cancel_record_iv);

        cancelIcon.setOnClickListener(this);
        this.listener = listener;
        initPopup();
        recordIcon.setOnClickListener(this);
    }

    /**
     * Must run after the views are looked up, because the dismiss listener and hint text use them.
     */
    public final void initPopup() {
        popupWindow = new PopupWindow(rootView);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchable(true);
        popupWindow.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                timeText.setText("00:00");//重置时间
                // Stops the recorder without merging or notifying the listener, so a tap-mode
                // recording dismissed midway produces no callback.
                if (recording && timer != null) {
                    cancelTimer();
                    if (recorder != null) {
                        recorder.stop();
                    }
                    recording = false;
                }
            }
        });
        if (holdToRecord) {
            hintText.setText("按住开始录音");
        } else {
            hintText.setText("点击开始录音");
        }
    }


    public void showAt(View anchor) {
        // Gravity BOTTOM with zero offsets places the full-screen popup against the bottom of the
        // anchor's window.
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        popupWindow.update();
    }

    /**
     * Builds a new stopwatch, timer and recorder on every call and names the file from the current
     * timestamp. The ticking timer and UI state change first; the stopwatch and recorder start
     * last.
     */
    public final void startRecording() {
        stopwatch = new Stopwatch();
        // Created here so startTimer's null check reuses it rather than making a second Timer.
        timer = new Timer();
        String extName = "amr";
        if (useMp3) {
            extName = "mp3";
        }
        filePath = StoragePathHelper.getDirectory("audio") + TimeFormatUtils.formatCurrentTimestamp() + "." + extName;
        recorder = new AudioRecorder(filePath, useMp3);
        startTimer();
        recordIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.voice_pressed));
        if (holdToRecord) {
            hintText.setText("松开结束");
            cancelIcon.setVisibility(View.INVISIBLE);
            recordIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.voice_pressed));
        } else {
            hintText.setText("点击结束录音");
            cancelIcon.setVisibility(View.INVISIBLE);
            // Only tap mode marks the recording, which the next click and onDismiss both check.
            recording = true;
            recordIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.voice_pressed_02));
        }
        stopwatch.start();
        recorder.start();
    }

    /**
     * Cancels any earlier task before scheduling a new one, so only one task posts ticks to
     * timeHandler.
     */
    public final void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (timeHandler != null) {
                    Message msg = Message.obtain(timeHandler);
                    timeHandler.sendMessage(msg);
                }
            }
        };

        if (timer != null) {
            // First tick 100 ms from now, then every 100 ms, each posting one message to refresh
            // the time text.
            timer.schedule(timerTask, 100, 100);
        }
    }

    /**
     * The timer is cancelled before the stopwatch stops so no tick reads a stale state, and the
     * recorder is stopped before merge. Because cancelTimer nulls the timer, the dismiss at the
     * end skips onDismiss's own recorder stop.
     */
    public final void stopRecording() {
        cancelTimer();
        if (stopwatch != null) {
            stopwatch.stop();
        }
        if (recorder != null) {
            recorder.stop();
        }
        if (recorder != null) {
            recorder.merge();
        }
        recordIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.voice_normal));
        if (holdToRecord) {
            hintText.setText("按住录音");
        } else {
            hintText.setText("点击录音");
        }
        if (listener != null && stopwatch != null) {
            // Truncated to whole seconds: 2,700 ms gives 2, while anything under 1,000 ms gives 0
            // and shows the too-short toast instead of calling the listener.
            int secondTime = (int) (stopwatch.getElapsedMillis() / 1000);
            if (secondTime < 1) {
                LogUtil.showToast(activity, "录音时间太短，请重新录制");
            } else {
                listener.onFinish(filePath, (int) (stopwatch.getElapsedMillis() / 1000));
            }
        }

        cancelIcon.setVisibility(View.VISIBLE);
        popupWindow.dismiss();
    }

    /**
     * Both fields are nulled after cancelling because a cancelled Timer cannot schedule again; the
     * next start must create a new one.
     */
    public final void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * 录音完成监听
     */
    public interface OnRecordFinishListener {
        /**
         * duration is in whole seconds and is at least 1 when called from stopRecording.
         */
        void onFinish(String path, int duration);
    }

    /**
     * 语音录制监听
     */
    public class VoiceTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    PermissionUtils.requestPermission(activity, 3, new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onSuccess() {
                            startRecording();
                        }

                        @Override
                        public void onFailure(String failureReason) {
                            ToastUtil.showToast(activity, "麦克风授权后才能启动该功能");
                        }
                    });
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Skips the stop when no recording was ever started, such as after a refused
                    // permission.
                    if (stopwatch != null) {
                        stopRecording();
                    }
                    return true;
                case MotionEvent.ACTION_MOVE:
                    return true;
            }

            return false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.blank_rl://空白取消
            case R.id.cancel_record_iv:
                popupWindow.dismiss();
                break;
            // In tap mode a click while recording stops it; otherwise a click starts a recording
            // only while no timer exists, so repeated clicks cannot start overlapping recordings.
            case R.id.record_voice_iv:
                PermissionUtils.requestPermission(activity, 3, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        if (!holdToRecord && recording) {//已开始录音时，并只能点击才可结束录音
                            stopRecording();
                            // stopRecording leaves this flag set, so it is reset here so that the
                            // next click starts again.
                            recording = false;
                        } else {
                            if (timer == null) {
                                startRecording();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String failureReason) {
                        ToastUtil.showToast(activity, "麦克风授权后才能启动该功能");
                    }
                });
                break;
            default:
                break;
        }
    }
}
