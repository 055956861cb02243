/*
 * Plays video full screen in an ExoPlayer PlayerView, with a volume slider and a playlist dialog
 * added. onViewCreated() finds the views and wires the listeners, and it must run before
 * onPlayInfo(), which builds a new player for the given address and binds it to the view. The
 * volume button shows a vertical seek bar that a Handler hides after 5 seconds; each touch
 * restarts that timer. The list button opens a VideoListFragment whose item clicks seek to that
 * window, and lifecycle callbacks pause, resume and finally release the player.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.base.library.common.app.BaseApplication;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.jaygoo.widget.RangeSeekBar;
import com.jaygoo.widget.VerticalRangeSeekBar;
import com.player.exo.PlayInfoData;
import com.player.exo.R;
import com.player.exo.bean.VideoInfoBean;
import com.player.exo.gesture.AudioMngHelper;
import com.player.exo.gesture.GestureHelper;
import com.player.exo.gesture.ShowChangeLayout;
import com.player.exo.gesture.VideoGestureRelativeLayout;

import java.util.List;

/**
 * 视频播放页
 * 显示/隐藏音量调节按钮|滑动条
 */
public class VideoPlayerFragment extends Fragment implements PlayerCallback, VideoListFragment.ItemClickListener, VideoListFragment.DismissCallback {
    // 跳转时不指定位置
    private static final long TIME_UNSET = -9223372036854775807L;

    public int playCount = 0;//限制回调执行次数
    public boolean playCompleted = false;//播放完成
    /**
     * Set from the player's current window just before the list dialog opens.
     */
    public int currentIndex = 0;//当前正在播放的是第几个
    /**
     * Set to false when the list dialog opens and restored from onDismissed().
     */
    public boolean controllerShown = true;//控制台是否显示

    public PlayerView playerView;
    public VideoGestureRelativeLayout gestureLayout;
    public ShowChangeLayout changeLayout;
    public GestureHelper gestureHelper;

    public VerticalRangeSeekBar verticalSeekBar;

    public ImageView ivController;
    public AudioMngHelper mAudioMngHelper;
    public ProgressBar loadingBar;

    /**
     * Replaced with a new Handler on each start, so callers clear the pending hide on the previous
     * one first.
     */
    public Handler shutDowncontrolBarHandler;

    public ImageView videoListImage;

    public VideoListFragment videoListDialog;

    public List<VideoInfoBean> videos;

    public SimpleExoPlayer player;

    private void onControllerVisibilityChanged(int visibility) {
        // Only VISIBLE and GONE are handled; the volume bar hides with the controller but does not
        // show with it.
        if (visibility == View.VISIBLE) {
            ivController.setVisibility(View.VISIBLE);
        } else if (visibility == View.GONE) {
            ivController.setVisibility(View.GONE);
            verticalSeekBar.setVisibility(View.GONE);
        }
    }

    public final void startShutDownControllerBarRunnable() {
        // The Handler binds to the calling thread's looper, which is the main thread when called
        // from the click listeners.
        shutDowncontrolBarHandler = new Handler();
        shutDowncontrolBarHandler.postDelayed(shutDownControllerBarRunnable, 5000);
    }

    public Runnable shutDownControllerBarRunnable = new Runnable() {
        @Override
        public void run() {
            verticalSeekBar.setVisibility(View.GONE);
        }
    };

    /**
     * Builds a new player on every call. The address goes through the image loader before parsing,
     * and requests name "demoPlayer" in their user agent.
     */
    public final void prepareMedia(String videoUrl) {
        if (player != null) {
            // The previous player is released before being replaced, so a second call does not
            // leave the old one running.
            player.release();
        }
        // The bandwidth meter is passed to the data source factory, which reports transfers to it.
        DefaultBandwidthMeter meter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        player = ExoPlayerFactory.createDefaultPlayer(BaseApplication.getContext(), trackSelector);
        DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(getContext(), DataSpecUtil.getUserAgent(getContext(), "demoPlayer"), meter);
        Uri fullUrl = Uri.parse(ImageLoaderProvider.getImageLoader(getContext()).getProxyUrl(videoUrl));
        MediaSource mediaSource = new ProgressiveMediaSource.Factory(defaultDataSourceFactory).createMediaSource(fullUrl);
        // Loading starts here, but playback waits for setPlayWhenReady(true) in initPlayerView().
        player.prepare(mediaSource);
    }

    @Override
    public void onPlayInfo(PlayInfoData playInfoData) {
        // Calls go through while the count is 0 or 1, so the first two onPlayInfo calls rebuild
        // the player and a third is ignored.
        if (playCount > 1) {//限制回调执行次数
            return;
        }
        playCount++;//记录回调次数
        prepareMedia(playInfoData.getContentUri());
        initPlayerView();
    }

    public final void initPlayerView() {
        playerView.setPlayer(player);

        playerView.setControllerVisibilityListener(visibility -> onControllerVisibilityChanged(visibility));

        // With a timeout of 0, the controller stays up until hidden; the READY state later
        // switches it to 5000 ms while playing.
        playerView.setControllerAutoShow(false);
        playerView.setControllerHideDuringAds(false);
        playerView.setControllerHideOnTouch(false);
        playerView.setControllerShowTimeoutMs(0);
        playerView.showController();

        // Each player is new, so this listener is added once per player.
        player.addListener(new PlayerEventListener());
        player.setPlayWhenReady(true);

    }

