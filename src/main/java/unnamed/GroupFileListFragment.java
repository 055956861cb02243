/*
 * Shows a group's files in a pull-to-refresh list that loads pages of pageSize items from the
 * server. initData reads group_id and group_type from the arguments and requests page 1. Pulling
 * down resets to page 1; pulling up requests the current pageNo. Every response goes through
 * updateFileList, which replaces groupFiles on page 1 and appends otherwise, and only a success
 * advances pageNo. The callbacks use listView, groupFiles and adapter, which initView creates, so
 * initView must have run before any response arrives.
 */
package unnamed;

import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.openim.R;
import com.prilemex.openim.bean.GetGroupFileListRetBean;
import com.prilemex.openim.bean.GroupFileBean;

import java.util.ArrayList;
import java.util.List;

public class GroupFileListFragment extends BaseFragment2 {

    public PullToRefreshListView listView = null;

    public GroupFileAdapter adapter;

    /**
     * Next page to request: set to 1 by initData and pullDown, and incremented only in onSuccess.
     */
    public int pageNo = 1;
    public int pageSize = 10;

    /**
     * Defaults that stay in effect when the arguments lack group_id or group_type.
     */
    public String groupId = "0";
    public int groupType = 1;

    public List<GroupFileBean> groupFiles;


    public ResourceHelper resourceHelper = null;

    @Override
    public void initData() {
        pageNo = 1;
        pageSize = 10;
        // Arguments must be set before initData runs, since args is dereferenced without a null
        // check.
        BaseBundle args = getArguments();
        groupId = args.getString("group_id", "0");
        groupType = args.getInt("group_type", 1);

        // Created here because openFileDetail relies on it when a row is tapped.
        resourceHelper = new ResourceHelper(getActivity());

        loadGroupFiles(UserSession.getInstance().getToken(), groupId, pageNo, pageSize, groupType);
    }

    /**
     * The parameters shadow the fields of the same names: the pageNo argument is the value sent,
     * while onSuccess advances the field. The request is a POST to ApiConfig.baseUrl with the path
     * /index.php, and numbers are sent as strings.
     */
    public final void loadGroupFiles(final String token, final String groupId, final int pageNo, final int pageSize, final int groupType) {
        new ApiRequest<>(new JsonCallback<GetGroupFileListRetBean>() {
            @Override
            public void onError(String errorInfo, GetGroupFileListRetBean response) {
                // Even on error, the response is applied and the refresh indicator stops. The
                // throw only routes errorInfo to ErrorHandler and is skipped when errorInfo is
                // null or SUCCESS.
                updateFileList(response);
                listView.onRefreshComplete();
                try {
                    if (errorInfo != null && !errorInfo.equals(ApiConstants.SUCCESS)) {
                        throw new ServerFailedException("201", errorInfo);
                    }
                } catch (Exception ex) {
                    ErrorHandler.showException(GroupFileListFragment.this.getContext(), ex);
                }
            }

            @Override
            public void onSuccess(GetGroupFileListRetBean response) {
                // updateFileList reads the field pageNo before it is incremented, so page 1 clears
                // the list. For example, after a pull down the reply clears the list and adds 10
                // files, and pageNo becomes 2. A pull up then appends page 2 and moves pageNo to
                // 3.
                updateFileList(response);
                GroupFileListFragment.this.pageNo++;
                listView.onRefreshComplete();
            }

            @Override
            public void onFailure(String errorInfo, GetGroupFileListRetBean response) {
                // Leaves the list and pageNo unchanged, so the next pull up asks for the same page
                // again.
                listView.onRefreshComplete();
                try {
                    throw new ServerFailedException("202", errorInfo);
                } catch (ServerFailedException ex) {
                    ErrorHandler.showException(GroupFileListFragment.this.getContext(), ex);
                }
            }
        }, GetGroupFileListRetBean.class).request(getActivity(), ApiConfig.baseUrl, "/index.php", RequestParams2.getGroupFileList(token, groupId, "0", "", "" + pageNo, "" + pageSize, "" + groupType), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    @Override
    public void initView(View view) {

        listView = (PullToRefreshListView) view.findViewById(R.id.pullListView);
        // BOTH enables the pull-down (reload) and pull-up (next page) gestures handled below.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        groupFiles = new ArrayList<>();

        adapter = new GroupFileAdapter(getActivity(), groupFiles);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                pullUp();
            }
        });

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);


        listView.setEmptyView(emptyView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions above 0 are shifted down by one before groupFiles is indexed, so
                // position 1 opens groupFiles[0]. Position 0 also maps to index 0.
                if (i > 0) {
                    i = i - 1;
                }
                openFileDetail(groupFiles.get(i));
            }
        });
    }

    public void pullUp() {
        // Uses pageNo as it stands; after a success it already points at the next unloaded page.
        loadGroupFiles(UserSession.getInstance().getToken(), groupId, pageNo, pageSize, groupType);
    }

    public void pullDown() {
        // Resetting to 1 makes updateFileList replace the list instead of appending to it.
        pageNo = 1;
        loadGroupFiles(UserSession.getInstance().getToken(), groupId, pageNo, pageSize, groupType);
    }

    public final void openFileDetail(GroupFileBean fileBean) {

        // Needs both the bean and its resource. The resource id is turned into a string by
        // concatenation with an empty string.
        if (fileBean != null && fileBean.getResource() != null) {
            resourceHelper.showResourceDetail(fileBean.getResource().getId() + "", 0);
        } else {
            ToastUtil.show(getActivity(), "文件数据异常");
        }

    }

    public final void updateFileList(GetGroupFileListRetBean response) {
        // The clear happens even when the response is null or empty, so a first page with no data
        // leaves the list empty and the empty view shows.
        if (pageNo == 1) {
            groupFiles.clear();
        }
        if (response != null && response.getData() != null && response.getData().size() > 0) {
            groupFiles.addAll(response.getData());
        }
        // Called in every case, so the adapter always reflects the clear or the append.
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.im_fragment_group_file_list_layout;
    }
}
