/*
 * Screen hosting CourseResourceAddFragment, with a title taken from the intent and a finish menu
 * item that forwards submission to the fragment. Back navigation is intercepted by intent extras:
 * when a "type" extra other than 12 is present, the user must confirm before the screen closes.
 * Otherwise back behaves as usual.
 */
package com.prilemex.teach.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.prilemex.teach.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.CourseResourceAddFragment;
import unnamed.DialogUtil;
import unnamed.Submittable;

public class TeachCourseAddResourceExtActivity extends BaseFragmentActivity {



    @Override
    public void initData() {

    }


    @Override
    public String getToolbarTitle() {

        // The title comes from the "title" extra. A missing bundle, a missing key or an empty
        // string all fall back to the default title.
        Bundle bundle = getIntent().getExtras();
        String title = "";
        if (bundle != null) {
            title = bundle.getString("title", "");
        }
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        return "编辑描述";
    }

    @Override
    public List<Class> initFragment() {
        List<Class> result = new ArrayList<>();
        result.add(CourseResourceAddFragment.class);
        return result;
    }

    @Override
    public void onBackPressed() {
        // Back goes straight to the default behaviour when there are no extras or no "type" key.
        // The key check means a missing type is not read as 0 and sent to the dialog.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("type")) {
                int type = bundle.getInt("type", 0);
                // type 12 leaves without asking for confirmation
                if (type != 12) {
                    // The first listener only closes the dialog, so the screen stays open. The
                    // second closes the dialog and calls finish directly, bypassing
                    // super.onBackPressed.
                    DialogUtil.showWarningDialog(this, "是否确认删除", "取消", "确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.dismissWarningDialog();

                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DialogUtil.dismissWarningDialog();
                            finish();
                        }
                    });
                    // Returning here keeps the default back handling from closing the screen while
                    // the dialog waits for an answer.
                    return;
                }
            }
        }
        super.onBackPressed();
    }


    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both the menu resource and the item id must exist, or findItem returns null and setTitle
        // fails.
        getMenuInflater().inflate(R.menu.base_finish_menu, menu);
        MenuItem item = menu.findItem(R.id.menu_item_finish);
        item.setTitle("完成");
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Submission goes to the hosted fragment only when it implements Submittable.
                // Returning false leaves the click unconsumed.
                if (getFragment() instanceof Submittable) {
                    Submittable temp = (Submittable) getFragment();
                    temp.doSubmit();
                }
                return false;
            }
        });
        // Returning true makes the inflated menu visible.
        return true;
    }


    @Override
    public void dealloc() {

    }


}
