/*
 * Shows the tasks assigned to the current user and lets them filter by grade, then by subject, and
 * by a search keyword. initView wires the views and click handlers, and initData hooks up the
 * search box and fetches the grades. Each filter choice or search calls loadTaskList with the
 * current subjectId, searchKeyword and gradeId fields. Those three fields are the shared filter
 * state that pull-down refresh and onResume reuse. loadTaskList refills the same taskList object
 * the TaskAdapter was built on, putting unfinished tasks before finished ones.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.base.library.view.ClearEditText;
import com.prilemex.task.R;
import com.prilemex.task.activity.TaskListDetailActivity;
import com.prilemex.task.bean.GetElementGradeListBean;
import com.prilemex.task.bean.GetElementGradeListRetBean;
import com.prilemex.task.bean.GetPublishToMeTaskListBean;
import com.prilemex.task.bean.GetPublishToMeTaskListRetBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 布置给我的任务列表
 */
public class PublishToMeTaskFragment extends BaseFragment2 {
    /**
     * Subject filter, sent as the category id. An empty string means no subject is chosen, and
     * picking the "全部" grade resets it to empty.
     */
    public String subjectId = "";
    /**
     * pageNumber and pageOffset are sent as strings with every task request. This class never
     * changes them, so its requests use page 1 and offset 0.
     */
    public int pageOffset;
    public int pageNumber = 1;//页码，默认为1
    public String searchKeyword = "";
    public String sortKey = "";
    public String orderKey = "";
    /**
     * Starts empty and then holds the chosen grade's id, including the sentinel "-1" after "全部" is
     * picked. Later reloads reuse it.
     */
    public String gradeId = "";//年级ID
    public ClearEditText searchEdit;
    public PullToRefreshListView taskListView;
    public TextView categoryText;
    public ListView gradeListView;
    public ListView subjectListView;
    public GradeAdapter2 gradeAdapter;
    public GradeAdapter2 subjectAdapter;
    /**
     * Filter panel holding the grade and subject lists. The click handlers toggle it and
     * taskListView in opposite directions.
     */
    public LinearLayout selectLayout;
    public List<GetElementGradeListBean> gradeList;
    public List<GetElementGradeListBean> subjectList;
    public List<GetPublishToMeTaskListBean> taskList;//任务列表
    public List<GetPublishToMeTaskListBean> finishedTasks;//已完成任务

    public List<GetPublishToMeTaskListBean> unfinishedTasks;//未完成任务
    public TaskAdapter taskAdapter;

