/*
 * Hosts a video player tab for one study task and reports learning progress through StudyLogger
 * while the video plays. Task ids, title and description come from the fragment arguments, which
 * are also handed to the player tab. The player reports back through callbacks: onDuration tracks
 * the current position, onProgressChanged marks that a progress report is owed, and
 * onPlaybackState and doFinish add newly watched seconds to totalStudyTime through
 * reportStudyTime. lastVideoSec and currentVideoSec are shared by these callbacks and decide which
 * seconds count as studied.
 */
package unnamed;

import io.reactivex.Single;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.player.exo.PlayInfoData;
import com.player.exo.PlayerCustomFragment;
import com.player.exo.utils.OrientationDetector;
import com.prilemex.task.R;

public class StudyVideoFragment extends BaseFragment2 implements PlayerCallback, PageStateCallbacks, PlaybackStateListener, DurationListener, ProgressListener, OrientationListener {
    /**
     * Set in initView and null until then, so the delayed task in onPlayInfoReady relies on
     * initView having already run.
     */
    public MyFragmentTabHost tabHost = null;

    /**
     * Only ever set to 3, inside onPlaybackState, so the state-5 report is sent at most once per
     * fragment instance.
     */
    public int lastPlaybackState = 0;

    public String taskId;
    public String userId;
    public String linkId;
    public String resourceId;
    public String title;
    public String desc;

    /**
     * Raised by onProgressChanged and cleared by the next onDuration, which then sends one
     * progress report.
     */
    public Boolean reportPending = Boolean.FALSE;
    public int currentVideoSec = 0;
    public int totalStudyTime = 0;
    /**
     * Position in seconds up to which watching time has already been counted; reportStudyTime only
     * adds the gap above it.
     */
    public int lastVideoSec = 0;
    /**
     * Set only while reportStudyTime is adding and sending a batch of seconds.
     */
    public Boolean saving = Boolean.FALSE;

    /**
     * Reset in initView and again in onPlayInfoReady, and sent as a string with every report.
     */
    public int startTimestamp;  // 开始学习时的时间戳：秒

    public Toolbar toolbar;
    public TextView navBackView;
    public TextView navTitleView;
    public TextView navPreviewView;

    public LinearLayout videoLayout;
    public LinearLayout contentLayout;
    public TextView titleView;
    public TextView descView;

    public StudyVideoFragment() {
        // Keeps this instance across configuration changes such as rotation, so the progress
        // counters are not lost when the activity is recreated.
        setRetainInstance(true);
    }

