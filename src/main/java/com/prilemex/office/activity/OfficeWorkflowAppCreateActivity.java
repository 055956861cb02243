/*
 * First step of creating a workflow application: hosts the create fragment and a next-step (下一步)
 * menu item that forwards clicks to doGoNextStep through OfficeWorkflowAppCreateImpl. The toolbar
 * title is built from the title extra, which initParam rereads from the intent each time
 * getToolbarTitle runs.
 */
package com.prilemex.office.activity;

import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.office.R;
import com.prilemex.office.fragment.OfficeWorkflowAppCreateFragment;
import com.prilemex.office.impl.OfficeWorkflowAppCreateImpl;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

/**
 * 工作流 - 新建 Activity
 */
public class OfficeWorkflowAppCreateActivity extends BaseFragmentActivity {
    private long appId;
    private long workflowAppId;
    private String appName;

    /**
     * Resets all three fields, then fills them from the intent extras when present. Missing id
     * keys stay 0, while a missing title key makes getString return null.
     */
    private void initParam() {
        BaseBundle bundle = getIntent().getExtras();
        appId = 0;
        workflowAppId = 0;
        appName = "";

        if (bundle != null) {
            appId = bundle.getLong("app_id", 0);
            workflowAppId = bundle.getLong("workflow_app_id", 0);
            appName = bundle.getString("title");
        }
    }

    @Override
    public String getToolbarTitle() {
        initParam();

        // A null or empty name falls back to the generic title. A name already containing 申请 is
        // not suffixed again, so 请假 and 请假申请 both give 新建请假申请.
        if (!TextUtils.isEmpty(appName)) {
            if (appName.contains("申请")) {
                return "新建" + appName;
            }
            return "新建" + appName + "申请";
        }

        return "新建工作流";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public List<Class> initFragment() {
        List<Class> fs = new ArrayList<>();
        fs.add(OfficeWorkflowAppCreateFragment.class);
        return fs;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_finish_menu, menu);
        MenuItem menuItem_finish = menu.findItem(R.id.menu_item_finish);
        menuItem_finish.setTitle("下一步");

        menuItem_finish.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // No action when the fragment does not implement the interface; returning false
                // leaves the click unconsumed.
                if (getFragment() instanceof OfficeWorkflowAppCreateImpl) {
                    ((OfficeWorkflowAppCreateImpl) getFragment()).doGoNextStep();
                }
                return false;
            }
        });

        return true;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {

    }
}
