/*
 * Shows a pull-to-refresh list of teaching groups for the type and id read from the fragment
 * arguments, and lets the user create, rename and delete groups and remove or move their members.
 * doRequest rebuilds the shared items list from the server with a divider row between group rows,
 * and only the group whose id equals selectedGroupId shows its member list. Clicks and menus
 * record selectedGroup and selectedUser before they open a dialog, popup or other screen.
 * refushData and onActivityResult later read those fields to build the server call, and every call
 * that returns code 0 ends in pullDown to reload.
 */
package unnamed;

import android.content.Intent;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.base.library.bean.BaseLongIdNameListItemBean;
import com.base.library.bean.IllegalArgumentBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.view.SuperTextView;
import com.player.exo.PlayerSettingPopup;
import com.player.exo.bean.SettingListBean;
import com.prilemex.teach.R;
import com.prilemex.teach.bean.TeachGroupGrowthBean;
import com.prilemex.teach.bean.TeachGroupGrowthUserBean;
import com.prilemex.teach.bean.TeachOrgGroupItemBean;

import java.util.ArrayList;
import java.util.List;

public class TeachGroupFragment extends BaseFragment2 implements TeachGroupAdapter.GroupActionListener, DeleteActionListener {
    public PullToRefreshListView listView = null;
    public TeachGroupAdapter adapter = null;
    /**
     * Holds both divider rows and group rows. The adapter is given this same instance, so it is
     * cleared and refilled rather than replaced.
     */
    public List<TeachOrgGroupItemBean> items;

    /**
     * A null selectedGroup tells onActivityResult that the text came from the add dialog rather
     * than the rename dialog.
     */
    public TeachOrgGroupItemBean selectedGroup = null;
    public TeachGroupGrowthUserBean selectedUser = null;
    /**
     * Zero means no group is expanded; toggleUserList switches between zero and a group id.
     */
    public long selectedGroupId = 0;
    public int type;
    public int id;
    public View rootView;
    public SuperTextView addGroupView;

