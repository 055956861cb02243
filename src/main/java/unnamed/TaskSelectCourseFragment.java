/*
 * Shows a list, paged by pulling up, for picking courses or albums. Header rows open other
 * selection screens, and checkable course rows fetched from the server follow them. initData reads
 * the arguments, starts loading page 1 and adds the headers. Each successful response appends rows
 * through addRecommendCourses, saves every course locally and advances page. Tapping a course row
 * toggles its check in selectedItems and in the local store and tells the host activity.
 * onBundleReceived applies new filters and onSearch applies a keyword; both start again from page
 * 1.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.db.CourseRealm;
import com.base.library.db.domain.CourseInfo;
import com.base.library.db.domain.ResourceInfo;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.task.R;
import com.prilemex.task.activity.TaskSearchCourseActivity;
import com.prilemex.task.activity.TaskSelectCourseActivity;
import com.prilemex.task.activity.TaskSelectCourseCollectActivity;
import com.prilemex.task.bean.AllCategoriesDomainBean;
import com.prilemex.task.bean.CourseRecommedInfoBean;
import com.prilemex.task.bean.ResourceInfoBean;
import com.prilemex.task.bean.TaskSelectCourseInfoBean;
import com.prilemex.task.bean.TaskTecRecommedRetBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择专题和课程碎片
 **/
public class TaskSelectCourseFragment extends BaseFragment2 implements AdapterView.OnItemClickListener, BundleCallback, SearchListener {
    private static final String TAG = LogUtil.buildTag(TaskSelectCourseFragment.class);

    private CourseSelectAdapter adapter = null;
    /**
     * Rows in display order: header rows first, then course rows. onItemClick indexes straight
     * into this list.
     */
    private List<TaskSelectCourseInfoBean> items = null;
    private PullToRefreshListView listView = null;
    /**
     * Page number sent to the server, starting at 1. addRecommendCourses advances it only after a
     * non-empty response, and onBundleReceived and onSearch reset it to 1.
     */
    private int page = 1;
    private int size;
    /**
     * The filter ids are sent as decimal strings, so 0 goes out as "0".
     */
    private int stageId = 0;
    /**
     * 501 and 505 load courses and 502 loads albums, both in onBundleReceived and in
     * onSearch. initData sets 502 when selectCourseType is 1.
     */
    private int courseType = 501;
    /**
     * onBundleReceived resets subjectId and gradeId to 0 whenever stageId is 0.
     */
    private int subjectId = 0;
    private int gradeId = 0;
    private int typeId = 0;
    /**
     * Comes from the arguments, is sent to the server as self_flag and is passed to every
     * selection activity opened from here.
     */
    private int selfFlag = 0;
    private String title;
    /**
     * 0 selects courses and 1 selects albums. It decides the pull-up loader, the header titles,
     * the extra sent to opened activities and the type saved with each course record.
     */
    private int selectCourseType = 0;
    /**
     * 0 adds the full set of header rows and 1 adds only the search row.
     */
    private int searchType = 0;
    /**
     * Once set, it is kept across later onBundleReceived calls, and its obj type decides
     * domainKey.
     */
    private AllCategoriesDomainBean domain;
    /**
     * Null until onSearch runs, which always stores a non-null value.
     */
    private String keyword;
    /**
     * Sent as a key and value pair with each request; both stay null until a domain of type 101 or
     * 108 arrives.
     */
    private String domainKey;
    private String domainId;
    /**
     * Checked course rows in the order they were checked; only toggleCourseChecked changes this
     * list.
     */
    private List<TaskSelectCourseInfoBean> selectedItems = null;


    public TaskSelectCourseFragment() {
        // Retaining the instance keeps items, page and the filters when the activity is recreated.
        setRetainInstance(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_task_select_course;
    }


    @Override
    public void initView(View rootView) {

        listView = (PullToRefreshListView) rootView.findViewById(R.id.fragment_task_select_course_pullListView);
        items = new ArrayList<>();


        // items is handed to the adapter, and every change to it in this class is followed by
        // notifyDataSetChanged.
        adapter = new CourseSelectAdapter(getActivity(), items);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Only a pull from the end fires onRefresh, so the listener below works as load-more for
        // the current page.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);


        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {


                // The choice uses selectCourseType, not courseType, so paging follows the kind set
                // in initData even after a bundle changes courseType. Any other value loads
                // nothing.
                switch (selectCourseType) {

                    case 0:
                        title = "我的课程";
                        loadCourses(LoadingType.SHOW);
                        break;
                    case 1:
                        title = "我的专题";
                        loadAlbums(LoadingType.SHOW);
                        break;
                }


            }
        });


