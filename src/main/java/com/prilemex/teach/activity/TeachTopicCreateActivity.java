/*
 * Hosts the topic create or edit fragment, TeachTopicCreateFragment2, and adds a confirm menu item
 * that forwards to it. getToolbarTitle reads the topic id from the bundle and shows the edit title
 * when the id is positive, otherwise the create title. The confirm item calls doSubmit, which
 * passes the call on to the fragment's own doSubmit.
 */
package com.prilemex.teach.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.teach.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.SubmitAction;
import unnamed.TeachTopicCreateFragment2;

public class TeachTopicCreateActivity extends BaseFragmentActivity implements
        SubmitAction {

    /**
     * Filled only inside getToolbarTitle, so it stays 0 until the title has been requested.
     */
    public long topicId = 0; // 课题Id

    @Override
    public void initData() {

    }

    @Override
    public List<Class> initFragment() {
        final List<Class> fragmentList = new ArrayList<Class>();
        fragmentList.add(TeachTopicCreateFragment2.class);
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
        // Does nothing when the current fragment is null or does not implement SubmitAction.
        if (getFragment() instanceof SubmitAction) {
            ((SubmitAction) getFragment()).doSubmit();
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
        // 获取传递过来的课题ID
        if (getBundle() != null) {
            // A missing extra, or an id of 0 or below, keeps the create title.
            topicId = getBundle().getLong("id", 0);
        }
        String title = "创建课题";
        if (topicId > 0) {
            title = "编辑课题";
        }
        return title;
    }
}
