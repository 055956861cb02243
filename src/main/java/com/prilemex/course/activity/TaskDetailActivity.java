/*
 * Shows one task's details, lets its owner switch its published state for a group, and offers
 * copy, add-content, share, publish and edit actions. The task and group come in as intent extras;
 * bindTaskInfo fills the header, tab pager and publish toggle from them and runs again when a
 * fresh copy of the task is loaded. Share changes pass through shareHelper: an action starts a
 * user selection, the chosen users return in onActivityResult, and they are sent to the server.
 * The requesting flag guards the publish toggle so that programmatic changes and rollbacks do not
 * send extra requests.
 */
package com.prilemex.course.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.viewpager.widget.ViewPager;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.viewpageindicator.SlidingTabLayout;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.bean.GroupInfoBean;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.prilemex.course.R;
import com.prilemex.teach.bean.EmptyResultBean;
import com.prilemex.course.bean.ShareUserListRet;
import com.prilemex.course.bean.TaskInfo;

import java.util.ArrayList;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.ApiRequest;
import unnamed.UserSession;
import unnamed.BaseToolbarActivity;
import unnamed.CourseApi;
import unnamed.CourseApiParams;
import unnamed.CoursePopupSelector;
import unnamed.DensityUtil;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.LogUtil;
import unnamed.ResourceTypeUtils;
import unnamed.SelectUserHelper;
import unnamed.TaskDetailPagerAdapter;
import unnamed.ToolbarUtils;

public class TaskDetailActivity extends BaseToolbarActivity {

    private TextView tv_task_name;
    private TextView tv_task_subject;
    private ToggleButton cb_task_auth;
    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewpager_task;
    private TextView txtBottomOp;

    private SelectUserHelper shareHelper;
    private TaskInfo taskInfo;
    /**
     * True only after loadShareUsers has preloaded the current share list; the share update sends
     * it as 1 or 0.
     */
    private boolean shared = false;
    /**
     * Read from the "courseType" extra in initView; -1 until then or when the extra is absent.
     * Values 0, 1 and 2 each pick different actions below.
     */
    private int courseType = -1;

    /**
     * Set while a publish request is in flight, and briefly while bindTaskInfo sets the toggle, so
     * that the check listener sends nothing.
     */
    private boolean requesting;
    /**
     * May be null; when it is, the publish toggle is hidden and the options menu can appear.
     */
    private GroupInfoBean groupInfo;

    /**
     * Caller receives the result under requestCode; the extra keys match those read in initData
     * and initView.
     */
    public static void start(Activity activity, TaskInfo taskInfo, int requestCode,GroupInfoBean mGroupInfo,int type) {
        Intent intent = new Intent(activity, TaskDetailActivity.class);
        intent.putExtra("key_task_info", taskInfo);
        intent.putExtra("key_group", mGroupInfo);
        intent.putExtra("courseType", type);

        activity.startActivityForResult(intent, requestCode);
    }

    public GroupInfoBean getGroupInfoBean(){
        return groupInfo;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_task_detail;
    }

    @Override
    public void initData() {
        // bindTaskInfo uses the views bound in initView and reads courseType, which initView sets,
        // so this must run after initView.
        taskInfo = (TaskInfo) getIntent().getSerializableExtra("key_task_info");
        groupInfo = (GroupInfoBean) getIntent().getSerializableExtra("key_group");
        bindTaskInfo();
        shareHelper = new SelectUserHelper(this);
    }

