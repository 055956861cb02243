/*
 * Submit step of creating a workflow application: hosts the submit fragment and a confirm menu
 * item that forwards clicks to doSubmit through OfficeWorkflowAppCreateImpl. The toolbar title is
 * built from the title extra, read by initParam each time getToolbarTitle runs.
 */
package com.prilemex.office.activity;

import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.office.R;
import com.prilemex.office.fragment.OfficeWorkflowAppCreateSubmitFragment;
import com.prilemex.office.impl.OfficeWorkflowAppCreateImpl;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

/**
 * 工作流 - 新建提交 Activity
 */
public class OfficeWorkflowAppCreateSubmitActivity extends BaseFragmentActivity {
    private long appId;
    private long workflowAppId;
    private String appName;

    /**
     * Resets the fields, then reads them from the intent extras when a bundle exists. Absent ids
     * stay 0, and an absent title comes back null from getString.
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
        // Null or empty falls back to the generic title. Otherwise 申请 is appended with no check
        // for it already being in the name, so 请假 gives 新建请假申请.
        if (!TextUtils.isEmpty(appName)) {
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
        fs.add(OfficeWorkflowAppCreateSubmitFragment.class);
        return fs;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_finish_menu, menu);
        MenuItem menuItem_finish = menu.findItem(R.id.menu_item_finish);
        menuItem_finish.setTitle("确定");

        menuItem_finish.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Calls doSubmit only when the fragment implements the interface; returning false
                // leaves the click unconsumed.
                if (getFragment() instanceof OfficeWorkflowAppCreateImpl) {
                    ((OfficeWorkflowAppCreateImpl) getFragment()).doSubmit();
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
