/*
 * Creates a new task template or edits an existing one on a single-tab screen that holds
 * OfficeTaskEditFragment. getToolbarTitle reads the "taskid" extra. Any value other than -1
 * switches to edit mode and requests that template's details, and the reply is pushed into the
 * current fragment. initView installs a fragment listener that marks the fragment as a create-task
 * fragment, passes the intent extras, registers this activity for commits and hands over any
 * OfficeTaskDetailInfo from the intent. The commit callback's success handler opens the success
 * screen for a result. When that result comes back, this activity finishes with RESULT_OK.
 */
package com.prilemex.office.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.office.bean.OfficeTaskDetailInfo;
import com.prilemex.office.bean.OfficeTaskInfoBean;
import com.prilemex.office.common.RequestOfficeTextParams;
import com.prilemex.office.fragment.OfficeTaskEditFragment;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.ApiRequest;
import unnamed.UserSession;
import unnamed.BaseToolbarActivity;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.LogUtil;

/**
 * Implements ITaskCommit so the edit fragment can report a commit back through onTaskCommit.
 */
public class OfficeTaskTempletCreateActivity extends BaseToolbarActivity implements OfficeTaskEditFragment.ITaskCommit{
    private static final String LOGTAG = LogUtil.buildTag(TaskCreateActivity.class);
    /**
     * Read from the intent in initData and handed to the fragment by the listener set in initView;
     * it is null when the intent has no such extra.
     */
    private OfficeTaskDetailInfo taskDetailInfo = null;
    private MyFragmentTabHost mTabHost = null;
    private int typeTemplateOp = 0;//0为新建任务清单 1为修改任务清单

    /**
     * 修改任务所对应的任务id号
     */
    private int taskId = -1;


