/*
 * Hosts the section create or edit fragment, TeachTopicCreateFragment, and adds a confirm menu
 * item that forwards to it. getToolbarTitle reads the section id from the bundle and shows the
 * edit title when the id is positive, otherwise the add title. The confirm item calls doSubmit,
 * which passes the call on to the fragment's own doSubmit.
 */
package com.prilemex.teach.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.teach.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.SubmitCallback;
import unnamed.TeachTopicCreateFragment;

public class TeachTopicSectionCreateActivity extends BaseFragmentActivity implements
        SubmitCallback {

    /**
     * Set only inside getToolbarTitle, so it keeps its default of 0 until the title is requested.
     */
    public long sectionId; // 环节Id


    @Override
    public void initData() {

    }

    @Override
    public List<Class> initFragment() {
        final List<Class> fragmentList = new ArrayList<Class>();
        fragmentList.add(TeachTopicCreateFragment.class);
        return fragmentList;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_finish_menu, menu);

        final MenuItem item = menu.findItem(R.id.menu_item_finish);
        item.setTitle("确定");
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // 提交
                doSubmit();
                return false;
            }
        });
        return true;
    }

    @Override
    public void doSubmit() {
        // Does nothing when the current fragment is null or does not implement SubmitCallback.
        if (getFragment() instanceof SubmitCallback) {
            ((SubmitCallback) getFragment()).doSubmit();
        }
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
        // 获取传递过来的环节ID
        if (getBundle() != null) {
            // A missing extra, or an id of 0 or below, keeps the add title.
            sectionId = getBundle().getLong("id", 0);
        }
        String title = "添加环节";
        if (sectionId > 0) {
            title = "编辑环节";
        }
        return title;
    }
}
