/*
 * Shows a comment's details in a single BlogCommentDetailFragment under the title 评论详情, with an up
 * arrow. It supplies only toolbar settings and the fragment class, because initData and dealloc
 * are empty.
 */
package com.prilemex.bloglibrary.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.BlogCommentDetailFragment;

public class BlogCommentDetailActivity extends BaseFragmentActivity {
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
        fragmentList.add(BlogCommentDetailFragment.class);
        return fragmentList;
    }

    @Override
    public void dealloc() {

    }
}
