/*
 * Collects an approval opinion for a course adjustment request and submits it. initData copies the
 * status, session id, sender id and target list from the intent extras into fields. The ensure
 * menu item reads the typed text from OfficeProcessFragment and sends it, with those fields and
 * the user token, through OfficeApiHelper.changeCurriculumAdjust. A result code of 0 raises the
 * detail fragment's NEED_REFRESH flag and closes the screen. Any other code, or a null bean, shows
 * a toast and keeps the screen open.
 */
package com.prilemex.office.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.base.library.bean.IllegalArgumentBean;
import com.prilemex.office.R;
import com.prilemex.office.fragment.OfficeCurriculumAdjustDetailFragment;
import com.prilemex.office.fragment.OfficeProcessFragment;
import com.prilemex.office.helper.OfficeApiHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragmentActivity;
import unnamed.SchoolApi;
import unnamed.ToastUtil;

/**
 * @ClassName: OfficeCurriculumAdjustProcessActivity
 * @Description: 调课审批意见
 */
public class OfficeCurriculumAdjustProcessActivity extends BaseFragmentActivity {
    /**
     * The numeric fields default to 0 when their extras are absent; curriculumTargets is then
     * null.
     */
    private int status;
    private long session_id;
    private long send_uid;
    private String curriculumTargets;
    @Override
    public void initData() {
        // The intent must carry extras, because getExtras() is used directly with no null check.
        status = getIntent().getExtras().getInt("status", 0);
        session_id = getIntent().getExtras().getLong("session_id", 0);
        send_uid = getIntent().getExtras().getLong("send_uid", 0);
        curriculumTargets = getIntent().getExtras().getString("curriculum_targets");
    }

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "审批意见";
    }

    @Override
    public List<Class> initFragment() {
        List<Class> list = new ArrayList<>();
        list.add(OfficeProcessFragment.class);
        return list;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.office_menu_ensure, menu);
        MenuItem item = menu.findItem(R.id.menu_item_ensure);
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The cast matches the only class that initFragment lists.
                String content = ((OfficeProcessFragment)getFragment()).getProcessContent();
                OfficeApiHelper.changeCurriculumAdjust(OfficeCurriculumAdjustProcessActivity.this,
                        true,
                        UserSession.getInstance().getToken(),
                        "" + getSessionId(OfficeCurriculumAdjustProcessActivity.this),
                        "" + getSendUid(OfficeCurriculumAdjustProcessActivity.this),
                        "" + getStatus(OfficeCurriculumAdjustProcessActivity.this),
                        content,
                        getCurriculumTargets(OfficeCurriculumAdjustProcessActivity.this),
                        new SchoolApi.ResultCallback() {
                    @Override
                    public void onBeanResult(IllegalArgumentBean bean) {
                        if(bean != null){
                            // Only code 0 counts as success: the static NEED_REFRESH flag on
                            // OfficeCurriculumAdjustDetailFragment is set, and then this screen
                            // finishes.
                            if(bean.getCode() == 0){
                                OfficeCurriculumAdjustDetailFragment.NEED_REFRESH = true;
                                finish();
                            } else {
                                // For any other code the server's message is shown, and the screen
                                // stays open so the opinion can be sent again.
                                ToastUtil.show(OfficeCurriculumAdjustProcessActivity.this, bean.getMessage());
                            }
                        } else {
                            ToastUtil.show(OfficeCurriculumAdjustProcessActivity.this, "提交异常，请稍后重试");
                        }
                    }
                });
                // Returning false does not consume the menu click.
                return false;
            }
        });

        return true;
    }

    /**
     * These static accessors return the activity's fields; the menu listener above calls them with
     * this activity.
     */
    public static int getStatus(OfficeCurriculumAdjustProcessActivity activity){
        return activity.status;
    }
    public static long getSessionId(OfficeCurriculumAdjustProcessActivity activity){
        return activity.session_id;
    }
    public static long getSendUid(OfficeCurriculumAdjustProcessActivity activity){
        return activity.send_uid;
    }
    public static String getCurriculumTargets(OfficeCurriculumAdjustProcessActivity activity){
        return activity.curriculumTargets;
    }


}
