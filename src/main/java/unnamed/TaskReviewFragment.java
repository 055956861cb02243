/*
 * Shows, for one task, how many target users fall into each of four review states and lists the
 * users in the selected state, with routes to a marking screen or a reminder screen. The int field
 * status is the shared state. Each select method sets it, recolours the tabs, requests users for
 * that status and updates the action button. onUserClicked, openMarkActivity and the button's
 * click handler read it later. initData takes taskId from the hosting activity's intent and the
 * starting status from the fragment arguments, then loads the counts. The counts' success handler
 * selects the tab for status, and that selection starts the user-list request.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.task.R;
import com.prilemex.task.activity.TaskMarkActivity;
import com.prilemex.task.bean.GetStatisticTaskRetBean;
import com.prilemex.task.bean.GetTaskTargetUsersDetailRetBean;
import com.prilemex.task.bean.MessageEvent;
import com.prilemex.task.bean.TaskListInfoBean;
import com.prilemex.task.bean.TaskTargetUserInfoBean;
import com.prilemex.task.bean.TaskTargetUsersDetailBean;
import com.prilemex.task.ui.activity.TaskRemindActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener for the four tab layouts, and TaskRequests2.StatisticCallback so
 * that requestRemind can pass the fragment itself to receive updated counts.
 */
