/*
 * Overlays playback controls for a video or music player: it inflates a controller layout, binds
 * its buttons, seek bar and status panels, and forwards user actions to a MediaPlayerControl
 * supplied by the host. Key, touch, trackball and click input all lead to show(timeout), which
 * makes the controls visible, refreshes icons and queues messages on the shared handler; a delayed
 * hide message removes them again, while hide() leaves them up whenever playback is paused. A
 * self-rescheduling seek message on the same handler refreshes the seek bar and time labels about
 * once per second while playing. Callers are expected to call setAnchorView, which inflates and
 * binds the views, and setMediaPlayer before showing, because many methods dereference bound views
 * and the player without checks. Loading, error and completion panels are switched through handler
 * messages, so the work runs on the handler's thread whoever calls them.
 */
package com.player.exo.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.player.exo.PlayInfoData;
import com.player.exo.PlayerSettingPopup;
import com.player.exo.R;
import com.player.exo.bean.SettingListBean;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import unnamed.DeleteActionListener;
import unnamed.DurationListener;
import unnamed.LogUtil;
import unnamed.PlayViewClickListener;
import unnamed.ProgressListener;

/**
 * The media controller view.<br>
 * <br>
 * You can update the controller view using the following methods:
 * <ul>
 * <li>{@link #updatePausePlay()}<br></li>
 * <li>{@link #updateFullScreen()}<br></li>
 </ul>
 */
public class CustomNewMediaControllerView extends FrameLayout implements View.OnClickListener, DeleteActionListener {
	
	public static final String LOG_TAG = LogUtil.buildTag(CustomNewMediaControllerView.class);

    /**
     * Contract the controller drives; positions and durations are treated as milliseconds by
     * formatTime and the seek arithmetic, and getBufferPercentage is taken as 0..100 because it is
     * multiplied by 10 onto the 0..1000 bar.
     */
    public interface MediaPlayerControl {
    	
        /**
         * starts the media.<br>
         */
        void start();

        /**
         * pauses the media.<br>
         */
        void pause();

        /**
         * get the duration of the media.<br>
         */
        int getDuration();

        /**
         * get the current position of the media.<br>
         */
        int getCurrentPosition();

        /**
         * seek to a position in the media.<br>
         */
        void seekTo(int pos);

        /**
         * check the media is playing.<br>
         */
        boolean isPlaying();

        /**
         * get the buffer percentage.<br>
         */
        int getBufferPercentage();

        /**
         * check whether the media-control is pausable.<br>
         */
        boolean canPause();

        /**
         * check whether the media-control is seekable backward.<br>
         */
        boolean canSeekBackward();

        /**
         * check whether the media-control is seekable forward.<br>
         */
        boolean canSeekForward();
        
        /**
         * media player full screen property changed.<br>
         */
        void onFullScreenChanged();
    }

    public Context context;// the context.
    public LinearLayout playControlLayout = null;// the play control layout.
    public LinearLayout loadingLayout = null;// it's a loading tip.
    public LinearLayout errorLayout = null;// the video occur some error tip.
    public TextView centerPlayButton = null;// center of the screen that used to play the media.
    public LinearLayout musicLayout = null;// the music layout.
    public ShadowImageView musicImage = null;// the music image.
    public LinearLayout titleLayout;// the title layout.
    public ImageButton backButton;// the back button.
    public TextView titleView;// the title view.
    /**
     * Null until setMediaPlayer; several paths check for null, but hide, playPause, playResume and
     * the play button listener dereference it directly.
     */
    public MediaPlayerControl mediaPlayer;// the mediaplayer.
    /**
     * Set by show and cleared by hide; it decides whether show runs its one-time setup and whether
     * a press on the controller hides it.
     */
    public boolean showing;// whether the media playing control is showing
    public LinearLayout skyDriveOpLayout;// the SkyDrive operation items.
    public boolean scaleVisible = false;// the scale's visible.
    public boolean fileOpEnabled = false;// the file system's visible.
    public boolean deleteOpDisabled = false;// disable delete operation.
    /**
     * Set when touchListener hides the controls on a press, so that the ACTION_UP branch of
     * onTouchEvent does not bring them straight back.
     */
    public boolean touchHidden = false;// the control was hidden by a touch

    /**
     * True between the seek bar's start and stop tracking; while true updateProgress returns 0
     * without touching the bar, so the periodic refresh does not move the thumb under the finger.
     */
    public boolean dragging;// dragging
    
    /**
     * Applied to the forward and rewind buttons in bindViews only when prevNextHidden is false.
     */
    public boolean skipEnabled;// whether forward and rewind buttons are visible
    public boolean hasPrevNextListeners;// whether next and prev listeners are set
    
