package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.db.AttachmentRealm;
import com.base.library.db.domain.AttachmentInfo;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.task.R;
import com.prilemex.task.bean.CourseWareInfoBean;
import com.prilemex.task.bean.CourseWareRetBean;
import com.prilemex.task.bean.TaskSelectCourseInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's collected courseware page by page. Tapping a row toggles its selection in the
 * attachment store, which the other courseware pickers share, and the host's count follows.
 */
public class TaskSelectCourseCollectFragment extends BaseFragment2 implements AdapterView.OnItemClickListener {

    public CourseSelectAdapter2 adapter = null;

    public List<TaskSelectCourseInfoBean> courseList = null;

    public PullToRefreshListView listView = null;

    public int pageNo = 1;

    public TaskSelectCourseCollectFragment() {
        setRetainInstance(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_task_select_course_collect;
    }

    @Override
    public void initView(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.fragment_task_seelct_course_collect_pullListView);
        courseList = new ArrayList<TaskSelectCourseInfoBean>();
        adapter = new CourseSelectAdapter2(getActivity(), courseList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Pulling past the end loads the next page.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData(LoadingType.UNSHOW);
            }
        });
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        listView.setEmptyView(emptyView);
    }

    @Override
    public void initData() {
        loadData(LoadingType.SHOW);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // List positions are one ahead of courseList indexes.
        TaskSelectCourseInfoBean item = courseList.get(position > 0 ? position - 1 : position);
        if (item.getViewType() == TaskSelectCourseInfoBean.ACTION_VIEWTYPE_4) {
            toggleSelect(item);
        }
    }

    public final void toggleSelect(TaskSelectCourseInfoBean item) {
        int isSelected = item.getIsChecked() == 1 ? 0 : 1;
        item.setIsChecked(isSelected);
        AttachmentRealm attachmentRealm = new AttachmentRealm();
        attachmentRealm.open();
        attachmentRealm.updateAttachmentInfo(item.getCourseWare().getId(), isSelected);
        attachmentRealm.close();
        adapter.notifyDataSetChanged();
        Activity activity = getActivity();
        if (activity instanceof SelectionCallback) {
            ((SelectionCallback) activity).callBackSelectSum();
        }
    }

    public final void loadData(LoadingType loadingType) {
        ApiRequest<CourseWareRetBean> netRequest = new ApiRequest<CourseWareRetBean>(new JsonCallback<CourseWareRetBean>() {

            @Override
            public void onError(String result, CourseWareRetBean caughtException) {
                try {
                    if (listView != null) {
                        listView.onRefreshComplete();
                    }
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
            public void onFailure(String errorString, CourseWareRetBean caughtException) {
                if (listView != null) {
                    listView.onRefreshComplete();
                }
                ErrorHandler.showException(getActivity(), new ServerFailedException("202", errorString));
            }

        }, CourseWareRetBean.class);
        netRequest.setLoadingType(loadingType);
        netRequest.request(getActivity(), ApiConfig.baseUrl, "/index.php",
                RequestParamBuilder.getCollectionCourseware(UserSession.getInstance().getToken(), pageNo + "", "10"),
                TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /** Adds a page's courseware as selectable rows, kept in the attachment store; an empty page stays the next one. */
    public final void appendCourseWares(CourseWareRetBean retBean) {
        if (retBean.getData() == null || retBean.getData().isEmpty()) {
            return;
        }
        AttachmentRealm attachmentRealm = new AttachmentRealm();
        attachmentRealm.open();
        for (CourseWareInfoBean item : retBean.getData()) {
            TaskSelectCourseInfoBean courseWare = new TaskSelectCourseInfoBean();
            courseWare.setCourseWare(item);
            courseWare.setViewType(TaskSelectCourseInfoBean.ACTION_VIEWTYPE_4);
            courseList.add(courseWare);
            AttachmentInfo attachmentInfo = new AttachmentInfo();
            attachmentInfo.setAttId(item.getId());
            attachmentInfo.setAttName(item.getName());
            attachmentRealm.addAttachmentInfo(attachmentInfo);
        }
        attachmentRealm.close();
        pageNo++;
        adapter.notifyDataSetChanged();
    }
}