public class TaskReviewFragment extends BaseFragment2 implements
        View.OnClickListener,TaskRequests2.StatisticCallback {


    public TaskFragmentListener listener;

    /**
     * Calls setRetainInstance so the instance is kept across configuration changes; listener stays
     * null on this path.
     */
    public TaskReviewFragment(){
        this.setRetainInstance(true);
    }

    @SuppressLint("ValidFragment")
    public TaskReviewFragment(TaskFragmentListener l){
        this.listener = l;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads counts only for RESULT_OK with the same 13001 code that openMarkActivity uses;
        // the counts' success handler then re-selects the current tab, so the user list reloads as
        // well.
        if(resultCode == Activity.RESULT_OK && requestCode == 13001){
            loadStatistics(UserSession.getInstance().getToken(),""+taskId);
        }
    }

    /**
     * Puts the task id as the string "id" and the status as an int into the arguments; initData
     * reads only "status" from them and takes taskId from the activity intent's "task_id".
     */
    public static Fragment newInstance(TaskListInfoBean taskListInfoBean,TaskFragmentListener listener , int status){
        Fragment fragment = new TaskReviewFragment(listener);
        Bundle args = new Bundle();
        args.putString("id", taskListInfoBean.getId()+"");
        args.putInt("status",status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.task_fragment_review_layout;
    }

    public View rootView = null;

    //默认为待批阅列表
    public int status = 1 ;


    public LinearLayout llPendingReview;
    public TextView tvPendingReview;

    public LinearLayout llReviewed;
    public TextView tvReviewed;

    public LinearLayout llPendingComplete;
    public TextView tvPendingComplete;

    public LinearLayout llUnread;
    public TextView tvUnread;

    public TextView tvCurPage;

    public TextView btnFastReview;
    private Drawable fastReviewBackground;

    public ListView userListView;
    public TaskReviewAdapter adapter = null;

    public int taskId;

    public int textColorDark = Color.rgb(48, 48, 48);
    /**
     * The active tab gets textColorSelected and resetTabColors gives every tab textColorDark, so
     * each select method resets first and then highlights.
     */
    public int textColorSelected = Color.rgb(144, 144, 144);

    public List<TaskTargetUsersDetailBean> userList;
    public TaskReviewAdapter.OnUserSelectListener userClickListener;

    /**
     * Holds the users of every group in the last successful user response, flattened into one
     * list; openMarkActivity checks its size before bulk marking.
     */
    public List<TaskTargetUserInfoBean> curUserList = new ArrayList<>();   //当前展示的用户列表

    public String taskName = "";

    @Override
    public void initData() {
        Intent intent = getActivity().getIntent();
        // Requires the hosting activity's intent to carry extras, because getInt is called on the
        // returned bundle directly.
        Bundle bundle = intent.getExtras();
        taskId = bundle.getInt("task_id");
        status = getArguments().getInt("status", 1);
        // Converts the int id to the string form the request expects, for example 42 becomes "42".
        loadStatistics(UserSession.getInstance().getToken(), taskId + "");
        loadTaskName();
    }

    public final void loadTaskName() {
        String token = UserSession.getInstance().getToken();
        // Fills taskName asynchronously, so until this callback runs the reminder screen receives
        // the initial "". Any exception while reading the bean, such as a null bean, is swallowed
        // and leaves the previous name.
        TaskRequests2.getTaskWork(getContext(), false, token, taskId, new TaskRequests2.TaskInfoCallback() {
            @Override
            public void onTaskInfo(TaskListInfoBean taskListInfoBean) {
                try {
                    taskName = taskListInfoBean.getName();
                } catch (Exception e1) {

                }
            }
        });
    }

    @Override
    public void initView(View view) {
        rootView = view;
        llPendingReview = (LinearLayout) rootView
                .findViewById(R.id.ll_task_daipiyue);
        llReviewed = (LinearLayout) rootView
                .findViewById(R.id.ll_task_yipiyue);
        llPendingComplete = (LinearLayout) rootView
                .findViewById(R.id.ll_task_daiwancheng);
        llUnread = (LinearLayout) rootView
                .findViewById(R.id.ll_task_weichakan);


        tvPendingReview = (TextView) rootView
                .findViewById(R.id.txt_task_daipiyue);
        tvReviewed = (TextView) rootView
                .findViewById(R.id.txt_task_yipiyue);
        tvPendingComplete = (TextView) rootView
                .findViewById(R.id.txt_task_daiwancheng);
        tvUnread = (TextView) rootView
                .findViewById(R.id.txt_task_weichakan);
        tvCurPage = (TextView) rootView
                .findViewById(R.id.txt_task_cur_page);

        btnFastReview = (TextView) rootView
                .findViewById(R.id.btn_task_fast_review);
        // Keeps the original background so that updateFastReviewButton can restore it after
        // loadTargetUsers has swapped in task_shape_fast_un_review.
        fastReviewBackground = btnFastReview.getBackground();

        userListView = (ListView) rootView
                .findViewById(R.id.lv_class_users);

        llPendingReview.setOnClickListener(this);
        llReviewed.setOnClickListener(this);
        llPendingComplete.setOnClickListener(this);
        llUnread.setOnClickListener(this);
        btnFastReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's action depends on status. With 1 it opens marking for all users by
                // passing null. With -1 or 0 it opens the reminder screen with taskName and
                // taskId. With 2 it does nothing, and updateFastReviewButton hides it for that
                // status.
                if (status == 1) {
                    //一键批阅
                    openMarkActivity(null);
                } else if(status == -1 || status == 0) {
                    //未查看或待完成状态  打开完成作业提醒页面
                    Intent intent = new Intent(getActivity(), TaskRemindActivity.class);
                    intent.putExtra("key_name", taskName);
                    intent.putExtra("key_id", taskId);
                    startActivity(intent);
                }


            }
        });

        // Routes row taps from the adapter to onUserClicked, which decides from status whether a
        // single user can be marked.
        userClickListener = new TaskReviewAdapter.OnUserSelectListener() {
            @Override
            public void onUserSelected(TaskTargetUserInfoBean userInfo) {
                onUserClicked(userInfo);
            }
        };

        userList = new ArrayList<>();
        // The adapter is built on userList; the failure paths of loadTargetUsers clear this list
        // and notify, while the success path hands new data to setItems.
        adapter = new TaskReviewAdapter(getActivity(), userList, userClickListener);
        userListView.setAdapter(adapter);

    }

    public final void onUserClicked(TaskTargetUserInfoBean userInfo) {
        // Only statuses 1 and 2 open the marking screen for one user; 0 and -1 show a toast
        // instead.
        if (status == 1 || status == 2) {
            //待批阅或者已批阅  是可以单个进行批阅的
            openMarkActivity(userInfo);
        } else {
            Toast.makeText(getActivity(), "该用户尚未完成", Toast.LENGTH_SHORT).show();
        }
    }

    public final void refreshUserList() {
        //刷新接口  请求后设置进入列表
        loadTargetUsers(UserSession.getInstance().getToken(), taskId + "", status + "");

        updateFastReviewButton();
    }

    /**
     * On success, each tab label gets its count; for example, a submit_count of 3 gives
     * tvPendingReview the text "待批阅 3". The handler then calls the select method for status, which
     * also requests the users.
     */
    public final void loadStatistics(String token, String id) {
        ApiRequest<GetStatisticTaskRetBean> netRequest = new ApiRequest<GetStatisticTaskRetBean>(new JsonCallback<GetStatisticTaskRetBean>() {
            @Override
            public void onSuccess(GetStatisticTaskRetBean baseRetBean) {
                tvPendingReview.setText("待批阅 " + baseRetBean.getData().getSubmit_count());
                tvPendingComplete.setText("待完成 " + baseRetBean.getData().getReceive_count());
                tvReviewed.setText("已批阅 " + baseRetBean.getData().getScore_count());
                tvUnread.setText("未查看 " + baseRetBean.getData().getNo_read_count());

                // This marks pending review as current, but every select method below calls
                // resetTabColors and overwrites tvCurPage right away.
                tvCurPage.setText(tvPendingReview.getText().toString());
                tvPendingReview.setTextColor(textColorSelected);


                if (status == 1) {
                    selectPendingReview();
                } else if (status == 2) {
                    selectReviewed();
                } else if (status == 0) {
                    selectPendingComplete();
                } else if (status == -1) {
                    selectUnread();
                }

            }

            @Override
            public void onFailure(String errString, GetStatisticTaskRetBean baseRetBean) {
                // 请求失败时  执行点击
                if(llPendingReview != null){
                    // A click on the pending-review tab runs onClick, which selects status 1,
                    // reloads users and requests counts again, so a list is still loaded when the
                    // counts fail; it is skipped if initView has not assigned the layout yet.
                    llPendingReview.performClick();
                }

                try {
                    // The exception is thrown and caught at once only to give ErrorHandler a
                    // ServerFailedException with code "202"; onError uses "201".
                    throw new ServerFailedException("202", errString);
                } catch (ServerFailedException e1) {
                    ErrorHandler.showException(getActivity(), e1);
                }
            }

            @Override
            public void onError(String errString, GetStatisticTaskRetBean baseRetBean) {

                // 请求失败时  执行点击
                if(llPendingReview != null){
                    llPendingReview.performClick();
                }

                try {
                    // A null errString or one equal to ApiConstants.IGNORED_ERROR_MESSAGE shows no
                    // error at all.
                    if (!(errString == null || errString.equals(ApiConstants.IGNORED_ERROR_MESSAGE))) {
                        throw new ServerFailedException("201", errString);
                    }
                } catch (Exception e1) {
                    ErrorHandler.showException(getActivity(), e1);
                }
            }
        }, GetStatisticTaskRetBean.class);

        // Sends a POST to /index.php under ApiConfig.baseUrl with the UN_READ_CACHE cache type,
        // the same way loadTargetUsers does.
        netRequest.request(getActivity(), ApiConfig.baseUrl, "/index.php", TaskRequestParams.getStatisticTaskParams(token, id), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    //查看批量中的细节  及 批阅
    public final void openMarkActivity(TaskTargetUserInfoBean selectedUser) {
        //打开批阅作业页面
        Intent intent = new Intent(getActivity(), TaskMarkActivity.class);
        // The marking screen receives task_id, status and user_id, where user_id is the chosen
        // user's uid, or 0 for bulk marking.
        intent.putExtra("task_id", taskId);
        LogUtil.debug("devone","curUserList = " +curUserList.toString());
        intent.putExtra("status", status);
        if(selectedUser != null){
            intent.putExtra("user_id", selectedUser.getUid());
        }else{
            // Bulk marking needs at least one user in curUserList. That list is filled only by a
            // successful user response, so before the first one arrives this branch shows the
            // toast and starts nothing.
            if(curUserList.size() == 0){
                Toast.makeText(getActivity(), "没有作业未批阅", Toast.LENGTH_SHORT).show();
                return;
            }else{
                intent.putExtra("user_id", 0);
            }

        }

        //为了返回刷新统计结果  采用这个方法
        getActivity().startActivityForResult(intent, 13001);
    }

    /**
     * The parameter status shadows the field, so the callbacks below read
     * TaskReviewFragment.this.status, the field's value at the time the response arrives.
     */
    public final void loadTargetUsers(String token, String id, String status) {

        ApiRequest<GetTaskTargetUsersDetailRetBean> netRequest = new ApiRequest<GetTaskTargetUsersDetailRetBean>(new JsonCallback<GetTaskTargetUsersDetailRetBean>() {
            @Override
            public void onSuccess(GetTaskTargetUsersDetailRetBean baseRetBean) {
                //进展到adapter
                adapter.setItems(baseRetBean.getData());
                // The adapter receives the grouped data, while curUserList receives the same users
                // flattened for openMarkActivity.
                updateCurUserList(baseRetBean.getData());

                //判断当前的提醒时间
                GetTaskTargetUsersDetailRetBean.RemindTimeInfo remindInfo = baseRetBean.getRemind_time_info();
                if(null != remindInfo){
                    //判断上次的时间戳是否为0
                    if(remindInfo.getLast_time() != 0 && TaskReviewFragment.this.status == -1){
                        btnFastReview.setVisibility(View.VISIBLE);
                        btnFastReview.setText("已发送完成作业提醒");
                        btnFastReview.setBackgroundResource(R.drawable.task_shape_fast_un_review);
                    }else if(remindInfo.getLast_time() != 0 && TaskReviewFragment.this.status == 0){
                        btnFastReview.setVisibility(View.VISIBLE);
                        btnFastReview.setText("已发送完成作业提醒");
                        btnFastReview.setBackgroundResource(R.drawable.task_shape_fast_un_review);
                    }
                }

            }

            @Override
            public void onFailure(String errString, GetTaskTargetUsersDetailRetBean baseRetBean) {
                // curUserList is not touched here, so it keeps the users from the last successful
                // response.
                userList.clear();
                adapter.notifyDataSetChanged();
                try {
                    throw new ServerFailedException("202", errString);
                } catch (ServerFailedException e1) {
                    ErrorHandler.showException(getActivity(), e1);
                }
            }

            @Override
            public void onError(String errString, GetTaskTargetUsersDetailRetBean baseRetBean) {
                userList.clear();
                adapter.notifyDataSetChanged();
                try {
                    if (!(errString == null || errString.equals(ApiConstants.IGNORED_ERROR_MESSAGE))) {
                        throw new ServerFailedException("201", errString);
                    }
                } catch (Exception e1) {
                    ErrorHandler.showException(getActivity(), e1);
                }
            }
        }, GetTaskTargetUsersDetailRetBean.class);

        netRequest.request(getActivity(), ApiConfig.baseUrl, "/index.php", TaskRequestParams.getTaskTargetUsersDetailParams(token, id, status), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    public final void updateFastReviewButton(){
        //一键批阅的按钮要视状态出现
        btnFastReview.setBackground(fastReviewBackground);
        // Status 1 gets the bulk-mark text, every other status is first hidden, and the two checks
        // below show it again with reminder text for -1 and 0. In the end, only status 2 leaves
        // the button gone.
        if (status == 1) {
            btnFastReview.setVisibility(View.VISIBLE);
            btnFastReview.setText("一键批阅");
        } else {
            btnFastReview.setVisibility(View.GONE);
        }

        if (status == -1) {
            btnFastReview.setVisibility(View.VISIBLE);
            btnFastReview.setText("发送完成作业提醒");
        }

        if (status == 0) {
            btnFastReview.setVisibility(View.VISIBLE);
            btnFastReview.setText("发送完成作业提醒");
        }
    }

    //重置所有标签的文字颜色
    public final void resetTabColors() {
        tvPendingReview.setTextColor(textColorDark);
        tvPendingComplete.setTextColor(textColorDark);
        tvReviewed.setTextColor(textColorDark);
        tvUnread.setTextColor(textColorDark);
    }

    public final void updateCurUserList(List<TaskTargetUsersDetailBean> data){
        curUserList.clear();
        // A null or empty response leaves curUserList empty; for example, two groups of 3 and 2
        // users give 5 entries in group order.
        if(data != null && data.size() > 0){
            for (TaskTargetUsersDetailBean userInfo : data) {
                curUserList.addAll(userInfo.getUsers());
            }
        }
    }

    /**
     * selectPendingReview and the other select methods follow the same order: reset colours, copy
     * the tab's current label into tvCurPage, highlight it, set status, then reload users and the
     * button.
     */
    public void selectPendingReview(){
        resetTabColors();
        tvCurPage.setText(tvPendingReview.getText().toString());
        tvPendingReview.setTextColor(textColorSelected);
        status = 1;
        refreshUserList();
    }

    //获取统计值
    public final void requestRemind(){
        // Counts come back through onStatistic, which updates only the labels, so unlike
        // loadStatistics it does not re-select a tab or request users a second time.
        TaskRequests2.getStatisticTask(getContext(), false, UserSession.getInstance().getToken(), taskId + "", this);
    }

    @Override
    public void onStatistic(GetStatisticTaskRetBean bean) {
        // A missing bean or missing data leaves the labels as they were.
        if(null == bean || null == bean.getData()){
            return;
        }

        tvPendingReview.setText("待批阅 " + bean.getData().getSubmit_count());
        tvPendingComplete.setText("待完成 " + bean.getData().getReceive_count());
        tvReviewed.setText("已批阅 " + bean.getData().getScore_count());
        tvUnread.setText("未查看 " + bean.getData().getNo_read_count());
    }

    public void  selectPendingComplete(){
        resetTabColors();
        tvCurPage.setText(tvPendingComplete.getText().toString());
        tvPendingComplete.setTextColor(textColorSelected);
        status = 0;
        refreshUserList();
    }


    public void selectUnread(){
        resetTabColors();
        tvCurPage.setText(tvUnread.getText().toString());
        tvUnread.setTextColor(textColorSelected);
        status = -1;
        refreshUserList();
    }


    public void selectReviewed(){
        resetTabColors();
        tvCurPage.setText(tvReviewed.getText().toString());
        tvReviewed.setTextColor(textColorSelected);
        status = 2;
        refreshUserList();
    }


    @Override
    public void onClick(View view) {
        // Each tab click selects its status, which reloads the users, and then refreshes the
        // counts.
        int viewId = view.getId();
        if (viewId == R.id.ll_task_daipiyue) {
            selectPendingReview();
            requestRemind();
        } else if (viewId == R.id.ll_task_daiwancheng) {
            selectPendingComplete();
            requestRemind();
        } else if (viewId == R.id.ll_task_yipiyue) {
            selectReviewed();
            requestRemind();
        } else if (viewId == R.id.ll_task_weichakan) {
            selectUnread();    //这个页面不应该显示 一键批阅
            requestRemind();
        }
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        LogUtil.debug("devone","before refreshData curStatus = "+status);
        // Re-runs the select method for the current status, which reloads the users and the
        // button; an unknown status does nothing.
        if (status == 1) {
            btnFastReview.setText("一键批阅");
            selectPendingReview();
        } else if (status == 2) {
            selectReviewed();
        } else if (status == 0) {
            selectPendingComplete();
        } else if (status == -1) {
            btnFastReview.setText("确认推送");
            selectUnread();
        }
    }

    /**
     * Sets status and reloads straight away through refreshData; no counts are requested on this
     * path.
     */
    public void setStatus(int s){
        status = s;
        refreshData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops EventBus2 from delivering MessageEvent to this fragment once it is destroyed.
        EventBus2.getDefault().unregister(this);
    }

    // Called on the main thread when a MessageEvent is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        //重新刷新数据
        LogUtil.printf("devtwo","收到通知，刷新数据");
        // Reloads only the user list for the current status; the counts and the button state
        // before the response are not refreshed here.
        loadTargetUsers(UserSession.getInstance().getToken(), taskId + "", status + "");

    }
}
