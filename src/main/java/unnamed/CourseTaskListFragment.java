/*
 * Shows one paged list of tasks, chosen by the "type" argument, in a pull-to-refresh list, and
 * lets the user open, edit, delete and share each task. Every reload goes through loadTaskList,
 * which posts the request for that type and passes a successful reply to handleTaskList. pageIndex
 * is the paging state they share: it is reset to 1 before each full reload and advanced only when
 * a page brings rows. Sharing takes two steps: shareTaskToGroup or shareTaskToUsers records
 * selectedTask and sharingToUsers, then opens the user picker. onActivityResult later reads both
 * fields to call shareTask or adjustShareTask, and it also handles the add and edit screens'
 * replies under request codes 100 and 102.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshRecyclerView;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.prilemex.course.R;
import com.prilemex.course.activity.SearchCourseActivity;
import com.prilemex.course.activity.TaskDetailActivity;
import com.prilemex.course.activity.TaskEditActivity;
import com.prilemex.teach.bean.EmptyResultBean;
import com.prilemex.course.bean.ShareUserListRet;
import com.prilemex.course.bean.TaskInfo;
import com.prilemex.course.bean.TaskListRetBean;

import java.util.ArrayList;
import java.util.List;

public class CourseTaskListFragment extends LazyLoadFragment implements View.OnClickListener {

    public PullToRefreshRecyclerView listView;
    public View emptyView;

    public int pageIndex;
    /**
     * Static, so one value is shared by every instance. Each onCreate overwrites it for its host,
     * so the most recently created fragment decides the page size for all of them.
     */
    public static int pageSize = 1000;
    /**
     * The code also handles 2. It gets its own list id in initView, and loadTaskList sends the
     * shared-list request with flag 0 for it, while any other non-zero type sends flag 1. Only
     * type 0 shows the add button and uses the own-task request.
     */
    public int courseType;// 0我创建的，1我共享的
    public boolean isSearch = false;

    /**
     * Set by shareTaskToUsers and cleared by shareTaskToGroup. When the picker reply arrives, true
     * means the sharing is adjusted (adjustShareTask, mode 1) and false means a new share is made
     * (shareTask, mode 0).
     */
    public boolean sharingToUsers = false;

    public TaskListAdapter2 taskAdapter;
    /**
     * The adapter holds this same list object. Every change is therefore made in place and
     * followed by notifyDataSetChanged; replacing the list with a new object would leave the
     * adapter showing the old one.
     */
    public List<TaskInfo> taskList;

    /**
     * Stays null until startSearch sets it. Every reload passes it on, so pull-to-refresh and the
     * reloads after delete, copy or share keep the current search filter.
     */
    public String keyword;

    public SelectUserHelper shareHelper;
    /**
     * The task that a pending share applies to. It must be set before the picker reply reaches
     * shareTask or adjustShareTask, which read its id.
     */
    public TaskInfo selectedTask;
    public ImageView addButton;
    public String courseTaskActivityName = "com.prilemex.course.activity.CourseTaskListActivity";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments bundle that holds "type" and "isSearch";
        // without one, getInt is called on null and throws.
        Bundle bundle = getArguments();
        courseType = bundle.getInt("type");
        isSearch = bundle.getBoolean("isSearch");
        shareHelper = new SelectUserHelper(getActivity());

        // Chooses the page size by the host's class name. Under the course task list activity,
        // pages are 10 rows and pull-up loads further pages; under any other host, one 1000-row
        // request stands in for paging.
        if (getActivity().getClass().getName().equals(courseTaskActivityName))
            pageSize = 10;
        else
            pageSize = 1000;

    }

    @Override
    public void onResume() {
        super.onResume();
        // 复制任务单后刷新"我创建的"列表
        if (TaskEditActivity.refresh_after_copy && courseType == 0) {
            // The flag is cleared before reloading, so a copy triggers one refresh only: the first
            // type-0 fragment to resume consumes it.
            TaskEditActivity.refresh_after_copy = false;
            pageIndex = 1;
            loadTaskList(UserSession.getInstance().getToken(), keyword, 1, pageSize);
        }
    }

    @Override
    public void initView(View view) {
        addButton = (ImageView) view.findViewById(R.id.iv_course_add);
        // The add button is visible only on the non-search list of type 0.
        addButton.setVisibility(isSearch || courseType != 0 ? View.INVISIBLE : View.VISIBLE);
        listView = (PullToRefreshRecyclerView) view.findViewById(R.id.recycle_view_cource);

        // Gives each list type its own view id, so lists of different types on one screen do not
        // share an id.
        listView.setId(courseType == 0 ? R.id.course_fragment_recycle_mycreate :
                courseType == 1 ? R.id.course_fragment_recycle_myshare :
                R.id.course_fragment_recycle_sharetome);

        addButton.setOnClickListener(this);

        View searchEdit = view.findViewById(R.id.rl_search);
        searchEdit.setOnClickListener(this);
        searchEdit.setVisibility(isSearch ? View.GONE : View.VISIBLE);

        // A GridLayoutManager with one column lays the tasks out as a single-column list, with 10
        // dp of spacing added by the item decoration.
        listView.getRefreshableView().setLayoutManager(new GridLayoutManager(getActivity(), 1));
        listView.getRefreshableView().addItemDecoration(new SpaceItemDecoration2(1, DensityUtil.dpToPx(getActivity(), 10.0F), true));

        taskList = new ArrayList<>();

        taskAdapter = new TaskListAdapter2(getActivity(), 2, taskList, new TaskListAdapter2.ItemActionCallback() {
            @Override
            public void onItemClick(TaskInfo task) {
                TaskDetailActivity.start(getActivity(), task, 0, null, courseType);
            }

            @Override
            public void onEdit(TaskInfo task) {// 编辑
                openTaskEditor(task);
            }

            @Override
            public void onDelete(final TaskInfo task) {// 删除
                // After a successful delete the whole list is reloaded from page 1; the row is not
                // removed locally.
                ResourceTypeUtils.deleteTask(getContext(), task.getId(), new ResourceTypeUtils.DeleteCallback() {
                    @Override
                    public void onSuccess() {
                        pageIndex = 1;
                        loadTaskList(UserSession.getInstance().getToken(), keyword, 1, pageSize);

                    }
                });
            }

            @Override
            public void onShareToGroup(TaskInfo task) {// 共享给群组
                shareTaskToGroup(task);
            }

            @Override
            public void onShareToUsers(TaskInfo task) {// 共享给部分老师或
                shareTaskToUsers(task);
            }
        }, courseType);

        listView.getRefreshableView().setAdapter(taskAdapter);

        // With BOTH modes, pulling down reloads page 1. Pulling up requests pageIndex, which
        // handleTaskList has already moved past the last page that brought rows.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> base) {
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> base) {
                pullUp();
            }
        });

        // Keeps the empty view in step with the adapter, so the code only has to notify the
        // adapter. notifyDataSetChanged, the only notification used here, reaches onChanged.
        taskAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                updateEmptyView();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                updateEmptyView();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                updateEmptyView();
            }
        });

        emptyView = view.findViewById(R.id.ll_emptyview);
        updateEmptyView();
    }

    // 设置空view的显示与隐藏
    public final void updateEmptyView() {
        // Depends on taskList and emptyView, which initView sets, so it must not run before
        // initView.
        emptyView.setVisibility(taskList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {

    }

    public final void pullUp() {
        // Does not advance pageIndex itself. If the last reply was empty, pageIndex stayed where
        // it was, so pulling up again asks for the same page.
        loadTaskList(UserSession.getInstance().getToken(), keyword, pageIndex, pageSize);
    }

    public final void pullDown() {
        pageIndex = 1;

        loadTaskList(UserSession.getInstance().getToken(), keyword, pageIndex, pageSize);
    }

    /**
     * The keyword and pageSize parameters shadow the fields of the same name. The request is sent
     * without a loading dialog, and courseType picks the list endpoint.
     */
    public final void loadTaskList(String token, String keyword, int page, int pageSize) {
        LogUtil.debug("kim", "courseType = " + courseType + ",kw = " + keyword + ", page = " + page + ", num = " + pageSize);

        ApiRequest request = new ApiRequest<>(new JsonCallback<TaskListRetBean>() {
            @Override
            public void onError(String error, TaskListRetBean taskListRetBean) {
                if (listView != null) listView.onRefreshComplete();

                // An error on the first page empties the list instead of leaving old rows. A lazy
                // load can fail before initView has built the list.
                if (pageIndex == 1 && taskList != null) {
                    taskList.clear();
                }
                if (taskAdapter != null) {
                    taskAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String message, TaskListRetBean sourceData) {
                // A failure keeps the rows already shown and only reports the message.
                if (listView != null) listView.onRefreshComplete();
                try {
                    // Thrown and caught at once only to pass the message to ErrorHandler as a
                    // ServerFailedException.
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onSuccess(TaskListRetBean response) {
                handleTaskList(response);
            }
        }, TaskListRetBean.class);
        // 设置不显示加载框
        request.setLoadingType(LoadingType.UNSHOW);
        // Example: type 0 calls getMyTaskList2, type 2 calls getSharedTaskList with last argument
        // 0, and type 1 or any other value calls getSharedTaskList with 1.
        if (courseType == 0) {
            request.request(getActivity(), ApiConfig.baseUrl, "/index.php", CourseApiParams.getMyTaskList2(token, keyword, page, pageSize, 0, 0), TaskType.POST, TaskCacheType.UN_READ_CACHE);
        } else if (courseType == 2) {
            request.request(getActivity(), ApiConfig.baseUrl, "/index.php", CourseApiParams.getSharedTaskList(token, page, pageSize, keyword, "", "", 0), TaskType.POST, TaskCacheType.UN_READ_CACHE);
        } else {
            request.request(getActivity(), ApiConfig.baseUrl, "/index.php", CourseApiParams.getSharedTaskList(token, page, pageSize, keyword, "", "", 1), TaskType.POST, TaskCacheType.UN_READ_CACHE);
        }
    }

    /**
     * Example with pageSize 10: a first reply of 10 rows gives 10 rows and pageIndex 2. A pull-up
     * reply of 3 rows gives 13 rows and pageIndex 3. A later empty reply leaves 13 rows and
     * pageIndex 3.
     */
    public final void handleTaskList(TaskListRetBean data) {
        if (null != listView) {
            listView.onRefreshComplete();
        }

        // The list is cleared only when the reply arrives, so the old rows stay on screen while a
        // reload is in flight. A page-1 reply with null or empty data leaves the list empty.
        if (pageIndex == 1) {
            taskList.clear();
        }
        if (data.getData() != null && data.getData().size() > 0) {
            taskList.addAll(data.getData());
        }
        if (data.getData() != null && !data.getData().isEmpty()) {
            pageIndex++;
        }
        taskAdapter.notifyDataSetChanged();
    }

    public void startSearch(String searchKey) {
        // Search instances skip the initial load in lazyLoad, so their first load happens here.
        // Storing keyword lets later pulls reuse it.
        pageIndex = 1;
        keyword = searchKey;
        loadTaskList(UserSession.getInstance().getToken(), searchKey, 1, pageSize);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_course;
    }

    @Override
    public void onClick(View view) {
        // The add screen is opened with request code 100. A RESULT_OK reply that carries
        // "key_task_info" triggers a full reload in onActivityResult.
        if (view.getId() == R.id.iv_course_add) {
            Intent addIntent = new Intent(getActivity(), TaskEditActivity.class);
            addIntent.putExtra("type", courseType);
            startActivityForResult(addIntent, 100);
        } else if(view.getId() == R.id.rl_search){
            openPage(SearchCourseActivity.class);
        }
    }


    public final void openPage(Class<? extends Activity> clazz) {
        Intent intent = new Intent(getActivity(), clazz);
        // Passes the list type on, so the opened page knows which list it belongs to.
        intent.putExtra("type", courseType);
        startActivity(intent);
    }


    @Override
    public void onUserVisible() {
        LogUtil.debug("CourseTabFragment", "onVisible  " + courseType);
    }

    @Override
    public void onUserInvisible() {
        LogUtil.debug("CourseTabFragment", "onInvisible  " + courseType);
    }

    @Override
    public void lazyLoad() {
        // A search instance shows nothing until startSearch is called.
        if (!isSearch) {
            pageIndex = 1;
            loadTaskList(UserSession.getInstance().getToken(), keyword, 1, pageSize);
        }
    }

    /**
     * Matches by id and puts the new task at the same position. Only the first match is replaced,
     * ids must be non-null, and with no match the list is unchanged but the adapter is still
     * notified.
     */
    public final void replaceTask(TaskInfo task) {
        for (int i = 0; i < taskList.size(); i++) {
            if (taskList.get(i).getId().equals(task.getId())) {
                taskList.remove(i);
                taskList.add(i, task);
                break;
            }
        }

        taskAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 reloads whatever the result code is. The branches below act only on
        // RESULT_OK, and for codes 100 and 102 they need a non-null data intent.
        if (requestCode == 0) {
            pageIndex = 1;
            loadTaskList(UserSession.getInstance().getToken(), keyword, 1, pageSize);
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                TaskInfo taskInfo = (TaskInfo) data.getSerializableExtra("key_task_info");
                if (taskInfo != null) {
                    pageIndex = 1;
                    loadTaskList(UserSession.getInstance().getToken(), keyword, pageIndex, pageSize);
                }
            } else if (requestCode == 102) { // 更新教案时候的返回，将单条的任务单进行替换。
                TaskInfo taskInfo = (TaskInfo) data.getSerializableExtra("key_task_info");
                if (taskInfo != null) {
                    replaceTask(taskInfo);
                }
            }

            // 处理选人结果并共享
            shareHelper.handleActivityResult(requestCode, resultCode, data, new SelectUserHelper.UserSelectCallback() {
                @Override
                public void onUsersSelected(ArrayList<SelectedUserBean> selectedUsers) {
                    // Example: users with ids 7, 9 and 12 give "7,9,12"; an empty selection gives
                    // "".
                    String selectIds = "";
                    for (SelectedUserBean user : selectedUsers) {
                        if (!selectIds.isEmpty()) {
                            selectIds += ",";
                        }
                        selectIds += user.getUserId();
                    }

                    if (!sharingToUsers)
                        shareTask(selectIds);
                    else
                        adjustShareTask(selectIds);
                }

                @Override
                public void onTargetsSelected(String selectedHierarchyIds) {
                }
            });
        }
    }

    /**
     * Fetches the task's current share list first; the picker opens only in loadShareUsers'
     * onSuccess, with the returned users preselected.
     */
    public void shareTaskToUsers(TaskInfo item) {
        selectedTask = item;
        sharingToUsers = true;
        loadShareUsers(UserSession.getInstance().getToken(), item.getId());
    }

    public void shareTaskToGroup(TaskInfo item) {
        selectedTask = item;
        sharingToUsers = false;
        shareHelper.reset();
        // Unlike shareTaskToUsers, no existing share list is fetched here; the picker opens at
        // once.
        shareHelper.startSelect("100000001");
    }

    public final void loadShareUsers(String token, String taskId) {
        ApiRequest request = new ApiRequest<>(new JsonCallback<ShareUserListRet>() {
            @Override
            public void onError(String error, ShareUserListRet resData) {
                try {
                    // A null error, or one equal to ApiConstants.IGNORED_ERROR, shows no message.
                    if (error != null && !error.equals(ApiConstants.IGNORED_ERROR))
                        throw new ServerFailedException("201", error);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onFailure(String message, ShareUserListRet sourceData) {
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onSuccess(ShareUserListRet response) {
                shareHelper.reset();
                shareHelper.setSelectedUsers(response.toTargetUser());
                shareHelper.startSelect("0");
            }
        }, ShareUserListRet.class);

        request.request(getActivity(), ApiConfig.baseUrl, "/index.php", CourseApiParams.getTaskSharedUserList(UserSession.getInstance().getToken(), taskId), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Mode 0 of shareTask. Success only shows a toast; the list is not reloaded.
     */
    public final void shareTask(String userIds) {
        ApiRequest request = new ApiRequest<>(new JsonCallback<EmptyResultBean>() {
            @Override
            public void onError(String error, EmptyResultBean resData) {
                try {
                    if (error != null && !error.equals(ApiConstants.IGNORED_ERROR))
                        throw new ServerFailedException("201", error);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onFailure(String message, EmptyResultBean sourceData) {
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onSuccess(EmptyResultBean response) {
                Toast.makeText(getContext(), "共享任务单成功", Toast.LENGTH_SHORT).show();
            }
        }, EmptyResultBean.class);

        request.request(getActivity(), ApiConfig.baseUrl, "/index.php", CourseApiParams.shareTask(UserSession.getInstance().getToken(), selectedTask.getId(), userIds, 0), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Mode 1 of shareTask. On success the list is reloaded from page 1 so the changed sharing is
     * shown.
     */
    public final void adjustShareTask(String userIds) {
        ApiRequest request = new ApiRequest<>(new JsonCallback<EmptyResultBean>() {
            @Override
            public void onError(String error, EmptyResultBean resData) {
                try {
                    if (error != null && !error.equals(ApiConstants.IGNORED_ERROR))
                        throw new ServerFailedException("201", error);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onFailure(String message, EmptyResultBean sourceData) {
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onSuccess(EmptyResultBean response) {
                Toast.makeText(getContext(), "共享任务单调整成功", Toast.LENGTH_SHORT).show();
                pageIndex = 1;
                loadTaskList(UserSession.getInstance().getToken(), keyword, pageIndex, pageSize);
            }
        }, EmptyResultBean.class);

        request.request(getActivity(), ApiConfig.baseUrl, "/index.php", CourseApiParams.shareTask(UserSession.getInstance().getToken(), selectedTask.getId(), userIds, 1), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Request code 102. A RESULT_OK reply that carries the task replaces that one row through
     * replaceTask instead of reloading the list.
     */
    public void openTaskEditor(TaskInfo task) {
        Intent intent = new Intent(getActivity(), TaskEditActivity.class);
        intent.putExtra("key_task_info", task);

        startActivityForResult(intent, 102);
    }
}
