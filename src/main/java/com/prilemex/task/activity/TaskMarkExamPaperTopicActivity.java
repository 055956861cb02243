/*
 * Fragment activity titled "习题批阅" with up navigation. Its single fragment is
 * MarkExamPaperTopicFragment, returned from initFragment.
 */
package com.prilemex.task.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.MarkExamPaperTopicFragment;

public class TaskMarkExamPaperTopicActivity extends BaseFragmentActivity {
    @Override
    public List<Class> initFragment() {
        List<Class> fragmentList = new ArrayList<>();
        fragmentList.add(MarkExamPaperTopicFragment.class);
        return fragmentList;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "习题批阅";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {

    }
}
