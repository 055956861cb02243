/*
 * Shows the class question-and-answer screen as a single ClassQuestionFragment page, with a
 * toolbar add button. initData reads the class id from the launch extras, and the add button
 * passes that id on to the question-creation screen.
 */
package com.prilemex.teach.activity;

import android.os.BaseBundle;
import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.office.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.CourseQuestionRouter;
import unnamed.ClassQuestionFragment;
import unnamed.ToolbarUtils;

public class TeachClassQuestionActivity extends BaseFragmentActivity {

    private long classId;

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Left at 0 when the activity is launched without extras.
            classId = bundle.getLong("class_id", 0L);
        }
    }

    @Override
    public List<Class> initFragment() {
        List<Class> fragList = new ArrayList<>();
        fragList.add(ClassQuestionFragment.class);
        return fragList;
    }

    @Override
    public String getToolbarTitle() {
        return "班级问答";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_add_menu, menu);
        MenuItem item = menu.findItem(R.id.base_menu_item_add);
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Passes 1L and this class's id. classId is 0 if initData found no extras.
                CourseQuestionRouter.openCourseQuestion(TeachClassQuestionActivity.this, 1L, classId);
                return false;
            }
        });

        // Dark toolbars get the plain add icon; other toolbars get the dark variant.
        if (ToolbarUtils.isDarkToolbar(getToolbarType())) {
            item.setIcon(getResources().getDrawable(R.drawable.base_nav_add));
        } else {
            item.setIcon(getResources().getDrawable(R.drawable.base_nav_icon_add_dark));
        }


        return true;
    }

    @Override
    public void dealloc() {

    }
}
