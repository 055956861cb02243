/*
 * Shows one student's tasks in a pull-to-refresh list that is loaded page by page from the server.
 * Status, student id and name come from the arguments in onCreate. initData loads the first page,
 * pull-down reloads from page 1, and pull-up asks for the page counter, which handleTaskList
 * advances after each non-empty page. Tapping an item disables item taps through a listener given
 * to the adapter and opens the detail page for a result. onResume enables taps again, and an OK
 * result reloads the list.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.task.R;
import com.prilemex.task.activity.TaskPaDetailActivity;
import com.prilemex.task.bean.TaskListInfoBean;
import com.prilemex.task.bean.TaskListRetBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生任务列表
 */

public class StudentTaskListFragment extends BaseFragment2 implements AdapterView.OnItemClickListener {


    public PullToRefreshListView pullListView = null;
    public int status = 0;
    public int studentUid = 0;
    public String studentName = "";
    /**
     * The next page to request. It starts at 1 and advances only when a page returns data.
     */
    public int page = 1;
    public int pageSize = 10;
    /**
     * The adapter shows this list, so it is changed in place and never replaced.
     */
    public List<TaskListInfoBean> taskList = null;
    public TaskListAdapter3 adapter = null;

    public StudentTaskListFragment() {
        setRetainInstance(true);
    }

    @Override
    public void initData() {
        this.requestTaskList(UserSession.getInstance().getToken(), status + "", this.studentUid + "", page + "", pageSize + "");
    }

    @Override
    public void initView(View rootView) {
        pullListView = (PullToRefreshListView) rootView.findViewById(R.id.fragment_task_stu_list_pullListView);
        taskList = new ArrayList<TaskListInfoBean>();
        adapter = new TaskListAdapter3(getActivity(), taskList);
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullListView.setAdapter(adapter);
        pullListView.setOnItemClickListener(this);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        pullListView.setEmptyView(emptyView);

        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                requestTaskList(UserSession.getInstance().getToken(), status + "", studentUid + "", page + "", pageSize + "");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page already points past the last loaded page, so this fetches the next one.
                // After an empty page it does not advance, and the same page is requested again.
                requestTaskList(UserSession.getInstance().getToken(), status + "", studentUid + "", page + "", pageSize + "");
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.task_fragment_parent_list_layout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code used in openTaskDetail.
        if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
            this.reload();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Arguments must be set. status has no default and reads as 0 when absent.
        status = args.getInt("status");
        studentUid = args.getInt("student_uid", 0);
        studentName = args.getString("student_name", "");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.updateAdapterState(false);
        // 列表头部占用第一个位置
        int adjustPos = position;
        // The header sits at position 0, so a tap at position 3 reads taskList index 2.
        if (position > 0) adjustPos = position - 1;
        this.openTaskDetail(TaskPaDetailActivity.class, taskList.get(adjustPos));
    }

    @Override
    public void onResume() {
        // Enables the item taps that onItemClick disabled.
        this.updateAdapterState(true);
        super.onResume();

    }

    public final void requestTaskList(String token, String status, String student_uid, String page, String pageSize) {

        ApiRequest<TaskListRetBean> request = new ApiRequest<TaskListRetBean>(new JsonCallback<TaskListRetBean>(){
            @Override
            public void onError(String s, TaskListRetBean t) {
                // An error is handled as an empty result, which still clears the list on page 1.
                // Any code other than the success code is then shown to the user.
                handleTaskList(null);
                pullListView.onRefreshComplete();
                if(s != null && !s.equals(ApiConstants.SUCCESS_CODE)){
                    try {
                        // The exception is thrown and caught at once so that ErrorHandler gets an
                        // exception carrying the message.
                        throw new ServerFailedException("201", s);
                    }catch (ServerFailedException ex){
                        ErrorHandler.showException(getActivity(), ex);
                    }
                }
            }

            @Override
            public void onSuccess(TaskListRetBean result) {
                handleTaskList(result);
                pullListView.onRefreshComplete();
            }

            @Override
            public void onFailure(String s, TaskListRetBean t) {
                // Unlike onError, a failure leaves the list as it is.
                pullListView.onRefreshComplete();
                try {
                    throw new ServerFailedException("202", s);
                }catch (ServerFailedException ex){
                    ErrorHandler.showException(getActivity(), ex);
                }
            }
        }, TaskListRetBean.class);
        request.request(getActivity(), ApiConfig.baseUrl, "/index.php", TaskRequestParams.getPublishToMeTaskListByStudentParams(token, status, student_uid, "1", page, pageSize), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    public final void handleTaskList(TaskListRetBean bean) {
        // Page 1 means a fresh load, so the old rows are dropped first.
        if (page == 1) {
            taskList.clear();
            adapter.notifyDataSetChanged();
        }

        // After two non-empty pages, page is 3. A null or empty result neither adds rows nor
        // advances the page.
        if (bean != null && !bean.getData().isEmpty()) {
            taskList.addAll(bean.getData());
            adapter.notifyDataSetChanged();//更新
            page++;
        }
    }

    /**
     * 打开任务详情
     */
    public final void openTaskDetail(Class<? extends Activity> intent, TaskListInfoBean bean) {
        Intent taskDetailIntent = new Intent(getActivity(), intent);
        taskDetailIntent.putExtra("user_id", UserSession.getInstance().getUid() + "");
        taskDetailIntent.putExtra("student_uid", this.studentUid + "");
        taskDetailIntent.putExtra("student_name", this.studentName + "");
        taskDetailIntent.putExtra("task_id", bean.getId());
        taskDetailIntent.putExtra("task_honor_list_url", bean.getHonor_list_url());
        taskDetailIntent.putExtra("limit_time", bean.getTime_limit());

        getActivity().startActivityForResult(taskDetailIntent, 2000);
    }

    public void reload() {
        this.page = 1;
        taskList.clear();
        requestTaskList(UserSession.getInstance().getToken(), status + "", studentUid + "", page + "", pageSize + "");
    }

    public final void updateAdapterState(final boolean value) {
        if (adapter != null) {
            // A new listener that captures the flag replaces the old one, and the adapter is
            // notified so the rows are rebuilt.
            adapter.setListener(new TaskListAdapter3.ItemEnabledListener() {
                @Override
                public boolean isItemEnabled() {
                    return value;
                }
            });
            adapter.notifyDataSetChanged();
        }
    }
}
