/*
 * Shows a preview of a post in BlogDetailFragment under the title 帖子预览. It relabels the shared
 * finish item as 发布, and clicking it submits the post through the fragment.
 */
package com.prilemex.bloglibrary.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.bloglibrary.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.BlogDetailFragment;

public class BlogPreViewActivity extends BaseFragmentActivity {

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "帖子预览";
    }

    @Override
    public void initData() {

    }


    @Override
    public List<Class> initFragment() {
        List<Class> fragmentList = new ArrayList<>();
        fragmentList.add(BlogDetailFragment.class);
        return fragmentList;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_finish_menu, menu);
        MenuItem mPublish = menu.findItem(R.id.menu_item_finish);
        // The title is set in code because base_finish_menu is shared with other screens that use
        // different labels.
        mPublish.setTitle("发布");
        mPublish.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The cast assumes the hosted fragment is the BlogDetailFragment listed in
                // initFragment. Any other fragment type would throw ClassCastException.
                BlogDetailFragment f = (BlogDetailFragment) getFragment();
                f.submitBlog();
                // Returning false leaves the click unconsumed, so it still reaches
                // onOptionsItemSelected.
                return false;
            }
        });

        return true;
    }

    @Override
    public void dealloc() {

    }
}
