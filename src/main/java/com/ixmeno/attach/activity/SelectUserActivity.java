/*
 * Lets the user walk an organisation tree and pick a set of users, then saves the picks in the
 * TargetUserRealm table and returns them to the caller. orgPath is the navigation stack: when it
 * is empty the root entries are shown (school tree, friends, classes, groups). Each click on an
 * org row pushes that row, and rebuildCurrentList then reloads listData for the top node from the
 * server. Picked users live in selectedUsers, which feeds the horizontal strip and the count on
 * the finish button. selectedOrgIds, selectedClassIds and selectedGroupIds record which org
 * checkboxes are ticked. Row flags in listData are recomputed from these after each load, filter
 * or toggle, and unfilteredList keeps the loaded rows so that filtering and going back can restore
 * them.
 */
package com.ixmeno.attach.activity;

import android.os.BaseBundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.db.TargetUserRealm;
import com.base.library.db.domain.TargetUser;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.greendroid.widget.HorizontalListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.R;
import com.ixmeno.attach.bean.DepartmentUserListBean;
import com.ixmeno.attach.bean.GetDepartmentUserListRetBean;
import com.ixmeno.attach.bean.GetFriendRetBean;
import com.ixmeno.attach.bean.GetUserForVirtualClassRetBean;
import com.ixmeno.attach.bean.GroupInfoBean;
import com.ixmeno.attach.bean.GroupRetBean;
import com.ixmeno.attach.bean.SchoolDepartmentBean;
import com.ixmeno.attach.bean.SchoolDepartmentUserBean;
import com.ixmeno.attach.bean.SelectUserBean;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.ixmeno.attach.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.ApiRequest;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.KeyboardUtil;
import unnamed.LogUtil;
import unnamed.OrgSelectionListener;
import unnamed.RequestParamBuilder;
import unnamed.SchoolApi2;
import unnamed.SelectUserAdapter;
import unnamed.SelectedUsersAdapter;
import unnamed.ToolbarUtils;

/**
 * Rows in listData share one SelectUserBean shape and are told apart by type: 0 section title, 1
 * root entry (school tree or friends, told apart by name), 2 class, 3 group, 4 department, 5 user,
 * 6 department group, 10 divider. The OrgSelectionListener entry point, selectOrg, ticks or
 * unticks a whole class, group or department together with its members.
 */
public class SelectUserActivity extends BaseLogActivity implements OrgSelectionListener {

    /**
     * Receives the result of a member request. Each loader below calls only one of the two
     * methods, and it passes null when the request errors or fails, so implementations must handle
     * a null list.
     */
    public interface UserLoadCallback {
        //根据条件过滤的用户列表回调
        void onUsersLoaded(List<UserInfoBean> lUser);

        //部室下成员列表回调
        void onDepartmentUsersLoaded(List<DepartmentUserListBean> lUser);
    }

    /**
     * Looked up by the same view id as selectedListView below, so both fields refer to one widget;
     * only selectedListView gets an adapter and a click listener here.
     */
    private HorizontalListView selectedHlv = null; //用户选择列表
    /**
     * Intent extra key under which the finish button returns the picked SelectedUserBean list to
     * the caller.
     */
    public static final String RESULT_DATA = "select_user";
    /**
     * 0 allows any number of picks. 1 switches to single selection, where picking a user replaces
     * the whole selection. A larger value caps the count in toggleUserSelection,
     * selectAllVisibleItems and initData. Read from the user_count extra.
     */
    private int selectLimit = 0; //可选成员上限，默认不限。 1：单选
    private LinearLayout searchLayout; //输入框布局，包含输入框和选择成员列表
    private LinearLayout searchTextContainer; //包含输入框的布局
    private EditText keywordEdit; //键盘输入框
    private TextView finishView; //完成按钮
    private PullToRefreshListView userListView; //分组成员列表
    private HorizontalListView selectedListView; //已选成员列表
    /**
     * Rows shown by userAdapter. The adapter holds this same list, so it is cleared and refilled
     * in place and never reassigned after initView.
     */
    private ArrayList<SelectUserBean> listData; //分组成员列表数据
    /**
     * Users picked so far, in pick order. The same instance backs selectedAdapter, and it is
     * written to the database and the result intent on finish. Entries are matched by userId
     * everywhere in this class.
     */
    private ArrayList<SelectedUserBean> selectedUsers; //已选成员列表数据
    /**
     * Null until onCreateOptionsMenu runs. Its title (全选 or 取消全选) is the state the click handler
     * reads to choose between selecting and clearing all rows.
     */
    private MenuItem selectAllItem; //全选按钮
    private SelectUserAdapter userAdapter; //分组成员列表适配器
    private SelectedUsersAdapter selectedAdapter; //已选成员列表适配器
    /**
     * Opened in initView and closed in dealloc. initData reads earlier picks from it, and the
     * finish button replaces its contents.
     */
    private TargetUserRealm targetUserDb; //转发的目标用户
    /**
     * The last element is the node whose members are shown. Code that reads orgPath.get(size - 1)
     * is reached from user rows, department rows or the select-all item, and none of these appear
     * at the root.
     */
    private ArrayList<SelectUserBean> orgPath; //当前导航路径，size为0时为根页面
    private ArrayList<SelectUserBean> pendingList;
    /**
     * Filled by loadClassAndGroups as type 2 rows, whose id is the parsed class_id and whose gid
     * is the group id; showRootItems copies them into the root list.
     */
    private ArrayList<SelectUserBean> classList; //班级数据
    /**
     * Filled by loadClassAndGroups as type 3 rows, with the group id as both id and gid.
     */
    private ArrayList<SelectUserBean> groupList; //分组数据
    private final int SEARCH_FOR_USER = 0; //搜索用户
    private final int SEARCH_FOR_GROUP = 1; //搜索分组
    private final int SEARCH_FOR_CLASS = 2; //搜索课程
    /**
     * Ticked department ids. A school-level department with id 0 is recorded by its school_id
     * instead. refreshSelectionStates reads this list to restore department checkboxes.
     */
    private List<Integer> selectedOrgIds = new ArrayList<Integer>(); //记录已选择的部门id
    /**
     * Class row ids ticked through selectOrg; showRootItems reads them to restore class checkboxes
     * whenever the root list is rebuilt.
     */
    private List<Integer> selectedClassIds = new ArrayList<Integer>(); //记录已选择的班级id
    /**
     * Group row ids ticked through selectOrg; showRootItems reads them to restore group
     * checkboxes.
     */
    private List<Integer> selectedGroupIds = new ArrayList<Integer>(); //记录已选择的群组id
    /**
     * Whole department tree, delivered by SchoolApi2.getDepartments in initData. Until that
     * callback gives a non-null list it stays empty, and keyword search on the school or a
     * department, as well as department ticking, finds nothing.
     */
    private List<SchoolDepartmentBean> schoolDepartments = new ArrayList<SchoolDepartmentBean>();
    //根据key值过滤列表时，原始列表缓存，回退时使用
    private ArrayList<SelectUserBean> unfilteredList = new ArrayList<SelectUserBean>();
    /**
     * Read from the use_type extra (default "0"). It is sent with every request and put back on
     * the intent as useType, both on finish and when leaving from the root.
     */
    private String useType = "0"; //使用类型


    /**
     * 点击部门的勾选框，联动将部门成员加入或移出已选列表
     * @param departId 部门id
     * @param isChecked 是否勾选
     */
    private void setDepartmentSelected(int departId, boolean isChecked) {
        //1.根据departId找到对应的SchoolDepartmentBean
        SchoolDepartmentBean rootDepartment = findDepartmentById(departId);
        // Nothing happens when the id is not found in the loaded tree, which includes the case
        // where schoolDepartments has not arrived yet.
        if (rootDepartment != null) {
            applyDepartmentSelection(rootDepartment, isChecked);
        }
    }

