/*
 * Loads the user's class groups and defined groups from the server and shows them as one checkable
 * list. initView creates the empty groups list and adapter, initData posts the request with the
 * session token, and onSuccess rebuilds groups with optional title rows. Tapping an info row flips
 * its checked flag, and getIdNameList turns the checked rows into BaseIdNameBean entries. groups
 * is shared by all these steps and stays null until initView runs.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.base.library.bean.BaseIdNameBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.GroupInfoBean;
import com.ixmeno.attach.bean.GroupRetBean;
import com.ixmeno.attach.bean.SelectParentGroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's groups for selection; checked ones are returned by getIdNameList().
 */

public class SelectParentGroupFragment extends BaseFragment2 implements
        IdNameSource,
        AdapterView.OnItemClickListener {

    public List<SelectParentGroupBean> groups;
    public ParentGroupAdapter adapter;
    public PullToRefreshListView listView;
    /**
     * Counts only info rows, never titles. With 2 classes and 3 defined groups, groups holds 7
     * entries and itemCount is 5.
     */
    public int itemCount = 0;


    @Override
    public int getLayoutResId() {
        return R.layout.base_pulllist_view_layout;
    }

    @Override
    public int getSelectedId() {
        // Returns the number of selectable group rows, not a selected id.
        return itemCount;
    }

    @Override
    public long getRecordId() {
        return 0;
    }

    @Override
    public List<BaseIdNameBean> getIdNameList() {
        List<BaseIdNameBean> list = new ArrayList<>();
        // Rows keep list order, so checked class groups come before checked defined groups.
        for (SelectParentGroupBean selectUpwardBean : groups) {
            // Title rows carry no group info, so this check skips them.
            if (selectUpwardBean.getGroupInfoBean() != null) {
                if (selectUpwardBean.getChecked() == true) {
                    BaseIdNameBean baseIdNameBean = new BaseIdNameBean();
                    baseIdNameBean.setName(selectUpwardBean.getGroupInfoBean().getName());
                    baseIdNameBean.setId(selectUpwardBean.getGroupInfoBean().getId());
                    baseIdNameBean.setLogo(selectUpwardBean.getGroupInfoBean().getLogo());
                    // The type is 1 for class groups and 4 for defined groups, as set in
                    // onSuccess.
                    baseIdNameBean.setType(selectUpwardBean.getGroupInfoBean().getType());
                    list.add(baseIdNameBean);
                }
            }
        }
        return list;
    }

    @Override
    public void initView(View v) {
        listView = (PullToRefreshListView) v.findViewById(R.id.pullListView);
        groups = new ArrayList<>();
        adapter = new ParentGroupAdapter(getActivity(), groups);
        // Pull to refresh is disabled, so the list loads only when initData runs.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setAdapter(adapter);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        // The empty view shows while groups has no rows, including before the response arrives.
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // The request depends on the current session token.
        doRequest(UserSession.getInstance().getToken());
    }

    /**
     * 获取我的群组列表
     */
    public final void doRequest(String token) {
        // Posts to /index.php on ApiConfig.baseUrl with the parameters from getParentGroupList,
        // using TaskCacheType.UN_READ_CACHE. The callbacks below update groups and the adapter.
        new ApiRequest<>(new JsonCallback<GroupRetBean>() {
            @Override
            public void onError(String errorMsg, GroupRetBean t) {
                try {
                    // A null message, or the one in IGNORED_ERROR_MESSAGE, shows nothing. Any
                    // other message is thrown and caught at once so it reaches ErrorHandler with
                    // code 201.
                    if (errorMsg != null) {
                        if (!errorMsg.equals(ApiConstants.IGNORED_ERROR_MESSAGE)) {
                            throw new ServerFailedException("201", errorMsg);
                        }
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onSuccess(GroupRetBean response) {
                // Titles are added only when both lists are non-empty, so a single kind of group
                // shows without headers.
                boolean hasGroupType = false;
                if (response.getDefined() != null && response.getDefined().size() > 0 &&
                        response.getClasses() != null && response.getClasses().size() > 0) {
                    hasGroupType = true;
                }
                // Clearing first keeps a repeated response from duplicating rows, and it also
                // drops earlier check marks.
                groups.clear();
                itemCount = 0;
                if (response.getClasses() != null) {
                    if (response.getClasses().size() > 0) {
                        if (hasGroupType) {
                            SelectParentGroupBean selectParentGroupBean = new SelectParentGroupBean();
                            selectParentGroupBean.setViewType(SelectParentGroupBean.VIEW_TYPE_CLASS_TITLE);
                            groups.add(selectParentGroupBean);
                        }
                        for (GroupInfoBean groupInfoBean : response.getClasses()) {
                            SelectParentGroupBean selectParentGroupBean = new SelectParentGroupBean();
                            selectParentGroupBean.setViewType(SelectParentGroupBean.VIEW_TYPE_CLASS_INFO);
                            selectParentGroupBean.setChecked(false);
                            // The response's own bean is tagged with type 1, which getIdNameList
                            // later copies.
                            groupInfoBean.setType(1);
                            selectParentGroupBean.setGroupInfoBean(groupInfoBean);
                            groups.add(selectParentGroupBean);
                            itemCount++;
                        }
                    }
                }
                if (response.getDefined() != null) {
                    if (response.getDefined().size() > 0) {
                        if (hasGroupType) {
                            SelectParentGroupBean selectParentGroupBean = new SelectParentGroupBean();
                            selectParentGroupBean.setViewType(SelectParentGroupBean.VIEW_TYPE_GROUP_TITLE);
                            groups.add(selectParentGroupBean);
                        }
                        for (GroupInfoBean groupInfoBean : response.getDefined()) {
                            SelectParentGroupBean selectParentGroupBean = new SelectParentGroupBean();
                            selectParentGroupBean.setViewType(SelectParentGroupBean.VIEW_TYPE_GROUP_INFO);
                            selectParentGroupBean.setChecked(false);
                            groupInfoBean.setType(4);
                            selectParentGroupBean.setGroupInfoBean(groupInfoBean);
                            groups.add(selectParentGroupBean);
                            itemCount++;
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorMsg, GroupRetBean failt) {
                try {
                    // Thrown only so the failure is routed through ErrorHandler with code 202.
                    throw new ServerFailedException("202", errorMsg);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, GroupRetBean.class).request(getActivity(), ApiConfig.baseUrl,
                "/index.php", ApiRequestParams2.getParentGroupList(token), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of groups, so position 3 toggles groups[2]. Position 0 is
        // left as 0 and maps to the same entry as position 1.
        if (position > 0) {
            position--;
        }
        // Only info rows toggle and title rows are ignored. School rows are accepted too, though
        // onSuccess never adds them.
        if (groups.get(position).getViewType() == SelectParentGroupBean.VIEW_TYPE_CLASS_INFO || groups.get(position).getViewType() == SelectParentGroupBean.VIEW_TYPE_GROUP_INFO
                || groups.get(position).getViewType() == SelectParentGroupBean.VIEW_TYPE_SCHOOL_INFO) {
            // Flips the flag in place and redraws. The mark lasts until the next successful
            // response clears groups.
            groups.get(position).setChecked(!groups.get(position).getChecked());
            adapter.notifyDataSetChanged();
        }
    }
}
