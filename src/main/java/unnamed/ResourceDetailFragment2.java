/*
 * Shows a resource as a list of rows: its title, description, a spacer and a tappable link,
 * rendered by a PublishTaskAdapter. initView creates the list view, the adapter and the empty task
 * list, and initData must run after it because it appends rows to that list. Tapping the link row
 * posts a click report to the server and opens the resource in a web activity; the report's
 * outcome does not affect the navigation.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.task.R;
import com.prilemex.task.activity.TaskResourceWebActivity;
import com.prilemex.course.bean.PublishTaskInfo;
import com.prilemex.task.bean.Resource;

import java.util.ArrayList;
import java.util.List;

public class ResourceDetailFragment2 extends BaseFragment2 {

    public ListView listView;

    public Resource resource;
    public List<PublishTaskInfo> tasks;
    public PublishTaskAdapter adapter;

    public int titleIndex;
    public int descriptionIndex;
    public int contentIndex;


    /**
     * The resource travels in the arguments under key_resource, which initData reads back.
     */
    public static Fragment newInstance(Resource transfiguredDownloadResource) {
        Fragment fragment = new ResourceDetailFragment2();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_resource", transfiguredDownloadResource);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.course_fragment_link_detail;
    }

    @Override
    public void initData() {
        // Throws when the fragment has no arguments, so it should be created through newInstance.
        resource = (Resource) getArguments().getSerializable("key_resource");
        PublishTaskInfo resourceInfo = new PublishTaskInfo();
        resourceInfo.setViewType(PublishTaskInfo.ACTION_VIEWTYPE_SECTION_12);
        resourceInfo.setSectionTitle(resource.getTitle());
        tasks.add(resourceInfo);
        // Row positions are recorded as rows are appended; with the empty list from initView,
        // title is 0, description 1, the spacer 2 and the link 3.
        titleIndex = tasks.size() - 1;
        PublishTaskInfo textInfo = new PublishTaskInfo();
        textInfo.setViewType(PublishTaskInfo.ACTION_VIEWTYPE_SECTION_3);
        textInfo.setSectionTitle(resource.getDescription());
        tasks.add(textInfo);
        descriptionIndex = tasks.size() - 1;
        PublishTaskInfo spaceInfo = new PublishTaskInfo();
        spaceInfo.setViewType(PublishTaskInfo.ACTION_VIEWTYPE_EMPTY_LINE_9);
        tasks.add(spaceInfo);

        PublishTaskInfo linkInfo = new PublishTaskInfo();
        linkInfo.setViewType(PublishTaskInfo.ACTION_VIEWTYPE_SECTION_7);
        linkInfo.setSectionTitle(resource.getContent());
        linkInfo.setContent("点击打开链接");
        tasks.add(linkInfo);
        contentIndex =tasks.size() -1;
    }

    @Override
    public void initView(View rootView) {
        listView = (ListView) rootView.findViewById(R.id.list_view);
        tasks = new ArrayList<>();
        // The adapter is given the same list instance that initData later fills.
        adapter = new PublishTaskAdapter(getContext(), tasks, new PublishTaskAdapter.ItemActionListener() {
            @Override
            public void onSwitch(PublishTaskInfo taskInfo) {
            }

            @Override
            public void onItemSelected(PublishTaskInfo taskInfo) {
                // Only the link row reacts to selection; other rows are ignored.
                if (taskInfo.getViewType() == PublishTaskInfo.ACTION_VIEWTYPE_SECTION_7) {

                    //上报点击行为
                    String reportTaskId = resource.getReportTaskId() + "";
                    String courseSectionId = resource.getId() + "";
                    String actionType = "3";
                    String remark = "";
                    // Cutting the millisecond string to ten characters gives whole seconds for
                    // 13-digit values, e.g. 1234567890123 becomes 1234567890.
                    String actionTime = ("" + System.currentTimeMillis()).substring(0, 10);
                    String money = "";
                    String paymentId = "";
                    String activityId = "";
                    String activityActionId = resource.getResource_id() + "";
                    submitLinkClick(UserSession.getInstance().getToken(), reportTaskId,
                            courseSectionId, actionType, remark, actionTime, money, paymentId,
                            activityId, activityActionId);

                    // The web activity is started right after request() is called, without waiting
                    // for the callback.
                    TaskResourceWebActivity.start(getContext(), resource);

                }
            }
        });
        listView.setAdapter(adapter);

    }

    /**
     * Posts a section-action report to /index.php on ApiConfig.baseUrl, with parameters built by
     * ApiRequestParams2 and the UN_READ_CACHE cache type.
     */
    public final void submitLinkClick(String token, String reportTaskId, String courseSectionId,
                                 String actionType, String remark, String actionTime,
                                 String money, String paymentId, String activityId, String activityActionId) {
        ApiRequest<IllegalArgumentBean> apiRequest = new ApiRequest<>(new ResponseCallback<IllegalArgumentBean>() {

            @Override
            public void onError(String message, IllegalArgumentBean data) {
                try {
                    //错不上报
                    if (message != null && !message.equals(ApiConstants.IGNORED_MESSAGE)) {
                        throw new ServerFailedException("201", message);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onSuccess(IllegalArgumentBean data) {
            }

            @Override
            public void onFailure(String message, IllegalArgumentBean data) {
                try {
                    // Failures build an exception with code 202 that is likewise caught here, so
                    // nothing reaches the caller.
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {

                }
            }
        }, IllegalArgumentBean.class);
        apiRequest.request(getActivity(), ApiConfig.baseUrl, "/index.php",
                ApiRequestParams2.reportTaskSectionAction(token, reportTaskId, courseSectionId, actionType,
                        remark, actionTime, money, paymentId, activityId, activityActionId), TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }

}