    @Override
    public void initView(View view) {
        searchEdit = (ClearEditText) view.findViewById(R.id.edt_search);
        taskListView = (PullToRefreshListView) view.findViewById(R.id.task_list_listview);
        taskListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        taskListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullUp();
            }
        });
        categoryText = (TextView) view.findViewById(R.id.tv_category);
        selectLayout = (LinearLayout) view.findViewById(R.id.task_list_listview_linear);
        gradeListView = (ListView) view.findViewById(R.id.task_list_selectlistview1);
        subjectListView = (ListView) view.findViewById(R.id.task_list_selectlistview2);
        // taskList is handed to TaskAdapter below and is afterwards only cleared and refilled,
        // never reassigned, so notifyDataSetChanged sees the new contents.
        taskList = new ArrayList<GetPublishToMeTaskListBean>();
        unfinishedTasks = new ArrayList<GetPublishToMeTaskListBean>();
        finishedTasks = new ArrayList<GetPublishToMeTaskListBean>();
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        taskListView.setEmptyView(emptyView);
        taskAdapter = new TaskAdapter(getActivity(), taskList);
        taskListView.setAdapter(taskAdapter);
        gradeList = new ArrayList<GetElementGradeListBean>();
        // Sentinel "全部" entry with id "-1" at index 0. loadGradeList appends server grades after
        // it, and the grade click handler treats "-1" as clearing both filters.
        GetElementGradeListBean gradeBean = new GetElementGradeListBean();
        gradeBean.setName("全部");
        gradeBean.setId("-1");
        gradeList.add(gradeBean);
        subjectList = new ArrayList<GetElementGradeListBean>();
        gradeAdapter = new GradeAdapter2(getActivity());
        gradeListView.setAdapter(gradeAdapter);
        subjectAdapter = new GradeAdapter2(getActivity());
        subjectListView.setAdapter(subjectAdapter);
        taskListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), TaskListDetailActivity.class);
                // List position p maps to taskList.get(p - 1), so position 0 never maps to a task
                // and position 1 opens the first task.
                intent.putExtra("id", taskList.get(position - 1).getId());
                intent.putExtra("name", taskList.get(position - 1).getName());
                intent.putExtra("gradeName", taskList.get(position - 1).getGrade_name());
                intent.putExtra("subjectName", taskList.get(position - 1).getSubject_name());
                intent.putExtra("nickName", taskList.get(position - 1).getUser().getNick());
                intent.putExtra("formatCtime", taskList.get(position - 1).getFormat_ctime());
                intent.putExtra("fotmatPublishCtime", taskList.get(position - 1).getFormat_publish_ctime());
                intent.putExtra("finishNr", taskList.get(position - 1).getSelf_stat().getFinish_nr());
                intent.putExtra("totalNr", taskList.get(position - 1).getSelf_stat().getTotal_nr());
                startActivity(intent);
            }
        });
        categoryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between the filter panel and the task list.
                if (selectLayout.getVisibility() == View.VISIBLE) {
                    selectLayout.setVisibility(View.GONE);
                    taskListView.setVisibility(View.VISIBLE);
                } else {
                    selectLayout.setVisibility(View.VISIBLE);
                    taskListView.setVisibility(View.GONE);
                }
            }
        });
        gradeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gradeAdapter.setSelectedPosition(position);
                gradeAdapter.notifyDataSetChanged();
                gradeId = gradeList.get(position).getId();
                // "-1" comes from the seeded "全部" entry. No subject list is needed, so tasks load
                // at once with an empty category and grade, the panel is toggled, and any subjects
                // from an earlier grade are emptied.
                if(gradeId.equals("-1")) {
                    subjectId = "";
                    categoryText.setText("全部");
                    loadTaskList(UserSession.instance().getToken(), "", searchKeyword, "");
                    if (selectLayout.getVisibility() == View.VISIBLE) {
                        selectLayout.setVisibility(View.GONE);
                        taskListView.setVisibility(View.VISIBLE);
                    } else {
                        selectLayout.setVisibility(View.VISIBLE);
                        taskListView.setVisibility(View.GONE);
                    }
                    subjectList.clear();
                    subjectAdapter.notifyDataSetChanged();
                }else{
                    // A real grade only fetches its subjects and leaves the panel as it is. Tasks
                    // reload once a subject is tapped.
                    loadSubjectList(UserSession.instance().getToken(), "0", "1", gradeId);
                }
            }
        });
        subjectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                subjectAdapter.setSelectedPosition(position);
                subjectAdapter.notifyDataSetChanged();
                // Tasks reload with the newly chosen subject plus whatever gradeId the last grade
                // click set.
                categoryText.setText(subjectList.get(position).getName());
                subjectId = subjectList.get(position).getId();
                loadTaskList(UserSession.instance().getToken(), subjectId, searchKeyword, gradeId);
                if (selectLayout.getVisibility() == View.VISIBLE) {
                    selectLayout.setVisibility(View.GONE);
                    taskListView.setVisibility(View.VISIBLE);
                } else {
                    selectLayout.setVisibility(View.VISIBLE);
                    taskListView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initData() {
        initEdit();
        // Only the grade list is fetched here; onResume and the filter handlers fetch the tasks.
        // initEdit relies on searchEdit having been assigned in initView.
        loadGradeList(UserSession.instance().getToken(), "1", "0", gradeId);
    }

    public final void initEdit() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String str = searchEdit.getText().toString();
                    // Searching again with unchanged text sends no request. Returning true
                    // consumes the search action, while other actions return false so default
                    // handling goes on.
                    if (!searchKeyword.equals(str)) {
                        searchKeyword = str;
                        loadTaskList(UserSession.instance().getToken(), subjectId, searchKeyword, gradeId);
                    }
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit but reloads only when the text becomes empty, for example
                // after deleting the last character. The list then drops the keyword filter
                // without the search key being pressed.
                if (s.toString().equals("")) {
                    searchKeyword = "";
                    loadTaskList(UserSession.instance().getToken(), subjectId, searchKeyword, gradeId);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Fetches grades with the given level and parentId; initData passes level "1" and parentId
     * "0". Results are appended after the "全部" sentinel without clearing, so index 0 stays the
     * sentinel and list positions match gradeList indexes in the click handler.
     */
    public final void loadGradeList(String token, String level, String parentId, String ref) {

        new ApiRequest<GetElementGradeListRetBean>(new ResponseCallback<GetElementGradeListRetBean>() {

            @Override
            public void onSuccess(GetElementGradeListRetBean content) {
                gradeList.addAll(content.getData());
                gradeAdapter.setGrades(gradeList);
                gradeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg, GetElementGradeListRetBean content) {
                try {
                    // A null message or ApiConstants.IGNORED_ERROR_MESSAGE is dropped silently. Any
                    // other message is wrapped with code "201" and reported through ErrorHandler;
                    // the throw exists only to hand ErrorHandler an exception.
                    if (msg != null && !msg.equals(ApiConstants.IGNORED_ERROR_MESSAGE)) {
                        throw new ServerFailedException("201", msg);
                    }
                } catch (Exception serverException) {
                    ErrorHandler.handleException(getActivity(), serverException);
                }
            }

            @Override
            public void onFailure(String msg, GetElementGradeListRetBean content) {
                try {
                    // Failures are always reported with code "202", even when msg is null, unlike
                    // onError.
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException serverException) {
                    ErrorHandler.handleException(getActivity(), serverException);
                }
            }
        }, GetElementGradeListRetBean.class).request(getActivity(), ApiConfig.baseUrl, "/index.php", TaskRequestParams.getElementGradeListParams(token, level, parentId, ref),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Sends the same request as loadGradeList; the grade click passes level "0", parentId "1" and
     * the grade id as ref. The result replaces subjectList instead of being appended, so picking
     * another grade shows only that grade's subjects.
     */
    public final void loadSubjectList(String token, String level, String parentId, String ref) {

        new ApiRequest<GetElementGradeListRetBean>(new ResponseCallback<GetElementGradeListRetBean>() {

            @Override
            public void onSuccess(GetElementGradeListRetBean content) {
                subjectList.clear();
                subjectList.addAll(content.getData());
                subjectAdapter.setGrades(subjectList);
                subjectAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg, GetElementGradeListRetBean content) {
                try {
                    // Same filtering as loadGradeList's onError: a null message or the ignored
                    // message is not reported.
                    if (msg != null && !msg.equals(ApiConstants.IGNORED_ERROR_MESSAGE)) {
                        throw new ServerFailedException("201", msg);
                    }
                } catch (Exception serverException) {
                    ErrorHandler.handleException(getActivity(), serverException);
                }
            }

            @Override
            public void onFailure(String msg, GetElementGradeListRetBean content) {
                try {
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException serverException) {
                    ErrorHandler.handleException(getActivity(), serverException);
                }
            }
        }, GetElementGradeListRetBean.class).request(getActivity(), ApiConfig.baseUrl, "/index.php", TaskRequestParams.getElementGradeListParams(token, level, parentId, ref),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * The searchKeyword and gradeId parameters shadow the fields of the same name. The request
     * uses these parameters plus the pageNumber, pageOffset, sortKey and orderKey fields.
     */
    public final void loadTaskList(String token, String categoryId, String searchKeyword, String gradeId) {
        new ApiRequest<GetPublishToMeTaskListRetBean>(new ResponseCallback<GetPublishToMeTaskListRetBean>() {

            @Override
            public void onSuccess(GetPublishToMeTaskListRetBean content) {
                // Each callback ends the refresh first, so the pull-to-refresh indicator stops
                // whatever the outcome.
                taskListView.onRefreshComplete();
                taskList.clear();
                unfinishedTasks.clear();
                finishedTasks.clear();
                taskList.addAll(content.getData());
                if (taskList != null && taskList.size() > 0) {
                    for (int i = 0; i < taskList.size(); i++) {
                        // Only complete_flag "0" counts as unfinished; any other value goes to
                        // finishedTasks.
                        if (taskList.get(i).getComplete_flag().equals("0")) {
                            unfinishedTasks.add(taskList.get(i));
                        } else {
                            finishedTasks.add(taskList.get(i));
                        }
                    }
                    // Example: server order A("0"), B("1"), C("0") ends as taskList A, C, B, with
                    // A flagged 1 and B flagged 2. Only the first task of each group gets a flag,
                    // and an empty group gets none.
                    if (unfinishedTasks.size() != 0) {
                        unfinishedTasks.get(0).setFlag(1);
                    }
                    if (finishedTasks.size() != 0) {
                        finishedTasks.get(0).setFlag(2);
                    }
                    // taskList is rebuilt in place rather than replaced because TaskAdapter holds
                    // this same list object.
                    taskList.clear();
                    taskList.addAll(unfinishedTasks);
                    taskList.addAll(finishedTasks);
                    taskAdapter.notifyDataSetChanged();
                } else {
                    taskList.clear();
                    taskAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String msg, GetPublishToMeTaskListRetBean content) {
                taskListView.onRefreshComplete();
                try {
                    if (msg != null && !msg.equals(ApiConstants.IGNORED_ERROR_MESSAGE)) {
                        throw new ServerFailedException("201", msg);
                    }
                } catch (Exception serverException) {
                    ErrorHandler.handleException(getActivity(), serverException);
                }
            }

            @Override
            public void onFailure(String msg, GetPublishToMeTaskListRetBean content) {
                taskListView.onRefreshComplete();
                try {
                    throw new ServerFailedException("202", msg);
                } catch (ServerFailedException serverException) {
                    ErrorHandler.handleException(getActivity(), serverException);
                }
            }
        }, GetPublishToMeTaskListRetBean.class).request(getActivity(), ApiConfig.baseUrl, "/index.php",
                TaskRequestParams.getTeachingPublishToMeTaskListParams(token, categoryId, pageNumber + "", pageOffset + "", searchKeyword, sortKey, orderKey, gradeId),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    public final void pullDown() {
        // Refreshes with the current filter fields, the same call onResume makes.
        loadTaskList(UserSession.instance().getToken(), subjectId, searchKeyword, gradeId);
    }

    /**
     * The body is empty; initView sets the list to pull-down refresh mode.
     */
    public final void pullUp() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, such as on return from TaskListDetailActivity,
        // and keeps the current filters.
        loadTaskList(UserSession.instance().getToken(), subjectId, searchKeyword, gradeId);
    }

    @Override
    public int getLayoutResId() {
        // Layout that must contain every view id looked up in initView.
        return R.layout.fragment_task_list_layout;
    }
}