    /**
     * Shows the loading bar while idle or buffering, sets the controller timeout when ready, and
     * on end moves on to the next window.
     */
    public class PlayerEventListener implements Player.EventListener {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // The cases are Player.STATE_IDLE (1), STATE_BUFFERING (2), STATE_READY (3) and
            // STATE_ENDED (4).
            switch (playbackState){
                case 1:
                    loadingBar.setVisibility(View.VISIBLE);//加载状态
                    break;
                case 2:
                    loadingBar.setVisibility(View.VISIBLE);//正在缓冲
                    break;
                case 3:
                    loadingBar.setVisibility(View.GONE);//播放状态
                    if (player.getPlayWhenReady()) {//点击播放，点击页面，5秒消失
                        playerView.setControllerShowTimeoutMs(5000);
                    } else {
                        playerView.setControllerShowTimeoutMs(0);
                    }
                    break;
                case 4: {
                    // When playCompleted is true, the activity finishes and the return skips the
                    // super call below.
                    if (playCompleted) {
                        getActivity().finish();
                        return;
                    } else {
                        loadingBar.setVisibility(View.GONE);//播放完毕
                        // -1 means there is no next window, so the last video wraps to the first;
                        // playWhenReady is still true, so playback continues.
                        int index = player.getNextWindowIndex();
                        if (index != -1) {
                            // TIME_UNSET makes the seek start at the window's default position.
                            player.seekTo(index, TIME_UNSET);
                        } else {
                            player.seekTo(0, TIME_UNSET);
                        }
                    }
                }
                break;
                default:
                    break;
            }
            Player.EventListener.super.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    @Override
    public void onItemClick(int position) {
        // position is treated as a playlist window index, and the player must already exist.
        player.seekTo(position, TIME_UNSET);
        videoListDialog.updateCurrent(position);//更新列表
    }

    public final void initListener() {
        ivController.setOnClickListener(new View.OnClickListener() {//音量按钮点击
            @Override
            public void onClick(View v) {
                verticalSeekBar.setVisibility(View.VISIBLE);
                verticalSeekBar.setProgress(mAudioMngHelper.getVolumePercent());
                // Removing the pending hide before scheduling a new one keeps an old timer from
                // hiding the bar early.
                if (shutDowncontrolBarHandler != null) {
                    shutDowncontrolBarHandler.removeCallbacks(shutDownControllerBarRunnable);
                }
                startShutDownControllerBarRunnable();
            }
        });

        verticalSeekBar.setOnRangeChangedListener(new RangeSeekBarListener() {
            @Override
            public void a(RangeSeekBar view, boolean isLeft) {
                // The float read from the left thumb is truncated to int, e.g. 42.7 becomes 42,
                // and applied as the volume percent.
                float volumePercent = view.getLeftSeekBar().s();
                mAudioMngHelper.setVolumePercent((int) volumePercent);
                //音量拖动后，重新计时5秒消失
                if (shutDowncontrolBarHandler != null) {
                    shutDowncontrolBarHandler.removeCallbacks(shutDownControllerBarRunnable);
                }
                startShutDownControllerBarRunnable();
            }

            @Override
            public void b(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {

            }

            @Override
            public void c(RangeSeekBar view, boolean isLeft) {

            }
        });

        //弹层点击事件
        videoListImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player == null) {
                    return;
                }
                // Marks only the playing item as current so the list can highlight it; videos must
                // be set before this click.
                currentIndex = player.getCurrentWindowIndex();
                for (int i = 0; i < videos.size(); i++) {
                    if (i == currentIndex) {
                        videos.get(i).setCurrent(true);
                    } else {
                        videos.get(i).setCurrent(false);
                    }
                }
                //是否为空创建
                if (videoListDialog == null) {
                    // Created once: the listeners are attached only at creation, and later opens
                    // only move the highlight.
                    videoListDialog = VideoListFragment.newInstance(videos);
                    //弹层设置点击监听
                    videoListDialog.setItemClickListener(VideoPlayerFragment.this);//条目点击
                    videoListDialog.setDismissCallback(VideoPlayerFragment.this);//消失
                } else {
                    videoListDialog.updateCurrent(currentIndex);
                }
                videoListDialog.show(getFragmentManager(), "dialog");

                controllerShown = false;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //全屏显示
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return inflater.inflate(R.layout.player_custom2_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released here; onPause and onStop only pause it.
        if (player != null) {
            player.release();
        }
    }

    //最小不可见
    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused as soon as the fragment pauses and resumed in onResume.
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    //全部不可见
    @Override
    public void onStop() {
        super.onStop();
        // Playback also stays paused through onStop; only onResume turns it back on.
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        playerView = view.findViewById(R.id.player_view);
        gestureLayout = view.findViewById(R.id.player_gesture_layout);
        changeLayout = view.findViewById(R.id.player_gesture_img);
        gestureHelper = new GestureHelper(getActivity(), getContext(), changeLayout, gestureLayout, playerView);

        verticalSeekBar = view.findViewById(R.id.player_volume_seek_bar);
        ivController = view.findViewById(R.id.exo_volume_img);
        loadingBar = view.findViewById(R.id.player_loading_bar);
        videoListImage = view.findViewById(R.id.player_video_list_img);
        loadingBar.getIndeterminateDrawable().setColorFilter(ColorUtil.b(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
        // Listeners are wired before mAudioMngHelper exists; they read it only when tapped, after
        // this method has set it.
        initListener();
        mAudioMngHelper = new AudioMngHelper(getContext());
        // The slider is synced to the current volume percent and then hidden until the volume
        // button is tapped.
        verticalSeekBar.setProgress(mAudioMngHelper.getVolumePercent());
        verticalSeekBar.setVisibility(View.GONE);

    }

    @Override
    public void onDismissed(boolean shown) {
        //视频列表消失时回调
        controllerShown = shown;
    }

}
