/*
 * Screen for creating or editing a course, hosting TeachCourseCreateFragment. getToolbarTitle
 * reads the "id" extra into courseId and picks the title from it. A confirm menu item triggers
 * submission in the hosted fragment.
 */
package com.prilemex.teach.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.teach.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.SubmitListener;
import unnamed.TeachCourseCreateFragment;

/**
 * "创建课程"
 */

public class TeachCourseCreateActivity extends BaseFragmentActivity {

    //上一页传递的参数
    public long courseId = 0;

    @Override
    public void initData() {

    }

    @Override
    public String getToolbarTitle() {
        // This is the only place courseId gets set, so it stays 0 until the toolbar title is
        // requested. Any positive id, e.g. 42, selects the edit title. A missing bundle or id, or
        // zero, selects the create title.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            courseId = bundle.getLong("id",0);
        }
        if (courseId>0) {
            return "编辑课程";
        }
        return "创建课程";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }


    @Override
    public List<Class> initFragment() {
        List<Class> result = new ArrayList<>();
        result.add(TeachCourseCreateFragment.class);
        return result;
    }

    @Override
    public void dealloc() {

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Same menu layout as the finish button on other screens, retitled for this one.
        getMenuInflater().inflate(R.menu.base_finish_menu, menu);
        MenuItem item = menu.findItem(R.id.menu_item_finish);
        item.setTitle("确定");
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The confirm button submits only when the hosted fragment implements
                // SubmitListener. Otherwise the tap does nothing here.
                if (getFragment() instanceof SubmitListener) {
                    SubmitListener temp = (SubmitListener) getFragment();
                    temp.doSubmit();
                }
                // Returning false leaves the click unconsumed after any submission.
                return false;
            }
        });
        // Returning true makes the confirm item show in the toolbar.
        return true;
    }
}