    @Override
    public void onPlayInfoReady(final PlayInfoData playInfo) {
        // Milliseconds are divided by 1000 and truncated to int; for example, 123,999 ms gives
        // 123.
        startTimestamp = (int)((double)System.currentTimeMillis()/1000.0);
        StudyLogger.reportStart(getActivity(), UserSession.getInstance().getToken(),
                taskId, linkId, resourceId, "2", ""+startTimestamp);

        // Forwards the play info to the player tab one second later on the main thread, and only
        // if the current tab fragment implements PlayerCallback.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                PlayerCallback fragment = (PlayerCustomFragment) tabHost.getCurFragment();
                if (fragment instanceof PlayerCallback) {
                    fragment.onPlayInfoReady(playInfo);
                }
            }
        }, 1000);
    }

    @Override
    public void onPageStart() {
    }

    @Override
    public void onPageStop() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onProgressChanged() {
        // Only flags the change; the report itself is sent by onDuration, which has the new
        // position.
        reportPending = Boolean.TRUE;
    }

    /**
     * Builds a tab indicator from tab_customtab with the given icon and title, and registers clss
     * as that tab's fragment without arguments; the arguments are attached later in the change
     * listener.
     */
    public void addCustomTab(Context context, String strTitle, String strTag, int imgID, Class<?> clss, MyFragmentTabHost fhost) {
        //初始化布局
        View view = LayoutInflater.from(context).inflate(R.layout.tab_customtab, null);

        //定义指示器图片、字样变量
        ImageView img_tab_icon = (ImageView) view.findViewById(R.id.tab_icon);
        TextView txt_tab_title = (TextView) view.findViewById(R.id.tabtitle);

        //给每个指示器赋值
        img_tab_icon.setBackgroundResource(imgID);
        txt_tab_title.setText(strTitle);

        //选择指示器
        TabHost.TabSpec ts_tab_item = fhost.newTabSpec(strTag);
        ts_tab_item.setIndicator(view);

        //把每个指示器都添加到指定的FragmentTabHost里
        fhost.addTab(ts_tab_item, clss, null);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.task_fragment_study_video;
    }

    @Override
    public void initData() {
        // getArguments must be non-null here, and titleView and descView must already be bound, so
        // initView has to run before this method. Missing ids default to "0" and missing texts to
        // empty.
        Bundle data = getArguments();
        taskId = data.getString("task_id", "0");
        userId = data.getString("user_id", "0");
        linkId = data.getString("link_id", "0");
        resourceId = data.getString("resource_id", "0");
        title = data.getString("title", "");
        desc = data.getString("desc", "");

        titleView.setText(title);
        descView.setText(desc);
    }

    public MyFragmentTabHost initFragment(Context context, View rootView, FragmentManager fm, MyFragmentTabHost.OnChanagedListener onChangedListener) {
        MyFragmentTabHost fragmentTabHost = rootView.findViewById(R.id.tabhost);
        fragmentTabHost.setChanagedListener(onChangedListener);
        // setup must run before any tab is added; tab fragments are placed in the
        // android.R.id.tabcontent container.
        fragmentTabHost.setup(context, fm, android.R.id.tabcontent);
        return fragmentTabHost;
    }

    public final void initToolbar(View v) {
        toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        //根据系统状态栏的高度，调整toolbar的高度
        ViewGroup.LayoutParams params = toolbar.getLayoutParams();
        // Grows the toolbar by the status bar height and pads its top by the same amount, so its
        // contents keep their size below the status bar.
        params.height += getStatusBarHeight();
        toolbar.setPadding(0, getStatusBarHeight(), 0, 0);

        navBackView = v.findViewById(R.id.txt_nav_back);
        navTitleView = v.findViewById(R.id.txt_nav_title);
        navTitleView.setText("视频学习");
        navPreviewView = v.findViewById(R.id.txt_nav_preview);
        navPreviewView.setText("完成");

        navBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doFinish();
            }
        });

        navPreviewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doFinish();
            }
        });

        // For light toolbar types, the nav texts switch to the dark indicator colour on a white
        // background.
        if (!ToolbarUtils.isDarkToolbar(ToolbarUtils.getDefaultToolbarType())) {
            navBackView.setTextColor(getResources().getColor(R.color.tab_main_indicator_colors_dark));
            navTitleView.setTextColor(getResources().getColor(R.color.tab_main_indicator_colors_dark));
            navPreviewView.setTextColor(getResources().getColor(R.color.tab_main_indicator_colors_dark));
            toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void initView(View v) {
        initToolbar(v);

        startTimestamp = (int)((double)System.currentTimeMillis()/1000.0);
        // Each time a tab fragment is changed in, it receives this fragment's own arguments, so
        // the player sees the same task and resource ids.
        tabHost = initFragment(getActivity(), v.findViewById(R.id.parentView), getChildFragmentManager(), new MyFragmentTabHost.OnChanagedListener() {
            @Override
            public void onChanaged(Fragment tabFragment) {
                Bundle bundle = getArguments();
                tabFragment.setArguments(bundle);

                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        PlayerCustomFragment fragment = (PlayerCustomFragment) tabFragment;
                    }
                });
            }
        });
        // Registers the single player tab with an empty title and icon 0; setBackgroundResource(0)
        // leaves the indicator without a background image.
        addCustomTab(getActivity(), "", "player", 0, PlayerCustomFragment.class, tabHost);

        videoLayout = (LinearLayout) v.findViewById(R.id.ll_video);
        contentLayout = (LinearLayout) v.findViewById(R.id.ll_content);
        titleView = (TextView) v.findViewById(R.id.title_tv);
        descView = (TextView) v.findViewById(R.id.desc_tv);
    }

    @Override
    public void onScreenOrientation(OrientationDetector.Direction direction) {
        // Landscape lets the video area fill the screen and hides the toolbar and text; any other
        // direction restores a 200 dp tall video area and shows them again.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)videoLayout.getLayoutParams();

        if (direction == OrientationDetector.Direction.LANDSCAPE) {
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            videoLayout.setLayoutParams(layoutParams);

            toolbar.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
        } else {
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = ApiConstants.dpToPx(getContext(), 200);
            videoLayout.setLayoutParams(layoutParams);

            toolbar.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPlaybackState(int playbackState) {
        // State 5 flushes study time, then sends a type "3" report with the last position and
        // zeroes currentVideoSec; the lastPlaybackState check limits this to one time.
        if (playbackState == 5) {
            if (lastPlaybackState != 3) {
                lastPlaybackState = 3;
                reportStudyTime();
                StudyLogger.reportProgress(getActivity(), UserSession.getInstance().getToken(),
                        taskId, linkId, resourceId, "3", ""+startTimestamp, "0", "0", ""+currentVideoSec);
                currentVideoSec = 0;
            }

            return;
        }

        // States 4 and 3 only flush newly watched seconds; any other state is ignored.
        if (playbackState == 4) {
            reportStudyTime();
            return;
        }

        if (playbackState == 3) {
            reportStudyTime();
            return;
        }

        return;
    }

    public final void reportStudyTime() {
        // Counts only forward progress: with lastVideoSec 10 and currentVideoSec 25,
        // totalStudyTime grows by 15 and a type "8" report is sent.
        if (lastVideoSec < currentVideoSec && !saving) {
            saving = true;

            totalStudyTime += (currentVideoSec - lastVideoSec);
            LogUtil.debug("kim", "lastVideoSec = "+lastVideoSec+", curVideoSec = "+currentVideoSec
                    +", totalVideoStudyTime = "+totalStudyTime);

            lastVideoSec = currentVideoSec;
            StudyLogger.reportProgress(getActivity(), UserSession.getInstance().getToken(),
                    taskId, linkId, resourceId, "8",  ""+startTimestamp, "0", ""+totalStudyTime, ""+currentVideoSec);

            saving = false;
            return;
        }

        // The baseline still moves to the current position, so after a jump back from 25 to 5,
        // later playback counts from 5 again.
        lastVideoSec = currentVideoSec;
    }

    @Override
    public void onDuration(int currentPositionSec, int durationSec) {
        // After a progress change, the report carries the old and new positions, and lastVideoSec
        // jumps to the new one so the skipped span is not counted; a seek from 30 to 120 sends
        // "30", "120", "120" and adds nothing for those 90 seconds.
        if (reportPending) {
            reportPending = Boolean.FALSE;
            lastVideoSec = currentPositionSec;
            StudyLogger.reportProgress(getActivity(), UserSession.getInstance().getToken(),
                    taskId, linkId, resourceId, "1", ""+startTimestamp, ""+currentVideoSec, ""+currentPositionSec, ""+currentPositionSec);
        }
        // Updated on every call, so reportStudyTime always sees the latest position.
        currentVideoSec = currentPositionSec;
    }

    public final void doFinish() {
        // Flushes any unreported watched seconds before closing, then returns RESULT_OK to the
        // calling activity.
        reportStudyTime();
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }
}
