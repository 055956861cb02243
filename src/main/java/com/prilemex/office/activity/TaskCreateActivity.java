/*
 * Hosts a single OfficeTaskEditFragment tab for creating a task and sends the resulting task to
 * the server. The activity implements ITaskCommit and registers itself as the fragment's commit
 * listener, so onTaskCommit receives the form fields and posts them through
 * RequestOfficeTextParams.createTask. When a "taskid" extra is present, initData loads that task's
 * details and pushes them into the current fragment. On a successful create it opens
 * TaskSegmentCreate with the new id and the parent title and content, raises two NEED_RELOAD flags
 * and closes. onActivityResult and onResume are forwarded to the current fragment.
 */
package com.prilemex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeTaskCreateBean;
import com.prilemex.office.bean.OfficeTaskDetailInfo;
import com.prilemex.office.bean.OfficeTaskInfoBean;
import com.prilemex.office.common.RequestOfficeTextParams;
import com.prilemex.office.fragment.OfficeAssignmentMainFragment;
import com.prilemex.office.fragment.OfficeTaskDetailWebFragment;
import com.prilemex.office.fragment.OfficeTaskEditFragment;

import unnamed.UserSession;
import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.LogUtil;
import unnamed.ApiRequest;

public class TaskCreateActivity extends BaseLogActivity implements OfficeTaskEditFragment.ITaskCommit {

    /**
     * Optional prefill from the "OfficeTaskDetailInfo" extra; it stays null when that extra is
     * absent and is handed to the edit fragment by the tab change listener.
     */
    private OfficeTaskDetailInfo taskDetailInfo = null;
    private MyFragmentTabHost mTabHost = null;
    /**
     * -1 means there is no task to load; any other value triggers getTemplateDetail.
     */
    private int taskid = -1;

    private static final String LOGTAG = LogUtil.buildTag(TaskCreateActivity.class);

    @Override
    public int getLayoutResId() {
        return R.layout.activity_task_create;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return "新建任务";
    }


