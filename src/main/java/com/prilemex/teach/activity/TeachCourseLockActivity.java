/*
 * Hosts the course lock fragment in a fragment activity without an up button and closes itself
 * when an event arrives whose tag equals the key Logger2.buildKey makes from this class name and
 * "cancelLock"; any other event is ignored.
 */
package com.prilemex.teach.activity;

import androidx.annotation.NonNull;

import com.base.library.bean.BaseEventBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.CourseLockFragment;
import unnamed.Logger2;

public class TeachCourseLockActivity extends BaseFragmentActivity {
    @Override
    public List<Class> initFragment() {
        List<Class> fragments = new ArrayList<>();
        fragments.add(CourseLockFragment.class);
        return fragments;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onGetEvent(@NonNull BaseEventBean eventBean) {
        // Rebuilt on every event, but it depends only on the two fixed strings, so it comes out
        // the same each time.
        final String cancelTag = Logger2.buildKey("TeachCourseLockActivity", "cancelLock");
        // The sender must build its tag with Logger2.buildKey and the same two strings, or this
        // check never matches.
        if (eventBean.eTag.equals(cancelTag)) {
            closeActivity();
        }
    }

    private void closeActivity() {
        finish();
    }

    @Override
    public void dealloc() {

    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public int getToolbarType() {
        return 2;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }
}
