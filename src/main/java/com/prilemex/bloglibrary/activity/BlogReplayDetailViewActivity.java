/*
 * Wraps BlogReplyFragment under the title 评论详情 with an up arrow. The empty constructor, initData
 * and dealloc add nothing, so the base class and the fragment supply all behavior.
 */
package com.prilemex.bloglibrary.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.BlogReplyFragment;

public class BlogReplayDetailViewActivity extends BaseFragmentActivity {

    public BlogReplayDetailViewActivity() {

    }


    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "评论详情";
    }


    @Override
    public void initData() {

    }


    @Override
    public List<Class> initFragment() {
        List<Class> fragmentList = new ArrayList<>();
        fragmentList.add(BlogReplyFragment.class);
        return fragmentList;
    }


    @Override
    public void dealloc() {

    }
}