    @Override
    public void initView() {
        // The extras-only listener given here is followed by the fuller listener set below, after
        // the tab is added.
        mTabHost = initFragment(this, findViewById(R.id.parentView),
                getSupportFragmentManager(), new MyFragmentTabHost.OnChanagedListener() {
            @Override
            public void onChanaged(Fragment fragment) {
                fragment.setArguments(getIntent().getExtras());
            }
        });


        addCustomTab(this, "新建任务", "newtask",0, OfficeTaskEditFragment.class, mTabHost);

        mTabHost.setChanagedListener(new MyFragmentTabHost.OnChanagedListener() {
            @Override
            public void onChanaged(Fragment changedFragment) {
                // The cast holds because the only tab hosts OfficeTaskEditFragment.
                OfficeTaskEditFragment fragment = (OfficeTaskEditFragment)changedFragment;
                Bundle data = new Bundle();
                data.putInt("fragmentType", 0);
                // putExtras merges fragmentType 0 into the existing intent extras, so the
                // arguments set next carry both the original extras and this value.
                getIntent().putExtras(data);
                changedFragment.setArguments(getIntent().getExtras());
                // Makes this activity the fragment's ITaskCommit listener.
                fragment.setCommitListener((OfficeTaskEditFragment.ITaskCommit)TaskCreateActivity.this);
                fragment.setOfficeTaskDetailInfo(taskDetailInfo);
            }
        });
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {
        // getSerializableExtra returns null when the extra is missing, which leaves the fragment
        // without prefill.
        taskDetailInfo = (OfficeTaskDetailInfo)getIntent().getSerializableExtra("OfficeTaskDetailInfo");

        // The default of -1 matches the field's sentinel, so launches without "taskid", such as
        // the one from TaskMyTempleteActivity, skip the detail request.
        taskid = getIntent().getIntExtra("taskid", -1);
        if (taskid != -1) {
            getTemplateDetail();
        }
    }


    /**
     * Posts a detail request with the session token and taskid as a string; on success the
     * returned OfficeTaskDetailInfo replaces whatever the edit fragment held. Errors go to
     * ErrorHandler with code "201" for a non-success status and "202" for failures.
     */
    private void getTemplateDetail() {
        new ApiRequest<OfficeTaskInfoBean>(new JsonCallback<OfficeTaskInfoBean>() {
            @Override
            public void onError(String s, OfficeTaskInfoBean bean) {
                try {
                    if (s != null && !s.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", s);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(TaskCreateActivity.this, e);
                }
            }

            @Override
            public void onFailure(String s, OfficeTaskInfoBean bean) {
                try {
                    throw new ServerFailedException("202", s);
                } catch (ServerFailedException ex) {
                    ErrorHandler.showException(TaskCreateActivity.this, ex);
                    return;
                }

            }

            @Override
            public void onSuccess(OfficeTaskInfoBean bean) {
                OfficeTaskDetailInfo detailInfo = bean.getData();
                // Assumes the edit tab is current when the response arrives; the cast relies on it
                // being an OfficeTaskEditFragment.
                OfficeTaskEditFragment fragment = (OfficeTaskEditFragment)mTabHost.getCurFragment();
                fragment.setOfficeTaskDetailInfo(detailInfo);
            }
        }, OfficeTaskInfoBean.class).request(this, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.getDetailTask(UserSession.getInstance().getToken(), String.valueOf(taskid), 1), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    public void addCustomTab(Context context, String title, String tag, int imageResId, Class<?> cls, MyFragmentTabHost mTabHost) {

        // Same tab indicator setup as the other tab screens: tab_customtab with the title text and
        // an icon background of imageResId, where 0 clears it.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_customtab, null);
        ImageView iconview = (ImageView)view.findViewById(R.id.tab_icon);
        TextView texttitle = (TextView)view.findViewById(R.id.tabtitle);
        iconview.setBackgroundResource(imageResId);
        texttitle.setText(title);

        TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tag);
        tabSpec.setIndicator(view);
        mTabHost.addTab(tabSpec, cls, null);
    }


    /**
     * Registers the listener, then sets up the host with android.R.id.tabcontent as the fragment
     * container.
     */
    public MyFragmentTabHost initFragment(Context context, View v, FragmentManager fragmentManager, MyFragmentTabHost.OnChanagedListener cls) {
        MyFragmentTabHost mTabHost = (MyFragmentTabHost) v.findViewById(R.id.tabhost);
        mTabHost.setChanagedListener(cls);
        mTabHost.setup(context, fragmentManager, android.R.id.tabcontent);
        return mTabHost;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_confirm_view, menu);
        MenuItem item = menu.findItem(R.id.menu_item_confirm);
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                doCreate();
                // Returning false lets the selection continue to onOptionsItemSelected.
                return false;
            }
        });
        return true;
    }

    /**
     * Delegates the confirm action to the edit fragment's doCreateTask.
     */
    private void doCreate() {
        OfficeTaskEditFragment fragment = (OfficeTaskEditFragment)mTabHost.getCurFragment();
        fragment.doCreateTask();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check skips forwarding when the host has no current fragment.
        if (mTabHost.getCurFragment() != null) {
            mTabHost.getCurFragment().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls the current fragment's onResume on every activity resume, after the activity's
        // own.
        if (mTabHost.getCurFragment() != null) {
            mTabHost.getCurFragment().onResume();
        }
    }

    @Override
    public void onTaskCommit(final String title, final String content, final String admin,
                             final String cc_user, final String join_user,
                             final String start_time, final String end_time,
                             final int priority, final int deadline) {

        // title and content are final because the success callback reuses them. createTask
        // receives start_time, priority, end_time and then deadline as a string, an order unlike
        // this method's parameters; a deadline of 3 is sent as "3".
        new ApiRequest<OfficeTaskCreateBean>(new JsonCallback<OfficeTaskCreateBean>() {
            @Override
            public void onError(String s, OfficeTaskCreateBean bean) {
                try {
                    if (s != null && !s.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", s);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(TaskCreateActivity.this, e);
                }

            }

            @Override
            public void onFailure(String s, OfficeTaskCreateBean bean) {
                try {
                    throw new ServerFailedException("202", s);
                } catch (ServerFailedException ex) {
                    ErrorHandler.showException(TaskCreateActivity.this, ex);
                    return;
                }

            }

            @Override
            public void onSuccess(OfficeTaskCreateBean bean) {
                // The new task's id is nested inside the bean's id object; it becomes the "taskid"
                // extra of TaskSegmentCreate.
                int taskId = bean.getId().getId();
                Intent intent = new Intent(TaskCreateActivity.this, TaskSegmentCreate.class);
                intent.putExtra("taskid", taskId);
                intent.putExtra("parentTitle", title);
                intent.putExtra("parentContent", content);
                startActivity(intent);
                // Raises the static NEED_RELOAD flag on both fragment classes before this screen
                // closes.
                OfficeTaskDetailWebFragment.NEED_RELOAD = true;
                OfficeAssignmentMainFragment.NEED_RELOAD = true;
                finish();
            }
        }, OfficeTaskCreateBean.class).request(this, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.createTask(UserSession.getInstance().getToken(), title, content,
                        admin, cc_user, join_user, start_time, priority, end_time, String.valueOf(deadline)), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }
}