    @Override
    public void initView() {
        tv_task_name = (TextView) findViewById(R.id.tv_task_name);
        tv_task_subject = (TextView) findViewById(R.id.tv_task_subject);
        cb_task_auth = (ToggleButton) findViewById(R.id.cb_task_auth);
        slidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        viewpager_task = (ViewPager) findViewById(R.id.viewpager_task);
        txtBottomOp = (TextView) findViewById(R.id.txt_bottom_op);
        // Fires for user taps and for programmatic setChecked calls alike; updatePublishStatus
        // uses requesting to drop the unwanted ones.
        cb_task_auth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updatePublishStatus(cb_task_auth, taskInfo, isChecked);
            }
        });
        courseType = getIntent().getIntExtra("courseType", -1);
        // Type 2 turns the bottom button into a copy action; every other type adds content to the
        // task.
        if (courseType == 2) {
            txtBottomOp.setText("复制任务单");
        } else {
            txtBottomOp.setText("添加环节内容");
        }
        txtBottomOp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseType == 2) {
                    Intent i = new Intent(TaskDetailActivity.this, TaskEditActivity.class);
                    i.putExtra("key_task_info", taskInfo);
                    // Opens the editor in copy mode; a RESULT_OK for code 101 closes this screen
                    // in onActivityResult.
                    i.putExtra("iscopy", 1);
                    startActivityForResult(i, 101);
                } else {
                    // Code 102 returns here, and RESULT_OK reloads the task from the server.
                    TaskAddResouresActivity.start(TaskDetailActivity.this, taskInfo, 102);
                }
            }
        });
        findViewById(R.id.rl_top).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Clears shared first, so it stays false if the share list fails to load and the later update
     * reports a fresh share.
     */
    private void refreshShareUsers() {
        shared = false;
        loadShareUsers();
    }

    private void updatePublishStatus(final ToggleButton toggleButton, final TaskInfo taskInfo, boolean isChecked) {
        // Taps arriving while a request is pending, or while bindTaskInfo sets the state, are
        // dropped here.
        if (requesting) {
            return;
        }

        requesting = true;

        // The new state is written to the task before the server answers and reverted in the error
        // callbacks.
        taskInfo.setPublish_status(isChecked ? "1" : "0");
        ApiRequest<EmptyResultBean> request = new ApiRequest<EmptyResultBean>(new JsonCallback<EmptyResultBean>() {
            @Override
            public void onError(String response, EmptyResultBean emptyResultBean) {
                try {
                    // Flipping the toggle back calls the listener again; requesting is still true
                    // at that point, so that call returns early, and it is only cleared
                    // afterwards.
                    toggleButton.setChecked(!toggleButton.isChecked());
                    taskInfo.setPublish_status(toggleButton.isChecked() ? "1" : "0");
                    requesting = false;
                    // A null response or the ignored error code rolls back silently. Any other
                    // response is shown through ErrorHandler with code "201".
                    if (response != null && !response.equals(ApiConstants.IGNORED_ERROR)) {
                        throw new ServerFailedException("201", response);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(TaskDetailActivity.this, e);
                }
            }

            @Override
            public void onFailure(String exception, EmptyResultBean emptyResultBean) {
                // Same rollback as onError, but every failure is shown, with code "202".
                try {
                    toggleButton.setChecked(!toggleButton.isChecked());
                    taskInfo.setPublish_status(toggleButton.isChecked() ? "1" : "0");
                    requesting = false;
                    throw new ServerFailedException("202", exception);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(TaskDetailActivity.this, e);
                }
            }

            @Override
            public void onSuccess(EmptyResultBean emptyResultBean) {
                requesting = false;
            }
        }, EmptyResultBean.class);
        // groupInfo is used without a null check; the toggle is only visible when groupInfo is
        // non-null, see bindTaskInfo.
        request.request(this, ApiConfig.baseUrl, "/index.php", CourseApiParams.modifyPublishedTaskStatus(UserSession.getInstance().getToken(),
                taskInfo.getId(), groupInfo.getType()+"", groupInfo.getTarget_id(), taskInfo.getPublish_status()),

                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for 101 or 102 returns early; every other result, including code 100 from
        // the editor, goes to shareHelper.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                finish();
                return;
            } else if (requestCode == 102) {
                CourseApi.getTaskDetail(this,true,UserSession.getInstance().getToken(), taskInfo.getId(), new CourseApi.TaskDetailCallback() {
                    @Override
                    public void onTaskInfo(TaskInfo taskInfo) {
                        // A null reply leaves the current task and views unchanged.
                        if (taskInfo != null) {
                            TaskDetailActivity.this.taskInfo = taskInfo;
                            bindTaskInfo();
                        }
                    }
                });
                return;
            }

        }

        shareHelper.handleActivityResult(requestCode, resultCode, data, new SelectUserHelper.UserSelectCallback() {
            @Override
            public void onUsersSelected(ArrayList<SelectedUserBean> selectedUserBeanList) {
                // Joins the selected user ids with commas, e.g. ids 7 and 9 give "7,9"; an empty
                // selection gives "".
                String ids = "";
                for (SelectedUserBean user : selectedUserBeanList) {
                    if (!ids.isEmpty()) {
                        ids += ",";
                    }
                    ids += user.getUserId();
                }
                // The screen closes once the share update succeeds.
                ResourceTypeUtils.updateTaskShare(TaskDetailActivity.this, taskInfo.getId(), ids, shared ? 1 : 0, new ResourceTypeUtils.OnSuccessListener() {
                    @Override
                    public void onSuccess() {
                        finish();
                    }
                });
            }

            @Override
            public void onTargetsSelected(String userShareId) {
            }
        });
    }

    @Override
    public void dealloc() {
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public int getToolbarType() {
        return 4;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No overflow menu for group views or type 2; returning true still shows the empty menu.
        if (groupInfo != null || courseType == 2) {
            return true;
        }
        getMenuInflater().inflate(R.menu.active_menu_more_view, menu);
        final MenuItem menuItem = menu.findItem(R.id.menu_item_more);
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                try {
                    showOperationMenu();
                } catch (Exception e) {
                    ErrorHandler.showException(TaskDetailActivity.this, e);
                }
                // Returning false lets the click continue through normal menu handling after the
                // popup is shown.
                return false;
            }
        });

        // Type 4 from getToolbarType decides this; a light toolbar gets the dark icon.
        if (!ToolbarUtils.isDarkToolbar(getToolbarType())) {
            menuItem.setIcon(getResources().getDrawable(R.drawable.base_nav_more_dark));
        }

        return true;
    }

    private void loadShareUsers() {
        ApiRequest<ShareUserListRet> request = new ApiRequest<ShareUserListRet>(new JsonCallback<ShareUserListRet>() {
            @Override
            public void onError(String response, ShareUserListRet shareUserListRet) {
                try {
                    if (response != null && !response.equals(ApiConstants.IGNORED_ERROR)) {
                        throw new ServerFailedException("201", response);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(TaskDetailActivity.this, e);
                }
            }

            @Override
            public void onSuccess(ShareUserListRet shareUserListRet) {
                // Starts from a clean helper, preloads the current share targets as selected, then
                // opens the selector so they can be changed.
                shareHelper.reset();
                shareHelper.setSelectedUsers(shareUserListRet.toTargetUser());
                shareHelper.startSelect("0");
                // Set only after the selector opens, so the update in onActivityResult reports an
                // edit of an existing share.
                shared = true;
            }

            @Override
            public void onFailure(String exception, ShareUserListRet shareUserListRet) {
                try {
                    throw new ServerFailedException("202", exception);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(TaskDetailActivity.this, e);
                }

            }
        }, ShareUserListRet.class);
        request.request(this, ApiConfig.baseUrl, "/index.php", CourseApiParams.getTaskSharedUserList(UserSession.getInstance().getToken(), taskInfo.getId()), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Indexes follow the item arrays in showOperationMenu, so both must change together; types
     * other than 0 and 1 do nothing.
     */
    private void handleMenuAction(int index) {
        if (courseType == 0) {
            switch (index) {
                case 0:
                    // Type 0 item 0 starts a new share with nothing preselected.
                    handleDeleteOrUnshare(true);
                    break;
                case 1:
                    openPublishTask();
                    break;
                case 2:
                    openEditTask();
                    break;
            }
        }
        if (courseType == 1) {
            switch (index) {
                case 0:
                    // Type 1 item 0 removes the existing share.
                    handleDeleteOrUnshare(false);
                    break;
                case 1:
                    refreshShareUsers();
                    break;
                case 2:
                    openPublishTask();
                    break;
                case 3:
                    openEditTask();
                    break;
            }
        }
    }

    private void bindTaskInfo() {
        tv_task_name.setText(taskInfo.getName());
        tv_task_subject.setText(taskInfo.getGrade_name() + taskInfo.getSubject_name());
        LogUtil.debug(TaskDetailActivity.class.getSimpleName(), "name=" + taskInfo.getName() + "gradename=" + taskInfo.getGrade_name() + "subjectname=" + taskInfo.getSubject_name());

        // A new adapter each time, so a reloaded task rebuilds the pages; page 1, the second one,
        // is shown first.
        viewpager_task.setAdapter(new TaskDetailPagerAdapter(getSupportFragmentManager(), taskInfo, courseType));
        viewpager_task.setCurrentItem(1);
        setTabLayout(viewpager_task);
        // The toggle is shown only for a group view of a task owned by the logged-in user.
        if (groupInfo != null && taskInfo.getUser_id().equals(UserSession.getInstance().getUid())) {
            // Setting the state here must not send a request, so the listener is held off meanwhile.
            boolean wasRequesting = requesting;
            requesting = true;
            cb_task_auth.setChecked(ResourceTypeUtils.isPublished(taskInfo.getPublish_status()));
            requesting = wasRequesting;
        } else {
            cb_task_auth.setVisibility(View.GONE);
        }
    }

    private void setTabLayout(ViewPager viewPager) {
        // The tab view layout and text id must exist, because each tab's first child is cast to
        // TextView below.
        slidingTabLayout.setCustomTabView(R.layout.task_detail_indicator, R.id.tv1);
        slidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.transparent));
        slidingTabLayout.setDistributeEvenly(true);
        slidingTabLayout.setViewPager(viewPager);
        // Child 0 of the tab layout is taken as the strip holding one view per tab; the loop reads
        // the tabs that setViewPager created, so it must come after it.
        ViewGroup tabStrip = (LinearLayout) slidingTabLayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            TextView tabTextView = (TextView) ((ViewGroup) tab).getChildAt(0);
            // The first tab gets the description icon and every other tab the resource icon, each
            // 15dp from its text.
            if (i == 0) {
                tabTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_task_des, 0, 0, 0);
            } else {
                tabTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_task_resource, 0, 0, 0);
            }
            tabTextView.setCompoundDrawablePadding(DensityUtil.dp2px(this, 15.0F));
        }
    }

    /**
     * True clears shared and the selection and opens the selector empty; false cancels sharing on
     * the server and closes the screen on success.
     */
    private void handleDeleteOrUnshare(boolean isUnShare) {
        if (isUnShare) {
            shared = false;
            shareHelper.reset();
            shareHelper.startSelect("0");
        } else {
            ResourceTypeUtils.cancelTaskShare(this, taskInfo.getId(), new ResourceTypeUtils.OnSuccessListener() {
                @Override
                public void onSuccess() {
                    finish();
                }
            });
        }
    }

    private void showOperationMenu() {
        // Type 0 has three items and type 1 has four, matching the cases in handleMenuAction;
        // other types leave items null.
        String[] items = null;
        if (courseType == 0) {
            items = new String[]{"共享", "发布到班级群组", "编辑"};
        } else if (courseType == 1) {
            items = new String[]{"取消共享", "修改共享对象", "发布到班级群组", "编辑"};
        }
        CoursePopupSelector selector = new CoursePopupSelector(this, "课时操作", items, new CoursePopupSelector.ItemSelectedCallback() {
            @Override
            public void onItemSelected(int itemIndex) {
                handleMenuAction(itemIndex);
            }
        });
        selector.showPopup();
    }

    private void openPublishTask() {
        // Started without a request code, so nothing comes back to onActivityResult.
        PublishTaskActivity.start(this, taskInfo);
    }

    private void openEditTask() {
        Intent intent = new Intent(this, TaskEditActivity.class);
        intent.putExtra("key_task_info", taskInfo);
        // Code 100 has no branch of its own in onActivityResult and is passed to shareHelper.
        startActivityForResult(intent, 100);
    }
}
