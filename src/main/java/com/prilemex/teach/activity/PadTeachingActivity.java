/*
 * Runs the classroom screen for one teaching session, identified by the "teach_id" extra. While
 * the screen is open it raises the eye-protection cycle, and dealloc lowers it again. On start it
 * asks the server about the session and closes with a toast if the server reports an error. It
 * supplies a fragment only for user type 2. The scheduled heartbeat event is forwarded with the
 * session id.
 */
package com.prilemex.teach.activity;

import android.content.Intent;
import android.os.BaseBundle;

import com.base.library.bean.BaseEventBean;
import com.base.library.bean.IllegalArgumentBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragmentActivity;
import unnamed.EyeProtectUtil;
import unnamed.HeartbeatHelper;
import unnamed.LogUtil;
import unnamed.SchoolApi;
import unnamed.StudentClassroomFragment;
import unnamed.TeachApi;

public class PadTeachingActivity extends BaseFragmentActivity {
    private long startTime = 0;
    private long teachId = 0;

    @Override
    public void initData() {
        // 60*60*24 is 86400, against 60*20 = 1200 restored in dealloc. The two calls bracket this
        // screen's lifetime.
        EyeProtectUtil.setCycleTime(60 * 60 * 24);
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing bundle or key leaves teachId at 0, which is then sent as "0".
            teachId = bundle.getLong("teach_id", 0);
        }
        TeachApi.queryTeachInfo(getContext(), false, UserSession.getInstance().getToken(),
                teachId + "", new SchoolApi.ResultCallback() {

                    @Override
                    public void onBeanResult(IllegalArgumentBean result) {
                        // A null result or code 0 keeps the screen open. Any other code shows the
                        // server message and finishes the activity.
                        if (result != null && result.getCode() != 0) {
                            LogUtil.showToast(getContext(), result.getMessage());
                            finish();
                        }
                    }
                });
    }

    @Override
    public List<Class> initFragment() {
        // Records the start time in whole seconds since the epoch, at the moment the fragment list
        // is built.
        startTime = System.currentTimeMillis() / 1000;
        List<Class> frgList = new ArrayList<>();
        // Only user type 2 gets StudentClassroomFragment. Any other type gets an empty list.
        if (UserSession.getInstance().getUserType() == 2) {
            frgList.add(StudentClassroomFragment.class);
        }
        return frgList;
    }

    @Override
    public void onGetEvent(BaseEventBean event) {
        if (event.eTag.equals("cron_service_heartbeat")) {
            // Passes whether this activity is on top so the helper can act on that, along with the
            // session id.
            HeartbeatHelper.handleHeartbeat(getActivity(), isTopActivity, teachId);
        }
    }

    @Override
    public int getToolbarType() {
        return 2;
    }

    @Override
    public void dealloc() {
        EyeProtectUtil.setCycleTime(60 * 20);
    }

    public String getToolbarTitle() {
        return null;
    }

    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
