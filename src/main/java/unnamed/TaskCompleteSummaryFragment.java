/*
 * Shows a paged, pull-to-refresh list of user summaries for one task and tracks which users are
 * deselected. doRequest sends the session token, task id and current page to the server. Each
 * callback stops the refresh indicator and passes the result to initListData, which resets the
 * list on page 1, appends the new items marked selected, and advances the page only when something
 * arrived. initView must run before any response arrives, since it creates the list, adapter and
 * view that initListData and the callbacks use.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.task.R;
import com.prilemex.task.bean.GetUsersTaskCompleteSummaryRetBean;
import com.prilemex.task.bean.UserTaskCompleteSummaryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务完成统计
 */

public class TaskCompleteSummaryFragment extends BaseFragment2 {

    public PullToRefreshListView listView;
    public UserTaskSummaryAdapter adapter;
    public int pageIndex = 1;
    public int pageSize = 10;
    public int taskId;


    public TaskCompleteSummaryFragment() {
        // Keeps this instance, and with it the page counter and loaded items, across configuration
        // changes.
        setRetainInstance(true);
    }


    public List<UserTaskCompleteSummaryBean> taskSummaries;

    @Override
    public int getLayoutResId() {
        return R.layout.task_fragment_multi_mark;
    }


    @Override
    public void initData() {
        // Requires an arguments bundle; a missing "task_id" key reads as 0.
        taskId = getArguments().getInt("task_id");

        pageIndex = 1;
        pageSize = 10;

        selectedUserIds = new ArrayList<>();
        doRequest();
    }


    public final void initListData(List<UserTaskCompleteSummaryBean> data) {

        // Example: page 1 returning 10 items clears the list, adds 10 and moves to page 2; if page
        // 2 then returns nothing, pageIndex stays 2, so the next pull-up asks for the same page.
        if (pageIndex == 1) {
            taskSummaries.clear();
        }

        if (data != null && data.size() > 0) {
            for (UserTaskCompleteSummaryBean dataBean : data) {
                dataBean.setSelected(true);
                taskSummaries.add(dataBean);
            }
            pageIndex++;
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void initView(View rootView) {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.pullListView);

        taskSummaries = new ArrayList<>();

        adapter = new UserTaskSummaryAdapter(getActivity(), taskSummaries);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(adapter);

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 1 makes initListData clear the list before the first page is added
                // back.
                pageIndex = 1;
                doRequest();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                doRequest();
            }
        });

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        listView.setEmptyView(emptyView);

    }

    public final void loadSummary(String token,
                                  String taskId,
                                  String pageIndex,
                                  String pageSize) {

        ApiRequest<GetUsersTaskCompleteSummaryRetBean> request = new ApiRequest<>(new JsonCallback<GetUsersTaskCompleteSummaryRetBean>() {
            @Override
            public void onError(String errorMsg, GetUsersTaskCompleteSummaryRetBean response) {
                listView.onRefreshComplete();
                initListData(null);
                if (errorMsg != null) {
                    try {
                        // The silent error message is dropped; any other message is wrapped as a
                        // ServerFailedException with code 201 and shown at once through the catch.
                        if (!errorMsg.equals(ApiConstants.SILENT_ERROR_MSG)) {
                            throw new ServerFailedException("201", errorMsg);
                        }
                    } catch (Exception e) {
                        ErrorHandler.showException(getActivity(), e);
                    }
                }
            }

            @Override
            public void onSuccess(GetUsersTaskCompleteSummaryRetBean getUsersTaskCompleteSummaryRetBean) {
                listView.onRefreshComplete();
                List<UserTaskCompleteSummaryBean> UsersTaskCompleteSummaryBean = getUsersTaskCompleteSummaryRetBean.getData();
                initListData(UsersTaskCompleteSummaryBean);
            }

            @Override
            public void onFailure(String s, GetUsersTaskCompleteSummaryRetBean response) {
                listView.onRefreshComplete();
                // Null data on page 1 clears the list, leaving the empty view on screen.
                initListData(null);
                try {
                    throw new ServerFailedException("202", s);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, GetUsersTaskCompleteSummaryRetBean.class);

        java.util.Map<String, String> requestParams = TaskRequestParams.getUsersTaskCompleteSummaryParams(token, taskId, pageIndex, pageSize);

        request.request(getActivity(), ApiConfig.baseUrl, "/index.php", requestParams, TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }

    public ArrayList<Integer> selectedUserIds;

    /**
     * Refills the shared selectedUserIds list with ids of items whose selected flag is false, so
     * each call overwrites the list that an earlier caller received.
     */
    public ArrayList getUnselectedUserIds() {

        selectedUserIds.clear();

        for (UserTaskCompleteSummaryBean user : taskSummaries) {
            if (!user.isSelected()) {
                selectedUserIds.add(user.getUser_id());
            }
        }

        return selectedUserIds;
    }


    public final void doRequest() {
        // Task id, page and size are sent as strings of their current values.
        loadSummary(UserSession.getInstance().getToken(),
                taskId + "",
                pageIndex + "",
                pageSize + ""
        );
    }

}
