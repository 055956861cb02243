/*
 * Plays one audio URL with a play/pause button, a seek bar and elapsed and total time labels, and
 * its toolbar closes the host activity with RESULT_OK. initView binds the views, sets isPlaying
 * and isLoading, and reads the ids and title from the fragment arguments. startPlayback reports an
 * event, then builds and prepares a MediaPlayer through initMediaPlayer. Its prepared callback
 * clears the loading state and starts a 100 ms timer that mirrors the playback position. initView
 * must run before startPlayback, because initMediaPlayer uses the views it binds and togglePlay
 * unboxes the flags it sets.
 */
package unnamed;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.prilemex.task.R;

import java.util.Timer;
import java.util.TimerTask;

public class AudioStudyFragment extends BaseFragment2 implements PageStateCallbacks {

  /**
   * Stays null until the delayed initMediaPlayer call runs, which is why the lifecycle methods
   * null-check it before use.
   */
  public MediaPlayer mediaPlayer = null;
  public TextView startTimeText;
  public TextView endTimeText;
  public TextView waitText;
  public SeekBar playSeekBar;

  public int startTime = 0;
  public ImageView playButton;
  /**
   * Boxed values that are null until initView sets them, so togglePlay would throw on unboxing if
   * called before that.
   */
  public Boolean isPlaying;
  public Boolean isLoading;
  public String audioUrl;
  /**
   * Whole seconds, forced to at least 1, while the seek bar range uses milliseconds.
   */
  public int duration;
  /**
   * True while the user drags the thumb, so the timer task skips its update instead of fighting
   * the drag.
   */
  public boolean isSeeking = false;
  public Timer progressTimer;
  public TimerTask progressTask;
  public ImageView loadingImage;
  public Animation rotateAnimation;
  public String taskId, userId, linkId, resourceId;

  public AudioStudyFragment() {
    // Keeps this instance, and with it the player and timer fields, when the host activity is
    // recreated on a configuration change.
    setRetainInstance(true);
  }

  public final void togglePlay() {
    // Playback is blocked while the source is preparing. Otherwise the flag and icon change before
    // the player call, so if start or pause throws, they still show the new state.
    if (isLoading) {
      ToastUtil.show(getActivity(), "加载中，请稍候");
      return;
    }
    try {
      if (!isPlaying) {
        playButton.setImageResource(R.drawable.task_audio_pause);
        isPlaying = true;
        mediaPlayer.start();
      } else {
        playButton.setImageResource(R.drawable.task_audio_play);
        isPlaying = false;
        mediaPlayer.pause();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void startPlayback(FragmentManager fragmentManager, String url, int index) {
    // Epoch seconds by integer truncation, for example 1234567 ms becomes 1234.
    startTime = (int) (System.currentTimeMillis() / 1000.0);
    StudyLogger.report(getActivity(),
                  UserSession.getInstance().getToken(), taskId, linkId,
                  resourceId,
                  "2", String.valueOf(startTime));
    audioUrl = url;
    // initMediaPlayer runs 100 ms later on the calling thread's looper, not synchronously.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        initMediaPlayer(url, index);
      }
    }, 100);
  }

