/*
 * Shows a list of per-type student task statistics that cannot be pulled to refresh, and opens the
 * matching screen when a row is tapped. initView builds the toolbar, the shared statList and the
 * adapter over it. initData then posts a request with the session token, and its success callback
 * refills statList with rows whose all_count is nonzero. Server error codes and transport failures
 * are wrapped in ServerFailedException and shown through ErrorHandler. initView must run before
 * initData, because handleStats uses statList and adapter and those are created only there.
 */
package com.prilemex.task.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.task.R;
import com.prilemex.task.bean.GetStudentTaskStatListRetBean;
import com.prilemex.task.bean.StudentTaskStatListBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.ApiRequest;
import unnamed.StatListAdapter;
import unnamed.StatusBarUtils;
import unnamed.TaskNavigator;
import unnamed.TaskRequestParams;
import unnamed.ToastUtil;

/**
 * Description:学习中心
 */

public class TaskStLearningCenterActivity extends BaseLogActivity {

    public TextView navBackView;
    public TextView titleView;
    public TextView rightView;
    public Toolbar toolbar;

    public PullToRefreshListView listView;
    /**
     * The adapter is built over this same list instance, so handleStats changes it in place and
     * must not replace it with a new list.
     */
    public List<StudentTaskStatListBean> statList;
    public StatListAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.task_activity_st_learning_center_layout;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public void initData() {
        // The token is read once per initData call and is passed on to build the POST parameters.
        String token = UserSession.getInstance().getToken();
        loadStats(token);
    }

    public final void loadStats(String token){
        ApiRequest<GetStudentTaskStatListRetBean> request = new ApiRequest<>(new JsonCallback<GetStudentTaskStatListRetBean>() {
            @Override
            public void onSuccess(GetStudentTaskStatListRetBean response) {
                handleStats(response);
            }

            @Override
            public void onError(String code, GetStudentTaskStatListRetBean response) {
                try {
                    // Only a non-null code that differs from successCode is reported; a null code
                    // or the success code ends silently. The exception is thrown and caught here
                    // only to hand it to ErrorHandler.
                    if (code != null && !code.equals(ApiConstants.successCode)){
                        throw new ServerFailedException("201",code);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(TaskStLearningCenterActivity.this, e);
                }
            }

            @Override
            public void onFailure(String code, GetStudentTaskStatListRetBean response) {
                try{
                    // onFailure always reports, using a different first argument from onError's,
                    // so the two paths stay distinct for ErrorHandler.
                    throw new ServerFailedException("202",code);
                }catch (ServerFailedException e){
                    ErrorHandler.showException(TaskStLearningCenterActivity.this, e);
                }
            }
        }, GetStudentTaskStatListRetBean.class);
        // The request is a POST to /index.php on baseUrl with UN_READ_CACHE, and its result
        // reaches handleStats through onSuccess.
        request.request(TaskStLearningCenterActivity.this, ApiConfig.baseUrl,"/index.php",
                TaskRequestParams.getStudentTaskStatListParams(token), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    public final void handleStats(GetStudentTaskStatListRetBean bean){
        // Clearing first makes a later response replace the rows rather than append to them; on
        // null or empty data the list stays empty and the empty view shows.
        statList.clear();
        if (bean != null && bean.getData() != null && bean.getData().size() > 0){
            for (StudentTaskStatListBean item : bean.getData()){
                // Rows with a zero total are dropped: for totals 3, 0 and 5 only the first and
                // third rows are kept, in their original order.
                if (item.getAll_count() == 0){
                    continue;
                }
                statList.add(item);
            }
        }
        // The adapter is notified even when nothing was added, so rows from an earlier load
        // disappear.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        setToolbarHide(true);
        toolbar = (Toolbar) findViewById(R.id.toolbar_new);
        navBackView = (TextView) findViewById(R.id.txt_nav_back);
        titleView = (TextView) findViewById(R.id.txt_nav_title);
        titleView.setText("学习中心");
        rightView = (TextView) findViewById(R.id.txt_nav_right);
        rightView.setVisibility(View.GONE);
        navBackView.setOnClickListener(this);
        rightView.setOnClickListener(this);
        // The toolbar grows by the status bar height and takes the same top padding, which keeps
        // its contents below the status bar.
        toolbar.getLayoutParams().height = toolbar.getLayoutParams().height + getStatusBarHeight();
        toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
        StatusBarUtils.setDarkText(TaskStLearningCenterActivity.this, StatusBarUtils.getMode(TaskStLearningCenterActivity.this));

        listView = (PullToRefreshListView) findViewById(R.id.pullListView);
        statList = new ArrayList<StudentTaskStatListBean>();
        adapter = new StatListAdapter(TaskStLearningCenterActivity.this,statList);
        // Pull-to-refresh is disabled, so the list is filled only by the request started in
        // initData.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setAdapter(adapter);

        View view = LayoutInflater.from(this).inflate(R.layout.empty_layout,
                null);

        listView.setEmptyView(view);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list has a header row, so positions are shifted by one
                int p = position > 0 ? --position : position;
                // After the shift, position 3 becomes index 2 of statList, while positions 0 and 1
                // both become index 0.
                openItem(p);
            }
        });
    }

    public final void openItem(int position){
        StudentTaskStatListBean bean = statList.get(position);
        // Each listed type code opens its own screen; any other code only shows a toast asking the
        // user to upgrade.
        if (bean.getType() == 501){
            TaskNavigator.openWeikeListSt(TaskStLearningCenterActivity.this);
        }else if (bean.getType() == 502){
            TaskNavigator.openAlbumList(TaskStLearningCenterActivity.this);
        }else if (bean.getType() == 801){
            TaskStuHomeActivity.start(TaskStLearningCenterActivity.this);
        }else if (bean.getType() == 29){
            TaskNavigator.openTaskList(TaskStLearningCenterActivity.this);
        }else {
            ToastUtil.showToast(TaskStLearningCenterActivity.this,"未知类型，请升级版本");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both navigation views close the screen, although the right one was set to GONE in
        // initView.
        if (id == R.id.txt_nav_back) {
            finish();
        } else if (id == R.id.txt_nav_right) {
            finish();
        }
    }

    @Override
    public void dealloc() {

    }
}
