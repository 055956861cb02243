/*
 * Hosts the same HomeSchoolSendMessageContainerFragment as HomeSchoolSendMessageActivity, with
 * toolbar type 2 and no up button. Unlike that activity, it returns a null toolbar title instead
 * of deriving one from the bundle.
 */
package com.prilemex.office.activity;

import com.prilemex.office.fragment.HomeSchoolSendMessageContainerFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

public class HomeSchoolSendMessagePadActivity extends BaseFragmentActivity {
    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public int getToolbarType() {
        return 2;
    }

    @Override
    public void initData() {

    }

    @Override
    public List<Class> initFragment() {

        List<Class> arrayList = new ArrayList<Class>();
        arrayList.add(HomeSchoolSendMessageContainerFragment.class);

        return arrayList;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return null;
    }
}