  public final void initMediaPlayer(final String url, final int index) {
    // The listeners are all attached before prepareAsync, so the prepared, error and completion
    // callbacks are in place when preparation finishes.
    mediaPlayer = new MediaPlayer();
    playSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        try {
          // The seek is applied only when the drag ends and only while playing. After a drag while
          // paused, the next timer tick moves the thumb back to the real position.
          if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(seekBar.getProgress());
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        isSeeking = false;
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {isSeeking = true;}

      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}
    });

    try {
      mediaPlayer.setDataSource(url);
      mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer player) {
          try {
            isLoading = false;
            waitText.setVisibility(View.GONE);
            loadingImage.clearAnimation();
            loadingImage.setVisibility(View.GONE);
            // The range is in milliseconds, so getCurrentPosition can go straight into
            // setProgress. A 95500 ms clip gives a max of 95500 and a duration of 95.
            playSeekBar.setMax(player.getDuration());
            duration = player.getDuration() / 1000;
            if (duration <= 0) {
              duration = 1;
            }
            endTimeText.setText(TimeFormatUtils.formatDuration(duration, false, true));
            // Cancels the timer left by an earlier prepare, such as the one after completion, so
            // two tasks never update the bar at once.
            if (progressTimer != null) {
              progressTimer.cancel();
            }
            progressTimer = new Timer();
            // Updates the seek bar and elapsed time every 100 ms unless the user is dragging
            progressTask = new TimerTask() {
              @Override
              public void run() {
                if (isSeeking) {
                  return;
                }
                try {
                  // This runs on the Timer thread, so the text change is posted to the view's UI
                  // thread.
                  final int position = mediaPlayer.getCurrentPosition();
                  playSeekBar.setProgress(position);
                  startTimeText.post(new Runnable() {
                    @Override
                    public void run() {
                      startTimeText.setText(TimeFormatUtils
                                                .formatDuration(position / 1000, false, true));
                    }
                  });
                } catch (Exception e) {
                  e.printStackTrace();
                } catch (Error e) {
                  e.printStackTrace();
                }
              }
            };
            // No initial delay and a 100 ms period. It runs until the next onPrepared or onDestroy
            // cancels the timer.
            progressTimer.schedule(progressTask, 0, 100);
          } catch (Exception e) {
            e.printStackTrace();
          } catch (Error e) {
            e.printStackTrace();
          }
        }
      });
      mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer player, int what, int extra) {
          isPlaying = false;
          playButton.setImageResource(R.drawable.task_audio_play);
          loadingImage.clearAnimation();
          loadingImage.setVisibility(View.GONE);
          // Returning true marks the error as handled, so the player does not also call
          // onCompletion. isLoading is left as it was, so after a failed first prepare togglePlay
          // keeps refusing.
          return true;
        }
      });
      mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer player) {
          // Sends the startTime recorded earlier, not the completion time.
          StudyLogger
              .report(getActivity(), UserSession.getInstance().getToken(), taskId, linkId,
                 resourceId, "3",
                 String.valueOf(startTime));
          isPlaying = false;
          playButton.setImageResource(R.drawable.task_audio_play);
          // Prepare the same source again so it can be replayed
          try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(audioUrl);
            mediaPlayer.prepareAsync();
            // Taps during the re-prepare get the wait toast instead of starting an unprepared
            // player; onPrepared clears the flag again.
            isLoading = true;
            waitText.setVisibility(View.GONE);
            loadingImage.setVisibility(View.VISIBLE);
            loadingImage.startAnimation(rotateAnimation);
          } catch (Exception e) {
            e.printStackTrace();
          } catch (Error e) {
            e.printStackTrace();
          }
        }
      });
      mediaPlayer.prepareAsync();
      // The spinner shows from here until onPrepared or onError hides it.
      loadingImage.setVisibility(View.VISIBLE);
      loadingImage.startAnimation(rotateAnimation);
    } catch (Exception e) {
      // setDataSource or listener setup failures land here with a load-failed toast; isLoading
      // stays true, so play remains blocked.
      e.printStackTrace();
      ToastUtil.show(getActivity(), "音频加载失败");
    } catch (Error e) {
      e.printStackTrace();
    }
  }

  public Toolbar toolbar;
  public TextView titleText, backText, doneText;
  public TextView nameText;

  public final void initToolbar(View view) {
    toolbar = (Toolbar) view.findViewById(R.id.toolbar);
    // Extend the toolbar under the status bar
    ViewGroup.LayoutParams params = toolbar.getLayoutParams();
    // The status bar height is added both to the toolbar height and as top padding, so the content
    // area below the status bar keeps its original height.
    params.height += getStatusBarHeight();
    toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
    backText = (TextView) view.findViewById(R.id.txt_nav_back);
    titleText = (TextView) view.findViewById(R.id.txt_nav_title);
    titleText.setText("音频学习");
    doneText = (TextView) view.findViewById(R.id.txt_nav_preview);
    doneText.setText("完成");
    backText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
      }
    });
    doneText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
      }
    });
    // With a light default toolbar type, the texts become dark on a white background.
    if (!ToolbarUtils.isDarkToolbar(ToolbarUtils.getDefaultToolbarType())) {
      backText.setTextColor(getResources().getColor(R.color.tab_main_indicator_colors_dark));
      titleText.setTextColor(getResources().getColor(R.color.tab_main_indicator_colors_dark));
      doneText.setTextColor(getResources().getColor(R.color.tab_main_indicator_colors_dark));
      toolbar.setBackgroundColor(getResources().getColor(R.color.white));
    }
  }

  @Override
  public int getLayoutResId() {
    return R.layout.task_fragment_study_audio;
  }

  @Override
  public void initData() {
    // startPlayback overwrites this value when playback begins.
    startTime = (int) (System.currentTimeMillis() / 1000.0);
  }

  @Override
  public void initView(View rootView) {
    initToolbar(rootView);
    playButton = (ImageView) rootView.findViewById(R.id.play_iv);
    startTimeText = (TextView) rootView.findViewById(R.id.start_time_tv);
    endTimeText = (TextView) rootView.findViewById(R.id.end_time_tv);
    waitText = (TextView) rootView.findViewById(R.id.wait_tv);
    waitText.setVisibility(View.GONE);
    playSeekBar = (SeekBar) rootView.findViewById(R.id.play_sb);
    playButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        togglePlay();
      }
    });
    isPlaying = false;
    // Playback stays blocked until onPrepared clears this flag.
    isLoading = true;

    Bundle args = getArguments();
    // A missing argument falls back to "0" and is sent that way in the reports.
    taskId = args.getString("task_id", "0");
    userId = args.getString("user_id", "0");
    linkId = args.getString("link_id", "0");
    resourceId = args.getString("resource_id", "0");

    rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.base_rotate);

    loadingImage = (ImageView) rootView.findViewById(R.id.loading_iv);
    loadingImage.setVisibility(View.GONE);

    nameText = (TextView) rootView.findViewById(R.id.tv_name);
    nameText.setText(args.getString("title", ""));

  }

  @Override
  public void onPageStart() {

  }

  @Override
  public void onDestroy() {
    // Stopping the timer first means no new tick queries the player after release.
    if (progressTimer != null) {
      progressTimer.cancel();
    }
    try {
      if (mediaPlayer != null) {
        if (mediaPlayer.isPlaying()) {
          mediaPlayer.stop();
        }
        mediaPlayer.release();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    super.onDestroy();
  }

  @Override
  public void onPageStop() {

  }

  @Override
  public void onPause() {
    try {
      if (mediaPlayer != null && mediaPlayer.isPlaying()) {
        // isPlaying is left true, so onResume can tell that the user had playback running.
        mediaPlayer.pause();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    try {
      // Restarts only when the user's last choice was play and the player is not already running.
      if (mediaPlayer != null && isPlaying && !mediaPlayer.isPlaying()) {
        mediaPlayer.start();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onRefresh() {

  }
}
