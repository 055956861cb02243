/*
 * Hosts one SubmitTaskFragment with no title, no up arrow and toolbar type 2, the same type
 * PadTeachingActivity uses.
 */
package com.prilemex.teach.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.SubmitTaskFragment;

public class PadTeachingTaskSubmitDialogActivity extends BaseFragmentActivity {

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }

    @Override
    public List<Class> initFragment() {
        List<Class> frgList = new ArrayList<>();
        frgList.add(SubmitTaskFragment.class);
        return frgList;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    /**
     * Type 2 is also the fallback type in PadTeachingTaskDetailActivity when its toolbar is off.
     */
    @Override
    public int getToolbarType() {
        return 2;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }
}
