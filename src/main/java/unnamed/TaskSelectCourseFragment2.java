/*
 * Lists courseware for selection in a pull-to-load-more list. Fixed action rows sit at the top,
 * and pages of ten items fetched from the server are appended below them as selectable rows.
 * courseType, read from the arguments, decides which fixed rows appear, and type decides which
 * server endpoint supplies the items. Filters arrive through onBundleReceived and keywords through
 * onSearch; both reset pageNo and clear the list before reloading. Tapping an item toggles its
 * checked state, mirrors that state in selectedList and the local attachment store, and asks the
 * host activity to refresh its selected count.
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
import com.base.library.db.AttachmentRealm;
import com.base.library.db.domain.AttachmentInfo;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.task.R;
import com.prilemex.task.activity.TaskSearchAttchmentActivity;
import com.prilemex.task.activity.TaskSelectCourseWareActivity;
import com.prilemex.task.activity.TaskSelectCourseWareCollectActivity;
import com.prilemex.task.bean.CourseWareInfoBean;
import com.prilemex.task.bean.CourseWareRetBean;
import com.prilemex.task.bean.TaskSelectCourseInfoBean;

import java.util.ArrayList;
import java.util.List;

public class TaskSelectCourseFragment2 extends BaseFragment2 implements AdapterView.OnItemClickListener,SearchListener,BundleCallback {

    public static final String TAG = LogUtil.buildTag(TaskSelectCourseFragment2.class);


    /**
     * Backs the list view with courseList. The same list object is changed in place, so
     * notifyDataSetChanged is enough to show edits.
     */
    public CourseSelectAdapter2 adapter = null;

    public List<TaskSelectCourseInfoBean> courseList = null;

    /**
     * initView creates this, courseList, adapter and selectedList, so it must run before initData,
     * onBundleReceived or onSearch touch them.
     */
    public PullToRefreshListView listView = null;

    /**
     * The next page to request. It starts at 1 and rises only after a non-empty page arrives, so
     * an empty or failed response requests the same page again on the next pull.
     */
    public int pageNo = 1;

    /**
     * Sent as request filters. A stage of 0 also zeroes subject and grade in onBundleReceived.
     */
    public int stageId = 0;
    public int subjectId = 0;
    public int gradeId = 0;

    public String searchKeyword;

    /**
     * Read from the arguments in onCreate. Any value other than 1 or 2 picks the personal
     * endpoint, which does not send stage, grade or subject.
     */
    public int type = 0;// 1: 校内课件 2: 公共课件 其他：我的课件

    /**
     * Values other than 0 and 1 add no fixed rows at all.
     */
    public int courseType;// 0：默认选项列表 1：仅搜索项

    /**
     * Holds the items checked in this fragment. toggleSelect keeps it in step with each item's
     * isChecked flag.
     */
    public List<TaskSelectCourseInfoBean> selectedList = null;


    public TaskSelectCourseFragment2() {
        // Required empty public constructor
        setRetainInstance(true);
    }

    /**
     * The search-only layout is a single search row, used by initData when courseType is 1.
     */
    public final void addSearchItem() {
        TaskSelectCourseInfoBean searchItem = new TaskSelectCourseInfoBean();
        searchItem.setTitle("搜索课件");
        searchItem.setViewType(TaskSelectCourseInfoBean.ACTION_VIEWTYPE_6);
        courseList.add(searchItem);

        adapter.notifyDataSetChanged();
    }

    public final void startActivityClass(Class<? extends Activity> clazz){
        Intent intent = new Intent(getActivity(), clazz);
        startActivity(intent);
    }

    public final void startActivityWithType(Class<? extends Activity> clazz,int type){
        Intent intent = new Intent(getActivity(), clazz);
        intent.putExtra("type",type);
        startActivity(intent);
    }

    /**
     * Only isChecked values 0 and 1 change state; any other value still refreshes the adapter and
     * the host's count. Example: an item at 0 becomes 1, is added to selectedList, and its
     * attachment record is updated with 1.
     */
    public final void toggleSelect(TaskSelectCourseInfoBean item) {
        switch (item.getIsChecked()) {
            case 0:
                item.setIsChecked(1);
                selectedList.add(item);
                //保存选择的课件信息
                updateAttachment(item.getCourseWare().getId(),1);
                break;
            case 1:
                item.setIsChecked(0);
                selectedList.remove(item);
                //删除选择的课件信息
                updateAttachment(item.getCourseWare().getId(),0);
                break;

        }

        adapter.notifyDataSetChanged();
        notifySelectSum();
    }


    @Override
    public void onBundleReceived(Bundle bundle) {
        // Each key is optional, and an absent key keeps the earlier value. Example: a bundle
        // holding only stageId 0 resets subject and grade to 0 even if they were set before.
        if(bundle.containsKey("stageId")){
            stageId = bundle.getInt("stageId");
        }
        if(bundle.containsKey("subjectId")){
            subjectId = bundle.getInt("subjectId");
        }
        if(bundle.containsKey("gradeId")){
            gradeId = bundle.getInt("gradeId");
        }
        if(stageId == 0 ){
            subjectId = 0;
            gradeId = 0;
        }
        // A new filter restarts at page 1 with the fixed rows of the tab's courseType, as initData
        // lays them out.
        pageNo = 1;
        courseList.clear();
        initData();
    }

    @Override
    public void initData() {
        switch (courseType) {
            case 0:
                addDefaultItems();
                break;
            case 1:
                addSearchItem();
                break;
        }
        loadData(LoadingType.SHOW);
    }

    @Override
    public void initView(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.fragment_task_select_course_pullListView);
        courseList = new ArrayList<TaskSelectCourseInfoBean>();
        adapter = new CourseSelectAdapter2(getActivity(), courseList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Pulling at the bottom loads the next page through loadData without a loading indicator.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                loadData(LoadingType.UNSHOW);
            }
        });
        selectedList = new ArrayList<>();
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout,null);
        listView.setEmptyView(emptyView);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must not be null here. Missing keys read as 0, which means the personal
        // endpoint and the default fixed rows.
        Bundle bundle = getArguments();
        stageId = bundle.getInt("stageId");
        type = bundle.getInt("type");
        courseType = bundle.getInt("courseType");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_task_select_course;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Every position above 0 is moved down by one before indexing courseList, so positions 0
        // and 1 both map to index 0. Example: tapping position 3 reads courseList.get(2).
        int listPosition = position;
        if (listPosition > 0) {
            listPosition = position - 1;
        }
        TaskSelectCourseInfoBean item = courseList.get(listPosition);
        switch (item.getViewType()) {
            case TaskSelectCourseInfoBean.ACTION_VIEWTYPE_1:
                startActivityWithType(TaskSelectCourseWareActivity.class,1);
                break;
            case TaskSelectCourseInfoBean.ACTION_VIEWTYPE_2:
                startActivityWithType(TaskSelectCourseWareActivity.class,2);
                break;
            case TaskSelectCourseInfoBean.ACTION_VIEWTYPE_4:
                toggleSelect(item);
                break;
            case TaskSelectCourseInfoBean.ACTION_VIEWTYPE_0:
                startActivityWithType(TaskSelectCourseWareCollectActivity.class,0);
                break;
            case TaskSelectCourseInfoBean.ACTION_VIEWTYPE_6:
                startActivityClass(TaskSearchAttchmentActivity.class);
                break;
        }
    }

    /**
     * Opens the attachment store, adds a record with the item's id and name, and closes the store
     * on each call.
     */
    public final void saveAttachment(CourseWareInfoBean info){
        AttachmentRealm attachmentRealm = new AttachmentRealm();
        attachmentRealm.open();
        AttachmentInfo attachmentInfo = new AttachmentInfo();
        attachmentInfo.setAttId(info.getId());
        attachmentInfo.setAttName(info.getName());
        attachmentRealm.addAttachmentInfo(attachmentInfo);
        attachmentRealm.close();
    }

    /**
     * Records the selection flag (1 checked, 0 unchecked) for the courseware id in the attachment
     * store, opening and closing it for this one call.
     */
    public final void updateAttachment(String cwId,int isSelect){
        AttachmentRealm attachmentRealm = new AttachmentRealm();
        attachmentRealm.open();
        attachmentRealm.updateAttachmentInfo(cwId,isSelect);
        attachmentRealm.close();
    }

    /**
     * Does nothing when the activity is null or does not implement SelectionCallback.
     */
    public final void notifySelectSum(){
        Activity activity = getActivity();
        if(activity instanceof SelectionCallback){
            ((SelectionCallback)activity).callBackSelectSum();
        }
    }

    /**
     * A null keyword is stored as an empty string. Unlike onBundleReceived, this does not re-add
     * the fixed rows, so after a search the list holds only results.
     */
    @Override
    public void onSearch(String keyword) {
        if(keyword == null){
            keyword = "";
        }
        searchKeyword = keyword;
        pageNo = 1;
        courseList.clear();
        loadData(LoadingType.SHOW);
    }

    /**
     * Every argument arrives as a string, and classId carries the grade id supplied by loadData.
     */
    public final void requestCourseWares(String token, String stageId, String classId, String subjectId, String pageNo, String pageSize,String searchWord,LoadingType loadingType) {
        String contentUrl = "";
        String serverUrl = "";
        ApiRequest<CourseWareRetBean> netRequest = new ApiRequest<CourseWareRetBean>(new JsonCallback<CourseWareRetBean>() {

            @Override
            public void onError(String result,CourseWareRetBean caughtException) {
                try {
                    if (listView != null) {
                        listView.onRefreshComplete();
                    }
                    // The adapter is refreshed on error as well, so the list shows whatever it
                    // already holds.
                    adapter.notifyDataSetChanged();
                    // A result equal to the success code shows no message. Any other code is shown
                    // through ErrorHandler with code "201".
                    if (!result.equals(ApiConfig.successCode)) {
                        throw new ServerFailedException("201", result);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }

            }

            @Override
            public void onSuccess(CourseWareRetBean result) {
                if (listView != null) {
                    listView.onRefreshComplete();
                }
                appendCourseWares(result);
            }

            @Override
            public void onFailure(String errorString,CourseWareRetBean caughtException) {
                if (listView != null) {
                    listView.onRefreshComplete();
                }
                try {
                    // The exception is thrown only to wrap the message for ErrorHandler with code
                    // "202".
                    throw new ServerFailedException("202", errorString);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

        }, CourseWareRetBean.class);

        netRequest.setLoadingType(loadingType);
        // Both type 1 and type 2 call the same resource-list request with the same filters; they
        // differ only in the base URL.
        if (type == 1) {
            // 校内课件
            serverUrl = ApiConfig.baseUrl;
            contentUrl = "/index.php";
            netRequest.request(getActivity(), serverUrl, contentUrl, RequestParamBuilder.getResourceList(token, stageId, classId, subjectId, pageNo, pageSize,searchWord), TaskType.GET, TaskCacheType.UN_READ_CACHE);
        } else if (type == 2) {
            // 公共课件
            serverUrl = ApiConfig.publicBaseUrl;
            contentUrl = "/index.php";
            netRequest.request(getActivity(), serverUrl, contentUrl, RequestParamBuilder.getResourceList(token, stageId, classId, subjectId, pageNo, pageSize,searchWord), TaskType.GET, TaskCacheType.UN_READ_CACHE);
        } else {
            // 我的课件
            serverUrl = ApiConfig.baseUrl;
            contentUrl = "/index.php";
            // The personal endpoint receives only the token, page, page size and keyword.
            netRequest.request(getActivity(), serverUrl, contentUrl, RequestParamBuilder.getMyCoursewareForApp(token, pageNo, pageSize,searchWord), TaskType.GET, TaskCacheType.UN_READ_CACHE);
        }

    }

    /**
     * Null or empty data leaves the list and pageNo unchanged. Example: with pageNo 1, a reply of
     * ten items appends ten checkable rows, saves each one to the attachment store, and moves
     * pageNo to 2.
     */
    public final void appendCourseWares(CourseWareRetBean retBean){
        if(retBean.getData() != null && !retBean.getData().isEmpty()){
            for(CourseWareInfoBean item:retBean.getData()){
                TaskSelectCourseInfoBean courseWare = new TaskSelectCourseInfoBean();
                courseWare.setCourseWare(item);
                courseWare.setViewType(TaskSelectCourseInfoBean.ACTION_VIEWTYPE_4);
                courseList.add(courseWare);

                //保存下载的课件信息
                saveAttachment(item);
            }
            pageNo++;
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Adds six fixed rows in order: search, a spacer row of view type 7, collection, school
     * courseware, public courseware and my courseware. Each row's view type is what onItemClick
     * switches on.
     */
    public final void addDefaultItems() {
        TaskSelectCourseInfoBean searchItem = new TaskSelectCourseInfoBean();
        searchItem.setTitle("搜索课件");
        searchItem.setViewType(TaskSelectCourseInfoBean.ACTION_VIEWTYPE_6);
        courseList.add(searchItem);
        TaskSelectCourseInfoBean emptyItem = new TaskSelectCourseInfoBean();
        emptyItem.setViewType(TaskSelectCourseInfoBean.ACTION_VIEWTYPE_7);
        courseList.add(emptyItem);

        TaskSelectCourseInfoBean myCollect = new TaskSelectCourseInfoBean();
        myCollect.setTitle("从我的收藏中选择");
        myCollect.setViewType(TaskSelectCourseInfoBean.ACTION_VIEWTYPE_0);
        courseList.add(myCollect);

        TaskSelectCourseInfoBean schoolCourse = new TaskSelectCourseInfoBean();
        schoolCourse.setTitle("从校内课件中选择");
        schoolCourse.setViewType(TaskSelectCourseInfoBean.ACTION_VIEWTYPE_1);
        courseList.add(schoolCourse);

        TaskSelectCourseInfoBean publicCourse = new TaskSelectCourseInfoBean();
        publicCourse.setTitle("从公共课件中选择");
        publicCourse.setViewType(TaskSelectCourseInfoBean.ACTION_VIEWTYPE_2);
        courseList.add(publicCourse);

        TaskSelectCourseInfoBean myCourse = new TaskSelectCourseInfoBean();
        myCourse.setTitle("我的课件");
        myCourse.setViewType(TaskSelectCourseInfoBean.ACTION_VIEWTYPE_3);
        courseList.add(myCourse);
        adapter.notifyDataSetChanged();
    }


    /**
     * The page size is fixed at "10". searchKeyword stays null until onSearch first runs.
     */
    public final void loadData(LoadingType loadingType) {
        requestCourseWares(UserSession.getInstance().getToken(), stageId + "", gradeId + "", subjectId + "", pageNo + "", "10",searchKeyword,loadingType);
    }

}