    /**
     * 递归处理部门及其子部门的点击勾选操作
     * @param dept 部门结构体
     * @param isChecked 是否勾选
     */
    private void applyDepartmentSelection(SchoolDepartmentBean dept, boolean isChecked) {
        //1.处理自己部门的勾选，加入已选id、除出已选user列表
        int deptId = dept.getId();
        // A department id of 0 marks a school-level node. Its school_id then serves as its id
        // here, which matches how findDepartmentById and selectedOrgIds identify such nodes.
        if (deptId == 0) { //校级别的
            deptId = dept.getSchool_id();
        }
        if (isChecked) {
            //加入记录列表
            Boolean isExisted = false;
            // A linear scan keeps selectedOrgIds free of duplicates.
            for (int savedId : selectedOrgIds) {
                if (deptId == savedId) { //已存在
                    isExisted = true;
                    break;
                }
            }
            if (!isExisted) {
                selectedOrgIds.add(deptId);
            }
        } else { //取消勾选部门，从已选列表中移除所有成员
            // remove(i) takes an int index, so this removes the position found, not the value;
            // only the first matching entry goes.
            for (int i = 0 ;i < selectedOrgIds.size();i++){
                if (deptId == selectedOrgIds.get(i)) {
                    selectedOrgIds.remove(i);
                    break;
                }
            }
        }
        //2.处理当前部门下用户的勾选状态
        if (dept.getUsers() != null && dept.getUsers().size() > 0) {
            SchoolDepartmentUserBean selectUserBean;
            for (int i = 0;i < dept.getUsers().size(); i++) {
                selectUserBean = dept.getUsers().get(i);
                //构建加入选中列表的用户信息
                SelectedUserBean selectedUser = new SelectedUserBean();
                selectedUser.setUserId(selectUserBean.getUid());
                // A throwaway type 6 node is built only so that resolveOrgType yields 6
                // (department) for these users, with the department id as their source org. Users
                // added here get an empty telephone, and no huanxin name is set.
                SelectUserBean temSelectUserBean = new SelectUserBean();
                temSelectUserBean.setType(6);
                temSelectUserBean.setId(deptId);
                selectedUser.setFromOrgType(resolveOrgType(temSelectUserBean));
                selectedUser.setFromOrgId(temSelectUserBean.getId());
                selectedUser.setName(selectUserBean.getName());
                selectedUser.setLogo(selectUserBean.getLogo());
                selectedUser.setTelephone("");
                if (isChecked) {
                    //加入当前选择列表
                    Boolean isExisted = false;
                    // Users already in selectedUsers are skipped by userId. A user reached through
                    // two departments is therefore added once and keeps the source org of the
                    // first department.
                    for (SelectedUserBean userBean : selectedUsers) {
                        if (userBean.getUserId() == selectedUser.getUserId()) { //已存在
                            isExisted = true;
                            break;
                        }
                    }
                    if (!isExisted) {
                        selectedUsers.add(selectedUser);
                    }
                } else {//从列表中移除
                    // Unticking removes the first entry with this userId, whichever department it
                    // was added from.
                    for (int j = 0;j < selectedUsers.size(); j++) {
                        if (selectedUsers.get(j).getUserId() == selectedUser.getUserId()) {
                            selectedUsers.remove(j);
                            break;
                        }
                    }
                }
            }
            // The count and the strip refresh run only when this department has direct users. A
            // department with only sub-departments relies on the recursive calls below to update
            // them.
            finishView.setText("确定" + "(" + selectedUsers.size() + ")");
            selectedAdapter.notifyDataSetChanged();
        }
        //3.处理子部门下的勾选状态
        if (dept.getSub_departments() != null && dept.getSub_departments().size() > 0) {
            SchoolDepartmentBean childDepartment;
            for (int j = 0;j < dept.getSub_departments().size(); j++) {
                childDepartment = dept.getSub_departments().get(j);
                // Recursion gives every nested department the same tick state. Example: ticking
                // dept 7, which has one user and a sub-department 9 with two users, records ids 7
                // and 9 and adds three users; unticking 7 removes all three.
                applyDepartmentSelection(childDepartment, isChecked);
            }
        }
    }

    /**
     * Applies one row's tick change to the selection. A user row is added to or removed from
     * selectedUsers; a department or department-group row goes to setDepartmentSelected, which
     * covers its whole subtree. Callers flip the row's isSelected flag themselves, and the add
     * path has no duplicate check, so callers pass only rows whose flag was not 1.
     */
    private void applyItemSelection(SelectUserBean itemData, boolean isChecked) {
        if (isChecked) {
            if (itemData.getType() == 5) { //用户
                //将用户加入已选用户列表
                SelectedUserBean selectedUserInfo = new SelectedUserBean();
                selectedUserInfo.setUserId(itemData.getId());
                // The user's source org is the node currently open in orgPath, converted by
                // resolveOrgType.
                SelectUserBean targetOrgNode = orgPath.get(orgPath.size() - 1);
                selectedUserInfo.setFromOrgType(resolveOrgType(targetOrgNode));
                selectedUserInfo.setFromOrgId(targetOrgNode.getId());
                selectedUserInfo.setName(itemData.getName());
                selectedUserInfo.setLogo(itemData.getLogo());
                selectedUserInfo.setTelephone(itemData.getTelephone());
                selectedUserInfo.setHuanxin_name(itemData.getHuanxin_name());
                selectedUsers.add(selectedUserInfo);
            } else if (itemData.getType() == 4
                    || itemData.getType() == 6) { //部门
                //遍历其下用户，勾选中的加入已选用户列表
                setDepartmentSelected(itemData.getId(), isChecked);
            }
        } else { //取消选择状态
            if (itemData.getType() == 5) {
                //将其从已选列表中除出
                for (int j = 0; j < selectedUsers.size(); j++) {
                    if (selectedUsers.get(j).getUserId() == itemData.getId()) {
                        selectedUsers.remove(j);
                        break;
                    }
                }
            } else if (itemData.getType() == 4
                    || itemData.getType() == 6) {
                //遍历其下所有用户，从已选列表除出
                setDepartmentSelected(itemData.getId(), isChecked);
            }
        }
    }

    /**
     * Handler for 取消全选. It unticks every ticked user, department and department-group row and
     * undoes what each one contributed. If anything changed, it also unticks the open org and sets
     * the menu title back to 全选. Picks that are not rows of this list stay selected unless a
     * department subtree removed them.
     */
    private void clearSelections() {
        Boolean isDataUpdated = false;
        for (int i = 0; i < listData.size(); i++) {
            if ((listData.get(i).getType() == 5
                    || listData.get(i).getType() == 4
                    || listData.get(i).getType() == 6)
                && listData.get(i).getIsSelected() != 0){ //已选中，改变状态为未选
                isDataUpdated = true; //有数据状态更新
                listData.get(i).setIsSelected(0);
                applyItemSelection(listData.get(i), false);
            }
        }
        selectedAdapter.notifyDataSetChanged();
        userAdapter.notifyDataSetChanged();
        finishView.setText("确定" + "(" + selectedUsers.size() + ")");
        if (isDataUpdated) { //有数据更新
            //修改当前部门的状态为“全选”
            int orgType1 = orgPath.get(orgPath.size() - 1).getType();
            int orgTypeId1 = orgPath.get(orgPath.size() - 1).getId();
            updateOrgSelection(orgType1, orgTypeId1, false);
            selectAllItem.setTitle("全选");
            // setMenuItemDark is applied only for light toolbars, and the same pattern follows
            // every title change below.
            if(!ToolbarUtils.isDarkToolbar(getToolbarType())){
                setMenuItemDark(selectAllItem);
            }
        }
    }

