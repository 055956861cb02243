/*
 * Hosts the workflow list fragment and an add menu item that opens the create screen through
 * OfficeHelper. The add item passes along the ids and title this activity read from its intent.
 * getToolbarTitle stores the title and initData stores the two ids. Until those run, the fields
 * hold null and 0, and that is what the add item would pass.
 */
package com.prilemex.office.activity;

import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.office.R;
import com.prilemex.office.fragment.OfficeWorkflowMainFragment;
import com.prilemex.office.helper.OfficeHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ToolbarUtils;

/**
 * 工作流 Activity
 */
public class OfficeWorkflowMainActivity extends BaseFragmentActivity {
    private long appId;
    private long workflowAppId;
    private String title;

    @Override
    public String getToolbarTitle() {
        // Saved in the field as well as returned, so the add item hands the same title to the
        // create screen.
        title = ToolbarUtils.getTitle(getIntent().getExtras());
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        return "工作流";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {
        BaseBundle bundle = getIntent().getExtras();
        // Reset before reading so a missing bundle leaves both ids at 0.
        appId = 0; // 应用id
        workflowAppId = 0; // 工作流应用id
        if (bundle != null) {
            // Missing keys also default to 0.
            appId = bundle.getLong("app_id", 0);
            workflowAppId = bundle.getLong("workflow_app_id", 0);
        }
    }

    @Override
    public List<Class> initFragment() {
        List<Class> fs = new ArrayList<>();
        fs.add(OfficeWorkflowMainFragment.class);
        return fs;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_add_menu, menu);
        MenuItem menuItem_add = menu.findItem(R.id.base_menu_item_add);
        menuItem_add.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                OfficeHelper.startWorkflowAppCreate(OfficeWorkflowMainActivity.this, appId,
                        workflowAppId, title);
                return false;
            }
        });

        // Only non-dark toolbars swap in the dark add icon; dark ones keep the icon set in the
        // menu resource.
        if (!ToolbarUtils.isDarkToolbar(getToolbarType())) {
            menuItem_add.setIcon(getResources().getDrawable(R.drawable.base_nav_icon_add_dark));
        }

        return true;
    }

    @Override
    public void dealloc() {

    }
}
