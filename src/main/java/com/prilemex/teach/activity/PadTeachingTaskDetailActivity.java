/*
 * Hosts TaskDetailFragment for one task inside a teaching session. The teach, task, section and
 * resource ids come from intent extras, and each defaults to 0. The "show_toolbar" extra picks the
 * toolbar type in getToolbarType, which also sets the showToolbar flag. In that mode, pressing
 * back reports the task as finished to the server instead of closing the screen. The flag is set
 * only in getToolbarType, so that method must run before back is pressed for the finish path to
 * apply.
 */
package com.prilemex.teach.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.base.library.bean.BaseEventBean;
import com.base.library.bean.IllegalArgumentBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityHelper;
import unnamed.UserSession;
import unnamed.BaseFragmentActivity;
import unnamed.Logger2;
import unnamed.HeartbeatHelper;
import unnamed.SchoolApi;
import unnamed.TaskDetailFragment;
import unnamed.TeachApi;
import unnamed.ToolbarUtils;

public class PadTeachingTaskDetailActivity extends BaseFragmentActivity {
    private long teachId = 0;
    private long taskId = 0;
    private long sectionId = 0;
    private long resourceType = 0;
    private long resourceId = 0;
    private boolean showToolbar = false;

    @Override
    public void initData() {
        // With no extras at all, every id stays 0 and goes to the server as "0".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            teachId = bundle.getLong("teach_id", 0);
            taskId = bundle.getLong("task_id", 0);
            sectionId = bundle.getLong("section_id", 0);
            resourceType = bundle.getLong("resource_type", 0);
            resourceId = bundle.getLong("resource_id", 0);
        }
        ActivityHelper.setup(this);
    }

    @Override
    public List<Class> initFragment() {
        List<Class> frgList = new ArrayList<>();
        frgList.add(TaskDetailFragment.class);
        return frgList;
    }

    @Override
    public String getToolbarTitle() {
        // An empty or missing title returns null rather than an empty string.
        String title = ToolbarUtils.getTitle(getIntent().getExtras());
        if (!TextUtils.isEmpty(title))
            return title;
        return null;
    }

    @Override
    public int getToolbarType() {
        Bundle extras = getIntent().getExtras();
        // The flag is set as a side effect here, not in initData. Without "show_toolbar" the
        // screen uses toolbar type 2 and back behaves normally.
        if (extras != null && extras.getBoolean("show_toolbar", false)) {
            showToolbar = true;
            return ToolbarUtils.getDefaultToolbarType();
        }
        return 2;
    }

    @Override
    public void onBackPressed() {
        // In toolbar mode super is not called, so the activity stays open. The ids go as decimal
        // strings with null for one argument, and the callback only logs, whatever the result.
        if (showToolbar) {
            TeachApi.finishTask(getContext(), false,
                    UserSession.getInstance().getToken(),
                    teachId + "",
                    taskId + "",
                    sectionId + "",
                    resourceId + "",
                    resourceType + "",
                    null, new SchoolApi.ResultCallback() {
                        @Override
                        public void onBeanResult(IllegalArgumentBean result) {
                            Logger2.logEvent("PadTeachingTaskDetailWebFragment", "doFinish");
                        }
                    });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onGetEvent(BaseEventBean event) {
        if (event.eTag.equals("cron_service_heartbeat")) {
            HeartbeatHelper.handleHeartbeat(getActivity(), isTopActivity, teachId);
        }
    }

    @Override
    public String getToolbarBackText() {
        return "完成";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void dealloc() {
    }
}