    /**
     * 分组列表点击响应
     * @param position 点击的位置
     */
    private void handleListItemClick(int position) {
        // Org rows (types 1, 2, 3, 4, 6) navigate: the row is pushed onto orgPath and the list is
        // rebuilt for it. User rows toggle selection. Titles (0) and dividers (10) do nothing.
        SelectUserBean itemData = listData.get(position);
        int type = itemData.getType();
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
                orgPath.add(itemData);
                rebuildCurrentList();
                break;
            case 5: //用户
                toggleUserSelection(position);
                break;
            default:
                break;
        }
    }

    /**
     * 分组列表点击选中或取消选中
     * @param position 分组成员列表（listview）的位置
     */
    private void toggleUserSelection(int position) {
        SelectUserBean listItemData = listData.get(position);
        // Keeps titles, dividers and org rows from being handled as users.
        if (listItemData.getType() != 5) { //只能操作用户
            return;
        }
        if (listItemData.getIsSelected() == 1) {
            //从已选成员列表中除出
            listData.get(position).setIsSelected(0);
            // Finds the index of the first entry with this userId; if there is none, the index
            // ends at size() and nothing is removed.
            int selectedIndex = 0;
            for (SelectedUserBean userData : selectedUsers) {
                if (userData.getUserId() == listItemData.getId()){ //已存在
                    break;
                }
                selectedIndex++;
            }
            if (selectedIndex < selectedUsers.size()) {
                selectedUsers.remove(selectedIndex);
            }
        } else {
            // Single mode resets every row's flag, whatever its type, so that only this row is
            // ticked, and selectedUsers is replaced by this one user.
            if (selectLimit == 1) {//单选
                //仅选中当前成员
                for (int i = 0; i < listData.size(); i++) {
                    if (i == position) {
                        listData.get(i).setIsSelected(1);
                    } else {
                        listData.get(i).setIsSelected(0);
                    }
                }
                selectedUsers.clear();
                SelectedUserBean selectedUserData = new SelectedUserBean();
                selectedUserData.setLogo(listItemData.getLogo());
                selectedUserData.setUserId(listItemData.getId());
                selectedUserData.setName(listItemData.getName());
                selectedUserData.setFromOrgId(orgPath.get(orgPath.size() - 1).getId());
                selectedUserData.setFromOrgType(resolveOrgType(orgPath.get(orgPath.size() - 1)));
                selectedUserData.setTelephone(listItemData.getTelephone());
                selectedUserData.setHuanxin_name(listItemData.getHuanxin_name());
                selectedUsers.add(selectedUserData);
            } else { //多选
                // The cap is checked before adding. With selectLimit 3 and three users picked, a
                // fourth click shows the toast and leaves the row unticked.
                if (selectLimit > 0 && selectedUsers.size() >= selectLimit) {
                    //the max selection reached, can't add more
                    Toast.makeText(SelectUserActivity.this, "最多选择" + selectLimit + "人", Toast.LENGTH_SHORT).show();
                    return;
                }
                listData.get(position).setIsSelected(1);
                int selectedIndex = 0;
                for (SelectedUserBean userData : selectedUsers) {
                    if (userData.getUserId() == listItemData.getId()){
                        break; //已存在
                    }
                    selectedIndex++;
                }
                //加入到已选成员列表中
                if (selectedIndex >= selectedUsers.size()) {
                    SelectedUserBean userBean = new SelectedUserBean();
                    userBean.setLogo(listItemData.getLogo());
                    userBean.setUserId(listItemData.getId());
                    userBean.setName(listItemData.getName());
                    userBean.setFromOrgId(orgPath.get(orgPath.size() - 1).getId());
                    userBean.setFromOrgType(resolveOrgType(orgPath.get(orgPath.size() - 1)));
                    userBean.setTelephone(listItemData.getTelephone());
                    userBean.setHuanxin_name(listItemData.getHuanxin_name());
                    selectedUsers.add(userBean);
                }
            }
        }
        finishView.setText("确定" + "(" + selectedUsers.size() + ")");
        selectedAdapter.notifyDataSetChanged();
        // Both adapters are refreshed because the row flag and the strip both changed.
        userAdapter.notifyDataSetChanged();
        //更新全选按钮和当前部门选择状态
        updateSelectAllMenu();
    }

    /**
     * 已选列表点击执行删除操作
     * @param position 选择列表的位置
     */
    private void removeSelectedUser(int position) {
        // Positions at or past the end of selectedUsers are ignored.
        if (position >= selectedUsers.size()) {
            return;
        }
        SelectedUserBean selectUser = selectedUsers.get(position);
        LogUtil.debug("SelectUserActivity", "doDeleteSelectUser " + selectUser.toString());
        //更新分组列表中用户选中状态
        Boolean isSelectedUserDataUpdated = false;
        //根据选中用户找到列表中的用户，并除去选中状态
        SelectUserBean userData;
        // Only the first ticked row with this id is unticked. The user may not be in the current
        // list at all, and then the rows and the menu title stay as they are.
        for (int i = 0;i < listData.size(); i++) {
            userData = listData.get(i);
            if (userData.getId() == selectUser.getUserId()
                    && userData.getIsSelected() == 1) {
                userData.setIsSelected(0);
                isSelectedUserDataUpdated = true;
                break;
            }
        }
        if (isSelectedUserDataUpdated) {
            userAdapter.notifyDataSetChanged();
            selectAllItem.setTitle("全选");
            if(!ToolbarUtils.isDarkToolbar(getToolbarType())){
                setMenuItemDark(selectAllItem);
            }
        }
        //4.再从已选列表中除去该用户
        selectedUsers.remove(position);
        finishView.setText("确定" + "(" + selectedUsers.size() + ")");
        selectedAdapter.notifyDataSetChanged();
        //5.取消该用户来源组织的选中状态
        int selectedOrgType = 0;
        // Maps the stored source type back to the row type that updateOrgSelection matches on: 4
        // (group) to 3, 2 (class) to 2, 6 (department) to 4. Any other type, such as 5 for
        // friends, becomes 0, which records nothing. Example: for a user added from group 12,
        // group 12 is unticked and dropped from selectedGroupIds.
        if (selectUser.getFromOrgType() == 4) {
            selectedOrgType = 3; //群组
        } else if (selectUser.getFromOrgType() == 2) {
            selectedOrgType = 2; //班级
        } else if (selectUser.getFromOrgType() == 6) {
            selectedOrgType = 4; //部门
        }
        updateOrgSelection(selectedOrgType,selectUser.getFromOrgId(),false);
    }

    /**
     * Posts a friend-list request. On success it passes result.getData() to
     * callback.onUsersLoaded; on error or failure it passes null first and then shows the error.
     * The response arrives later through JsonCallback, so callers must do their list work inside
     * the callback.
     */
    private void loadFriends(String token, final UserLoadCallback callback){
        //loads the friend list
        ApiRequest<GetFriendRetBean> request = new ApiRequest<>(new JsonCallback<GetFriendRetBean>() {

            @Override
            public void onError(String code, GetFriendRetBean result) {
                callback.onUsersLoaded(null);
                try {
                    // An error with a null code or with the success code shows nothing; only a
                    // differing code is reported.
                    if(code != null && !code.equals(ApiConstants.SUCCESS_CODE)) {
                        // Thrown and caught at once only to hand a ServerFailedException to
                        // ErrorHandler. 201 marks a server error code and 202 a request failure.
                        throw new ServerFailedException("201", code);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(SelectUserActivity.this, e);
                }
            }

            @Override
            public void onSuccess(GetFriendRetBean result) {
                List<UserInfoBean> lUser = result.getData();
                callback.onUsersLoaded(lUser);
            }

            @Override
            public void onFailure(String message, GetFriendRetBean result) {
                callback.onUsersLoaded(null);
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(SelectUserActivity.this, e);
                }
            }
        }, GetFriendRetBean.class);

        request.request(SelectUserActivity.this, ApiConfig.baseUrl, "/index.php",
                RequestParamBuilder.getFriend(token, useType), TaskType.POST, TaskCacheType.UN_READ_CACHE);

    }

    /**
     * Fetches the user's classes and groups for the root list; classId is sent as a string
     * (onCreateOptionsMenu passes 0). Every outcome ends in rebuildCurrentList, which touches
     * selectAllItem, so this must run only after the menu exists. After an error or failure both
     * lists are empty.
     */
    private void loadClassAndGroups(String token, final int classId) {
        ApiRequest<GroupRetBean> request = new ApiRequest<>(new JsonCallback<GroupRetBean>() {

            @Override
            public void onError(String code, GroupRetBean result) {
                if (classList == null) {
                    classList = new ArrayList<SelectUserBean>();
                }
                if (groupList == null) {
                    groupList = new ArrayList<SelectUserBean>();
                }
                // The lists are cleared in place so that no stale entries survive a repeated call.
                classList.clear();
                groupList.clear();
                rebuildCurrentList();
            }

            @Override
            public void onSuccess(GroupRetBean result) {
                List<GroupInfoBean> lClass = result.getClasses();
                List<GroupInfoBean> lGroup = result.getDefined();
                if (classList == null) {
                    classList = new ArrayList<SelectUserBean>();
                }
                if (groupList == null) {
                    groupList = new ArrayList<SelectUserBean>();
                }
                classList.clear();
                groupList.clear();
                for (GroupInfoBean classItem : lClass) {
                    SelectUserBean classData = new SelectUserBean();
                    classData.setType(2); //班级
                    // Class rows keep the parsed class_id as id and the group id as gid.
                    // loadClassMembers and selectOrg fetch members by gid, while checkbox state is
                    // tracked by id.
                    classData.setId(Integer.parseInt(classItem.getClass_id()));
                    classData.setName(classItem.getName());
                    classData.setGid(classItem.getId());
                    classList.add(classData);
                }
                for (GroupInfoBean groupItem : lGroup) {
                    SelectUserBean classData = new SelectUserBean();
                    classData.setType(3); //群组
                    // Group rows use the group id for both id and gid.
                    classData.setId(groupItem.getId());
                    classData.setName(groupItem.getName());
                    classData.setGid(groupItem.getId());
                    groupList.add(classData);
                }
                rebuildCurrentList();
            }

            @Override
            public void onFailure(String message, GroupRetBean result) {
                if (classList == null) {
                    classList = new ArrayList<SelectUserBean>();
                }
                if (groupList == null) {
                    groupList = new ArrayList<SelectUserBean>();
                }
                classList.clear();
                groupList.clear();
                // Rebuilding before the error is shown keeps the root list usable even when
                // loading fails.
                rebuildCurrentList();
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getBaseContext(), e);
                }
            }
        }, GroupRetBean.class);

        request.request(SelectUserActivity.this, ApiConfig.baseUrl, "/index.php",
                RequestParamBuilder.getUserGroup(token, classId+"", useType), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * Gets the members of a class or group by group id; callers pass a class's gid or a group's
     * id. It delivers result.getUsers() to onUsersLoaded, or null on error or failure.
     */
    private void loadVirtualClassUsers(String token, int groupId, final UserLoadCallback callback){
        //loads the class user data under the group
        ApiRequest<GetUserForVirtualClassRetBean> request = new ApiRequest<>(new JsonCallback<GetUserForVirtualClassRetBean>() {

            @Override
            public void onError(String code, GetUserForVirtualClassRetBean result) {
                callback.onUsersLoaded(null);
                try {
                    if(code != null && !code.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", code);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(SelectUserActivity.this, e);
                }
            }

            @Override
            public void onSuccess(GetUserForVirtualClassRetBean result) {
                List<UserInfoBean> lUser = result.getUsers();
                callback.onUsersLoaded(lUser);
            }

            @Override
            public void onFailure(String message, GetUserForVirtualClassRetBean result) {
                callback.onUsersLoaded(null);
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(SelectUserActivity.this, e);
                }
            }
        }, GetUserForVirtualClassRetBean.class);

        request.request(SelectUserActivity.this, ApiConfig.baseUrl, "/index.php",
                RequestParamBuilder.getGroupUser(token, groupId+"", useType), TaskType.GET, TaskCacheType.UN_READ_CACHE);

    }

    /**
     * Posts a visible-department request and hands result.getData() to onDepartmentUsersLoaded.
     */
    private void loadDepartmentUsers(String token, final int departmenttype, final int departmentId, final UserLoadCallback callback){
        //loads the department user data
        ApiRequest<GetDepartmentUserListRetBean> request = new ApiRequest<>(new JsonCallback<GetDepartmentUserListRetBean>() {

            @Override
            public void onError(String code, GetDepartmentUserListRetBean result) {
                callback.onDepartmentUsersLoaded(null);
                try {
                    if(code != null && !code.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", code);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(SelectUserActivity.this, e);
                }
                userAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(GetDepartmentUserListRetBean result) {
                List<DepartmentUserListBean> lUser = result.getData();
                callback.onDepartmentUsersLoaded(lUser);
            }

            @Override
            public void onFailure(String message, GetDepartmentUserListRetBean result) {
                callback.onDepartmentUsersLoaded(null);
                try {
                    throw new ServerFailedException("202", message);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(SelectUserActivity.this, e);
                }
            }
        }, GetDepartmentUserListRetBean.class);

        // departmenttype decides where departmentId goes. 0 sends both ids as 0 (school top
        // level), 1 sends it as the first id (department), and 3 as the second (department group).
        // Any other value sends no request, so the callback never fires.
        if (departmenttype == 0) {
            request.request(SelectUserActivity.this, ApiConfig.baseUrl, "/index.php",
                    RequestParamBuilder.getVisibleDepartment(token, 0, 0, useType), TaskType.POST, TaskCacheType.UN_READ_CACHE);
        } else if (departmenttype == 1) {
            request.request(SelectUserActivity.this, ApiConfig.baseUrl, "/index.php",
                    RequestParamBuilder.getVisibleDepartment(token, departmentId, 0, useType), TaskType.POST, TaskCacheType.UN_READ_CACHE);
        } else if (departmenttype == 3) {
            request.request(SelectUserActivity.this, ApiConfig.baseUrl, "/index.php",
                    RequestParamBuilder.getVisibleDepartment(token, 0, departmentId, useType), TaskType.POST, TaskCacheType.UN_READ_CACHE);
        }
    }

    /**
     * Rebuilds listData from the keyword. An empty keyword restores unfilteredList. Under the
     * school tree or a department, the search covers every user in the whole subtree from
     * schoolDepartments, not only the rows shown. Anywhere else it filters the loaded rows of
     * unfilteredList by name.
     */
    private void applyKeywordFilter(String kw) {
        LogUtil.printf("SelectUserActivity", "kw = " + kw);
        if (TextUtils.isEmpty(kw)) {
            listData.clear();
            listData.addAll(unfilteredList);
            refreshSelectionStates();
            userAdapter.notifyDataSetChanged();
            return;
        }
        listData.clear();
        // Needs a non-empty orgPath; the search box is hidden at the root.
        SelectUserBean currentNode = orgPath.get(orgPath.size() - 1); //当前选择的节点
        if (currentNode.getType() == 4 //当前为部门，或者为学校下的（树视图）
                || currentNode.getType() == 6
                || (currentNode.getType() == 1
                    && currentNode.getName().equals(getResources().getString(R.string.select_user_school)))) {
            //根据当前部门id，找到部门下全部用户
            List<SchoolDepartmentUserBean> deptUsers = new ArrayList<SchoolDepartmentUserBean>();
            List<SchoolDepartmentUserBean> deptChildren;
            // At the school entry, every top-level department is gathered. For a department, its
            // node is looked up along orgPath, and a failed lookup yields an empty list.
            if (currentNode.getType() == 1) {
                //查看的是学校下结构
                for (int i = 0; i < schoolDepartments.size(); i++) {
                    deptChildren = collectDepartmentUsers(schoolDepartments.get(i));
                    if (deptChildren == null || deptChildren.size() == 0) {
                        continue;
                    }
                    deptUsers.addAll(deptChildren);
                }
            } else {
                //查看的是某一部门下结构
                SchoolDepartmentBean currentDepartment = findDepartmentById(currentNode.getId());
                deptChildren = collectDepartmentUsers(currentDepartment);
                deptUsers.addAll(deptChildren); //列表为空，也无碍
            }

            // tempUserIds drops a user after the first time it appears, so users 3, 5, 3 give two
            // rows. A user whose name is null always passes the keyword test.
            List<Integer> tempUserIds = new ArrayList<Integer>();
            for (SchoolDepartmentUserBean subDepartUser : deptUsers) {
                //过滤关键字和用户重复
                if (tempUserIds.contains(subDepartUser.getUid())
                        || (kw.length() != 0
                        && subDepartUser.getName() != null
                        && !subDepartUser.getName().contains(kw))) { //不包含关键词
                    continue;
                }
                //记录已加入的用户id，去重
                tempUserIds.add(subDepartUser.getUid());
                SelectUserBean userData = new SelectUserBean();
                userData.setId(subDepartUser.getUid());
                userData.setName(subDepartUser.getName());
                userData.setLogo(subDepartUser.getLogo());
                userData.setTelephone("");
                userData.setTitle(subDepartUser.getTitle());
                // These rows come from the department tree, so telephone is empty and no huanxin
                // name is set.
                userData.setType(5); //用户
                //选中状态在refreshSelectionStates方法中完成
                listData.add(userData);
                //加入分割线
                SelectUserBean itemLine = new SelectUserBean();
                itemLine.setType(10); // 分割线
                listData.add(itemLine);
            }
        } else {
            if (unfilteredList != null) {
                for (int i = 0; i < unfilteredList.size(); i++) {
                    LogUtil.printf("SelectUserActivity", "beforeSearchListData = " + unfilteredList.toString());
                    // Only user, department and department-group rows can match. Titles are
                    // dropped, and dividers are kept only when they directly follow a match.
                    if ((unfilteredList.get(i).getType() == 5
                            || unfilteredList.get(i).getType() == 4
                            || unfilteredList.get(i).getType() == 6)
                            && (kw.length() == 0
                            || (unfilteredList.get(i).getName() != null
                                && unfilteredList.get(i).getName().contains(kw)))) {
                        //按名称过滤用户和部门
                        listData.add(unfilteredList.get(i));
                        // Peeks at the next row: i moves forward and the row is copied if it is a
                        // divider, otherwise i steps back so the next pass sees that row. Example:
                        // with rows [user A, divider, dept B] and A matching, A and the divider
                        // are added and the loop resumes at dept B.
                        if (i < unfilteredList.size() -1) i++; //下一个为分割线
                        if (unfilteredList.get(i).getType() == 10) {
                            //保留分开线
                            listData.add(unfilteredList.get(i));
                        } else {
                            i--;
                        }
                    }
                }
            }
        }
        //再次更新被过滤后的选中用户状态和全选按钮状态
        refreshSelectionStates();
        userAdapter.notifyDataSetChanged();
    }

    /**
     * 全选列表选中所有用户
     */
    private void selectAllVisibleItems() {
        // Handler for 全选. It ticks every unticked user, department and department-group row and
        // applies each one to the selection, and it stops with a toast once selectLimit is
        // reached.
        Boolean isDataUpdated = false;
        for (int i = 0; i < listData.size(); i++) {
            // Checked at the top of each pass, so rows after the cap is reached stay unticked.
            if (selectLimit > 0 && selectedUsers.size() >= selectLimit){
                //the max selection reached, can't add more
                Toast.makeText(SelectUserActivity.this, "最多选择" + selectLimit + "人", Toast.LENGTH_SHORT).show();
                break;
            }

            if ((listData.get(i).getType() == 5
                    || listData.get(i).getType() == 4
                    || listData.get(i).getType() == 6)
                    && listData.get(i).getIsSelected() != 1) { //未选中
                isDataUpdated = true;
                listData.get(i).setIsSelected(1);
                applyItemSelection(listData.get(i), true);
            }
        }
        //刷新列表，更新已选数目，全选按钮
        selectedAdapter.notifyDataSetChanged();
        userAdapter.notifyDataSetChanged();
        finishView.setText("确定" + "(" + selectedUsers.size() + ")");
        if (isDataUpdated) { //有数据更新
            //修改当前部门的状态为“取消全选”
            int orgType = orgPath.get(orgPath.size() - 1).getType();
            int orgTypeId = orgPath.get(orgPath.size() - 1).getId();
            updateOrgSelection(orgType, orgTypeId, true);
            selectAllItem.setTitle("取消全选");
            if(!ToolbarUtils.isDarkToolbar(getToolbarType())){
                setMenuItemDark(selectAllItem);
            }
        }

    }

    /**
     * Depth-first list of the users in a department and all its sub-departments, with parent users
     * before children. A null department gives an empty list. Duplicates across departments are
     * kept, and the caller drops them.
     */
    private List<SchoolDepartmentUserBean> collectDepartmentUsers(SchoolDepartmentBean department) {
        List<SchoolDepartmentUserBean> adminUsers = new ArrayList<SchoolDepartmentUserBean>();
        if (department == null) {
            return adminUsers;
        }

        List<SchoolDepartmentUserBean> deptUsers;
        //当前部门下的user
        if (department.getUsers() != null && department.getUsers().size() > 0) {
            //加入部门用户
            for (SchoolDepartmentUserBean departUser : department.getUsers()) {
                adminUsers.add(departUser);
            }
        }
        //子部门下的user
        if (department.getSub_departments() != null && department.getSub_departments().size() > 0) {
            for (SchoolDepartmentBean subDepartment : department.getSub_departments()) {
                deptUsers = collectDepartmentUsers(subDepartment);
                if (deptUsers != null && deptUsers.size() > 0) {
                    adminUsers.addAll(deptUsers);
                }
            }
        }
        return adminUsers;
    }

    /**
     * Finds a department by following orgPath down the tree instead of searching all of it. For
     * each path node, it looks in the current level for a department with that id (or that
     * school_id when the id is 0). If that department is the target it is returned; otherwise the
     * search moves into its sub-departments. Example: orgPath ids [7, 12] with departId 15 goes to
     * 7's children, then to 12's children, and returns the one with id 15.
     */
    private SchoolDepartmentBean findDepartmentById(int departId) {
        //1.根据id和层级关系查找部门
        List<SchoolDepartmentBean> parentDepartments = schoolDepartments;
        SchoolDepartmentBean departmentData = null;

        for (SelectUserBean pathNode : orgPath) {
            for (SchoolDepartmentBean department : parentDepartments) {
                // Requiring id > 0 keeps school-level departments (id 0) out of this branch; the
                // school_id branch below handles them.
                if (department.getId() > 0
                    && department.getId() == pathNode.getId()) {
                    if (department.getId() == departId) {
                        return department;
                    } else {
                        //进入下一级层级对比
                        parentDepartments = department.getSub_departments();
                        break;
                    }
                } else if (department.getId() == 0
                            && department.getSchool_id() > 0
                            && department.getSchool_id() == pathNode.getId()) {
                    //处理部门id为0的（校级别部门）
                    if (department.getSchool_id() == departId) {
                        return department;
                    } else {
                        //进入下一级层级对比
                        parentDepartments = department.getSub_departments();
                        break;
                    }
                }

            }
        }
        // After the path is walked, the target is searched for in the level reached; path nodes
        // that matched nothing left the level unchanged.
        for (SchoolDepartmentBean department : parentDepartments) {
            if ((department.getId() > 0 && department.getId() == departId)
                || (department.getId() == 0 && department.getSchool_id() > 0 && department.getSchool_id() == departId)) {
                departmentData = department;
                break;
            }
        }
        return departmentData;
    }

    //根据组织节点得到已选用户的来源组织类型
    private int resolveOrgType(SelectUserBean orgData) {
        // Maps a node to the source-org type stored on SelectedUserBean: class 2, group 4, friends
        // 5, school tree, department and department group 6; anything else gives 0. Type 1 nodes
        // are told apart by display name, so they need a non-null name.
        int orgType = 0;

        if (orgData.getType() == 2) { //班级
            orgType = 2;
        } else if (orgData.getType() == 3) { //群组
            orgType = 4;
        } else if (orgData.getType() == 1) {
            if (orgData.getName().equals(getResources().getString(R.string.select_user_school))) {
                //树视图中的学校
                orgType = 6;
            } else if (orgData.getName().equals(getResources().getString(R.string.select_user_friend))) {
                //好友
                orgType = 5;
            }
        } else if (orgData.getType() == 4) {
            //部门
            orgType = 6;
        } else if (orgData.getType() == 6) {
            //部室群组，和部门为同一类型
            orgType = 6;
        }

        return orgType;
    }

    /**
     * Loads the rows under the school entry or a department and fills listData with them when the
     * response arrives.
     */
    private void loadDepartmentMembers(SelectUserBean node) {
        //1.加载对应部门的成员，将其填入列表中
        UserLoadCallback callback = new UserLoadCallback() {
            @Override
            public void onUsersLoaded(List<UserInfoBean> lUser) { }

            @Override
            public void onDepartmentUsersLoaded(List<DepartmentUserListBean> lUser) {
                DepartmentUserListBean listUser; //循环临时变量
                listData.clear();//清除之前填入的内容
                userAdapter.notifyDataSetChanged();
                //将当前部分下的成员加载到列表中
                if (lUser != null && lUser.size() != 0) {
                    for (int i = 0; i < lUser.size(); i++) {
                        listUser = lUser.get(i);
                        SelectUserBean userNode = new SelectUserBean();
                        userNode.setId(listUser.getId());
                        userNode.setName(listUser.getName());
                        userNode.setLogo(listUser.getLogo());
                        userNode.setTelephone(listUser.getTelephone());
                        userNode.setTitle(listUser.getTitle());

                        //多选模式，默认都可选
                        if (selectLimit != 1) { //多选case
                            userNode.setEnableSelect(true);
                        }

                        // Server type 1 becomes a department row (4), 2 a user (5), and 3 a
                        // department group (6); any other value is shown as a department.
                        if (listUser.getType() == 1) { //部门
                            userNode.setType(4);
                        } else if (listUser.getType() == 2) { //用户
                            userNode.setType(5);
                        } else if (listUser.getType() == 3) { //定义的部室群组
                            userNode.setType(6);
                        } else {
                            userNode.setType(4); //部门
                        }
                        //在后面根据已选用户更新用户的选择状态
                        listData.add(userNode);
                        //加入分割线
                        SelectUserBean itemLine = new SelectUserBean();
                        itemLine.setType(10); // 分割线
                        listData.add(itemLine);
                    }
                    //2.1 用于保留过滤前的列表，回退时需要重新赋值
                    unfilteredList.addAll(listData);
                    LogUtil.printf("SelectUserActivity", "beforeSearchListData.size = " + unfilteredList.size());
                    //3.更新列表中的用户选择状态(当前显示的用户或部门，在已选中的用户列表中，则更新状态和全选按钮)
                    refreshSelectionStates();
                    userAdapter.notifyDataSetChanged();
                }
            }
        };

        // The node type picks the request mode: department (4) uses mode 1, department group (6)
        // mode 3, and anything else (the school entry) mode 0.
        if (node.getType() == 4) {
            loadDepartmentUsers(UserSession.getInstance().getToken(), 1, node.getId(), callback);
        } else if (node.getType() == 6) {
            loadDepartmentUsers(UserSession.getInstance().getToken(), 3, node.getId(), callback);
        } else {
            loadDepartmentUsers(UserSession.getInstance().getToken(), 0, 0, callback);
        }
    }

    /**
     * 展示页面最根部的列表（学校、好友、班级和群组）
     */
    private void showRootItems() {
        // Builds the root list. For the school tree and for friends it adds a title row (0) and an
        // entry row (1), each pair named by the same string. Class and group sections follow only
        // when those lists are non-empty. It relies on rebuildCurrentList having cleared listData
        // first.
        searchLayout.setVisibility(View.GONE);
        SelectUserBean schoolItem = new SelectUserBean();
        schoolItem.setType(0); //分组标题
        schoolItem.setName(getResources().getString(R.string.select_user_school));
        listData.add(schoolItem);
        SelectUserBean treeView = new SelectUserBean();
        treeView.setType(1);
        treeView.setName(getResources().getString(R.string.select_user_school));
        listData.add(treeView);

        SelectUserBean friendItem = new SelectUserBean();
        friendItem.setType(0); //分组标题
        friendItem.setName(getResources().getString(R.string.select_user_friend));
        listData.add(friendItem);
        SelectUserBean friendView = new SelectUserBean();
        friendView.setType(1);
        friendView.setName(getResources().getString(R.string.select_user_friend));
        listData.add(friendView);

        if (classList != null && classList.size() > 0) {
            //加入班级
            SelectUserBean classItem = new SelectUserBean();
            classItem.setType(0); //分组标题
            classItem.setName(getResources().getString(R.string.select_user_class));
            listData.add(classItem);
            SelectUserBean classNode;
            for (SelectUserBean classData : classList) {
                classNode = new SelectUserBean();
                classNode.setId(classData.getId());
                classNode.setName(classData.getName());
                classNode.setLogo(classData.getLogo());
                classNode.setType(2);
                // Whole-class ticking is offered only when selection is unlimited (0).
                if (selectLimit == 0) {
                    classNode.setEnableSelect(true);
                } else {
                    classNode.setEnableSelect(false);
                }
                //恢复选中状态
                Boolean isSelected = false;
                // Ticks are restored from selectedClassIds by class id, the same value selectOrg
                // records for a class row.
                for (Integer orgId : selectedClassIds) {
                    if (classData.getId() == orgId) {
                        isSelected = true;
                        break;
                    }
                }
                if (isSelected) {
                    classNode.setIsSelected(1);
                } else {
                    classNode.setIsSelected(0);
                }
                classNode.setGid(classData.getGid());
                listData.add(classNode);
                //分割线
                SelectUserBean itemLine = new SelectUserBean();
                itemLine.setType(10); // 分割线
                listData.add(itemLine);
            }
        }

        if (groupList != null && groupList.size() > 0) {
            //加入部室群组
            SelectUserBean groupItem = new SelectUserBean();
            groupItem.setType(0); //分组标题
            groupItem.setName(getResources().getString(R.string.select_user_group));
            listData.add(groupItem);
            SelectUserBean groupNode;
            for (SelectUserBean groupData : groupList) {
                groupNode = new SelectUserBean();
                groupNode.setId(groupData.getId());
                groupNode.setName(groupData.getName());
                groupNode.setLogo(groupData.getLogo());
                groupNode.setType(3);
                if (selectLimit == 0) {
                    groupNode.setEnableSelect(true);
                } else {
                    groupNode.setEnableSelect(false);
                }
                //恢复选中状态
                Boolean isSelected = false;
                // Ticks are restored from selectedGroupIds by group id, the same value selectOrg
                // records for a group row.
                for (Integer orgId : selectedGroupIds) {
                    if (groupData.getId() == orgId) {
                        isSelected = true;
                        break;
                    }
                }
                if (isSelected) {
                    groupNode.setIsSelected(1);
                } else {
                    groupNode.setIsSelected(0);
                }
                listData.add(groupNode);
                //分割线
                SelectUserBean itemLine = new SelectUserBean();
                itemLine.setType(10); // 分割线
                listData.add(itemLine);
            }
        }

        //通知更新
        userAdapter.notifyDataSetChanged();
    }

    /**
     * 点击部门、班级、群组的勾选时，联动更新该部门的选择状态和记录的id
     * @param orgType 部门类型
     * @param orgId 部门id
     * @param isSelected 更新后状态
     */
    private void updateOrgSelection(int orgType, int orgId, Boolean isSelected) {
        //更新部门勾选框状态
        for (SelectUserBean orgItem : listData) {
            // Rows match on both type and id, so a class and a group that share an id number stay
            // independent.
            if (orgItem.getType() != orgType || orgItem.getId() != orgId) {
                continue;
            }
            // Only rows whose flag actually changes trigger an adapter refresh.
            if ((isSelected && orgItem.getIsSelected() == 0)
                    || (!isSelected && orgItem.getIsSelected() == 1)) {
                if (isSelected) {
                    orgItem.setIsSelected(1);
                } else {
                    orgItem.setIsSelected(0);
                }
                userAdapter.notifyDataSetChanged();
            }
        }
        //更新记录的部门状态
        if (orgType == 2) { //班级
            if (isSelected) {
                Boolean isExisted = false;
                for (int i = 0; i < selectedClassIds.size(); i++){
                    // get(i) == orgId unboxes the Integer, so values are compared, not references.
                    if (selectedClassIds.get(i) == orgId){
                        isExisted = true;
                        break;
                    }
                }
                if (!isExisted) {
                    selectedClassIds.add(orgId);
                }
            } else { //取消选择
                for (int i = 0; i < selectedClassIds.size(); i++){
                    if (selectedClassIds.get(i) == orgId){
                        // remove(i) removes by index, so only the position found is removed.
                        selectedClassIds.remove(i);
                        break;
                    }
                }
            }
        } else if (orgType == 3) { //部室群组
            if (isSelected) {
                Boolean isExisted = false;
                for (int i = 0; i < selectedGroupIds.size(); i++){
                    if (selectedGroupIds.get(i) == orgId){
                        isExisted = true;
                        break;
                    }
                }
                if (!isExisted) {
                    selectedGroupIds.add(orgId);
                }
            } else { //取消选择
                for (int i = 0; i < selectedGroupIds.size(); i++){
                    if (selectedGroupIds.get(i) == orgId){
                        selectedGroupIds.remove(i);
                        break;
                    }
                }
            }
        } else if (orgType == 4
                || orgType == 6){ //部门
            if (isSelected) {
                Boolean isExisted = false;
                for (int i = 0; i < selectedOrgIds.size(); i++){
                    if (selectedOrgIds.get(i) == orgId){
                        isExisted = true;
                        break;
                    }
                }
                if (!isExisted) {
                    selectedOrgIds.add(orgId);
                }
            } else { //取消选择
                for (int i = 0; i < selectedOrgIds.size(); i++){
                    if (selectedOrgIds.get(i) == orgId){
                        selectedOrgIds.remove(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Redraws the list for the top of orgPath. At the root it shows the fixed entries at once.
     * Below the root it resets the search box and starts the matching load, whose callback fills
     * listData later.
     */
    private void rebuildCurrentList() {
        //1.清
        listData.clear();
        // Replaced by a new empty list, so loaders append to a fresh snapshot once their data
        // arrives.
        unfilteredList = new ArrayList<SelectUserBean>();
        searchLayout.setVisibility(View.GONE);
        int orgsOwerSize = orgPath.size();
        //2.建
        if (orgsOwerSize == 0) { //回退到根
            selectAllItem.setVisible(false);
            getToolbarTextView().setText("选择成员对象");
            //重新构建根导航列表
            showRootItems();
        } else {
            searchLayout.setVisibility(View.VISIBLE);
            // Clearing the text fires the TextWatcher, which runs applyKeywordFilter with an empty
            // keyword against the just-emptied unfilteredList.
            if (!TextUtils.isEmpty(keywordEdit.getText().toString())) {
                keywordEdit.setText("");
            }
            //恢复输入框宽度
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Shrinks the search field back to content width, as the focus listener does for an
            // empty field that has lost focus.
            keywordEdit.setLayoutParams(params);
            SelectUserBean selectOrgNode = orgPath.get(orgsOwerSize - 1);
            getToolbarTextView().setText(selectOrgNode.getName());
            // Select-all is hidden in single mode.
            selectAllItem.setVisible(selectLimit != 1);
            switch (selectOrgNode.getType()) {
                case 1: //学校或好友
                    // Both type 1 entries share the type, so the display name decides between the
                    // school tree and the friend list.
                    if (selectOrgNode.getName().equals(getResources().getString(R.string.select_user_school))) {
                        loadDepartmentMembers(selectOrgNode);
                    } else if (selectOrgNode.getName().equals(getResources().getString(R.string.select_user_friend))) {
                        loadFriendMembers(selectOrgNode);
                    }
                    break;
                case 2: //班级
                    loadClassMembers(selectOrgNode);
                    break;
                case 3: //部室群组
                    loadGroupMembers(selectOrgNode);
                    break;
                case 4:
                case 6: //部门或部门下的群组
                    loadDepartmentMembers(selectOrgNode);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 根据已选成员列表同步分组列表中用户的选中状态
     */
    private void syncUserSelectionState() {
        // Unlike refreshSelectionStates, this resets each user row to 0 before checking
        // selectedUsers, so it also clears ticks of users no longer selected; rows of other types
        // are left alone.
        if (listData == null || listData.size() == 0) {
            return;
        }
        SelectUserBean userData;
        Boolean isSelected;
        for (int i = 0; i < listData.size(); i++) {
            userData = listData.get(i);
            if (userData.getType() != 5) {
                continue;
            }
            isSelected = false;
            userData.setIsSelected(0);
            if (selectedUsers != null && selectedUsers.size() > 0) {
                for (SelectedUserBean selectedUserData : selectedUsers) {
                    if (userData.getId() == selectedUserData.getUserId()) { //已存在
                        isSelected = true;
                        break;
                    }
                }
            }
            if (isSelected) {
                userData.setIsSelected(1);
            }
        }
    }

    @Override
    public void initData() {
        // initData needs selectedUsers, selectedAdapter, finishView and targetUserDb, which
        // initView creates, so it must run after initView.
        orgPath = new ArrayList<SelectUserBean>();
        pendingList = new ArrayList<SelectUserBean>();
        classList = new ArrayList<SelectUserBean>();
        groupList = new ArrayList<SelectUserBean>();

        // getExtras() is used without a null check, so this activity must be started with extras.
        BaseBundle extras = getIntent().getExtras();
        selectLimit = extras.getInt("user_count", 0); //0表示不限制数量（多选），1表示为单选
        useType = extras.getString("use_type", "0");
        //已选用户从数据库初始化
        List<TargetUser> dbTargetUserList = targetUserDb.getAllTargetUser();
        SelectedUserBean userBean;
        for (TargetUser dbTargetUserBean : dbTargetUserList) {
            userBean = new SelectedUserBean();
            userBean.setLogo(dbTargetUserBean.getLogo());
            userBean.setUserId(dbTargetUserBean.getUid());
            userBean.setName(dbTargetUserBean.getName());
            userBean.setFromOrgId(dbTargetUserBean.getTarget_org_id());
            userBean.setFromOrgType(dbTargetUserBean.getTarget_org_type());
            userBean.setTelephone(dbTargetUserBean.getTelephone());
            userBean.setHuanxin_name(dbTargetUserBean.getHuanxin_name());
            selectedUsers.add(userBean);
            if (selectLimit > 0 && selectedUsers.size() >= selectLimit) {
                break;
            }
        }
        selectedAdapter.notifyDataSetChanged();
        finishView.setText("确定" + "(" + selectedUsers.size() + ")");
        //加载所有的学校下的部门、部室、职员等
        SchoolApi2.getDepartments(this, false, UserSession.getInstance().getToken(),
                null, null, useType, new SchoolApi2.DepartmentCallback() {
                    @Override
                    public void onDepartmentsLoaded(List<SchoolDepartmentBean> departmentList) {
                        // A null list keeps the previous tree, which starts out empty.
                        if (departmentList != null) {
                            schoolDepartments = departmentList;
                        }
                    }
                });
    }

    @Override
    public void initView() {
        // The Realm wrapper is opened here and closed in dealloc.
        targetUserDb = new TargetUserRealm();
        targetUserDb.open();
        //用户选择列表
        selectedHlv = (HorizontalListView)findViewById(R.id.selected_user_hlv);
        searchLayout = (LinearLayout)findViewById(R.id.search_ll);
        searchTextContainer = (LinearLayout)findViewById(R.id.search_text_container_ll);
        searchTextContainer.setOnClickListener(this);
        keywordEdit = (EditText)findViewById(R.id.kw_et);
        finishView = (TextView)findViewById(R.id.finish_tv);
        finishView = (TextView)findViewById(R.id.finish_tv); //完成按钮
        userListView = (PullToRefreshListView)findViewById(R.id.user_pullListView); //分组成员列表
        userListView.setMode(PullToRefreshBase.Mode.DISABLED); //禁用下拉刷新和上拉加载更多
        selectedListView = (HorizontalListView)findViewById(R.id.selected_user_hlv); //已选列表
        finishView.setOnClickListener(this);
        listData = new ArrayList<SelectUserBean>();
        // The adapter shares listData and also receives the activity itself as its third argument.
        userAdapter = new SelectUserAdapter(this, listData, this);
        userListView.setAdapter(userAdapter);
        userListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position runs one ahead of the listData index, so positions above 0
                // are shifted down by one before use.
                int itemPos = position;
                if (position > 0) {
                    itemPos--;
                }
                handleListItemClick(itemPos);
            }
        });
        // selectedUsers is created here, which is why initData, which fills it, depends on
        // initView having run.
        selectedUsers = new ArrayList<SelectedUserBean>();
        selectedAdapter = new SelectedUsersAdapter(this, selectedUsers);
        selectedListView.setAdapter(selectedAdapter);
        selectedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping an item in the selected strip removes that user from the selection.
                removeSelectedUser(position);
            }
        });

        keywordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The field stays content-wide only when it loses focus while empty; focus or any
                // text widens it to the full row.
                if (!hasFocus && keywordEdit.getText().toString().length() <= 0) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    keywordEdit.setLayoutParams(params);
                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    keywordEdit.setLayoutParams(params);
                }
            }
        });
        keywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                /* no need to override */
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke refilters. The null guard maps a missing sequence to the empty
                // keyword, which restores the full list.
                applyKeywordFilter(s != null ? s.toString() : "");
            }
            @Override
            public void afterTextChanged(Editable s) {
                /* no need to override */
            }
        });

        keywordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //搜索动作或回车键时执行过滤
                String keyword;
                // Action id 4 or an Enter key event refilters with the current text and consumes
                // the event; other actions are left to default handling.
                if (actionId == 4 || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    keyword = keywordEdit.getText().toString();
                    keyword = keyword == null ? "" : keyword;
                    applyKeywordFilter(keyword);
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public void onBackPressed() {
        // With a keyword present, back only clears it, and the TextWatcher then restores the
        // unfiltered rows.
        if (!TextUtils.isEmpty(keywordEdit.getText().toString())) {
            keywordEdit.setText("");
            return;
        }
        //1.回退到根目录，则退出当前页
        int orgsOwerSize = orgPath.size();
        // Below the root, this restores the loaded rows and menu state while the current node is
        // still on orgPath. It then pops that node and rebuilds the parent, which reloads its
        // rows.
        if (orgsOwerSize > 0) {//去掉该节点
            KeyboardUtil.hide(keywordEdit);
            listData.clear();
            userAdapter.notifyDataSetChanged();
            listData.addAll(unfilteredList);
            refreshSelectionStates();
            updateSelectAllMenu();
            orgPath.remove(orgPath.size() - 1);
            //导航到已经存在的路径中
            rebuildCurrentList();
        } else {
            // Leaving from the root sets no result, so the caller sees RESULT_CANCELED; useType is
            // only put on this activity's own intent.
            getIntent().putExtra("useType", this.useType);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.finish_tv:
                // An empty selection is refused with a toast, and nothing is saved.
                if (selectedUsers.size() == 0) {
                    Toast.makeText(SelectUserActivity.this, "请选择成员对象", Toast.LENGTH_SHORT).show();
                    return;
                }
                //包装选择结果并返回调用方
                //1.清除数据库中原有数据
                targetUserDb.delAllTargetUser();
                TargetUser dbTargetUser;
                for (SelectedUserBean selectData : selectedUsers) {
                    dbTargetUser = new TargetUser();
                    dbTargetUser.setLogo(selectData.getLogo());
                    dbTargetUser.setUid(selectData.getUserId());
                    dbTargetUser.setName(selectData.getName());
                    dbTargetUser.setTarget_org_id(selectData.getFromOrgId());
                    dbTargetUser.setTarget_org_type(selectData.getFromOrgType());
                    dbTargetUser.setTelephone(selectData.getTelephone());
                    dbTargetUser.setHuanxin_name(selectData.getHuanxin_name());
                    targetUserDb.addTargetUser(dbTargetUser);
                }
                // The result goes back on the intent that started this activity, together with
                // RESULT_OK.
                getIntent().putParcelableArrayListExtra(RESULT_DATA, selectedUsers);
                getIntent().putExtra("useType", useType);
                setResult(RESULT_OK, getIntent());
                finish();
                break;
            case R.id.search_text_container_ll: //获得输入焦点
                // Tapping the container around the search field opens the keyboard on it.
                KeyboardUtil.show(keywordEdit);
                break;
        }
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_select_user;
    }

    @Override
    public String getToolbarTitle() {
        return "选择成员对象";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_select_all, menu);
        // Hidden until rebuildCurrentList shows it below the root, except in single mode.
        selectAllItem = menu.findItem(R.id.menu_item_select_all);
        selectAllItem.setVisible(false);
        selectAllItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // The current title is the toggle state: 全选 selects all rows, and any other title
                // clears them.
                if (selectAllItem.getTitle().toString().equals("全选")) {
                    //选择列表中全部选中
                    selectAllVisibleItems();
                } else {
                    //取消选择列表中的选中状态
                    clearSelections();
                }
                // Returning false leaves the click unconsumed, so normal menu-item dispatch still
                // runs.
                return false;
            }
        });
        //菜单建好后再加载班级和部室群组列表，其结果要用到全选按钮
        loadClassAndGroups(UserSession.getInstance().getToken(), 0);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press (not an auto-repeat) goes through onBackPressed, so the navigation
        // stack is popped before the activity closes. Repeated back events fall through to default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void dealloc(){
        // Closes the database opened in initView.
        targetUserDb.close();
    }

    /**
     * Called when an org row's checkbox changes. It flips the first matching row and records the
     * id through updateOrgSelection. It then moves the org's members into or out of selectedUsers:
     * classes and groups through a member request (a class by gid, a group by id), departments at
     * once from the local tree.
     */
    @Override
    public void selectOrg(final int orgType,final int orgTypeId,final int gid,final Boolean selected) {
        //更新部门勾选框状态
        for (SelectUserBean orgItem : listData) {
            if (orgItem.getType() != orgType || orgItem.getId() != orgTypeId) {
                continue;
            }
            if (selected) {
                orgItem.setIsSelected(1);
            } else {
                orgItem.setIsSelected(0);
            }
            userAdapter.notifyDataSetChanged();
            break;
        }
        // Member requests finish later, so the count and strip are updated here. Entries get the
        // source type that resolveOrgType gives for (orgType, orgTypeId): a class row (2) yields 2
        // and a group row (3) yields 4.
        UserLoadCallback callback = new UserLoadCallback() {
            @Override
            public void onUsersLoaded(List<UserInfoBean> users) {
                //联动更新已选用户列表
                if (users != null && users.size() > 0) {
                    UserInfoBean user;
                    for (int i = 0; i < users.size(); i++) {
                        user = users.get(i);
                        SelectedUserBean selectedUser = new SelectedUserBean();
                        selectedUser.setUserId(user.getUid());
                        SelectUserBean temSelectUserBean = new SelectUserBean();
                        temSelectUserBean.setType(orgType);
                        temSelectUserBean.setId(orgTypeId);
                        selectedUser.setFromOrgType(resolveOrgType(temSelectUserBean));
                        selectedUser.setFromOrgId(temSelectUserBean.getId());
                        selectedUser.setName(user.getName());
                        selectedUser.setLogo(user.getLogo());
                        selectedUser.setTelephone(user.getTelephone());
                        selectedUser.setHuanxin_name(user.getHuanxin_name());

                        // Adding skips users already present; removing drops the first entry with
                        // that user id, whichever org added it.
                        if (selected) {
                            //加入当前选择列表
                            Boolean isExisted = false;
                            for (SelectedUserBean userBean : selectedUsers) {
                                if (userBean.getUserId() == selectedUser.getUserId()) { //已存在
                                    isExisted = true;
                                    break;
                                }
                            }
                            if (!isExisted) {
                                selectedUsers.add(selectedUser);
                            }
                        } else {//从列表中移除
                            for (int j = 0; j < selectedUsers.size(); j++) {
                                if (selectedUsers.get(j).getUserId() == selectedUser.getUserId()) {
                                    selectedUsers.remove(j);
                                    break;
                                }
                            }
                        }
                    }
                    finishView.setText("确定" + "(" + selectedUsers.size() + ")");
                    selectedAdapter.notifyDataSetChanged();
                } else {
                    // An empty or failed member load shows a toast instead of changing the
                    // selection.
                    Toast.makeText(SelectUserActivity.this, "用户数据为空", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onDepartmentUsersLoaded(List<DepartmentUserListBean> users) {
                if (users != null && users.size() > 0) {
                    DepartmentUserListBean user;
                    for (int i = 0; i < users.size(); i++) {
                        user = users.get(i);
                        SelectedUserBean selectedUser = new SelectedUserBean();
                        selectedUser.setUserId(user.getId());
                        SelectUserBean temSelectUserBean = new SelectUserBean();
                        temSelectUserBean.setType(orgType);
                        temSelectUserBean.setId(orgTypeId);
                        selectedUser.setFromOrgType(resolveOrgType(temSelectUserBean));
                        selectedUser.setFromOrgId(temSelectUserBean.getId());
                        selectedUser.setName(user.getName());
                        selectedUser.setLogo(user.getLogo());
                        selectedUser.setTelephone(user.getTelephone());

                        if (selected) {
                            //加入当前选择列表
                            Boolean isExisted = false;
                            for (SelectedUserBean userBean : selectedUsers) {
                                if (userBean.getUserId() == selectedUser.getUserId()) { //已存在
                                    isExisted = true;
                                    break;
                                }
                            }
                            if (!isExisted) {
                                selectedUsers.add(selectedUser);
                            }
                        } else {//从列表中移除
                            for (int j = 0; j < selectedUsers.size(); j++) {
                                if (selectedUsers.get(j).getUserId() == selectedUser.getUserId()) {
                                    selectedUsers.remove(j);
                                    break;
                                }
                            }
                        }
                    }
                    finishView.setText("确定" + "(" + selectedUsers.size() + ")");
                    selectedAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(SelectUserActivity.this, "用户数据为空", Toast.LENGTH_SHORT).show();
                }
            }
        };
        // Id lists are updated before any members arrive.
        updateOrgSelection(orgType, orgTypeId, selected);
        if (orgType == 2) { //班级
            loadVirtualClassUsers(UserSession.getInstance().getToken(), gid, callback);
        } else if (orgType == 3) { //群组
            loadVirtualClassUsers(UserSession.getInstance().getToken(), orgTypeId, callback);
        } else if (orgType == 4
                || orgType == 6) { //部门，联动更新
            // Department members are applied immediately from schoolDepartments. The rows are then
            // resynced to selectedUsers, and the menu title and open org tick are recomputed.
            setDepartmentSelected(orgTypeId, selected);
            //同步列表中用户的选中状态
            syncUserSelectionState();
            //更新全选按钮和当前部门选择状态
            updateSelectAllMenu();
        }
    }

    /**
     * Sets the select-all title and the open org's tick from the user, department and
     * department-group rows. If all such rows are ticked and there is at least one, the title
     * becomes 取消全选 and the org is ticked. Any unticked row, or no such rows at all, gives 全选 and
     * unticks the org.
     */
    private void updateSelectAllMenu() {
        SelectUserBean itemData;
        //是否全部选中
        Boolean isAllSelected = true;
        Boolean isSelectedFine = false;
        for (int j = 0; j < listData.size(); j++) {
            itemData = listData.get(j);

            if (itemData.getType() != 5
                    && itemData.getType() != 4
                    && itemData.getType() != 6) {
                continue;
            }

            if (itemData.getIsSelected() == 0) {
                isAllSelected = false;
                break;
            }
            isSelectedFine = true;
        }
        if (isAllSelected && isSelectedFine) {
            selectAllItem.setTitle("取消全选");
            if(!ToolbarUtils.isDarkToolbar(getToolbarType())){
                setMenuItemDark(selectAllItem);
            }
            //更新用户所在部门（id和type）的勾选状态
            int orgType = orgPath.get(orgPath.size() - 1).getType();
            int orgTypeId = orgPath.get(orgPath.size() - 1).getId();
            updateOrgSelection(orgType, orgTypeId, true);
        } else {
            selectAllItem.setTitle("全选");
            if(!ToolbarUtils.isDarkToolbar(getToolbarType())){
                setMenuItemDark(selectAllItem);
            }
            int orgType = orgPath.get(orgPath.size() - 1).getType();
            int orgTypeId = orgPath.get(orgPath.size() - 1).getId();
            updateOrgSelection(orgType, orgTypeId, false);
        }
    }

    /**
     * 分组列表数据更新后，根据已选用户和已选部门更新列表的选择状态及全选按钮
     */
    private void refreshSelectionStates() {
        // Only ever sets flags to 1: department rows with id > 0 from selectedOrgIds, user rows
        // from selectedUsers. It never clears a flag.
        Boolean isAllSelected = true;
        SelectUserBean listItem;
        for (int i = 0; i < listData.size(); i++) {
            listItem = listData.get(i);
            if (listItem.getType() == 4
                    || listItem.getType() == 6) {
                //1.处理列表中部门的选择状态
                for (int selectedOrgId : selectedOrgIds) {
                    if (listItem.getId() > 0 && selectedOrgId == listItem.getId()) { //部门id>0
                        listItem.setIsSelected(1);
                        break;
                    }
                }
            } else if (listItem.getType() == 5) {
                //处理用户
                for (SelectedUserBean selectedData : selectedUsers) {
                    if (selectedData.getUserId() == listItem.getId()) {
                        listItem.setIsSelected(1);
                        break;
                    }
                }
            }
        }

        //处理全选按钮状态
        for (SelectUserBean listOrItem : listData) {
            // The title becomes 取消全选 only when no user, department or department-group row is left
            // unticked.
            if ((listOrItem.getType() == 5 && listOrItem.getIsSelected() == 0)
                    || ((listOrItem.getType() == 4 || listOrItem.getType() == 6)
                    && listOrItem.getIsSelected() == 0)) {
                isAllSelected = false;
                break;
            }
        }
        if (isAllSelected) {
            selectAllItem.setTitle("取消全选");
        } else {
            selectAllItem.setTitle("全选");
        }
        if(!ToolbarUtils.isDarkToolbar(getToolbarType())){
            setMenuItemDark(selectAllItem);
        }
    }

    private void loadFriendMembers(SelectUserBean node) {
        // Shows the friend list as user rows with dividers and snapshots them into unfilteredList
        // for filtering and going back.
        loadFriends(UserSession.getInstance().getToken(), new UserLoadCallback() {

            @Override
            public void onUsersLoaded(List<UserInfoBean> users) {
                UserInfoBean user; //循环临时变量
                listData.clear();//清除之前填入的内容
                userAdapter.notifyDataSetChanged();
                //将当前部分下的成员加载到列表中
                if (users != null && users.size() > 0) {

                    for (int i = 0; i < users.size(); i++) {
                        user = users.get(i);
                        SelectUserBean userNode = new SelectUserBean();
                        userNode.setId(user.getUid());
                        userNode.setName(user.getName());
                        userNode.setLogo(user.getLogo());
                        userNode.setTelephone(user.getTelephone());
                        userNode.setHuanxin_name(user.getHuanxin_name());
                        userNode.setType(5); //用户
                        //在后面根据已选用户更新用户的选择状态
                        listData.add(userNode);
                        //加入分割线
                        SelectUserBean itemLine = new SelectUserBean();
                        itemLine.setType(10); // 分割线
                        listData.add(itemLine);
                    }

                    //2.1保存加载列表数据
                    unfilteredList.addAll(listData);
                    LogUtil.printf("SelectUserActivity", "beforeSearchListData.size = " + unfilteredList.size());
                    //3.更新列表中的用户选择状态(当前显示的用户或部门在已选中的用户列表中，则更新状态和全选按钮)
                    refreshSelectionStates();
                    userAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onDepartmentUsersLoaded(List<DepartmentUserListBean> lUser) {

            }
        });
    }

    private void loadGroupMembers(SelectUserBean node) {
        // A group's members are requested by its id, which equals its gid.
        loadVirtualClassUsers(UserSession.getInstance().getToken(), node.getId(), new UserLoadCallback() {

            @Override
            public void onUsersLoaded(List<UserInfoBean> users) {
                UserInfoBean user; //循环临时变量
                listData.clear();//清除之前填入的内容
                userAdapter.notifyDataSetChanged();
                //将当前部分下的成员加载到列表中
                if (users != null && users.size() > 0) {

                    for (int i = 0; i < users.size(); i++) {
                        user = users.get(i);
                        SelectUserBean userNode = new SelectUserBean();
                        userNode.setId(user.getUid());
                        userNode.setName(user.getName());
                        userNode.setLogo(user.getLogo());
                        userNode.setTelephone(user.getTelephone());
                        userNode.setHuanxin_name(user.getHuanxin_name());
                        userNode.setType(5); //用户
                        //在后面根据已选用户更新用户的选择状态
                        listData.add(userNode);
                        //加入分割线
                        SelectUserBean itemLine = new SelectUserBean();
                        itemLine.setType(10); // 分割线
                        listData.add(itemLine);
                    }

                    //2.1保存加载列表数据
                    unfilteredList.addAll(listData);
                    LogUtil.printf("SelectUserActivity", "beforeSearchListData.size = " + unfilteredList.size());
                    //3.更新列表中的用户选择状态(当前显示的用户或部门在已选中的用户列表中，则更新状态和全选按钮)
                    refreshSelectionStates();
                    userAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onDepartmentUsersLoaded(List<DepartmentUserListBean> lUser) {

            }
        });
    }

    private void loadClassMembers(SelectUserBean node) {
        // Class members are requested by gid, the group id kept on class rows, not by the class
        // id.
        loadVirtualClassUsers(UserSession.getInstance().getToken(), (int) node.getGid(), new UserLoadCallback() {

            @Override
            public void onUsersLoaded(List<UserInfoBean> users) {
                UserInfoBean user; //循环临时变量
                listData.clear();//清除之前填入的内容
                userAdapter.notifyDataSetChanged();
                //将当前部分下的成员加载到列表中
                if (users != null && users.size() > 0) {

                    for (int i = 0; i < users.size(); i++) {
                        user = users.get(i);
                        SelectUserBean userNode = new SelectUserBean();
                        userNode.setId(user.getUid());
                        userNode.setName(user.getName());
                        userNode.setLogo(user.getLogo());
                        userNode.setTelephone(user.getTelephone());
                        userNode.setHuanxin_name(user.getHuanxin_name());
                        userNode.setType(5); //用户
                        //在后面根据已选用户更新用户的选择状态
                        listData.add(userNode);
                        //加入分割线
                        SelectUserBean itemLine = new SelectUserBean();
                        itemLine.setType(10); // 分割线
                        listData.add(itemLine);
                    }

                    //2.1保存加载列表数据
                    unfilteredList.addAll(listData);
                    LogUtil.printf("SelectUserActivity", "beforeSearchListData.size = " + unfilteredList.size());
                    //3.更新列表中的用户选择状态(当前显示的用户或部门在已选中的用户列表中，则更新状态和全选按钮)
                    refreshSelectionStates();
                    userAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onDepartmentUsersLoaded(List<DepartmentUserListBean> lUser) {

            }
        });
    }

}
