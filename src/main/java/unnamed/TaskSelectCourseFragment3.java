/*
 * Shows a paged list of questions that the user can pick for a task, loading ten rows at a time as
 * the user pulls up at the bottom. initData picks the source from the arguments: the user's
 * collection if collectMode is 1, otherwise my topics or system topics by taskType. Every request
 * gets its page number and filters from shared fields. Every successful response goes through
 * handleTopicResult, which appends rows to dataList, saves each question in TopicRealm and
 * advances page. onBundleReceived and onSearch reset page to 1 and clear the list before
 * reloading. Tapping a question toggles it in selectedList and the database and tells the host,
 * while tapping an action row opens another activity.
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
import com.base.library.db.TopicRealm;
import com.base.library.db.domain.TopicInfo;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.task.R;
import com.prilemex.task.activity.TaskSearchTopicActivity;
import com.prilemex.task.activity.TaskSelectTopicSecondActivity;
import com.prilemex.task.bean.TaskSelectCourseInfoBean;
import com.prilemex.task.bean.TopInfoListBean;
import com.prilemex.task.bean.TopInfoRetBean;

import java.util.ArrayList;
import java.util.List;

public class TaskSelectCourseFragment3 extends BaseFragment2 implements AdapterView.OnItemClickListener, SearchListener, BundleCallback {

    /**
     * Logging tag built from this class.
     */
    public static final String TAG = LogUtil.makeLogTag(TaskSelectCourseFragment3.class);

    /**
     * Holds the same dataList instance, so every change to the list is followed by
     * notifyDataSetChanged.
     */
    public CourseSelectAdapter2 adapter = null;
    /**
     * Created in initView, so initData, onBundleReceived and onSearch all depend on initView
     * having run first.
     */
    public List<TaskSelectCourseInfoBean> dataList = null;
    public PullToRefreshListView listView = null;

    //页数
    public int page = 1;
    // 任务类型
    public int taskType = 0;

    // 阶段
    public int stageId = 0;

    // 每个小节抽取的题目数目
    public int maxItems = 501;

    // 科目
    public int subjectId = 0;

    // 年级
    public int gradeId = 0;

    //模考改卷完成题量
    public int mCount = 0;

    //全部改卷完成题量
    public int nCount = 0;

    // 是否是收藏的题目
    public int collectMode;

    // 已选择的题目
    public List<TaskSelectCourseInfoBean> selectedList = null;
    /**
     * Default sent only by the my-topics request when onlyObjective is nonzero, and replaced when
     * a bundle carries "subjectdifficult".
     */
    public String difficulty ="-1";
    /**
     * Used by the my-topics and system-topics requests when onlyObjective is nonzero. The
     * collection request sends the literal "1,2,3" instead.
     */
    public String subjectType ="1,2,3";
    /**
     * 只显示客观题标识
     */
    public int onlyObjective;

    /**
     * Stays null until onSearch sets it, and is passed as it is to all three list requests.
     */
    public String searchKeyword;//搜索关键词

    public TaskSelectCourseFragment3() {
        // Keeps this instance and its paging and filter fields when the host activity is recreated
        // on a configuration change.
        setRetainInstance(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_task_select_course;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        // Missing keys read as 0, so a bundle without "isColl" or "taskType" means non-collection
        // mode with taskType 0.
        stageId = bundle.getInt("stageId");
        taskType = bundle.getInt("taskType");
        collectMode = bundle.getInt("isColl");

        onlyObjective = bundle.getInt("only_objective");
        LogUtil.debug("kim", "fragment isColl = " + collectMode + ", only_objective = " + onlyObjective );
    }

    @Override
    public void initData() {
        // collectMode 1 takes priority over taskType, so taskType is not looked at in that case.
        if (collectMode == 1) {
            loadCollectTopics(LoadingType.SHOW, false);
        } else {
            // Type 0 shows the fixed action rows and loads my topics. Types 1 and 2 add a search
            // row and load system topics, and type 3 loads system topics with no header. Any other
            // value loads nothing.
            switch (taskType) {

                case 0:
                    showDefaultItems();
                    loadMyTopics(LoadingType.SHOW, false);
                    break;

                case 1:
                    addSearchHeader();
                    loadSystemTopics(LoadingType.SHOW, false);
                    break;
                case 2:
                    addSearchHeader();
                    loadSystemTopics(LoadingType.SHOW, false);
                    break;
                case 3:
                    loadSystemTopics(LoadingType.SHOW, false);
                    break;
            }
        }
    }

    @Override
    public void onBundleReceived(Bundle bundle) {
        // Only keys present in the bundle change a filter, and the others keep their earlier
        // values.
        if (bundle.containsKey("stageId")) {
            stageId = bundle.getInt("stageId");
        }

        if (bundle.containsKey("subjectId")) {
            subjectId = bundle.getInt("subjectId");
        }

        if (bundle.containsKey("gradeId")) {
            gradeId = bundle.getInt("gradeId");
        }

        if (bundle.containsKey("subjecttype")) {
            subjectType = bundle.getString("subjecttype");
        }
        if (bundle.containsKey("subjectdifficult")) {
            difficulty = bundle.getString("subjectdifficult");
        }

        // A new filter starts again from the first page on an empty list, as a new search does.
        page = 1;
        dataList.clear();
        adapter.notifyDataSetChanged();
        // Stage 0 clears the subject and grade filters. For example, a bundle with stageId 0 and
        // subjectId 5 still sends subjectId "0".
        if (stageId == 0) {
            subjectId = 0;
            gradeId = 0;
        }
        if (collectMode == 1) {
            // Runs the same choice as initData, but only after the list was cleared above, so a
            // header added here is again the first row.
            loadCollectTopics(LoadingType.SHOW, true);
        } else {
            switch (taskType) {

                case 0:
                    showDefaultItems();
                    loadMyTopics(LoadingType.SHOW, true);
                    break;

                case 1:
                    addSearchHeader();
                    loadSystemTopics(LoadingType.SHOW, true);
                    break;
                case 2:
                    addSearchHeader();
                    loadSystemTopics(LoadingType.SHOW, true);
                    break;
                case 3:
                    loadSystemTopics(LoadingType.SHOW, true);
                    break;
            }
        }

    }

    @Override
    public void initView(View rootView) {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.fragment_task_select_course_pullListView);
        dataList = new ArrayList<>();

        adapter = new CourseSelectAdapter2(getActivity(), dataList);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Only pulling at the bottom triggers a load, and it fetches the page that
        // handleTopicResult last advanced to.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Collection and my-topic loads pass false here, and every other taskType loads
                // system topics with true.
                if (collectMode == 1) {
                    loadCollectTopics(LoadingType.SHOW, false);
                } else {
                    switch (taskType) {
                        case 0:
                            loadMyTopics(LoadingType.SHOW, false);
                            break;
                        default:
                            loadSystemTopics(LoadingType.SHOW, true);
                            break;
                    }
                }
            }
        });
        selectedList = new ArrayList<>();

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        // Shown by the list whenever the adapter has no rows.
        listView.setEmptyView(emptyView);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        // List positions above 0 are one higher than dataList indices, while 0 is kept. For
        // example, a tap at position 3 reads dataList.get(2).
        position = (position > 0) ? (position - 1) : position ;


        TaskSelectCourseInfoBean item = dataList.get(position);

        // Rows of type ACTION_VIEWTYPE_3 and ACTION_VIEWTYPE_7, which showDefaultItems adds, match
        // no case and do nothing when tapped.
        switch (item.getViewType()) {

            case TaskSelectCourseInfoBean.ACTION_VIEWTYPE_0:
                // 从我的收藏中选择
                collectMode = 1;
                openTopicActivity(TaskSelectTopicSecondActivity.class, 0);
                break;
            case TaskSelectCourseInfoBean.ACTION_VIEWTYPE_1:
                collectMode = 0;
                // 从校内题库中选择
                openTopicActivity(TaskSelectTopicSecondActivity.class, 1);
                break;
            case TaskSelectCourseInfoBean.ACTION_VIEWTYPE_2:
                collectMode = 0;
                openTopicActivity(TaskSelectTopicSecondActivity.class, 2);
                break;
            case TaskSelectCourseInfoBean.ACTION_VIEWTYPE_5:
                // 题库里的子项
                toggleCheck(item);
                break;
            case TaskSelectCourseInfoBean.ACTION_VIEWTYPE_6:
                // 搜索试题
                openSearchActivity(TaskSearchTopicActivity.class, 3);
                collectMode = 0;
                break;
        }
    }

    // 选中或不是选中
    public final void toggleCheck(TaskSelectCourseInfoBean item) {
        // 如果没有选中, 那就选中, 如果选中, 那么就不选中

        int isChecked = item.getIsChecked();
        // 0 becomes 1 and is added to selectedList, and 1 becomes 0 and is removed. Any other
        // value is left unchanged, but the adapter and host are still notified.
        switch (isChecked) {
            case 0:
                item.setIsChecked(1);
                selectedList.add(item);
                // Topic rows always carry the TopInfoListBean that handleTopicResult attached,
                // which gives the id saved to the database.
                saveTopicChecked(item.getTopInfoList().getId(), 1);

                break;
            case 1:
                item.setIsChecked(0);
                selectedList.remove(item);

                saveTopicChecked(item.getTopInfoList().getId(), 0);

                break;
        }
        adapter.notifyDataSetChanged();

        // Called after every toggle so the host can refresh its selected count, but only if the
        // activity implements SelectionCallback.
        notifySelectSum();

    }

    // 保存试题的选中状态
    public final void saveTopicChecked(String topicId, int b) {
        // Each call opens its own TopicRealm and closes it after one update.
        TopicRealm topicRealm = new TopicRealm();
        topicRealm.open();
        topicRealm.updateTopicInfo(topicId, b);
        topicRealm.close();
    }

    // 保存单个试题到数据库中
    public final void saveTopicToDb(TopInfoListBean item) {
        // Called once for every received row and stores its id, content and stype_id. Opening and
        // closing happen inside the loop, once per row.
        TopicRealm topicRealm = new TopicRealm();
        topicRealm.open();
        TopicInfo topicInfo = new TopicInfo();
        topicInfo.setTopicId(item.getId());
        topicInfo.setContent(item.getContent());
        topicInfo.setType(item.getStype_id());
        topicRealm.addTopicInfo(topicInfo);

        topicRealm.close();
    }

    public final void notifySelectSum() {
        if (getActivity() instanceof SelectionCallback) {
            ((SelectionCallback) getActivity()).callBackSelectSum();
        }
    }

    @Override
    public void onSearch(String keyword) {
        // A null keyword becomes an empty string. Search always loads system topics, whatever
        // collectMode and taskType are.
        this.searchKeyword = (null != keyword) ? keyword : "";
        page = 1;
        dataList.clear();
        adapter.notifyDataSetChanged();
        loadSystemTopics(LoadingType.SHOW, true);
    }

    public final void addSearchHeader() {
        // Appends and does not clear, so it is the first row only when the list is empty or was
        // just cleared.
        TaskSelectCourseInfoBean header2 = new TaskSelectCourseInfoBean();
        header2.setTitle("搜索试题");
        header2.setViewType(TaskSelectCourseInfoBean.ACTION_VIEWTYPE_6);
        dataList.add(header2);
        adapter.notifyDataSetChanged();
    }

    // 设置首页提示行
    public final void showDefaultItems() {
        // Clears the list and then adds five rows: search, mock exam, collection, school bank and
        // my bank. Fetched questions are appended after them.
        dataList.clear();
        // 搜索头部
        TaskSelectCourseInfoBean header2 = new TaskSelectCourseInfoBean();
        header2.setTitle("搜索试题");
        header2.setViewType(TaskSelectCourseInfoBean.ACTION_VIEWTYPE_6);
        dataList.add(header2);
        // 模考头部
        TaskSelectCourseInfoBean mockExam2 = new TaskSelectCourseInfoBean();
        mockExam2.setViewType(TaskSelectCourseInfoBean.ACTION_VIEWTYPE_7);
        dataList.add(mockExam2);

        TaskSelectCourseInfoBean item = new TaskSelectCourseInfoBean();

        item.setTitle("从我的收藏中选择");
        item.setViewType(TaskSelectCourseInfoBean.ACTION_VIEWTYPE_0);
        dataList.add(item);


        TaskSelectCourseInfoBean item2 = new TaskSelectCourseInfoBean();
        item2.setTitle("从校内题库中选择");
        item2.setViewType(TaskSelectCourseInfoBean.ACTION_VIEWTYPE_1);
        dataList.add(item2);


        TaskSelectCourseInfoBean item3 = new TaskSelectCourseInfoBean();
        item3.setTitle("我的题库");
        item3.setViewType(TaskSelectCourseInfoBean.ACTION_VIEWTYPE_3);
        dataList.add(item3);
        adapter.notifyDataSetChanged();
    }

    public final void openTopicActivity(Class<? extends Activity> clazz, int type) {
        Intent intent = new Intent(getActivity(), clazz);
        intent.putExtra("type", type);
        // The "taskType" extra is always 1 here, whatever this fragment's own taskType is.
        intent.putExtra("taskType", 1);
        intent.putExtra("isColl", collectMode);
        intent.putExtra("only_objective", onlyObjective);
        startActivity(intent);
    }

    // 获取收藏夹中的试题内容
    public final void loadCollectTopics(LoadingType loadingType, boolean isSearchFirst) {
        String userId = UserSession.getInstance().getToken();
        // Numbers are turned into strings, and the page size is fixed at "10", matching the
        // one-page step in handleTopicResult.
        requestCollectTopics(userId, "" + stageId, "" + gradeId, "" + subjectId, "" + page, "10",
                searchKeyword, loadingType, isSearchFirst);
    }

    public final void requestCollectTopics(String userId, String stageId, String gradeId,
                                      String subjectId, String page, String pageSize, String searchKeyword,
                                      LoadingType loadingType, boolean isSearchFirst) {

        JsonCallback<TopInfoRetBean> callback = new JsonCallback<TopInfoRetBean>() {
            @Override
            public void onError(String message, TopInfoRetBean entity) {
                try {
                    if (listView != null) {
                        listView.onRefreshComplete();
                    }
                    entity.getCode();

                    // Any message other than ApiConfig.SUCCESS_MSG is shown as code "201".
                    if (!message.equals(ApiConfig.SUCCESS_MSG)) {
                        throw new ServerFailedException("201", message);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }

            }

            @Override
            public void onSuccess(TopInfoRetBean entity) {
                if (listView != null) {
                    // Ends the pull-to-refresh spinner on every outcome, so the list can be pulled
                    // again.
                    listView.onRefreshComplete();
                }

                handleTopicResult(entity);

            }

            @Override
            public void onFailure(String message, TopInfoRetBean entity) {
                if (listView != null) {
                    listView.onRefreshComplete();
                }
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        };


        ApiRequest<TopInfoRetBean> request = new ApiRequest<TopInfoRetBean>(callback,
                TopInfoRetBean.class);

        request.setLoadingType(loadingType);
        // With onlyObjective 0 no type filter is sent. Otherwise the request adds the fixed type
        // list "1,2,3".
        if (onlyObjective == 0){
            request.request(getActivity(), ApiConfig.baseUrl, "/index.php",
                    RequestParamBuilder.getMyCollectTopicList(userId, stageId, gradeId, subjectId, page, pageSize, searchKeyword),
                    TaskType.GET, TaskCacheType.UN_READ_CACHE);
        }else {
            request.request(getActivity(), ApiConfig.baseUrl, "/index.php",
                    RequestParamBuilder.getMyCollectTopicList(userId, stageId, gradeId, subjectId,"1,2,3", page, pageSize, searchKeyword),
                    TaskType.GET, TaskCacheType.UN_READ_CACHE);
        }
    }



    // 跳转搜索页的方法
    public final void openSearchActivity(Class<? extends Activity> clazz, int type) {
        Intent intent = new Intent(getActivity(), clazz);
        intent.putExtra("type", type);
        intent.putExtra("taskType", 3);
        intent.putExtra("only_objective", onlyObjective);
        startActivity(intent);
    }

    public final void loadSystemTopics(LoadingType loadingType, boolean isSearchFirst) {
        String userId = UserSession.getInstance().getToken();
        requestSystemTopics(userId, "" + stageId, "" + gradeId, "" + subjectId, "" + page, "10",
                searchKeyword, loadingType, isSearchFirst);
    }

    public final void loadMyTopics(LoadingType loadingType, boolean isSearchFirst) {

        String userId = UserSession.getInstance().getToken();
        requestMyTopics(userId, "" + stageId, "" + gradeId, "" + subjectId, "" + page, "10", searchKeyword,
                loadingType, isSearchFirst);
    }

    public final void handleTopicResult(TopInfoRetBean entity) {

        List<TopInfoListBean> topInfoList = entity.getData();

        // A null or empty page returns before page++, so the next pull asks for the same page
        // again.
        if (topInfoList == null || topInfoList.isEmpty()) {
            return;
        }


        for (TopInfoListBean bean : topInfoList) {

            TaskSelectCourseInfoBean item = new TaskSelectCourseInfoBean();

            item.setTopInfoList(bean);

            item.setViewType(TaskSelectCourseInfoBean.ACTION_VIEWTYPE_5);
            dataList.add(item);
            // 调用数据库
            saveTopicToDb(bean);
        }
        // Advances only after at least one row arrived. For example, a first load of ten rows
        // moves page from 1 to 2.
        page++;


        adapter.notifyDataSetChanged();

    }

    public final void requestMyTopics(String userId, String stageId, String gradeId,
                                 String subjectId, String page, String pageSize, String searchKeyword,
                                 LoadingType loadingType, boolean isSearchFirst) {

        JsonCallback<TopInfoRetBean> callback = new JsonCallback<TopInfoRetBean>() {
            @Override
            public void onError(String message, TopInfoRetBean entity) {
                try {
                    if (listView != null) {
                        listView.onRefreshComplete();
                    }
                    entity.getCode();

                    if (!message.equals(ApiConfig.SUCCESS_MSG)) {
                        throw new ServerFailedException("201", message);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }

            }

            @Override
            public void onSuccess(TopInfoRetBean entity) {
                if (listView != null) {
                    listView.onRefreshComplete();
                }

                handleTopicResult(entity);

            }

            @Override
            public void onFailure(String message, TopInfoRetBean entity) {
                if (listView != null) {
                    listView.onRefreshComplete();
                }
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        };


        ApiRequest<TopInfoRetBean> request = new ApiRequest<TopInfoRetBean>(callback,
                TopInfoRetBean.class);

        request.setLoadingType(loadingType);

        // With onlyObjective nonzero the request adds both subjectType and difficulty, taken from
        // the fields that onBundleReceived can change.
        if (onlyObjective == 0){
            request.request(getActivity(), ApiConfig.baseUrl, "/index.php",
                    RequestParamBuilder.getMyTopicList(userId, stageId, gradeId, subjectId, page, pageSize, searchKeyword),
                    TaskType.GET, TaskCacheType.UN_READ_CACHE);

        }else {
            request.request(getActivity(), ApiConfig.baseUrl, "/index.php",
                    RequestParamBuilder.getMyTopicList(userId, stageId, gradeId, subjectId,subjectType,difficulty, page, pageSize, searchKeyword),
                    TaskType.GET, TaskCacheType.UN_READ_CACHE);
        }
    }

    // 获取界面中提供的试题内容
    public final void requestSystemTopics(String userId, String stageId, String gradeId,
                                     String subjectId, String page, String pageSize, String searchKeyword,
                                     LoadingType loadingType, boolean isSearchFirst) {

        JsonCallback<TopInfoRetBean> callback = new JsonCallback<TopInfoRetBean>() {
            @Override
            public void onError(String message, TopInfoRetBean entity) {
                try {
                    if (listView != null) {
                        listView.onRefreshComplete();
                    }
                    entity.getCode();

                    if (!message.equals(ApiConfig.SUCCESS_MSG)) {
                        throw new ServerFailedException("201", message);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }

            }

            @Override
            public void onSuccess(TopInfoRetBean entity) {
                if (listView != null) {
                    listView.onRefreshComplete();
                }

                handleTopicResult(entity);

            }

            @Override
            public void onFailure(String message, TopInfoRetBean entity) {
                if (listView != null) {
                    listView.onRefreshComplete();
                }
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        };


        ApiRequest<TopInfoRetBean> request = new ApiRequest<TopInfoRetBean>(callback,
                TopInfoRetBean.class);

        request.setLoadingType(loadingType);

        // With onlyObjective nonzero only subjectType is added, and difficulty is not sent for
        // system topics.
        if (onlyObjective == 0){
            request.request(getActivity(), ApiConfig.baseUrl, "/index.php",
                    RequestParamBuilder.getSystemTopicList(userId, stageId, gradeId, subjectId, page, pageSize, searchKeyword),
                    TaskType.GET, TaskCacheType.UN_READ_CACHE);
        }else {
            request.request(getActivity(), ApiConfig.baseUrl, "/index.php",
                    RequestParamBuilder.getSystemTopicList(userId, stageId, gradeId, subjectId,subjectType, page, pageSize, searchKeyword),
                    TaskType.GET, TaskCacheType.UN_READ_CACHE);
        }



    }


}