    public View controllerView = null;// the controller view.
    public ImageButton playButton;// play button.
    public ImageButton rewindButton;// rewind button.
    public ImageButton nextButton;// next button.
    public ImageButton prevButton;// prev button.
    public ImageButton forwardButton;// forward button.
    public ProgressBar progressBar;// play progress bar.
    public TextView durationView;// duration widget.
    public TextView currentTimeView;// current time widget.
    public View controlLayout;// the play control layout.
    /**
     * Backing buffer of formatter; both are created in bindViews, so formatTime cannot be used
     * before a layout has been bound.
     */
    public StringBuilder formatBuilder;// format builder.
    public Formatter formatter;// formatter.
    public ImageButton scaleButton;// scale button.
    /**
     * Toggled by the scale button, cleared by the back button and set from the screen state; here
     * it only picks the scale icon, and the player reacts through onFullScreenChanged.
     */
    public boolean fullScreen;// the media player's screen state.
    public PlayInfoData playInfo;// play info for sky drive video operation.
    public DurationListener playDurationListener;// play progress duration update listener
    public PlayViewClickListener playViewClickListener;// play view onClick listener
    public ProgressListener progressChangedListener;// progress onchanged listener
    public View.OnClickListener prevListener;// the prev button listener.
    public OnClickListener nextListener;// the next button listener.
    /**
     * True only after the XML constructor; then bindViews and setPrevNextListeners leave the
     * visibility of the skip and prev/next buttons to the layout.
     */
    public boolean prevNextHidden;// next and prev button hidden. 

    /**
     * round the duration to seconds, minutes and hours.<br>
     *
     * @param duration
     *          time duration with ms.<br>
     * @return minutes:seconds
     */
    public final String formatTime(int duration) {
        // Integer division drops the millisecond remainder; e.g. 3725000 ms gives 3725 s, then 5
        // s, 2 min and 1 h, formatted as "1:02:05", while 65000 ms gives "01:05".
        int totalSeconds = duration / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours   = totalSeconds / 3600;

        // The Formatter appends to formatBuilder, so the buffer is cleared first or the previous
        // result would be prefixed; toString returns a snapshot, so reusing the buffer later is
        // harmless.
        formatBuilder.setLength(0);
        if (hours > 0) return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        else return formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Create media playing control view.<br>
     *
     * @param context
     *          activity-content<br>
     * @param attrs
     *          attribute set.<br>
     */
    public CustomNewMediaControllerView(Context context, AttributeSet attrs) {
        // controllerView is cleared so that onFinishInflate binds nothing yet, and prevNextHidden
        // is set so the layout alone decides skip and prev/next visibility.
        super(context, attrs);
       controllerView = null;
       this.context = context;
       skipEnabled = true;
       prevNextHidden = true;
       LogUtil.info(LOG_TAG, "CustomNewMediaControllerView...");
    }

    /**
     * Create media playing control view.<br>
     *
     * @param context
     *          activity-content<br>
     * @param skip
     *          whether skip button enabled.<br>
     */
    public CustomNewMediaControllerView(Context context, boolean skip) {
        // prevNextHidden stays false here, so bindViews applies skip to forward and rewind and
        // hides prev and next until listeners are set.
        super(context);
        this.context = context;
        skipEnabled = skip;
        LogUtil.info(LOG_TAG, "CustomNewMediaControllerView...");
    }

    /**
     * Create media playing control view.<br>
     *
     * @param context
     *          activity-content<br>
     */
    public CustomNewMediaControllerView(Context context) {
        // Skip buttons default to visible.
        this(context, true);
        LogUtil.info(LOG_TAG, "CustomNewMediaControllerView...");
    }

    /**
     * when the play view is not on full-screen, the top title shoule be hidden.<br>
     */
    public void hideTopBar() {
        backButton.setVisibility(View.GONE);
        titleLayout.setVisibility(View.GONE);
    }

    /**
     * deal with the key event.<br>
     *
     * @param event
     *          the key event.<br>
     * @return deal with the event<br>
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // With no player every key is consumed, including volume and back, and none reaches the
        // children.
        if (mediaPlayer == null) {
            return true;
        }

        int keyCode = event.getKeyCode();
        // Only the first down event of a press acts; auto-repeat and up events for the handled
        // keys are consumed without toggling again.
        final boolean uniqueDown = event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (keyCode ==  KeyEvent.KEYCODE_HEADSETHOOK
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_SPACE) {
            if (uniqueDown) {
                togglePlayback();
                show(3000);
                if (playButton != null) {
                    playButton.requestFocus();
                }
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            if (uniqueDown && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                updatePausePlay();
                show(3000);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP
                || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            if (uniqueDown && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                updatePausePlay();
                show(3000);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            // Volume keys pass through unchanged and do not show the controls.
            return super.dispatchKeyEvent(event);
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            // Back and menu are always consumed here; hide itself does nothing while paused.
            if (uniqueDown) {
                hide();
            }
            return true;
        } else {
            // Any other key shows the controls and then takes the default dispatch.
            show(3000);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * hide the play control view.<br>
     */
    public void hide() {
        // While paused the controls stay on screen, including when the delayed hide message fires.
        if (!mediaPlayer.isPlaying()) {
            return;
        }
        titleLayout.setVisibility(View.GONE);
        controlLayout.setVisibility(View.GONE);
        skyDriveOpLayout.setVisibility(View.GONE);
        showing = false;
    }

    /**
     * create the controler view.<br>
     *
     * @return view<br>
     */
    public View makeControllerView() {
        // Inflated with a null root, so the root's layout params only take effect once
        // setAnchorView adds it; the touch listener on the root lets a press on visible controls
        // dismiss them.
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        controllerView = inflate.inflate(R.layout.player_media_controller, null);
        controllerView.setOnTouchListener(touchListener);
        bindViews(controllerView);
        return controllerView;
    }

    /**
     * the file operation on click.<br>
     *
     * @param v
     *          the click view.<br>
     */
    @Override
    public void onClick(View v) {
        // Download sends a type 0 broadcast at once, while delete only opens a confirmation popup;
        // the deletion itself happens in refushData.
        if (v.getId() == R.id.txt_download) {
            sendFileOperation(0);
        } else if (v.getId() == R.id.txt_delete) {
            showDeleteDialog();
        }
        // Every click routed here, download and delete included, is also forwarded to the host
        // listener.
        if(null != getPlayViewClickListener()){
        	getPlayViewClickListener().onClickPlayView(v);
        }
    }

    /**
     * after onFinishInflate, rebind the control's listener and the control view.<br>
     */
    @Override
    public void onFinishInflate() {
        // After the XML constructor controllerView is null, so this binds only when
        // makeControllerView has already run.
        if (controllerView != null) {
            bindViews(controllerView);
        }
    }
 
    /**
     * update the full-screen state when the screen state changes.<br>
     * @param screenState
     *          the screen's state.<br>
     */
    @Override
    public void onScreenStateChanged  (int screenState) {
    	super.onScreenStateChanged(screenState);
    	LogUtil.info(LOG_TAG, "onScreenStateChanged:"+screenState);
    	// SCREEN_STATE_OFF maps to fullScreen true and SCREEN_STATE_ON to false; in every case the
    	// icon is refreshed and the top bar hidden.
    	if(screenState==SCREEN_STATE_OFF){
    		fullScreen=true;
    	}else if(screenState==SCREEN_STATE_ON){
    		fullScreen=false;
    	}
		updateFullScreen();
		hideTopBar();
    }
    
    /**
     * when touch the screen, cancel or hide the play control view.<br>
     *
     * @param event
     *          the motion event.<br>
     * @return deal with the event completely<br>
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        // A press shows with timeout 0, which schedules no hide and leaves any pending hide
        // message in place.
        case MotionEvent.ACTION_DOWN:
            show(0);
            touchHidden = false;
            break;

        case MotionEvent.ACTION_UP:
           // On release, unless the press was used by touchListener to hide, a fresh 3 s hide
           // timer starts.
           if(!touchHidden) {
                touchHidden = false;
                show(3000);
            }
            break;

        case MotionEvent.ACTION_CANCEL:
            hide();
            break;
        default:
            break;
        }

        // Always consuming keeps the following move and up events of the gesture coming to this
        // view.
        return true;
    }

    /**
     * show the delete menu.<br>
     */
    public final void showDeleteDialog() {
        // The popup reports a selection back through refushData with deleteRequestCode, since this
        // view is passed as its DeleteActionListener.
        PlayerSettingPopup settingPopup = new PlayerSettingPopup(getContext(), this);
        List<SettingListBean> shareSettingsData = new ArrayList<SettingListBean>();
        // One entry with id 1; refushData checks only the request code, so selecting it is what
        // triggers deletion.
        SettingListBean bean = new SettingListBean();
        bean.setValue("确定删除");
        bean.setId(1);
        bean.setColor(Color.parseColor("#EB4A38"));
        shareSettingsData.add(bean);
        settingPopup.showSettingPopup(controllerView, shareSettingsData, deleteRequestCode);
    }

    /**
     * Unlike togglePlayback, this leaves the play icon and the music animation as they are and
     * shows the center play button.
     */
    public void playPause() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        centerPlayButton.setVisibility(View.VISIBLE);
    }

