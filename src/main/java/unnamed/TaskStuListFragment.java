/*
 * A retained fragment that shows a paged, pull-to-refresh list of tasks filtered by a status read
 * from its arguments. initView builds the list and adapter around one shared taskList. Every load
 * goes through requestTaskList, whose callbacks feed appendTaskList; that method clears the rows
 * when page is 1 and advances page after each non-empty response, so page names the next page to
 * fetch. Tapping a row opens the detail screen for a result, and a successful return reloads from
 * page 1.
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
import com.prilemex.task.activity.TaskStuDetailActivity;
import com.prilemex.task.bean.TaskListInfoBean;
import com.prilemex.task.bean.TaskListRetBean;

import java.util.ArrayList;
import java.util.List;

public class TaskStuListFragment extends BaseFragment2 implements AdapterView.OnItemClickListener {
    public PullToRefreshListView listView = null;
    public int status = 0;
    public int page = 1;
    public int pageSize = 20;
    public List<TaskListInfoBean> taskList = null;
    public TaskListAdapter3 adapter = null;

    public TaskStuListFragment() {
        // Retaining the instance keeps fields such as page and taskList across configuration
        // changes.
        setRetainInstance(true);
    }

    public void refreshTaskList() {
        page = 1;
        // taskList is created in initView, so this needs initView to have run first.
        taskList.clear();
        requestTaskList(UserSession.getInstance().getToken(), "" + status, "" + page, "" + pageSize);
    }

    public final void setAdapterLoading(boolean flag) {
        if (adapter != null) {
            // Each call installs a new listener that returns the flag captured here, so the
            // adapter follows the most recent call.
            adapter.setListener(new TaskListAdapter3.ItemEnabledListener() {
                @Override
                public boolean isItemEnabled() {
                    return flag;
                }
            });
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_task_stu_list;
    }

    @Override
    public void initView(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.fragment_task_stu_list_pullListView);
        taskList = new ArrayList<>();
        adapter = new TaskListAdapter3(getActivity(), taskList);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        listView.setEmptyView(emptyView);

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // Resetting page makes appendTaskList clear the current rows before adding the
                // first page.
                page = 1;
                requestTaskList(UserSession.getInstance().getToken(), "" + status, "" + page, "" + pageSize);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // Page is left unchanged because appendTaskList already advanced it after the last
                // non-empty response.
                requestTaskList(UserSession.getInstance().getToken(), "" + status, "" + page, "" + pageSize);
            }
        });
    }

    @Override
    public void initData() {
        // The first load uses the field defaults: page 1 with 20 items.
        requestTaskList(UserSession.getInstance().getToken(), "" + status, "" + page, "" + pageSize);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // 2000 is the request code startTaskActivity uses when it opens the detail screen.
            case 2000:
                // 详情页返回成功后刷新列表
                if (resultCode == Activity.RESULT_OK) {
                    refreshTaskList();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be non-null; a missing "status" key gives 0 from getInt.
        status = getArguments().getInt("status");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's flag goes false while the detail screen opens, and onResume sets it back
        // to true.
        setAdapterLoading(false);
        // Shifts positions down by one, so a tap at position 3 reads taskList index 2; position 0
        // is not shifted and also maps to index 0.
        if (position > 0) {
            position -= 1;
        }
        openTaskDetail(taskList.get(position));
    }

    @Override
    public void onResume() {
        setAdapterLoading(true);
        super.onResume();
    }

    public final void requestTaskList(String token, String status, String page, String pagesize) {
        ApiRequest<TaskListRetBean> netRequest = new ApiRequest<>(new JsonCallback<TaskListRetBean>() {
            @Override
            public void onSuccess(TaskListRetBean retBean) {
                // Data is appended first, then the refresh indicator is ended.
                appendTaskList(retBean);
                listView.onRefreshComplete();
            }

            @Override
            public void onError(String code, TaskListRetBean retBean) {
                // An error response is handled like an empty page: on page 1 the rows are cleared,
                // and page does not advance.
                appendTaskList(null);
                listView.onRefreshComplete();
                try {
                    // Throwing and catching at once routes the code through ServerFailedException
                    // to ErrorHandler; a null code or the success code shows nothing.
                    if (code != null && !code.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", code);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onFailure(String code, TaskListRetBean retBean) {
                // A failure leaves the rows and page unchanged and reports the code under "202" in
                // every case.
                listView.onRefreshComplete();
                try {
                    throw new ServerFailedException("202", code);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, TaskListRetBean.class);
        // Page and size are sent as strings, and the literal "1" is an extra fixed argument to the
        // parameter builder.
        netRequest.request(getActivity(), ApiConfig.baseUrl, "/index.php",
                TaskRequestParams.getPublishToMeTaskListParams(token, status, "1", page, pagesize),
                TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    public final void appendTaskList(TaskListRetBean retBean) {
        // For example, after a pull-down sets page to 1, the old rows are cleared here even when
        // the response turns out empty or null.
        if (page == 1) {
            taskList.clear();
            adapter.notifyDataSetChanged();
        }

        // Null or empty data returns before page advances, so the next pull-up asks for the same
        // page again.
        if (retBean == null || retBean.getData().isEmpty()) {
            return;
        }
        taskList.addAll(retBean.getData());
        adapter.notifyDataSetChanged();
        // For example, after page 1 loads, page becomes 2 for the next pull-up.
        page += 1;
    }

    public final void startTaskActivity(Class<? extends Activity> clazz, TaskListInfoBean task) {
        Intent intent = new Intent(getActivity(), clazz);
        if (getActivity() == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The extras carry the user id as a string plus the task's id, honor list URL and time
        // limit.
        intent.putExtra("user_id", "" + UserSession.getInstance().getUid());
        intent.putExtra("task_id", task.getId());
        intent.putExtra("task_honor_list_url", task.getHonor_list_url());
        intent.putExtra("limit_time", task.getTime_limit());
        // Started from the hosting activity with request code 2000, which onActivityResult checks.
        getActivity().startActivityForResult(intent, 2000);
    }

    public final void openTaskDetail(TaskListInfoBean task) {

        startTaskActivity(TaskStuDetailActivity.class, task);
    }
}
