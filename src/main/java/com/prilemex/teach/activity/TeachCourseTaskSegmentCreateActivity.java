/*
 * Hosts the segment-creation fragment under a fixed title and adds a toolbar confirm button that
 * forwards to the fragment's doSubmit. The activity keeps no state of its own: initData is empty,
 * and all input handling stays in the fragment.
 */
package com.prilemex.teach.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.teach.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.SegmentCreateFragment;
import unnamed.Submittable;

public class TeachCourseTaskSegmentCreateActivity extends BaseFragmentActivity {

    @Override
    public String getToolbarTitle() {
        return "添加环节";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public List<Class> initFragment() {
        List<Class> res = new ArrayList<>();
        res.add(SegmentCreateFragment.class);
        return res;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The finish item's title is overridden here with the confirm text, replacing whatever the
        // menu resource declares.
        getMenuInflater().inflate(R.menu.base_finish_menu, menu);
        MenuItem finishItem = menu.findItem(R.id.menu_item_finish);
        finishItem.setTitle("确定");
        finishItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Only a fragment implementing Submittable receives doSubmit; with any other
                // fragment the button does nothing. Returning false lets normal options-item
                // handling continue.
                if (getFragment() instanceof Submittable) {
                    ((Submittable) getFragment()).doSubmit();
                }
                return false;
            }
        });
        return true;
    }

    @Override
    public void dealloc() {

    }
}
