/*
 * Face management screen that hosts FaceManageFragment under a timed base activity. initData
 * limits the page to 600 seconds, and the base class reports the remaining seconds through
 * onPageTimeCountDown. The cron and timeout hooks do nothing here.
 */
package com.prilemex.facelibrary.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseCronActivity;
import unnamed.FaceManageFragment;
import unnamed.ToastUtil;

public class FaceManageActivity extends BaseCronActivity {
    @Override
    public void initData() {
        setMaxRunningSecond(600L);
    }

    @Override
    public void dealloc() {
    }

    @Override
    public String getToolbarTitle() {
        return "人脸管理";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void onSelfCronTask() {
    }

    @Override
    public void onPageTimeout() {
    }

    @Override
    public void onPageTimeCountDown(long seconds) {
        // A toast asking the user to save is shown only at multiples of ten up to thirty, so 30,
        // 20, 10 and 0 trigger it and 25 does not.
        if (seconds <= 30L && seconds % 10L == 0L) {
            ToastUtil.show(this, "还剩最后" + seconds + "秒，请保存数据");
        }
    }

    @Override
    public List<Class> initFragment() {
        List<Class> fragments = new ArrayList<>();
        fragments.add(FaceManageFragment.class);
        return fragments;
    }
}