    /**
     * Counterpart of playPause; hides the center play button whether or not the player was already
     * playing.
     */
    public void playResume() {
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
        centerPlayButton.setVisibility(View.GONE);
    }

    /**
     * disable the buttons whose actions the media player does not support.<br>
     *
     */
    public final void disableUnavailableButtons() {
        if (mediaPlayer == null) {
            return;
        }

        // All three checks share one try, so an error thrown by the first skips the rest; buttons
        // are only ever disabled here, and setEnabled is what re-enables them.
        try {
            if (playButton != null && !mediaPlayer.canPause()) {
                playButton.setEnabled(false);
            }
            if (rewindButton != null && !mediaPlayer.canSeekBackward()) {
                rewindButton.setEnabled(false);
            }
            if (forwardButton != null && !mediaPlayer.canSeekForward()) {
                forwardButton.setEnabled(false);
            }
        } catch (IncompatibleClassChangeError ex) {
            // ignored, the buttons stay enabled
        }
    }

    /**
     * Attached to the inflated root: a press while showing hides and consumes the event; otherwise
     * it returns false so normal handling continues.
     */
    public final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN && showing) {
                hide();
                touchHidden = true;
                return true;
            }
            return false;
        }
    };

    /**
     * The timeout is chosen from the state before toggling: when playing, it is about to pause, so
     * show(0) keeps the controls up with no new timer; when paused, it is about to play, so a 3 s
     * timer starts.
     */
    public OnClickListener playClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mediaPlayer.isPlaying()) {
                show(0);
            } else {
                show(3000);
            }
            togglePlayback();
        }
    };
    /**
     * show refreshes the scale icon through updateFullScreen after the player has been told of the
     * change.
     */
    public OnClickListener scaleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            fullScreen = !fullScreen;
            syncFullScreenState();
            show(3000);
        }
    };
    /**
     * Acts only in full screen; outside it a click on the back button does nothing.
     */
    public OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (fullScreen) {
                fullScreen = false;
                syncFullScreenState();
                updateFullScreen();
                hideTopBar();
            }
        }
    };

    /**
     * Drives the player directly, so the bottom play icon and music animation are not updated; the
     * center button is hidden whether playback started or paused.
     */
    public OnClickListener centerPlayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mediaPlayer == null) {
                return;
            }

            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            } else {
                mediaPlayer.start();
            }
            centerPlayButton.setVisibility(View.GONE);
        }
    };

    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            // 3600000 ms is one hour, effectively keeping the controls up while dragging;
            // onStopTrackingTouch brings back the 3 s timeout.
            show(3600000);

            dragging = true;

            // Removing pending ticks stops the periodic refresh during the drag;
            // onStopTrackingTouch restarts the chain.
            handler.removeMessages(MSG_ID_SEEK);
            if (progressChangedListener != null) {
                progressChangedListener.onProgressChanged();
            }
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (mediaPlayer == null) {
                return;
            }

            // setProgress calls from updateProgress also arrive here; ignoring them keeps
            // programmatic updates from issuing seeks.
            if (!fromuser) {
                return;
            }

            // The bar runs 0..1000, and the long product avoids int overflow; e.g. duration 120000
            // and progress 250 give 30000 ms and "00:30". A seek is issued on every user move, not
            // only on release.
            long newposition = ((long) mediaPlayer.getDuration() * progress) / 1000L;
            mediaPlayer.seekTo((int) newposition);
            if (currentTimeView != null) {
            	currentTimeView.setText(formatTime((int) newposition));
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            // dragging must be cleared before updateProgress, which otherwise returns without
            // refreshing.
            dragging = false;
            updateProgress();
            updatePausePlay();
            show(3000);

            // Restarts the once-per-second refresh that onStartTrackingTouch stopped.
            handler.sendEmptyMessage(MSG_ID_SEEK);
        }
    };

    public OnClickListener rewindClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mediaPlayer == null) {
                return;
            }

            // Steps back 5 s with no clamping here; at 3000 ms the request is -2000, and the
            // player decides what to do with it.
            int pos = mediaPlayer.getCurrentPosition();
            pos -= 5000; // milliseconds
            mediaPlayer.seekTo(pos);
            updateProgress();
            show(3000);
        }
    };

    public OnClickListener forwardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mediaPlayer == null) {
                return;
            }

            // Steps forward 15 s, likewise not clamped to the duration.
            int pos = mediaPlayer.getCurrentPosition();
            pos += 15000; // milliseconds
            mediaPlayer.seekTo(pos);
            updateProgress();
            show(3000);
        }
    };

    /**
     * Requires a bound layout; currentTimeView is not checked for null.
     */
    public void resetCurDuration() {
    	currentTimeView.setText("00:00");
    }

    /**
     * The icon refreshes return early until bindViews has run, because of their null guards.
     */
    public void setMediaPlayer(MediaPlayerControl player) {
        mediaPlayer = player;
        updatePausePlay();
        updateFullScreen();
    }

    /**
     * set view's anchor .the view will be fill the anchor.<br>
     *
     * @param view
     *          anchor view.<br>
     */
    public void setAnchorView(ViewGroup view, boolean isScaleButtonVisible) {
        // Must be set before makeControllerView, because bindViews reads it to show or hide the
        // scale button.
        scaleVisible = isScaleButtonVisible;

        LayoutParams frameParams = new LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // Removes this view's own children, while the freshly inflated controller is added to the
        // anchor; each call inflates a new tree and rebinds every view field to it.
        removeAllViews();
        View v = makeControllerView();
        view.addView(v);
    }

     /**
     * if the controller layout show,the update controller layout.<br>
     *
     */
    public void updatePausePlay() {
        // Shows the pause image while playing and the play image otherwise, i.e. the action the
        // button will perform.
        if (controllerView == null || playButton == null || mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
        	 playButton.setImageResource(R.drawable.play_media_pause);
        } else {
        	 playButton.setImageResource(R.drawable.play_media_play);
        }
    }
     /**
      * if the controller layout show,the update controller layout.<br>
      *
      */
    public void updateFullScreen() {
        // The shrink image appears in full screen and the stretch image otherwise.
        if (controllerView == null || scaleButton == null || mediaPlayer == null) {
            return;
        }
        if (fullScreen) {
        	scaleButton.setImageResource(R.drawable.play_media_fullscreen_shrink);
        } else {
        	scaleButton.setImageResource(R.drawable.play_media_fullscreen_stretch);
        }
    }

    /**
     * Default timeout of 3 s.
     */
    public void show() {
        show(3000);
    }

    /**
     * update the progress bar.<br>
     *
     * @return the current position<br>
     */
    public final int updateProgress() {
        // Returning 0 while dragging makes the handler schedule the next tick a full 1000 ms
        // later.
        if (mediaPlayer == null || dragging) {
            return 0;
        }
        int position = mediaPlayer.getCurrentPosition();
        int duration = mediaPlayer.getDuration();

        if (progressBar != null) {
            // An unknown or zero duration leaves the bar where it is; e.g. 30000 of 120000 ms
            // gives 250 on the 0..1000 scale.
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                progressBar.setProgress((int) pos);
            }
            // Scaling by 10 maps 0..100 onto the bar's 0..1000; 40 percent becomes 400.
            int percent = mediaPlayer.getBufferPercentage();
            progressBar.setSecondaryProgress(percent * 10);
        }

        // Time labels change only while visible and playing, so a paused player keeps the last
        // values on screen.
        if (!dragging && showing && mediaPlayer.isPlaying()) {
            if (durationView != null) {
            	durationView.setText(formatTime(duration));
            }
            if (currentTimeView != null) {
            	currentTimeView.setText(formatTime(position));
            }
        }
        // The listener receives whole seconds, truncated; 59999 ms is reported as 59.
        if(mediaPlayer.isPlaying() && null != getPlayDurationListener()){
        	//callback play duration(second)
        	getPlayDurationListener().onDuration(position/1000, duration/1000);
        }
        // The handler uses the returned position to align the next tick with the next whole
        // second.
        return position;
    }

    /**
     * toggle play.<br>
     *
     */
    public final void togglePlayback() {
        // musicImage is used without a null check, so the bound layout must contain it even for
        // video.
        if (mediaPlayer == null) {
            return;
        }

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            musicImage.pauseRotateAnimation();
        } else {
            mediaPlayer.start();
            musicImage.resumeRotateAnimation();
        }
        updatePausePlay();
    }

    /**
     * notify the media player of the full screen change.<br>
     *
     */
    public final void syncFullScreenState() {
        // Without a player the change stays local to fullScreen and the icon.
        if (mediaPlayer == null) return;
        mediaPlayer.onFullScreenChanged();
    }

    /**
     * bind some views.<br>
     *
     * @param v
     *          view<br>
     */
    public final void bindViews(View v) {
        // Each call replaces all view fields and reattaches the listeners; it runs from
        // makeControllerView and onFinishInflate.
        playButton = (ImageButton) v.findViewById(R.id.player_media_btn_play);
        if (playButton != null) {
        	playButton.requestFocus();
        	playButton.setOnClickListener(playClickListener);
        }

        scaleButton = (ImageButton) v.findViewById(R.id.player_media_btn_scale);
        // Visibility is set before the null check, so the layout must contain the scale button.
        if (scaleVisible) {
            scaleButton.setVisibility(View.VISIBLE);
        } else {
        	scaleButton.setVisibility(View.GONE);
        }
        if (scaleButton != null) {
        	scaleButton.requestFocus();
        	scaleButton.setOnClickListener(scaleClickListener);
        }

        forwardButton = (ImageButton) v.findViewById(R.id.ffwd);
        if (forwardButton != null) {
            forwardButton.setOnClickListener(forwardClickListener);
            // When prevNextHidden is true the layout's own visibility stands; otherwise
            // skipEnabled decides.
            if (!prevNextHidden) {
					forwardButton.setVisibility(skipEnabled ? View.VISIBLE
							: View.GONE);
            }
        }

        rewindButton = (ImageButton) v.findViewById(R.id.rew);
        if (rewindButton != null) {
            rewindButton.setOnClickListener(rewindClickListener);
            if (!prevNextHidden) {
					rewindButton.setVisibility(skipEnabled ? View.VISIBLE
							: View.GONE);
            }
        }

        // By default these are hidden. They will be enabled when setPrevNextListeners() is called 
        nextButton = (ImageButton) v.findViewById(R.id.next);
        // They stay hidden until setPrevNextListeners makes them visible.
        if (nextButton != null && !prevNextHidden && !hasPrevNextListeners) {
            nextButton.setVisibility(View.GONE);
        }
        prevButton = (ImageButton) v.findViewById(R.id.prev);
        if (prevButton != null && !prevNextHidden && !hasPrevNextListeners) {
            prevButton.setVisibility(View.GONE);
        }

        progressBar = (ProgressBar) v.findViewById(R.id.player_media_seekbar);
        if (progressBar != null) {
        	if (progressBar instanceof SeekBar) {
        		SeekBar seeker = (SeekBar) progressBar;
        		seeker.setOnSeekBarChangeListener(seekBarListener);
        	}
        	// 1000 is the fixed scale that updateProgress and the seek listener compute against.
        	progressBar.setMax(1000);
        }

        controlLayout = v.findViewById(R.id.player_media_control_layout);

        // centerPlayButton, titleLayout, backButton and skyDriveOpLayout are used without null
        // checks, so the layout must supply them.
        centerPlayButton = (TextView) v.findViewById(R.id.player_media_center_play_btn);
        centerPlayButton.setOnClickListener(centerPlayClickListener);
        playControlLayout = (LinearLayout) v.findViewById(R.id.player_media_play_control);
        loadingLayout = (LinearLayout) v.findViewById(R.id.player_media_loading_layout);
        errorLayout = (LinearLayout) v.findViewById(R.id.player_media_c_error_layout);

        titleLayout = (LinearLayout) v.findViewById(R.id.player_media_title_layout);
        // The title bar starts hidden on every bind.
        titleLayout.setVisibility(View.GONE);
        backButton = (ImageButton) v.findViewById(R.id.player_media_back_btn);
        titleView = (TextView) v.findViewById(R.id.player_media_title);
        durationView = (TextView) v.findViewById(R.id.player_media_duration);
        currentTimeView = (TextView) v.findViewById(R.id.player_media_cur_duration);
        backButton.setOnClickListener(backClickListener);

        // A new formatter per bind, tied to this bind's buffer.
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());

        musicLayout = (LinearLayout) v.findViewById(R.id.player_media_c_music_layout);
        musicImage = (ShadowImageView) v.findViewById(R.id.play_media_music_image);

        // Reapplies listeners stored before this bind, so an earlier setPrevNextListeners call is
        // not lost.
        installPrevNextListeners();

        skyDriveOpLayout = (LinearLayout) v.findViewById(R.id.ll_skydrive_video_operation);
        // These items route to onClick; the panel becomes visible only through show when
        // fileOpEnabled is set.
        skyDriveOpLayout.findViewById(R.id.txt_download).setOnClickListener(this);
        skyDriveOpLayout.findViewById(R.id.txt_delete).setOnClickListener(this);
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (playButton != null) {
        	playButton.setEnabled(enabled);
        }
        if (forwardButton != null) {
        	forwardButton.setEnabled(enabled);
        }
        if (rewindButton != null) {
        	rewindButton.setEnabled(enabled);
        }
        if (nextButton != null) {
        	// prevListener holds the next argument of setPrevNextListeners, so each button is
        	// enabled only when its own listener exists.
        	nextButton.setEnabled(enabled && prevListener != null);
        }
        if (prevButton != null) {
        	prevButton.setEnabled(enabled && nextListener != null);
        }
        if (progressBar != null) {
        	progressBar.setEnabled(enabled);
        }
        // Unsupported actions are disabled again after the blanket change, then the view's own
        // state is set last.
        disableUnavailableButtons();
        super.setEnabled(enabled);
    }

    /**
     * set the playing type.<br>
     *
     */
    public void setLiving(PlayingType playingType) {
        // LIVE uses INVISIBLE, keeping the space the controls occupy; MUSIC leaves the play
        // controls as they are, and UNLIVE hides the music layout without stopping its animation.
        switch (playingType) {
            case UNLIVE:{
                playControlLayout.setVisibility(View.VISIBLE);
                musicLayout.setVisibility(View.INVISIBLE);
                playButton.setVisibility(View.VISIBLE);
                break;
            }
            case LIVE:{// 直播不显示进度条及暂停按钮
            	playControlLayout.setVisibility(View.INVISIBLE);
            	playButton.setVisibility(View.INVISIBLE);
                break;
            }
            case MUSIC:{
                musicLayout.setVisibility(View.VISIBLE);
                musicImage.startRotateAnimation();
                break;
            }
            default:
                break;
        }
    }

    /**
     * set movie info.<br>
     *
     */
    public void setPlayInfo(PlayInfoData info) {
        // Required before sendFileOperation; passing null throws here at the getContentUri call.
        this.playInfo = info;
        this.playInfo.getContentUri();
    }

    /**
     * enable the file system operation.<br>
     *
     * @param enable
     */
    public void enableFileOp(boolean enable) {
        // Read only by show, so disabling it later does not hide a panel already shown.
        this.fileOpEnabled = enable;
    }

    /**
     * disable the delete.
     *
     */
    public void setDisableDeleteOp(boolean disable) {
        // show only ever hides the delete entry; clearing this flag does not bring it back.
        this.deleteOpDisabled = disable;
    }

    /**
     * show the loading layout.<br>
     *
     */
    public void showLoading() {
        // The handler shows the controls and the loading panel, hiding center play and error.
        handler.sendEmptyMessage(MSG_ID_LOADING);
    }

    /**
     * hide the loading layout.<br>
     *
     */
    public void hideLoading() {
        // The end message calls hide, which does nothing while paused, and then clears all status
        // views, error and center play included.
        handler.sendEmptyMessage(MSG_ID_LOADING_END);
    }

    /**
     * hide the end layout.<br>
     *
     */
    public void hideComplete() {
        handler.sendEmptyMessage(MSG_ID_COMPLETE_END);
    }

    /**
     * show the complete end layout.<br>
     *
     */
    public void showComplete() {
        // Shows the center play button and hides loading and error, without showing the control
        // bar.
        handler.sendEmptyMessage(MSG_ID_COMPLETE);
    }

    public void showError() {
        // Shows the controls and the error panel, hiding loading and center play.
        handler.sendEmptyMessage(MSG_ID_ERROR);
    }

    public void hideError() {
        // Same handling as the other end messages: hide if playing, then clear all status views.
        handler.sendEmptyMessage(MSG_ID_ERROR_END);
    }

    /**
     * set the title.<br>
     *
     * @param title
     *          title.<br>
     */
    public void setTitle(String title) {
        // Requires a bound layout; titleView is not checked for null.
        titleView.setText(title);
    }

    public void setPlayViewClickListener(PlayViewClickListener listener){
    	this.playViewClickListener = listener;
    }
    
    public PlayViewClickListener getPlayViewClickListener(){
    	return playViewClickListener;
    }
    
    public void setPlayDurationListener(DurationListener listener){
    	this.playDurationListener = listener;
    }
    
    public DurationListener getPlayDurationListener(){
    	return playDurationListener;
    }

    /**
     * set the listener notified when the user starts sliding the seek bar.<br>
     *
     * @param listener
     *          the progress listener.<br>
     */
    public void setProgressChanged(ProgressListener listener) {
        // The listener is called once at the start of a drag, not on every move.
        this.progressChangedListener = listener;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        // Shows the controls but returns false, so the trackball event is not consumed.
        show(3000);
        return false;
    }

    /**
     * the play control layout opration type.<br>
     */
    private static final int MSG_ID_LOADING = 3;// show loading
    private static final int MSG_ID_LOADING_END = 4;// hide loading
    private static final int MSG_ID_ERROR = 5;// show error
    private static final int MSG_ID_ERROR_END = 6;// hide error
    private static final int MSG_ID_COMPLETE = 7;// show complete play
    private static final int MSG_ID_COMPLETE_END = 8;// hide complete play
    /**
     * what 1 is MSG_ID_HIDE, posted with a delay by show.
     */
    private static final int MSG_ID_SEEK = 2;// seek to someposition of the media
    /**
     * the request code of the delete menu.<br>
     */
    public int deleteRequestCode = 0;
    
    /**
     * The no-argument Handler attaches to the Looper of the thread that creates this view, so
     * every message below runs there.
     */
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int pos;
            switch (msg.what) {
            case MSG_ID_SEEK:
                // The next tick lands on a whole second: pos 2350 schedules it in 650 ms. The
                // chain stops once playback pauses, and show posts a new tick.
                pos = updateProgress();
                if (mediaPlayer.isPlaying()) {
                    msg = obtainMessage(MSG_ID_SEEK);
                    sendMessageDelayed(msg, 1000 - (pos % 1000));
                }
                break;
            case 1:
                hide();
                break;
            case MSG_ID_LOADING:
                show();
                showStatusLayout(R.id.player_media_loading_layout);
                break;
            case MSG_ID_LOADING_END:
            // All three end messages share one path: hide, then clear every status view.
            case MSG_ID_COMPLETE_END:
            case MSG_ID_ERROR_END:
                hide();
            	hideStatusViews();
                break;
            case MSG_ID_COMPLETE:
            	// The play button id selects the center play state in showStatusLayout.
            	showStatusLayout(R.id.player_media_btn_play);
                break;
            case MSG_ID_ERROR:
                show();
            	showStatusLayout(R.id.player_media_c_error_layout);
                break;
            default:
                break;
            }
        }
    };

    /**
     * Loading, center play and error are kept mutually exclusive; any other id leaves all three
     * unchanged.
     */
    public final void showStatusLayout(int viewId) {
    	if (viewId == R.id.player_media_loading_layout) {
    		// show loading view
    		if (loadingLayout.getVisibility() != View.VISIBLE) {
    			loadingLayout.setVisibility(View.VISIBLE);
    		}
    		// hide center play view
    		if(centerPlayButton.getVisibility() == View.VISIBLE) {
    			centerPlayButton.setVisibility(View.GONE);
    		}
    		// hide error view
    		if(errorLayout.getVisibility() == View.VISIBLE) {
    			errorLayout.setVisibility(View.GONE);
    		}
    	} else if (viewId == R.id.player_media_btn_play) {
    		// show center play view
    		if (centerPlayButton.getVisibility() != View.VISIBLE) {
    			centerPlayButton.setVisibility(View.VISIBLE);
    		}
    		// hide loading view
    		if(loadingLayout.getVisibility() == View.VISIBLE) {
    			loadingLayout.setVisibility(View.GONE);
    		}
    		// hide error view
    		if(errorLayout.getVisibility() == View.VISIBLE) {
    			errorLayout.setVisibility(View.GONE);
    		}
    	} else if (viewId == R.id.player_media_c_error_layout) {
    		// show error view
    		if (errorLayout.getVisibility() != View.VISIBLE) {
    			errorLayout.setVisibility(View.VISIBLE);
    		}
    		// hide center play view
    		if(centerPlayButton.getVisibility() == View.VISIBLE) {
    			centerPlayButton.setVisibility(View.GONE);
    		}
    		// hide loading view
    		if(loadingLayout.getVisibility() == View.VISIBLE) {
    			loadingLayout.setVisibility(View.GONE);
    		}    		
    	}
    }

    /**
     * Clears all three status views without touching the control bar.
     */
    public final void hideStatusViews() {
		if(centerPlayButton.getVisibility() == View.VISIBLE) {
			centerPlayButton.setVisibility(View.GONE);
		}
		if(errorLayout.getVisibility() == View.VISIBLE) {
			errorLayout.setVisibility(View.GONE);
		}
		if(loadingLayout.getVisibility() == View.VISIBLE) {
			loadingLayout.setVisibility(View.GONE);
		}
    }

    /**
     * show the control.<br>
     *
     * @param timeout
     *          auto hide delay.<br>
     */
    public void show(int timeout) {
        // Only the first show after a hide refreshes progress, takes focus and disables
        // unsupported buttons; later calls go straight to the refreshes below.
        if (!showing) {
            updateProgress();
            if (playButton != null) {
            	playButton.requestFocus();
            }
            disableUnavailableButtons();

            new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
            showing = true;
        }
        updatePausePlay();
        updateFullScreen();
        // The title layout is not touched, so it stays as bindViews or hideTopBar left it.
        if (controlLayout.getVisibility() != View.VISIBLE) {
            controlLayout.setVisibility(View.VISIBLE);
        }
        if (fileOpEnabled) {
            skyDriveOpLayout.setVisibility(View.VISIBLE);
            if (deleteOpDisabled) {
                skyDriveOpLayout.findViewById(R.id.txt_delete).setVisibility(View.GONE);
            }
        }

        // A tick is posted on every call, even when a refresh chain is already pending.
        handler.sendEmptyMessage(MSG_ID_SEEK);

        Message msg = handler.obtainMessage(MSG_ID_HIDE);
        // Timeout 0 neither cancels a pending hide nor schedules one; a nonzero timeout replaces
        // the pending hide, so after show(3000) and another show(3000) 2 s later, the controls
        // hide 3 s after the second call.
        if (timeout != 0) {
            handler.removeMessages(MSG_ID_HIDE);
            handler.sendMessageDelayed(msg, timeout);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * execute a file operation.<br>
     *
     * @param type
     *          download(0) or delete(1).<br>
     */
    public final void sendFileOperation(int type) {
        // The broadcast carries the content URI under "url" and the operation type; playInfo must
        // have been set through setPlayInfo.
        Intent i = new Intent();
        i.setAction("com.ixmeno.attach.util.SkyDriveFileOperationReceiver");
        i.putExtra("url", playInfo.getContentUri());
        i.putExtra("type", type);
        context.sendBroadcast(i);
    }

    // interface DeleteActionListener
    @Override
    public void refushData(SettingListBean bean, int requestCode) {
        // Any selection with the matching request code deletes; the context is then cast to
        // Activity and finished, so this view must have been created with an Activity.
        if (requestCode == deleteRequestCode) {
            sendFileOperation(1);
            ((Activity)context).finish();
        }
    }
    
   /**
     * destory this player controller, stop the progress updates.<br>
     *
     */
    public void destory() {
         // Only the refresh ticks are removed; a pending hide or status message may still run.
         handler.removeMessages(MSG_ID_SEEK);
    }
    
    /** resume the music play animation*/
    public void resumeMusicPlay() {
        // Null-guarded, so this is a no-op before a layout is bound.
        if(musicImage != null) {
            musicImage.resumeRotateAnimation();
        }
    }
    
    /** start the music play aniamtion*/
    public void startMusicPlay() {
        // Null-guarded like resumeMusicPlay.
        if(musicImage != null) {
            musicImage.startRotateAnimation();
        }
    }
    
    /** pause the music play aniamtion*/
    public void stopMusicPlay() {
        // Null-guarded like resumeMusicPlay.
        if(musicImage != null) {
            musicImage.pauseRotateAnimation();
        }
    }
    
    /**
     * hide the control.<br>
     *
     */
    private static final int MSG_ID_HIDE = 1;
    /**
     * next goes into prevListener and prev into nextListener, and installPrevNextListeners
     * attaches prevListener to nextButton, so each button ends up with its matching argument.
     */
    public void setPrevNextListeners(OnClickListener next, OnClickListener prev) {
        prevListener = next;
        nextListener = prev;
        hasPrevNextListeners = true;
        
        // Before any bind the listeners are only stored and bindViews installs them later;
        // visibility changes only when prevNextHidden is false.
        if (controllerView != null) {
            installPrevNextListeners();
            if (nextButton != null && !prevNextHidden) {
                nextButton.setVisibility(View.VISIBLE);
            }
            if (prevButton != null && !prevNextHidden) {
                prevButton.setVisibility(View.VISIBLE);
            }
        }
    }

   /**
    * A null listener leaves its button disabled.
    */
   public final void installPrevNextListeners() {
       if (nextButton != null) {
           nextButton.setOnClickListener(prevListener);
           nextButton.setEnabled(prevListener != null);
       }

       if (prevButton != null) {
           prevButton.setOnClickListener(nextListener);
           prevButton.setEnabled(nextListener != null);
       }
   }
}
