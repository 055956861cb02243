/*
 * Hosts BlogPublishFragment for writing a post and takes its toolbar title from the caller. It
 * relabels the shared finish item as 预览, and clicking it asks the fragment to preview the post.
 * All other base-class hooks are left empty.
 */
package com.prilemex.bloglibrary.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.bloglibrary.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.BlogPublishFragment;

public class BlogPublishActivity extends BaseFragmentActivity {


    /**
     * Extra key holding the toolbar title. BlogMainActivity sets it to 发布帖子, and when it is absent
     * getToolbarTitle returns null.
     */
    public static final String ARG_TITLE = "ARG_TITLE";

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return getIntent().getStringExtra(ARG_TITLE);
    }


    @Override
    public void initData() {
    }


    @Override
    public List<Class> initFragment() {
        List<Class> fragmentList = new ArrayList<>();
        fragmentList.add(BlogPublishFragment.class);
        return fragmentList;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_finish_menu, menu);
        MenuItem mPublish = menu.findItem(R.id.menu_item_finish);
        mPublish.setTitle("预览");
        mPublish.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The cast relies on BlogPublishFragment being the only entry in initFragment.
                // Another fragment type would throw ClassCastException.
                BlogPublishFragment f = (BlogPublishFragment) getFragment();
                f.previewBlog();
                return false;
            }
        });

        return true;
    }

    @Override
    public void dealloc() {

    }
}
