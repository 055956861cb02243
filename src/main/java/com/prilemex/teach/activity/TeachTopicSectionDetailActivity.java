/*
 * Shows a topic section's detail by hosting TopicSectionDetailFragment under a fixed title, with
 * up navigation enabled.
 */
package com.prilemex.teach.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityUtil;
import unnamed.BaseFragmentActivity;
import unnamed.TopicSectionDetailFragment;

public class TeachTopicSectionDetailActivity extends BaseFragmentActivity {


    @Override
    public void initData() {
        // Hands this activity to ActivityUtil when its data is initialised; the activity loads
        // nothing itself.
        ActivityUtil.attach(getActivity());
    }

    @Override
    public List<Class> initFragment() {
        final List<Class> fragmentList = new ArrayList<Class>();
        // 环节详情
        fragmentList.add(TopicSectionDetailFragment.class);
        return fragmentList;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "环节详情";
    }
}