    public TeachGroupFragment() {
        // The fragment instance, and with it the selection fields, survives configuration changes
        // of the host activity.
        setRetainInstance(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.teach_fragment_rog_group_layout;
    }

    public final void doRequest(boolean isPullDown) {
        TeachApi.getGroupGrowthList(getActivity(), isPullDown, UserSession.getInstance().getToken(), type, id, id, 0, 0, 0, null, null, null, 1, new TeachApi.GroupGrowthListCallback() {
            @Override
            public void onGroupGrowthList(List<TeachGroupGrowthBean> items) {
                // Example: two groups from the server give three rows (group, divider, group),
                // since a divider is added only once the list is non-empty.
                TeachGroupFragment.this.items.clear();
                if (items != null) {
                    for (TeachGroupGrowthBean itemBean : items){
                        if (TeachGroupFragment.this.items.size() > 0) {
                            TeachOrgGroupItemBean itemSpaceBean = new TeachOrgGroupItemBean();
                            itemSpaceBean.setViewType(TeachOrgGroupItemBean.VIEW_TYPE_LINE);
                            TeachGroupFragment.this.items.add(itemSpaceBean);
                        }
                        TeachOrgGroupItemBean itemBeanSpaceBean = new TeachOrgGroupItemBean();
                        itemBeanSpaceBean.setViewType(TeachOrgGroupItemBean.VIEW_TYPE_GROUP);
                        itemBeanSpaceBean.setGroupGrowthBean(itemBean);
                        // Because selectedGroupId outlives the rebuilt rows, the group that was
                        // open before a reload is opened again.
                        if (itemBean.getTeach_group_id() == selectedGroupId) {
                            itemBeanSpaceBean.setShowUserList(true);
                        }else {
                            itemBeanSpaceBean.setShowUserList(false);
                        }
                        TeachGroupFragment.this.items.add(itemBeanSpaceBean);
                    }
                }

                adapter.notifyDataSetChanged();
                // Stops the pull-down indicator whenever this callback finishes, including on the
                // first load.
                listView.onRefreshComplete();
            }
        });

    }

    @Override
    public void initView(View view) {
        rootView = view.findViewById(R.id.rootView);
        addGroupView = (SuperTextView) view.findViewById(R.id.stv_add_group);
        addGroupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddGroupDialog();
            }
        });
        listView = (PullToRefreshListView) view.findViewById(R.id.pullListView);
        // The adapter receives this same list, so the clear and add calls in doRequest show up
        // through notifyDataSetChanged.
        items = new ArrayList<TeachOrgGroupItemBean>();
        adapter = new TeachGroupAdapter(getActivity(), items, this);
        listView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        listView.setAdapter(adapter);
        // The mode above enables only pull-down, so the pull-up handler is left empty.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        listView.setEmptyView(emptyView);

    }

    @Override
    public void initData() {
        BaseBundle bundle = getArguments();
        // Without arguments, type and id stay zero and the request is still sent.
        if (bundle != null) {
            type = bundle.getInt("type");
            id = bundle.getInt("id");
        }
        doRequest(false);
    }

    public final void pullDown() {
        doRequest(true);
    }

    @Override
    public void onGroupClick(int position) {
        // position is used directly as an index into items, so divider rows are counted too.
        selectedGroup = items.get(position);
        // onUsersSelected in onActivityResult reads the selectedGroup set here to know which group
        // receives the chosen users.
        ActivityNavigator2.openGroupSelectUser(getActivity(), type, id);
    }

    @Override
    public void onGroupLongClick(int position) {
        selectedGroup = items.get(position);
        showGroupMenu();
    }

    @Override
    public void onMemberLongClick(TeachOrgGroupItemBean group, TeachGroupGrowthUserBean userBean) {
        selectedGroup = group;
        selectedUser = userBean;
        showMemberMenu();
    }

    @Override
    public void toggleUserList(int position) {
        // Example: tapping group 7 while 7 is open sets selectedGroupId to 0 and collapses it;
        // tapping group 9 instead makes 9 the only expanded group.
        long group_id = items.get(position).getGroupGrowthBean().getTeach_group_id();
        if (group_id == selectedGroupId) {
            selectedGroupId = 0;
        }else {
            selectedGroupId = group_id;
        }
        for (int i = 0 ; i < items.size(); i++) {
            // Only rows of view type 0 are compared, and other rows keep their flag.
            if (items.get(i).getViewType() == 0) {
                if (items.get(i).getGroupGrowthBean().getTeach_group_id() == selectedGroupId) {
                    if (!items.get(i).isShowUserList()) {
                        items.get(i).setShowUserList(true);
                    }
                }else {
                    if (items.get(i).isShowUserList()) {
                        items.get(i).setShowUserList(false);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public final void showAddGroupDialog() {
        // Clearing the selection marks the coming text result as a new group name for
        // onActivityResult.
        selectedGroup = null;
        InputDialogHelper.showInputDialog(getActivity(), "添加小组", "", "请输入小组名称");
    }

    public final void createGroup(String token, String group_name) {
        // type and id go out as strings here, whereas doRequest passes them as ints.
        TeachApi.createGroup(getActivity(), true, token, type + "", id + "", group_name, new SchoolApi.ResultCallback() {
            @Override
            public void onBeanResult(IllegalArgumentBean bean) {
                if (bean.getCode() == 0) {
                    ToastUtil.show(getActivity(), "创建成功");
                    pullDown();
                }else {
                    ToastUtil.show(getActivity(), bean.getMessage());
                }
            }
        });
    }

    /**
     * The header row has id -1 and the actions have ids 0 (delete) and 1 (rename). The trailing 1
     * is the tag that refushData checks to tell this menu from the member menu, which uses 2.
     */
    public final void showGroupMenu() {
        PlayerSettingPopup popup = new PlayerSettingPopup(getContext(), this);
        List<SettingListBean> settings = new ArrayList<>();
        SettingListBean headerBean = new SettingListBean();
        headerBean.setValue("小组操作");
        headerBean.setId(-1);
        settings.add(headerBean);
        SettingListBean deleteBean = new SettingListBean();
        deleteBean.setValue("删除小组");
        deleteBean.setId(0);
        settings.add(deleteBean);
        SettingListBean renameBean = new SettingListBean();
        renameBean.setValue("编辑小组名称");
        renameBean.setId(1);
        settings.add(renameBean);
        popup.showSettingPopup(rootView, settings, 1);
    }

    /**
     * Member actions are id 0, which removes the user from selectedGroup, and id 1, which moves
     * the user to another group; the popup tag is 2.
     */
    public final void showMemberMenu() {
        PlayerSettingPopup popup = new PlayerSettingPopup(getContext(), this);
        List<SettingListBean> settings = new ArrayList<>();
        SettingListBean headerBean = new SettingListBean();
        headerBean.setValue("成员操作");
        headerBean.setId(-1);
        settings.add(headerBean);
        SettingListBean deleteBean = new SettingListBean();
        deleteBean.setValue("移出成员");
        deleteBean.setId(0);
        settings.add(deleteBean);

        SettingListBean removeBean = new SettingListBean();
        removeBean.setValue("移动到其他小组");
        removeBean.setId(1);
        settings.add(removeBean);
        popup.showSettingPopup(rootView, settings, 2);
    }

    @Override
    public void refushData(SettingListBean bean, int from) {
        // from is checked against the tags 1 and 2 that the two menu methods pass to the popup.
        // The header row's id -1 matches no branch.
        if (from == 1) { // 操作小组
            if (bean.getId() == 0) { // 删除小组
                // Deletion passes no name and the value "4" in the last string slot, whereas the
                // rename in onActivityResult passes only the name.
                TeachApi.updateGroup(getActivity(), true, UserSession.getInstance().getToken(), selectedGroup.getGroupGrowthBean().getTeach_group_id() + "", null, null, "4",  new SchoolApi.ResultCallback() {
                    @Override
                    public void onBeanResult(IllegalArgumentBean bean) {
                        if (bean.getCode() == 0) {
                            pullDown();
                        }else {
                            ToastUtil.show(getActivity(), bean.getMessage());
                        }
                    }
                });
            }
            else if (bean.getId() == 1) { // 改名字
                // selectedGroup stays set, so the text that comes back is treated as a rename
                // rather than a new group.
                InputDialogHelper.showInputDialog(getActivity(), "编辑小组", selectedGroup.getGroupGrowthBean().getTeach_group_name(), "请输入小组名称");
            }
        }else if (from == 2) { // 操作成员
            if (bean.getId() == 0) { // 删除
                // Removal happens only from the confirm button; the cancel button just closes the
                // dialog.
                DialogUtil.showImageDialog(getActivity(), R.drawable.attach_alert, "确定移出" + selectedUser.getName() + "？该操作无法恢复", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissImageDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissImageDialog();
                        // Here updateGroupUser gets 1 and target 0. onGroupSelected passes 2 and
                        // the chosen group id, so the two member actions differ only in those
                        // arguments.
                        TeachApi.updateGroupUser(getActivity(), true, UserSession.getInstance().getToken(), selectedGroup.getGroupGrowthBean().getTeach_group_id() + "", selectedUser.getUser_id() + "", 1, 0, new SchoolApi.ResultCallback() {
                            @Override
                            public void onBeanResult(IllegalArgumentBean bean) {
                                if (bean.getCode() == 0) {
                                    pullDown();
                                }else {
                                    ToastUtil.show(getActivity(), bean.getMessage());
                                }
                            }
                        });
                    }
                });
            }
            else if (bean.getId() == 1) { // 移动分组
                ArrayList<BaseLongIdNameListItemBean> listItems = new ArrayList<BaseLongIdNameListItemBean>();
                // Builds the destination choices from the group rows and leaves out the member's
                // current group, so it cannot be picked as the target.
                for (TeachOrgGroupItemBean item : items) {
                    if (item.getViewType() == TeachOrgGroupItemBean.VIEW_TYPE_GROUP) {
                        TeachGroupGrowthBean itemBean = item.getGroupGrowthBean();
                        if (itemBean.getTeach_group_id() == selectedGroup.getGroupGrowthBean().getTeach_group_id()) {
                            continue;
                        }
                        BaseLongIdNameListItemBean listItem = new BaseLongIdNameListItemBean();
                        listItem.setSelected(false);
                        listItem.setSelectEnable(true);
                        listItem.setId(itemBean.getTeach_group_id());
                        listItem.setName(itemBean.getTeach_group_name());
                        listItems.add(listItem);
                    }
                }
                ActivityNavigator2.openGroupSelectGroup(getActivity(), "移动小组成员到", listItems);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to both helpers in turn.
        InputDialogHelper.handleActivityResult(requestCode, resultCode, data, new InputDialogHelper.InputResultCallback() {
            @Override
            public void onTextResult(String result) {
                if (selectedGroup == null) { // 添加小组
                    createGroup(UserSession.getInstance().getToken(), result);
                }else {
                    TeachApi.updateGroup(getActivity(), true, UserSession.getInstance().getToken(), selectedGroup.getGroupGrowthBean().getTeach_group_id() + "", result + "", null, null, new SchoolApi.ResultCallback() {
                        @Override
                        public void onBeanResult(IllegalArgumentBean bean) {
                            if (bean.getCode() == 0) {
                                pullDown();
                            }else {
                                ToastUtil.show(getActivity(), bean.getMessage());
                            }
                        }
                    });
                }
            }

        });
        ActivityNavigator2.handleGroupSelectResult(requestCode, resultCode, data, new ActivityNavigator2.GroupSelectListener() {
            @Override
            public void onUsersSelected(String presetIds) {
                // presetIds is forwarded as received; selectedGroup was set by onGroupClick before
                // the selection screen opened.
                TeachApi.addGroupUsers(getActivity(), true, UserSession.getInstance().getToken(), selectedGroup.getGroupGrowthBean().getTeach_group_id() + "", presetIds, new SchoolApi.ResultCallback() {
                    @Override
                    public void onBeanResult(IllegalArgumentBean bean) {
                        if (bean.getCode() == 0) {
                            pullDown();
                        }else {
                            ToastUtil.show(getActivity(), bean.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onGroupSelected(long group_id) {
                // Moves selectedUser from selectedGroup into group_id. Both fields were set by
                // onMemberLongClick before the member menu opened.
                TeachApi.updateGroupUser(getActivity(), true, UserSession.getInstance().getToken(), selectedGroup.getGroupGrowthBean().getTeach_group_id() + "", selectedUser.getUser_id() + "", 2, group_id, new SchoolApi.ResultCallback() {
                    @Override
                    public void onBeanResult(IllegalArgumentBean bean) {
                        if (bean.getCode() == 0) {
                            pullDown();
                        }else {
                            ToastUtil.show(getActivity(), bean.getMessage());
                        }
                    }
                });
            }
        });
    }

}
