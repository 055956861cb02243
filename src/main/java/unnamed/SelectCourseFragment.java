/*
 * Shows a pageable list of courses from one of two server lists and lets the user tick courses.
 * initData reads selectCourseType into mType and loads the first page with a loading indicator;
 * pulling from the list's end loads the next page silently. Each successful page is appended to
 * mlist, written to the local CourseRealm database and advances mPage, while ticking an item
 * updates mSelectLists, stores the choice in the database and tells a SelectionCallback activity
 * to refresh its count.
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
import com.prilemex.task.bean.CourseRecommedInfoBean;
import com.prilemex.task.bean.ResourceInfoBean;
import com.prilemex.task.bean.TaskSelectCourseInfoBean;
import com.prilemex.task.bean.TaskTecRecommedRetBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectCourseFragment extends BaseFragment2 implements AdapterView.OnItemClickListener {

    public static final String logTag = LogUtil.buildTag(SelectCourseFragment.class);

    public PullToRefreshListView mListView = null;
    public CourseSelectAdapter      mAdapter  = null;
    /**
     * Rows backing mAdapter; appendCourses adds to the end, so earlier positions stay stable
     * across pages.
     */
    public List<TaskSelectCourseInfoBean> mlist     = null;

    public int mPage = 1;//网络获取列表时需要传的参数
    /**
     * Sent as the sns_use_xf argument of the course collection request; nothing in this class
     * changes it from 0.
     */
    public int mOffset = 0;

    /**
     * 0 selects the course collection request and 1 the collection list request; it is also stored
     * as the type of every saved course.
     */
    public int mType = 0;
    /**
     * Items currently ticked, kept in tick order; toggleSelection adds and removes them in step
     * with each item's isChecked flag.
     */
    public List<TaskSelectCourseInfoBean> mSelectLists = null;

    public SelectCourseFragment() {
        setRetainInstance(true); //屏幕旋转的时候，fragment实例不被销毁
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_task_select_course_collect;
    }

    @Override
    public void initView(View view) {

        mListView = (PullToRefreshListView) view.findViewById(R.id.fragment_task_seelct_course_collect_pullListView);
        mlist = new ArrayList<>();
        mAdapter = new CourseSelectAdapter(getActivity(), mlist);
        mListView.setAdapter(mAdapter);
        // Clicks come to onItemClick, which maps the row position back to mlist.
        mListView.setOnItemClickListener(this);
        // Only pulling from the end is enabled. It loads the next page of the list picked by
        // mType without a loading dialog.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Any mType other than 1, including values that initData ignores, pages the course
                // collection here.
                if (mType == 1) {
                    loadCollectionPage(LoadingType.UNSHOW);
                } else {
                    loadCourseCollectionPage(LoadingType.UNSHOW);
                }
            }
        });
        mSelectLists = new ArrayList<>();

        //加载空视图
        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        mListView.setEmptyView(view1);
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        // The fragment must be created with arguments; a missing selectCourseType key reads as 0
        // and picks the course collection.
        mType = arguments.getInt("selectCourseType");

        switch (mType) {
            case 0:
                loadCourseCollectionPage(LoadingType.SHOW);
                break;
            case 1:
                loadCollectionPage(LoadingType.SHOW);
                break;
            // Other types load nothing at start.
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions above zero are shifted down by one before indexing mlist, so position 3 reads
        // mlist index 2 while position 0 still reads index 0.
        position = position > 0 ? position - 1 : position;
        TaskSelectCourseInfoBean taskSelectCourseInfoBean = mlist.get(position);

        // View type 4 rows toggle selection; type 6 opens course search with type 3; other rows do
        // nothing.
        switch (taskSelectCourseInfoBean.getViewType()) {
            case TaskSelectCourseInfoBean.ACTION_VIEWTYPE_4:
                toggleSelection(taskSelectCourseInfoBean);
                break;
            case TaskSelectCourseInfoBean.ACTION_VIEWTYPE_6:
                openActivity(TaskSearchCourseActivity.class, 3);
                break;
            default:
                break;
        }
    }

    //将课程保存到数据库中
    public final void saveCourseToDb(CourseRecommedInfoBean courseRecommedInfoBean){
        // A fresh CourseRealm is opened per call and closed after the insert, so each course is
        // written in its own open/close cycle.
        CourseRealm courseRealm = new CourseRealm();
        courseRealm.open();
        CourseInfo courseInfo = new CourseInfo();
        courseInfo.setCourseId(courseRecommedInfoBean.getId());
        courseInfo.setCourseName(courseRecommedInfoBean.getName());
        courseInfo.setCourseType(courseRecommedInfoBean.getObj_type_id());
        courseInfo.setWebapp_url(courseRecommedInfoBean.getWebapp_url());
        // Records which list the course came from, using the current mType.
        courseInfo.setType(mType);
        courseInfo.setWeike_nr(courseRecommedInfoBean.getWeike_nr());
        RealmCacheEntryB<ResourceInfo> resourceInfos = new RealmCacheEntryB<ResourceInfo>();
        ResourceInfo resourceInfo = null;
        // A course without format resources is still saved, with an empty resource list.
        if (courseRecommedInfoBean.getFormat_resources()!=null){
            for (ResourceInfoBean resourceInfoBean:courseRecommedInfoBean.getFormat_resources()){
                resourceInfo = new ResourceInfo();
                resourceInfo.setAccess_method(resourceInfoBean.getAccess_method());
                resourceInfo.setFormat_time(resourceInfoBean.getFormat_time());
                resourceInfo.setId(resourceInfoBean.getId());
                resourceInfo.setTime(resourceInfoBean.getTime());
                resourceInfo.setUrl(resourceInfoBean.getUrl());
                resourceInfos.add(resourceInfo);
            }
        }

        courseInfo.setResourceInfos(resourceInfos);
        courseRealm.addCourseInfo(courseInfo);
        courseRealm.close();
    }

    //切换选中状态
    public final void toggleSelection(TaskSelectCourseInfoBean taskSelectCourseInfoBean){
        // Only states 0 and 1 are handled; any other isChecked value changes nothing, but the
        // adapter and activity are still notified.
        switch (taskSelectCourseInfoBean.getIsChecked()) {
            case 0:
                taskSelectCourseInfoBean.setIsChecked(1);
                mSelectLists.add(taskSelectCourseInfoBean);
                // The course id is stored with type 1 for ticked and 0 for unticked.
                updateUserSelection(taskSelectCourseInfoBean.getCourseInfo().getId(),1);
                break;
            case 1:
                taskSelectCourseInfoBean.setIsChecked(0);
                mSelectLists.remove(taskSelectCourseInfoBean);
                updateUserSelection(taskSelectCourseInfoBean.getCourseInfo().getId(), 0);
                break;
        }
        mAdapter.notifyDataSetChanged();
        notifySelectionChanged();
    }

    public final void notifySelectionChanged() {
        // The host activity is told only when it implements SelectionCallback; otherwise the
        // change stays local.
        if (getActivity() instanceof SelectionCallback) {
            ((SelectionCallback) getActivity()).callBackSelectSum();
        }
    }

    //保存当前用户选择课程
    public final void updateUserSelection(String courseId, int type) {
        CourseRealm courseRealm = new CourseRealm();
        courseRealm.open();
        courseRealm.updateUserInfo(courseId,type);
        courseRealm.close();
    }

    //网络请求获取课程收藏列表
    public final void loadCollectionList(String sns_user_id, String sns_use_xd, String mTypePage,
                                    LoadingType loadingType) {
        // Every outcome stops the pull-to-refresh spinner before appending or reporting.
        ApiRequest<TaskTecRecommedRetBean> request = new ApiRequest<>(new JsonCallback<TaskTecRecommedRetBean>() {
            @Override
            public void onSuccess(TaskTecRecommedRetBean result) {
                // The spinner is stopped before the data is appended; the null check guards
                // against mListView not being set.
                if (mListView != null) mListView.onRefreshComplete();
                appendCourses(result);
            }

            @Override
            public void onError(String errorMessage, TaskTecRecommedRetBean errorData) {
                try {
                    if (mListView != null)
                        mListView.onRefreshComplete();
                    // A NO_DATA message is treated as an empty page and shown to nobody; any other
                    // message is reported with code 201.
                    if (!errorMessage.equals(ApiConfig.NO_DATA))
                        throw new ServerFailedException("201", errorMessage);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onFailure(String errorMessage, TaskTecRecommedRetBean errorData) {
                // Transport failures are always reported, with code 202.
                if (mListView != null) mListView.onRefreshComplete();
                try {
                    throw new ServerFailedException("202", errorMessage);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, TaskTecRecommedRetBean.class);
        request.setLoadingType(loadingType);
        Map<String, String> params = RequestParamBuilder.getCollectionList(sns_user_id,
                sns_use_xd, mTypePage, "");
        request.request(getActivity(), ApiConfig.baseUrl, "/index.php",
                params, TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    //网络请求课程收藏列表
    public final void loadCourseCollection(String sns_user_id, String sns_use_xf, String sns_use_xd,
                                      String mTypePage, LoadingType loadingType) {
        // The callback mirrors loadCollectionList's, so both lists share refresh, append and error
        // handling.
        ApiRequest<TaskTecRecommedRetBean> request = new ApiRequest<>(new JsonCallback<TaskTecRecommedRetBean>() {
            @Override
            public void onSuccess(TaskTecRecommedRetBean result) {
                if (mListView != null) mListView.onRefreshComplete();
                appendCourses(result);
            }

            @Override
            public void onError(String errorMessage, TaskTecRecommedRetBean errorData) {
                try {
                    if (mListView != null)
                        mListView.onRefreshComplete();
                    if (!errorMessage.equals(ApiConfig.NO_DATA))
                        throw new ServerFailedException("201", errorMessage);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onFailure(String errorMessage, TaskTecRecommedRetBean errorData) {
                if (mListView != null) mListView.onRefreshComplete();
                try {
                    throw new ServerFailedException("202", errorMessage);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, TaskTecRecommedRetBean.class);
        request.setLoadingType(loadingType);
        Map<String, String> params = RequestParamBuilder.getCollection(sns_user_id,
                sns_use_xf, sns_use_xd, mTypePage, "");
        request.request(getActivity(), ApiConfig.baseUrl, "/index.php",
                params, TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    //追加网络适配器数据源
    public final void appendCourses(TaskTecRecommedRetBean taskTecRecommedRetBean) {
        // A null or empty page returns before mPage++, so the next pull asks for the same page
        // again.
        if (taskTecRecommedRetBean.getData() == null || taskTecRecommedRetBean.getData().isEmpty()) {
            return;
        }
        TaskSelectCourseInfoBean taskSelectCourseInfoBean = null;
        for (CourseRecommedInfoBean courseRecommedInfoBean : taskTecRecommedRetBean.getData()) {
            taskSelectCourseInfoBean = new TaskSelectCourseInfoBean();
            taskSelectCourseInfoBean.setCourseInfo(courseRecommedInfoBean);
            taskSelectCourseInfoBean.setViewType(TaskSelectCourseInfoBean.ACTION_VIEWTYPE_4);
            mlist.add(taskSelectCourseInfoBean);
            // Each course is also persisted, with one database open/close per course.
            saveCourseToDb(courseRecommedInfoBean);
        }
        // Advances only after a non-empty page: starting at 1, the first successful load moves
        // mPage to 2 for the next pull.
        mPage++;
        mAdapter.notifyDataSetChanged();
    }

    public final void openActivity(Class<? extends Activity> aimActivity, int type) {
        Intent intent = new Intent(getActivity(), aimActivity);
        intent.putExtra("type", type);
        // taskType is always 3 here; type carries the caller's value.
        intent.putExtra("taskType", 3);
        startActivity(intent);
    }

    public final void loadCourseCollectionPage(LoadingType loadingType) {
        // Maps to sns_user_id = token, sns_use_xf = mOffset, sns_use_xd = mPage, mTypePage = "10";
        // the first load therefore sends 0, 1 and 10.
        loadCourseCollection(UserSession.getInstance().getToken(), mOffset + "", mPage + "", "10", loadingType);
    }

    public final void loadCollectionPage(LoadingType loadingType) {
        // Sends mPage as sns_use_xd and "10" as mTypePage, so the first call sends 1 and 10.
        loadCollectionList(UserSession.getInstance().getToken(), mPage + "", "10", loadingType);
    }
}