    /**
     * Request code for the success screen; onActivityResult matches it to finish this screen as
     * well.
     */
    private int CREARE_SUCESS_REQUEST_CODE = 5001;
    /**
     * 根据任务id获取任务详情
     */
    private void getTemplateDetail() {

        // Posts to /index.php with the session token and taskId as a string; the result is
        // delivered to one of the three callbacks below.
        new ApiRequest<>(new JsonCallback<OfficeTaskInfoBean>() {
            @Override
            public void onError(String error, OfficeTaskInfoBean info) {
                try {
                    // Null errors and the silent-error marker are not shown; any other message is
                    // shown through ErrorHandler with code "201".
                    if (error != null && !error.equals(ApiConstants.SILENT_ERROR)) {
                        // Thrown and caught at once so the message reaches ErrorHandler as a
                        // ServerFailedException with code 201.
                        throw new ServerFailedException("201", error);
                    }

                } catch (Exception e) {
                    ErrorHandler.showException(OfficeTaskTempletCreateActivity.this, e);
                }
            }

            @Override
            public void onSuccess(OfficeTaskInfoBean info) {
                OfficeTaskDetailInfo officeTaskDetailInfo = info.getData();
                // The cast expects the current tab to be OfficeTaskEditFragment, the only fragment
                // class added here.
                OfficeTaskEditFragment fragment = (OfficeTaskEditFragment)OfficeTaskTempletCreateActivity.this.mTabHost.getCurFragment();
                fragment.setOfficeTaskDetailInfo(officeTaskDetailInfo);
            }

            @Override
            public void onFailure(String error, OfficeTaskInfoBean info) {
                try {
                    // Every failure is reported with code "202", whatever the error text is.
                    throw new ServerFailedException("202", error);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(OfficeTaskTempletCreateActivity.this, e);
                }
            }
        }, OfficeTaskInfoBean.class)
                .request(this, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getDetailTask(UserSession.getInstance().getToken(), String.valueOf(taskId),1), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }
    public void addCustomTab(Context context, String title, String tag, int iconResId, Class<?> fragmentClass, MyFragmentTabHost myFragmentTabHost) {
        View tabView = LayoutInflater.from(context).inflate(com.prilemex.office.R.layout.tab_customtab, null);
        ImageView imageView = (ImageView) tabView.findViewById(com.prilemex.office.R.id.tab_icon);
        TextView textView = (TextView) tabView.findViewById(com.prilemex.office.R.id.tabtitle);
        imageView.setBackgroundResource(iconResId);
        textView.setText(title);
        myFragmentTabHost.addTab(myFragmentTabHost.newTabSpec(tag).setIndicator(tabView), fragmentClass, null);
    }

    @Override
    public void dealloc() {
    }

    @Override
    public int getLayoutResId() {
        return com.prilemex.office.R.layout.activity_task_create;
    }

    @Override
    public String getToolbarTitle() {
        // Besides returning the title, this sets taskId and typeTemplateOp and in edit mode starts
        // the detail request. For example, taskid 42 gives mode 1, a request for task 42 and the
        // edit title; with no extra, taskId stays -1, the mode is 0 and the create title is
        // returned.
        taskId = getIntent().getIntExtra("taskid",-1);
        if (taskId != -1){
            typeTemplateOp = 1;
            getTemplateDetail();
            return "编辑任务模板";
        }else{
            typeTemplateOp = 0;
        }
        return "新建任务模板";
    }

    @Override
    public void initData() {
        // getSerializableExtra returns null when the key is absent, so the fragment may receive
        // null detail info.
        this.taskDetailInfo = (OfficeTaskDetailInfo) getIntent().getSerializableExtra("OfficeTaskDetailInfo");
    }

    public MyFragmentTabHost initFragment(Context context, View view, FragmentManager fragmentManager, MyFragmentTabHost.OnFragmentChangedListener listener) {
        MyFragmentTabHost myFragmentTabHost = (MyFragmentTabHost) view.findViewById(com.prilemex.office.R.id.tabhost);
        myFragmentTabHost.setChanagedListener(listener);
        myFragmentTabHost.setup(context, fragmentManager, android.R.id.tabcontent);
        return myFragmentTabHost;
    }

    @Override
    public void initView() {
        // The first listener only copies the intent extras into the fragment's arguments.
        this.mTabHost = initFragment(this, findViewById(com.prilemex.office.R.id.parentView), getSupportFragmentManager(), new MyFragmentTabHost.OnFragmentChangedListener() {
            @Override
            public void onChanaged(Fragment fragment) {
                fragment.setArguments(OfficeTaskTempletCreateActivity.this.getIntent().getExtras());
            }
        });
        addCustomTab(this,"任务模板", "tasktemplate", 0, OfficeTaskEditFragment.class,mTabHost);
        // A second listener is set after the tab is added. It copies the extras as the first one
        // does, and also sets the create-task flag, the commit listener and the detail info.
        this.mTabHost.setChanagedListener(new MyFragmentTabHost.OnFragmentChangedListener() {
            @Override
            public void onChanaged(Fragment fragment) {
                OfficeTaskEditFragment officeTaskEditFragment = (OfficeTaskEditFragment)fragment;
                // The flag is put into the intent before getExtras is read, so it is included in
                // the fragment's arguments.
                getIntent().putExtra("fragmentType", OfficeTaskEditFragment.FRAGMENT_CREATE_TASK);
                fragment.setArguments(getIntent().getExtras());
                officeTaskEditFragment.setCommitListener(OfficeTaskTempletCreateActivity.this);
                // Passes the detail info read in initData, which may be null for a new template.
                officeTaskEditFragment.setOfficeTaskDetailInfo(taskDetailInfo);
            }
        });
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the success screen returns, RESULT_OK is set and this screen closes, so the caller
        // learns the template was created.
        if (CREARE_SUCESS_REQUEST_CODE == requestCode){
            setResult(Activity.RESULT_OK);
            this.finish();
        }else if(this.mTabHost.getCurFragment() != null){
            // Every other request code is forwarded to the current fragment, if there is one.
            this.mTabHost.getCurFragment().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.mTabHost.getCurFragment() != null) {
            this.mTabHost.getCurFragment().onResume();
        }
    }

    @Override
    public void onTaskCommit(String name, String desc, String startTime, String endTime, String deadlineTime, String attachments, String uids, int cycle_distance, int cycle_unit) {
        // Builds a request callback typed to AbstractBaseBean, with the same error handling as the
        // detail request.
        new ApiRequest<>(new JsonCallback<AbstractBaseBean>(){
            @Override
            public void onError(String error, AbstractBaseBean info) {
                try {
                    if (error != null && !error.equals(ApiConstants.SILENT_ERROR)) {
                        throw new ServerFailedException("201", error);
                    }

                } catch (Exception e) {
                    ErrorHandler.showException(OfficeTaskTempletCreateActivity.this, e);
                }
            }

            @Override
            public void onSuccess(AbstractBaseBean info) {

                // Started for a result with CREARE_SUCESS_REQUEST_CODE, so its return reaches
                // onActivityResult and closes this screen too.
                Intent intent = new Intent(OfficeTaskTempletCreateActivity.this, OfficeTaskTempletCreateSucessActivity.class);
                startActivityForResult(intent,CREARE_SUCESS_REQUEST_CODE);
            }

            @Override
            public void onFailure(String error, AbstractBaseBean info) {
                try {
                    throw new ServerFailedException("202", error);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(OfficeTaskTempletCreateActivity.this, e);
                }
            }
        }, AbstractBaseBean.class);
    }
}