        selectedItems = new ArrayList<>();


        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);

        // The empty layout appears while items holds no rows.
        listView.setEmptyView(emptyView);
    }

    @Override
    public void initData() {

        Bundle bundle = getArguments();

        // getInt returns 0 for a missing key, so missing arguments mean courses, full headers and
        // 0 filters.
        selectCourseType = bundle.getInt("selectCourseType");
        stageId = bundle.getInt("stageId");
        searchType = bundle.getInt("searchType");
        selfFlag = bundle.getInt("selfFlag");


        // For any other selectCourseType no load starts, and title stays null for the last header
        // row.
        switch (selectCourseType) {

            case 0:
                title = "我的课程";
                courseType = 501;
                loadCourses(LoadingType.SHOW);
                break;
            case 1:
                title = "我的专题";
                courseType = 502;
                loadAlbums(LoadingType.SHOW);
                break;
        }

        // The header rows are appended after the request is issued. Course rows come after them
        // only when the callback runs after this point.
        switch (searchType) {

            case 0:

                addSearchHeaders();

                break;
            case 1:

                addSearchHeader();

                break;
        }


    }


    /**
     * Adds one checkable row per returned course and saves each course locally. Null or empty data
     * changes nothing and leaves page as it was, so the next pull-up asks for the same page again.
     * Example: page 1 returns 10 entries, items grows by 10 and page becomes 2.
     */
    private void addRecommendCourses(TaskTecRecommedRetBean result) {

        if (null != result.getData() && !result.getData().isEmpty()) {


            for (CourseRecommedInfoBean bean1 : result.getData()) {

                TaskSelectCourseInfoBean bean = new TaskSelectCourseInfoBean();

                bean.setCourseInfo(bean1);

                bean.setViewType(TaskSelectCourseInfoBean.ACTION_VIEWTYPE_4);

                items.add(bean);

                saveCourseRecord(bean1);


            }

            page += 1;


            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Copies one server course and its resources into a CourseInfo and writes it through a
     * CourseRealm opened and closed for this record alone. Type records whether it came from the
     * course list (0) or the album list (1).
     */
    private void saveCourseRecord(CourseRecommedInfoBean bean) {


        CourseRealm courseRealm = new CourseRealm();

        courseRealm.open();

        CourseInfo courseInfo = new CourseInfo();

        courseInfo.setCourseId(bean.getId());

        courseInfo.setCourseName(bean.getName());

        courseInfo.setCourseType(bean.getObj_type_id());

        courseInfo.setWebapp_url(bean.getWebapp_url());

        courseInfo.setType(selectCourseType);

        courseInfo.setWeike_nr(bean.getWeike_nr());

        RealmCacheEntryB<ResourceInfo> resourceInfoCacheEntryB = new RealmCacheEntryB<ResourceInfo>();


        // A null resource list still saves the course, with an empty resource entry.
        if (null != bean.getFormat_resources()) {
            for (ResourceInfoBean resourceInfoBean : bean.getFormat_resources()) {


                ResourceInfo resourceInfo = new ResourceInfo();

                resourceInfo.setAccess_method(resourceInfoBean.getAccess_method());

                resourceInfo.setFormat_time(resourceInfoBean.getFormat_time());

                resourceInfo.setId(resourceInfoBean.getId());

                resourceInfo.setTime(resourceInfoBean.getTime());

                resourceInfo.setUrl(resourceInfoBean.getUrl());

                resourceInfoCacheEntryB.add(resourceInfo);

            }
        }


        courseInfo.setResourceInfos(resourceInfoCacheEntryB);


        courseRealm.addCourseInfo(courseInfo);


        courseRealm.close();
    }

    /**
     * Builds the full header in a fixed order: the search row, an untitled ACTION_VIEWTYPE_7 row,
     * then pick from favorites, pick from school courses, pick from public courses, and a row
     * carrying title. initData must set title before this runs.
     */
    private void addSearchHeaders() {

        TaskSelectCourseInfoBean infoBean = new TaskSelectCourseInfoBean();


        if (selectCourseType == 0) {
            infoBean.setTitle("搜索课程");
        } else {
            infoBean.setTitle("搜索专题");
        }

        infoBean.setViewType(TaskSelectCourseInfoBean.ACTION_VIEWTYPE_6);


        items.add(infoBean);


        TaskSelectCourseInfoBean infoBean5 = new TaskSelectCourseInfoBean();
        infoBean5.setViewType(TaskSelectCourseInfoBean.ACTION_VIEWTYPE_7);
        items.add(infoBean5);


        TaskSelectCourseInfoBean infoBean1 = new TaskSelectCourseInfoBean();

        infoBean1.setTitle("从我的收藏中选择");
        infoBean1.setViewType(TaskSelectCourseInfoBean.ACTION_VIEWTYPE_0);
        items.add(infoBean1);

        TaskSelectCourseInfoBean infoBean2 = new TaskSelectCourseInfoBean();

        infoBean2.setTitle("从校内课程中选择");
        infoBean2.setViewType(TaskSelectCourseInfoBean.ACTION_VIEWTYPE_1);
        items.add(infoBean2);


        TaskSelectCourseInfoBean infoBean3 = new TaskSelectCourseInfoBean();
        infoBean3.setTitle("从公共课程中选择");
        infoBean3.setViewType(TaskSelectCourseInfoBean.ACTION_VIEWTYPE_2);
        items.add(infoBean3);

        TaskSelectCourseInfoBean infoBean4 = new TaskSelectCourseInfoBean();
        infoBean4.setTitle(title);
        infoBean4.setViewType(TaskSelectCourseInfoBean.ACTION_VIEWTYPE_3);
        items.add(infoBean4);


        adapter.notifyDataSetChanged();
    }

    /**
     * Adds only the search row, whose title again depends on selectCourseType.
     */
    private void addSearchHeader() {

        TaskSelectCourseInfoBean infoBean = new TaskSelectCourseInfoBean();

        if (selectCourseType == 0) {
            infoBean.setTitle("搜索课程");
        } else {
            infoBean.setTitle("搜索专题");
        }

        infoBean.setViewType(TaskSelectCourseInfoBean.ACTION_VIEWTYPE_6);


        items.add(infoBean);

        adapter.notifyDataSetChanged();

    }

    /**
     * Each opened activity receives the caller's selectType, the current selectCourseType and the
     * selfFlag given here.
     */
    private void openSelectActivity(Class<? extends Activity> cls, int selectType, int selfFlag) {

        Intent intent = new Intent(getActivity(), cls);

        intent.putExtra("selectType", selectType);

        intent.putExtra("selectCourseType", selectCourseType);

        intent.putExtra("selfFlag", selfFlag);

        startActivity(intent);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        // The list reports positions one ahead of items, so any position above 0 is shifted down
        // by one; 0 is used as it is. Example: position 3 reads items.get(2).
        if (position > 0) {
            position -= 1;

        }

        TaskSelectCourseInfoBean infoBean = items.get(position);

        int viewType = infoBean.getViewType();

        // The cases use literal view types. 0 opens favorites, 1 and 2 open
        // TaskSelectCourseActivity with that selectType, 4 toggles the check, and 6 opens search
        // with selectType 3. Any other type does nothing.
        switch (viewType) {
            case 0:
                openSelectActivity(TaskSelectCourseCollectActivity.class, 0, selfFlag);

                break;
            case 1:

                openSelectActivity(TaskSelectCourseActivity.class, 1, selfFlag);
                break;
            case 2:

                openSelectActivity(TaskSelectCourseActivity.class, 2, selfFlag);
                break;
            case 4:

                toggleCourseChecked(infoBean);


                break;
            case 6:

                openSelectActivity(TaskSearchCourseActivity.class, 3, selfFlag);
                break;
        }
    }

    /**
     * Flips isChecked between 0 and 1 and mirrors the change in selectedItems and the local store,
     * then redraws and tells the host. Any other isChecked value changes nothing, but the redraw
     * and the notice still happen.
     */
    private void toggleCourseChecked(TaskSelectCourseInfoBean infoBean) {

        int isChecked = infoBean.getIsChecked();

        switch (isChecked) {
            case 0:

                infoBean.setIsChecked(1);

                selectedItems.add(infoBean);

                updateCourseSelection(infoBean.getCourseInfo().getId(), 1);


                break;
            case 1:

                infoBean.setIsChecked(0);


                updateCourseSelection(infoBean.getCourseInfo().getId(), 0);

                // remove matches by equals and drops only the first match.
                selectedItems.remove(infoBean);


                break;
        }

        adapter.notifyDataSetChanged();


        notifySelectionSum();
    }

    /**
     * Saves one course's check state through CourseRealm.updateUserInfo, opening and closing the
     * store on every call.
     */
    private void updateCourseSelection(String courseId, int isChecked) {


        CourseRealm courseRealm = new CourseRealm();

        courseRealm.open();

        courseRealm.updateUserInfo(courseId, isChecked);

        courseRealm.close();

    }

    private void notifySelectionSum() {

        // Only a host that implements SelectionCallback is told, and it receives no count or list.
        if (getActivity() instanceof SelectionCallback) {
            ((SelectionCallback) getActivity()).callBackSelectSum();
        }
    }


    private void loadCourses(LoadingType loadingType) {

        // The ints become strings by concatenation, for example stageId 3 becomes "3". Sort and
        // order go out as null, the page size is fixed at "10", and q is null until onSearch runs.
        loadWeikeList(UserSession.getInstance().getToken(), stageId + "", gradeId + "", subjectId + "", null, null, keyword, page + "", "10", selfFlag + "", domainKey, domainId, loadingType);
    }

    private void loadWeikeList(String token, String stageId, String gradeId, String subjectId, String sort, String order, String q, String page, String size, String self_flag, String domainKey, String domainId, LoadingType loadingType) {


        // Every call builds a new ApiRequest, and its callback writes into this fragment's list.
        ApiRequest<TaskTecRecommedRetBean> mPlanListRequest = new ApiRequest<>(new JsonCallback<TaskTecRecommedRetBean>() {
            @Override
            public void onError(String message, TaskTecRecommedRetBean data) {
                try {

                    if (null != listView) {

                        listView.onRefreshComplete();
                    }


                    // The pull indicator stops and the list redraws in every error case. The error
                    // is shown, tagged "201", only when message differs from
                    // ApiConfig.SUCCESS_CODE.
                    adapter.notifyDataSetChanged();

                    if (!(message.equals(ApiConfig.SUCCESS_CODE))) {
                        // The exception is thrown and caught right here only to pass a
                        // ServerFailedException to ErrorHandler.
                        throw new ServerFailedException("201", message);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);

                }


            }

            @Override
            public void onSuccess(TaskTecRecommedRetBean data) {

                if (null != listView) {
                    listView.onRefreshComplete();
                }


                // A successful response appends rows, and page advances only if data is non-empty.
                addRecommendCourses(data);
            }

            @Override
            public void onFailure(String message, TaskTecRecommedRetBean data) {
                // A failure always shows an error tagged "202", and unlike onError it does not
                // redraw the adapter.
                if (null != listView) {
                    listView.onRefreshComplete();
                }
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

        }, TaskTecRecommedRetBean.class);


        mPlanListRequest.setLoadingType(loadingType);
        // Sends a GET to /index.php on ApiConfig.baseUrl, with the parameters built by
        // RequestParamBuilder.getWeiKeList.
        mPlanListRequest.execute(getActivity(), ApiConfig.baseUrl, "/index.php", RequestParamBuilder.getWeiKeList(token, stageId, gradeId, subjectId, sort, order, q, page, size, self_flag, domainKey, domainId), TaskType.GET, TaskCacheType.UN_READ_CACHE);

    }

    private void loadAlbums(LoadingType loadingType) {

        // Uses the same paging and filters as loadCourses, minus sort and order. The keyword comes
        // after self_flag to match the order of getWeikeAlbumList.
        loadWeikeAlbumList(UserSession.getInstance().getToken(), stageId + "", gradeId + "", subjectId + "", page + "", "10", selfFlag + "", keyword, domainKey, domainId, loadingType);
    }

    /**
     * The callbacks match loadWeikeList, so album results also become checkable rows through
     * addRecommendCourses and are saved as CourseInfo records.
     */
    private void loadWeikeAlbumList(String token, String stageId, String gradeId, String subjectId, String page, String size, String self_flag, String q, String domainKey, String domainId, LoadingType loadingType) {

        ApiRequest<TaskTecRecommedRetBean> mPlanListRequest = new ApiRequest<>(new JsonCallback<TaskTecRecommedRetBean>() {
            @Override
            public void onError(String message, TaskTecRecommedRetBean data) {
                try {


                    if (null != listView) {

                        listView.onRefreshComplete();
                    }

                    adapter.notifyDataSetChanged();
                    if (!(message.equals(ApiConfig.SUCCESS_CODE))) {
                        throw new ServerFailedException("201", message);
                    }
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);

                }


            }

            @Override
            public void onSuccess(TaskTecRecommedRetBean data) {

                if (null != listView) {

                    listView.onRefreshComplete();
                }

                addRecommendCourses(data);
            }

            @Override
            public void onFailure(String message, TaskTecRecommedRetBean data) {
                if (null != listView) {
                    listView.onRefreshComplete();
                }
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

        }, TaskTecRecommedRetBean.class);


        mPlanListRequest.setLoadingType(loadingType);
        // Same endpoint as loadWeikeList, with parameters from
        // RequestParamBuilder.getWeikeAlbumList.
        mPlanListRequest.execute(getActivity(), ApiConfig.baseUrl, "/index.php", RequestParamBuilder.getWeikeAlbumList(token, stageId, gradeId, subjectId, page, size, self_flag, q, domainKey, domainId), TaskType.GET, TaskCacheType.UN_READ_CACHE);

    }


    @Override
    public void onBundleReceived(Bundle data) {
        // Only keys present in data replace fields; missing ones keep earlier values. Example: a
        // bundle holding only stageId 0 also zeroes subjectId and gradeId, then reloads page 1.
        if (data.containsKey("domain")) {
            domain = data.getParcelable("domain");
        }
        if (data.containsKey("stageId")) {
            stageId = data.getInt("stageId");
        }
        if (data.containsKey("subjectId")) {
            subjectId = data.getInt("subjectId");
        }
        if (data.containsKey("gradeId")) {
            gradeId = data.getInt("gradeId");
        }
        if (data.containsKey("courseType")) {
            courseType = data.getInt("courseType");
        }
        if (data.containsKey("typeId")) {
            typeId = data.getInt("typeId");
        }

        if (stageId == 0) {
            subjectId = 0;
            gradeId = 0;
        }
        // Type 101 filters by school_id and 108 by project_id. Any other type keeps the earlier
        // domainKey and domainId.
        if (domain != null) {
            switch (domain.getObj_type_id()) {
                case 101:
                    domainKey = "school_id";
                    domainId = domain.getId() + "";
                    break;
                case 108:
                    domainKey = "project_id";
                    domainId = domain.getId() + "";
                    break;
            }
        }
        // Course rows are removed here, so the first page of the new filter replaces them. Header
        // rows stay.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).getViewType() == TaskSelectCourseInfoBean.ACTION_VIEWTYPE_4) {
                items.remove(i);
            }
        }
        adapter.notifyDataSetChanged();
        page = 1;
        // The choice uses courseType, which the bundle may have just replaced. Other values remove
        // the course rows without loading new ones.
        switch (courseType) {
            case 501:

                loadCourses(LoadingType.SHOW);
                break;
            case 502:
                loadAlbums(LoadingType.SHOW);
                break;
            case 505:
                loadCourses(LoadingType.SHOW);
                break;
        }
    }

    @Override
    public void onSearch(String keyword) {
        // A null keyword is sent as an empty string. The page resets to 1 before loading.
        this.keyword = keyword == null ? "" : keyword;
        page = 1;
        // Unlike onBundleReceived, this clears the header rows too, and nothing here adds them
        // back.
        items.clear();
        adapter.notifyDataSetChanged();

        switch (courseType) {
            case 501:
                loadCourses(LoadingType.SHOW);
                break;
            case 502:
                loadAlbums(LoadingType.SHOW);
                break;
            case 505:
                loadCourses(LoadingType.SHOW);
                break;
        }
    }


}
