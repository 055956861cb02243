/*
 * Shows a single BaseWebviewFragment and, under the "screen" app name, ends itself after a
 * run-time limit. Each onResume stamps the start second and posts cronTask to the Handler, which
 * checks via onCommonCronTask and re-posts itself. onPause cancels it, so the limit counts only
 * foreground time since the latest resume. The launching intent's extras supply toolbar title and
 * type.
 */
package com.base.library.activity;

import android.content.pm.ActivityInfo;
import android.os.BaseBundle;
import android.os.Handler;
import android.text.TextUtils;

import com.base.library.common.app.BaseApplication;
import com.base.library.fragment.BaseWebviewFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragmentActivity;
import unnamed.ToolbarTitleHost;
import unnamed.ToolbarUtils;

/**
 * webview页面，screen应用下定时检查运行时长，超时退出
 */
public class BaseBetterWebviewActivity2 extends BaseFragmentActivity implements ToolbarTitleHost {

    /**
     * Seconds between checks once running; the first post from onResume uses it as milliseconds,
     * so the first check comes after 1 ms and the rest every second.
     */
    public long cronInterval = 1;
    public Handler handler = new Handler();
    public long beginTime = 0L; //开始运行的时间
    public long curTime = 0L; //当前运行时间
    public long maxRunningSecond = 60L; //最大运行秒数

    /**
     * Catching here keeps one failing check from breaking the repost chain.
     */
    public Runnable cronTask = new Runnable() {
        @Override
        public void run() {
            try {
                onCommonCronTask();
            } catch (Exception e) {
                e.printStackTrace();
            }
            handler.postDelayed(this, cronInterval * 1000L);
        }
    };

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        String title = ToolbarUtils.getTitle(getIntent().getExtras());
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        return "";
    }

    @Override
    public int getToolbarType() {
        BaseBundle extras = getIntent().getExtras();
        if (extras != null) {
            return extras.getInt("toolbar_type", 0);
        }
        return 0;
    }

    @Override
    public void dealloc() {
    }

    @Override
    public void initData() {

    }

    @Override
    public List<Class> initFragment() {
        List<Class> fragments = new ArrayList<>();
        if ("fangcaoHD".equals(BaseApplication.getAppName())) {
            //横屏显示
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        fragments.add(BaseWebviewFragment.class);
        return fragments;
    }

    /**
     * Closes the page only when elapsed seconds reach maxRunningSecond and that limit is larger
     * than the user session's untouched-cycle time. With limit 60 and cycle 90 the page stays open
     * however long it runs. Non-positive limits skip the check.
     */
    public final void onCommonCronTask() {
        curTime = System.currentTimeMillis() / 1000L;
        if (maxRunningSecond > 0L) {
            if (curTime - beginTime >= maxRunningSecond) {
                //超过最大运行时间，不能完成，退出
                long touchCycleTime = UserSession.getInstance().getUnTouchCycleTime();
                if (maxRunningSecond > touchCycleTime) {
                    finish();
                }
                //避免过短
            } else if ((maxRunningSecond / 2L) < 30L) {

            }
        }
    }

    @Override
    public void onPause() {
        handler.removeCallbacks(cronTask);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (BaseApplication.getAppName().equals("screen")) {
            //启动时，先设置超时时间
            beginTime = System.currentTimeMillis() / 1000L;
            handler.postDelayed(cronTask, cronInterval);
        }
    }

    @Override
    public void resetToolbarTitle(String title) {
        // Titles from the page never override one supplied in the intent, and empty page titles
        // are ignored.
        String curTitle = ToolbarUtils.getTitle(getIntent().getExtras());
        if (!TextUtils.isEmpty(curTitle)) {
            return;
        }

        if (!TextUtils.isEmpty(title)) {
            getToolbarTextView().setText(title);
        }
    }


}
