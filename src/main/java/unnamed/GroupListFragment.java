/*
 * Shows the user's groups in a pull-to-refresh list. initData creates the groups list, loads page
 * 0 with the session token and registers a launch listener that opens TeachOnlineActivity.
 * loadGroups posts the request and, on success, showGroups rebuilds the list from class groups and
 * user-defined groups. Every outcome of the request ends the refresh indicator, and errors are
 * reported through ErrorHandler. groups must exist before a response arrives, because showGroups
 * adds to it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.bean.GroupInfoBean;
import com.ixmeno.attach.bean.GroupRetBean;
import com.prilemex.course.bean.Resource;
import com.prilemex.course.bean.TaskInfo;
import com.prilemex.teach.R;
import com.prilemex.teach.activity.TeachOnlineActivity;

import java.util.ArrayList;
import java.util.List;

public class GroupListFragment extends BaseFragment2 {

    public List<GroupInfoBean> groups;
    public PullToRefreshListView listView;

    /**
     * Retaining the instance keeps the groups list across activity recreation.
     */
    public GroupListFragment() {
        setRetainInstance(true);
    }

    @Override
    public void initView(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.list_view);


        // Inflated without a parent; the list shows it whenever the adapter has no rows.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);

        listView.setEmptyView(emptyView);

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down always reloads page 0, and showGroups replaces the whole list with
                // the result.
                loadGroups(UserSession.getInstance().getToken(), 0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Loading more on pull-up is not supported here.
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.course_activity_pull_listview;
    }

    @Override
    public void initData() {
        groups = new ArrayList<>();

        loadGroups(UserSession.getInstance().getToken(), 0);


        // Registers on the shared ActivityLauncher, so each later launch request opens
        // TeachOnlineActivity with the given group, task and resource.
        ActivityLauncher.getInstance().setLaunchListener(new ActivityLauncher.LaunchListener() {

            @Override
            public void onLaunch(Context context, GroupInfoBean groupInfo, TaskInfo taskInfo, Resource resource) {
                TeachOnlineActivity.start(context, groupInfo, taskInfo, resource);
            }
        });
    }

    /**
     * Class groups come first, then defined groups, and size holds the class-group count for the
     * adapter. For example, 3 class groups and 2 defined groups give 5 rows with size 3. The beans
     * are changed after they are added, which works because the list holds the same objects.
     */
    public final void showGroups(GroupRetBean ret) {
        if (null != groups) {
            groups.clear();

        }

        List<GroupInfoBean> class_groups = ret.getClasses();
        List<GroupInfoBean> defined_groups = ret.getDefined();
        int size = 0;
        if (null != class_groups) {
            groups.addAll(class_groups);
            size = class_groups.size();

            // Class groups are marked with type 2.
            int i=0;
            while(i<class_groups.size()) {
                GroupInfoBean gi = class_groups.get(i);
                gi.setType(2);
                ++i;
            }
        }


        if (null != defined_groups) {
            groups.addAll(defined_groups);

            // User-defined groups use their id as target id and are marked with type 4.
            int i=0;
            while(i<defined_groups.size()) {
                GroupInfoBean gi = defined_groups.get(i);
                // The numeric id becomes a string target id, for example 42 becomes "42".
                gi.setTarget_id(gi.getId() + "");
                gi.setType(4);
                ++i;
            }

        }

        // A new adapter is built on each load rather than the old one being refreshed.
        listView.setAdapter(new ClassGroupAdapter(getActivity(), groups, size));
    }

    /**
     * pageIndex is sent as a string; both callers here pass 0. The request goes out as a POST to
     * /index.php on ApiConfig.baseUrl with the UN_READ_CACHE cache type.
     */
    public final void loadGroups(String token, final int pageIndex) {

        new ApiRequest<GroupRetBean>(new JsonCallback<GroupRetBean>() {

            @Override
            public void onError(String message, GroupRetBean targetBean) {

                // Stops the refresh indicator before any message is shown.
                listView.onRefreshComplete();
                try {
                    if (null != message) {

                        // A null message or one equal to IGNORED_MESSAGE is dropped silently. Any
                        // other message is wrapped with code "201" and thrown into the local catch
                        // so that ErrorHandler displays it.
                        if (!message.equals(ApiConstants.IGNORED_MESSAGE)) {

                            throw new ServerFailedException("201", message);
                        }
                    }

                } catch (ServerFailedException e) {

                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onSuccess(GroupRetBean data) {
                showGroups(data);


                // The indicator is stopped only after the list has been rebuilt.
                listView.onRefreshComplete();
            }

            @Override
            public void onFailure(String message, GroupRetBean targetBean) {

                try {
                    listView.onRefreshComplete();
                    // Failures are always reported, with code "202".
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {

                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, GroupRetBean.class).request(getActivity(), ApiConfig.baseUrl, "/index.php",
                ApiRequestParams3.getGroupParams(token, "" + pageIndex, 1),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }


}
