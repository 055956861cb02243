/*
 * Base fragment that inflates its layout once and reuses it whenever the view is created again. It
 * drives subclasses through getLayoutResId, then initView, then initData. The first view creation
 * and every resume refresh the two ApiConfig values. Each start registers with the event bus and
 * each stop unregisters; events arrive on the main thread and go to onGetEvent, with any exception
 * caught and logged. Resume and pause report the page start and end to analytics under the class's
 * simple name, and pause also stops any current voice playback.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.base.library.bean.BaseEventBean;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {
    public static final String logTag = LogUtil.buildTag(BaseFragment.class);

    public View rootView;
    /** The same view as rootView, under the name the subclasses read. */
    public View mView;
    public boolean viewInitialized = false;//view是否初始化过

    /**
     * Wall-clock seconds since the epoch, set in onCreate.
     */
    public long createTimeSec = 0;
    /**
     * Counts onResume calls, so it is 1 after the first resume.
     */
    public long resumeCount = 0;

    public BaseFragment() {
        // Keeps the instance across configuration changes, so the cached rootView carries over to
        // the next onCreateView.
        this.setRetainInstance(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createTimeSec = System.currentTimeMillis() / 1000;

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A cached rootView is returned as it is, so initView and initData run only on the first
        // creation.
        if (rootView == null) {
            ApiConfig.baseUrl = ApiConfig.getBaseUrl();
            ApiConfig.homeIndexPath = ApiConfig.getHomeIndexPath();
            if (getLayoutResId() != 0) {
                rootView = inflater.inflate(getLayoutResId(), container, false);
                mView = rootView;
                // The flag is false while initView and initData run and becomes true only after
                // both return; if either throws, it stays false.
                viewInitialized = false;
                initView(rootView);//防止重复加载
                initData();
                viewInitialized = true;
            } else {
                // A layout id of 0 falls back to the default Fragment view and leaves rootView
                // null, so the check runs again on the next call.
                return super.onCreateView(inflater, container, savedInstanceState);
            }
        }
        return rootView;
    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(BaseEventBean eventBean) {
        LogUtil.debug(logTag, "eventBean = " + eventBean);
        try {
            // Exceptions from subclass handling are logged here and are not passed back to the
            // event bus.
            onGetEvent(eventBean);
        } catch (Exception e) {
            LogUtil.logError(logTag, "onEventBusMessage", e);
        }
    }

    public void onGetEvent(@NonNull BaseEventBean eventBean) {

    }

    public abstract int getLayoutResId();

    public abstract void initView(View view);

    public abstract void initData();

    @Override
    public void onPause() {
        super.onPause();
        VoicePlayer2.stopCurrent();
        onAgentPageEnd();
    }

    @Override
    public void onResume() {
        super.onResume();
        onAgentPageStart();
        ++resumeCount;
        ApiConfig.baseUrl = ApiConfig.getBaseUrl();
        ApiConfig.homeIndexPath = ApiConfig.getHomeIndexPath();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop; the isRegistered check there keeps a second
        // unregister from being attempted.
        EventBus2.getDefault().register(this);

    }
    @Override
    public void onStop() {
        if (EventBus2.getDefault().isRegistered(this)) {
            EventBus2.getDefault().unregister(this);
        }
        super.onStop();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 页面统计
     */
    public void onAgentPageStart() {
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    public void onAgentPageEnd() {
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }
}
