package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 录音助手。
 * 表单页面：弹出录音窗口（VoiceRecordPopup），录完回调 OnRecordFinishListener，并可播放录音。
 * 聊天页面：按住录音，录音时把音量级别（0-13）发给 Handler，松开后取得录音文件和时长。
 */
public class AudioRecordHelper {

    public static final int MAX_VOLUME_LEVEL = 13;

    public Activity activity;

    public VoiceRecordPopup recordPopup;

    public AudioPlayer audioPlayer;

    public MediaPlayer mediaPlayer;

    // 聊天录音
    public Handler volumeHandler;
    public AudioRecorder recorder;
    public String recordPath;
    public String recordName;
    public long startTime;
    public boolean recording = false;
    public Timer volumeTimer;
    private int recordedSeconds;

    public AudioRecordHelper(Activity activity, VoiceRecordPopup.OnRecordFinishListener listener) {
        this.activity = activity;
        this.recordPopup = new VoiceRecordPopup(activity, listener);
    }

    public AudioRecordHelper(Activity activity, VoiceRecordPopup.OnRecordFinishListener listener, boolean useMp3) {
        this.activity = activity;
        this.recordPopup = new VoiceRecordPopup(activity, listener, useMp3);
    }

    public AudioRecordHelper(Activity activity, VoiceRecordPopup.OnRecordFinishListener listener, boolean useMp3, boolean holdToRecord) {
        this.activity = activity;
        this.recordPopup = new VoiceRecordPopup(activity, listener, useMp3, holdToRecord);
    }

    public AudioRecordHelper(Handler volumeHandler) {
        this.volumeHandler = volumeHandler;
    }

    /**
     * 在 anchor 所在窗口底部弹出录音窗口
     */
    public void showRecordPopup(View anchor) {
        if (recordPopup != null) {
            recordPopup.showAt(anchor);
        }
    }

    public void show(View anchor) {
        showRecordPopup(anchor);
    }

    public void showAt(View anchor) {
        showRecordPopup(anchor);
    }

    public void showRecorder(View anchor) {
        showRecordPopup(anchor);
    }

    public void showRecordView(View anchor) {
        showRecordPopup(anchor);
    }

    public void startRecord(View anchor) {
        showRecordPopup(anchor);
    }

    public void start(View anchor) {
        showRecordPopup(anchor);
    }

    /**
     * 播放录音，图标在播放时显示动画；再次调用时停止
     */
    public void playAudio(String url, ImageView iconView) {
        if (audioPlayer == null) {
            audioPlayer = new AudioPlayer(activity);
        }
        if (audioPlayer.isPlaying()) {
            audioPlayer.stop();
        } else {
            audioPlayer.play(url, iconView);
        }
    }

    /**
     * 播放录音；正在播放时再次调用则停止
     */
    public void playAudio(Context context, String url) {
        if (mediaPlayer != null) {
            boolean wasPlaying = mediaPlayer.isPlaying();
            releasePlayer();
            if (wasPlaying) {
                return;
            }
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    releasePlayer();
                }
            });
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            releasePlayer();
            ToastUtil.showToast(context, "资源异常");
        }
    }

    public final void releasePlayer() {
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 开始聊天录音。dir 为空时存到 audio 目录，文件名以 owner 开头。
     */
    public void startRecording(String dir, String owner, Context context) {
        if (recording) {
            discardRecording();
        }
        String folder = TextUtils.isEmpty(dir) ? StoragePathHelper.getDirectory("audio") : dir;
        if (!folder.endsWith("/")) {
            folder = folder + "/";
        }
        recordName = (owner == null ? "" : owner) + TimeFormatUtils.formatCurrentTimestamp() + ".amr";
        recordPath = folder + recordName;
        recorder = new AudioRecorder(recordPath);
        recorder.start();
        if (recorder.stopped) {
            // 麦克风不可用
            recorder = null;
            throw new IllegalStateException("recorder start failed");
        }
        recording = true;
        startTime = System.currentTimeMillis();
        startVolumeTimer();
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * 放弃录音，删除已录的文件
     */
    public void stopRecording() {
        discardRecording();
    }

    /**
     * 结束录音并返回时长（秒）；不足 1 秒时删除录音并返回 0
     */
    public int getRecordedLength() {
        if (!recording) {
            File file = recordPath == null ? null : new File(recordPath);
            return file != null && file.exists() ? recordedSeconds : 0;
        }
        stopVolumeTimer();
        recording = false;
        int seconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
        recorder.release();
        recorder = null;
        File file = new File(recordPath);
        if (seconds < 1 || !file.exists() || file.length() == 0) {
            file.delete();
            return 0;
        }
        recordedSeconds = seconds;
        return seconds;
    }

    public String getRecordedPath() {
        return recordPath;
    }

    /**
     * 录音文件名：owner + 时间 + .amr
     */
    public String getRecordedOwner(String owner) {
        if (recording || recordName != null) {
            return recordName;
        }
        return (owner == null ? "" : owner) + TimeFormatUtils.formatCurrentTimestamp() + ".amr";
    }

    public final void discardRecording() {
        stopVolumeTimer();
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (recording && recordPath != null) {
            new File(recordPath).delete();
        }
        recording = false;
        recordName = null;
    }

    public final void startVolumeTimer() {
        stopVolumeTimer();
        volumeTimer = new Timer();
        volumeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                AudioRecorder current = recorder;
                if (!recording || current == null || current.recorder == null || volumeHandler == null) {
                    return;
                }
                int amplitude;
                try {
                    amplitude = current.recorder.getMaxAmplitude();
                } catch (Exception e) {
                    return;
                }
                int level = amplitude * MAX_VOLUME_LEVEL / 0x7FFF;
                volumeHandler.sendEmptyMessage(Math.max(0, Math.min(MAX_VOLUME_LEVEL, level)));
            }
        }, 100, 100);
    }

    public final void stopVolumeTimer() {
        if (volumeTimer != null) {
            volumeTimer.cancel();
            volumeTimer = null;
        }
    }
}
