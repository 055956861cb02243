/*
 * Lets the user assign staff to each repair type and to each copy recipient row, then saves both
 * sets to the server. On start it loads the repair-type rows into one list and the copy rows into
 * a second list. Tapping a row records which list and row were tapped, then opens a user picker
 * seeded with that row's current users. The staff list is fetched first if it has not been cached
 * yet. The picker's result replaces that row's users. The menu action submits the repair-type
 * assignments and, only after that succeeds, submits the copy assignments and closes the screen.
 */
package com.prilemex.office.activity;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.base.library.retrofit.BaseParams;
import com.base.library.retrofit.BaseResult2;
import com.base.library.retrofit.observer.BaseObserver;
import com.base.library.retrofit.observer.ResponseObserver;
import com.ixmeno.attach.bean.SelectedUserBean;
import com.ixmeno.attach.bean.TargetUserBean;
import com.ixmeno.attach.bean.UserInfoBean;
import com.prilemex.office.R;
import com.prilemex.office.adapter.RepairSettingAdapter;
import com.prilemex.office.adapter.RepairSettingCopyAdapter;
import com.prilemex.office.bean.RepairSettingBean;
import com.prilemex.office.bean.RepairStaffListBean;
import com.prilemex.office.bean.RepairTypeBean;
import com.prilemex.office.common.RequestOfficeTextParams;
import com.prilemex.office.helper.OfficeApi2Helper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.ApiRequest;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.SelectUserHelper;
import unnamed.ToastUtil;

public class RepairSettingActivity extends BaseLogActivity {
    /**
     * onActivityResult reads the "chooseItem" extra only when the result code equals this value,
     * whatever the request code; it matches the code RepairStaffChooseActivity sets.
     */
    private static final int RESULT_CODE = 1010;
    /**
     * Repair-type rows from the last doGetAllRepairTypeAndUserList response; null until that
     * response arrives, and indexed by choosePosition in onActivityResult.
     */
    private List<RepairTypeBean> list;
    private RecyclerView mUserViews;
    private RecyclerView mCopyViews;
    private RepairSettingAdapter repairSettingAdapter;
    /**
     * Cached staff list; once its data is non-null, isGetRepairStaffList lets row taps open the
     * picker without fetching again.
     */
    private RepairStaffListBean repairStaffListBean;
    private RepairSettingCopyAdapter userAdapter;
    private RepairSettingCopyAdapter copyAdapter;
    /**
     * choosePosition and type are written together on each row tap and read when the picker
     * returns, so they always describe the most recently tapped row.
     */
    private int choosePosition = 0;
    private int type=0;//当前选择的是用户0还是抄送1
    private int mCurrentPos = 0;
    private SelectUserHelper mSelectUserHelper;
    @Override
    public void dealloc() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_repair_setting;
    }

    @Override
    public String getToolbarTitle() {
        return "设置";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {
        // The helper is created here because both onActivityResult and goToChooseRepairStaff use
        // it.
        mSelectUserHelper = new SelectUserHelper(getActivity());
        // The two loads are independent requests, so either list may appear first.
        doGetAllRepairTypeAndUserList();
        getCopyList();
    }

    @Override
    public void initView() {
        mUserViews = findViewById(R.id.repair_setting_listview2);
        mCopyViews= findViewById(R.id.repair_copy_rlv);
        //拷贝人抄送人
        mCopyViews.setNestedScrollingEnabled(false);
        mCopyViews.setLayoutManager(new LinearLayoutManager(getContext()));
        copyAdapter = new RepairSettingCopyAdapter(new ArrayList<>());
        mCopyViews.setAdapter(copyAdapter);
        //可回复人
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mUserViews.setLayoutManager(linearLayoutManager);
        mUserViews.setNestedScrollingEnabled(false);
        userAdapter = new RepairSettingCopyAdapter(new ArrayList<>());
        mUserViews.setAdapter(userAdapter);
        mUserViews.addItemDecoration(new DividerItemDecoration(this, 1));
        mCopyViews.addItemDecoration(new DividerItemDecoration(this, 1));
        // A tap in the repair-type list sets type 0, so the picker's result is written back into
        // userAdapter.
        userAdapter.setOnItemClickListener((adapter, view, position) -> {
            choosePosition = position;
            type=0;
            // The first tap fetches the staff list, and doGetUserList opens the picker once it
            // arrives; later taps go straight to the picker.
            if (isGetRepairStaffList()) {
                goToChooseRepairStaff();
            } else {
                doGetUserList();
            }
        });
        // A tap in the copy list sets type 1, so the picker's result is written back into
        // copyAdapter.
        copyAdapter.setOnItemClickListener((adapter, view, position) -> {
            choosePosition = position;
            type=1;
            if (isGetRepairStaffList()) {
                goToChooseRepairStaff();
            } else {
                doGetUserList();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Extras are read only when data is present; a chooseItem of -1 means the extra was
        // missing, and the rows are left unchanged.
        if (RESULT_CODE == resultCode && data != null) {
            int chooseItem = data.getIntExtra("chooseItem", -1);
            if (chooseItem != -1) {
                // An empty row (its list created when null) gets the chosen staff appended; a filled row has its first entry
                // replaced, so this path keeps one staff per row.
                if (list.get(choosePosition).getUserInfoBeanList() == null || list.get(choosePosition).getUserInfoBeanList().size() == 0) {
                    if (list.get(choosePosition).getUserInfoBeanList() == null) list.get(choosePosition).setUserInfoBeanList(new ArrayList<>());
                    list.get(choosePosition).getUserInfoBeanList().add(repairStaffListBean.getData().get(chooseItem));
                } else {
                    list.get(choosePosition).getUserInfoBeanList().set(0, repairStaffListBean.getData().get(chooseItem));
                }
                // The whole list is refreshed here, unlike the single-row refresh used in the
                // helper callback below.
                userAdapter.notifyDataSetChanged();
            }
        }
        // Every result, including one already handled above, is also passed to the selection
        // helper; its callback writes the chosen users into the row recorded by choosePosition and
        // type.
        mSelectUserHelper.handleActivityResult(requestCode, resultCode, data, new SelectUserHelper.UserSelectCallback() {
            @Override
            public void onUsersSelected(ArrayList<SelectedUserBean> users) {
                UserInfoBean bean=new UserInfoBean();
                if(users.size()>=1){
                    SelectedUserBean selectedUserBean = users.get(0);
                    bean.setUid(selectedUserBean.getUserId());
                    bean.setName(selectedUserBean.getName());
                    bean.setLogo(selectedUserBean.getLogo());
                }
                // Each selected user becomes one UserInfoBean in selection order; an empty
                // selection leaves beanList empty, which clears the row below.
                List<UserInfoBean> beanList=new ArrayList<>();
                for (SelectedUserBean selectedBean:
                        users) {
                    UserInfoBean userInfoBean=new UserInfoBean();
                    userInfoBean.setUid(selectedBean.getUserId());
                    userInfoBean.setName(selectedBean.getName());
                    userInfoBean.setLogo(selectedBean.getLogo());
                    beanList.add(userInfoBean);
                }
                // The row's existing list is cleared and refilled in place, so the row keeps the
                // same list object.
                if(type==0){
                    userAdapter.getData().get(choosePosition).getUserInfoBeanList().clear();
                    userAdapter.getData().get(choosePosition).getUserInfoBeanList().addAll(beanList);
                    // Only the tapped row is redrawn.
                    userAdapter.notifyItemChanged(choosePosition);
                }else{
                    copyAdapter.getData().get(choosePosition).getUserInfoBeanList().clear();
                    copyAdapter.getData().get(choosePosition).getUserInfoBeanList().addAll(beanList);
                    copyAdapter.notifyItemChanged(choosePosition);
                }
            }

            @Override
            public void onTargetsSelected(String result) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_repair_setting, menu);
        menu.findItem(R.id.menu_item_repair_set).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                setPersonData();
                // Returning false lets the normal options-item handling run after the submit
                // starts.
                return false;
            }
        });
        return true;
    }

    /**
     * 若数据全部正确，返回true，否者，返回false
     */
    private boolean checkRepairStaffSet() {
        // A null list counts as zero rows, so the check then returns true.
        int size = (list == null ? 0 : list.size());
        for (int i = 0; i < size; i++) {
            // Only the first user of each row is checked; any row whose first entry is null makes
            // the whole check fail.
            if (list.get(i).getUserInfoBeanList().get(0) == null ) {
                return false;
            }
        }
        return true;
    }

    private boolean isGetRepairStaffList() {
        // The cache counts as loaded only when both the bean and its data list are non-null.
        return repairStaffListBean != null && repairStaffListBean.getData() != null;
    }

    private void goToChooseRepairStaff() {
        // Resetting first keeps users picked for a previously tapped row out of this row's
        // selection.
        mSelectUserHelper.reset();
        // The picker is seeded with the tapped row's current users, converted field by field into
        // TargetUserBean.
        if(type==0){
            List<UserInfoBean> userInfoBeanList = userAdapter.getData().get(choosePosition).getUserInfoBeanList();
            List<TargetUserBean> targetUserBeans=new ArrayList<>();
            for (UserInfoBean userInfoBean:
                    userInfoBeanList) {
                TargetUserBean targetUserBean=new TargetUserBean();
                targetUserBean.setUid(userInfoBean.getUid());
                targetUserBean.setName(userInfoBean.getName());
                targetUserBean.setLogo(userInfoBean.getLogo());
                targetUserBeans.add(targetUserBean);
            }
            mSelectUserHelper.setSelectedUsers(targetUserBeans);
        }else{
            List<UserInfoBean> userInfoBeanList = copyAdapter.getData().get(choosePosition).getUserInfoBeanList();
            List<TargetUserBean> targetUserBeans=new ArrayList<>();
            for (UserInfoBean userInfoBean:
                    userInfoBeanList) {
                TargetUserBean targetUserBean=new TargetUserBean();
                targetUserBean.setUid(userInfoBean.getUid());
                targetUserBean.setName(userInfoBean.getName());
                targetUserBean.setLogo(userInfoBean.getLogo());
                targetUserBeans.add(targetUserBean);
            }
            mSelectUserHelper.setSelectedUsers(targetUserBeans);
        }
        // The picker's answer comes back through onActivityResult.
        mSelectUserHelper.startSelect("100000001");
    }

    private void doGetUserList() {
        new ApiRequest<>(new JsonCallback<RepairStaffListBean>() {

            @Override
            public void onError(String errorCode, RepairStaffListBean error) {
                try {
                    // A null error code or the success code shows nothing; any other code is
                    // wrapped and shown.
                    if (null != errorCode && !errorCode.equals(ApiConstants.SUCCESS_CODE)) {
                        // Throwing and catching here passes the code to ErrorHandler as a
                        // ServerFailedException.
                        throw new ServerFailedException("201", errorCode);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(RepairSettingActivity.this, e);
                }
            }

            @Override
            public void onSuccess(RepairStaffListBean response) {
                System.out.println(response.toString());
                // The response is cached before the picker opens, so the picker uses the row and
                // type recorded by the tap that triggered this fetch.
                repairStaffListBean = response;
                goToChooseRepairStaff();
            }

            @Override
            public void onFailure(String errorCode, RepairStaffListBean error) {
                try {
                    throw new ServerFailedException("202", errorCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(RepairSettingActivity.this, e);
                }
            }
        }, RepairStaffListBean.class).request(this, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getUserList(UserSession.getInstance().getToken()), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    private void getCopyList(){
        Map<String, String> baseParams = BaseParams.getBaseParams();
        // Flag "2" loads the copy rows; submitCopy sends the same flag, while setPersonData sends
        // "1".
        baseParams.put("user_flag","2");
        OfficeApi2Helper.getInstance(getContext()).getAllRepairTypeAndUserList(this, baseParams, new BaseObserver<List<RepairTypeBean>>() {
            @Override
            public void onSuccess(List<RepairTypeBean> resultEntity) {
                copyAdapter.setNewData(resultEntity);
            }
        });
    }

    /**
     * 请求服务接口，获取全部维修类型和联系人列表
     */
    private void doGetAllRepairTypeAndUserList() {
        new ApiRequest<>(new JsonCallback<RepairSettingBean>() {

            @Override
            public void onError(String errorCode, RepairSettingBean error) {
                try {
                    if (null != errorCode && !errorCode.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", errorCode);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(RepairSettingActivity.this, e);
                }
            }

            @Override
            public void onSuccess(RepairSettingBean response) {
                // The rows are kept in list as well as shown, because onActivityResult and
                // checkRepairStaffSet read list.
                list = response.getData();
                userAdapter.setNewData(list);
            }

            @Override
            public void onFailure(String errorCode, RepairSettingBean error) {
                try {
                    throw new ServerFailedException("202", errorCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(RepairSettingActivity.this, e);
                }
            }
        }, RepairSettingBean.class).request(this, ApiConfig.baseUrl, "/index.php",
                RequestOfficeTextParams.getAllRepairTypeAndUserList(UserSession.getInstance().getToken()), TaskType.GET, TaskCacheType.UN_READ_CACHE);
    }

    /**
     * 提交各维修类型的联系人，成功后再提交抄送人
     */
    private void setPersonData() {
        StringBuilder replyType = new StringBuilder();
        // Builds one "typeId,uid" pair per assigned user. For example, row 3 with users 7 and 9
        // plus row 5 with user 2 gives "3,7|3,9|5,2|", and the trailing bar is removed below.
        for (int i = 0; i < userAdapter.getData().size(); i++) {
            if ((userAdapter.getData().get(i).getUserInfoBeanList()).size() > 0) {
                for (UserInfoBean user : userAdapter.getData().get(i).getUserInfoBeanList()) {
                    replyType.append(String.format("%d,%d", userAdapter.getData().get(i).getId(), user.getUid()));
                    replyType.append("|");
                }
            }
        }
        String replyTypeUsers="";
        // A trailing bar exists only when at least one pair was appended, so the string is cut
        // only then.
        if(!replyType.toString().equals("")){
            replyTypeUsers =replyType.substring(0, replyType.length() - 1);
        }
        // When no row has any user, no request is sent, so submitCopy is never reached and the
        // screen stays open.
        if(!replyTypeUsers.equals("")){
            Map<String, String> baseParams = BaseParams.getBaseParams();
            baseParams.put("setPerson",replyTypeUsers);
            baseParams.put("user_flag","1");
            OfficeApi2Helper.getInstance(this).setRepairMember(this, baseParams, new ResponseObserver(this) {
                @Override
                public void onSuccess(BaseResult2 result) {
                    // The copy rows are sent only after the repair-type rows succeed, so a failure
                    // here leaves the copy rows unsent.
                    submitCopy();
                }
            });
        }
    }

    private void submitCopy() {
        StringBuilder replyType = new StringBuilder();
        // Uses the same "typeId,uid" pipe format as setPersonData, built from the copy rows.
        for (int i = 0; i < copyAdapter.getData().size(); i++) {
            if ((copyAdapter.getData().get(i).getUserInfoBeanList()).size() > 0) {
                for (UserInfoBean user : copyAdapter.getData().get(i).getUserInfoBeanList()) {
                    replyType.append(String.format("%d,%d", copyAdapter.getData().get(i).getId(), user.getUid()));
                    replyType.append("|");
                }
            }
        }
        String replyTypeUsers="";
        if(!replyType.toString().equals("")){
            replyTypeUsers =replyType.substring(0, replyType.length() - 1);
        }
        // When no copy row has a user, nothing is sent, and the screen neither shows the toast nor
        // closes.
        if(!replyTypeUsers.equals("")){
            Map<String, String> baseParams = BaseParams.getBaseParams();
            baseParams.put("setPerson",replyTypeUsers);
            baseParams.put("user_flag","2");
            OfficeApi2Helper.getInstance(this).setRepairMember(this, baseParams, new ResponseObserver(this) {
                @Override
                public void onSuccess(BaseResult2 result) {
                    ToastUtil.showToast(RepairSettingActivity.this.getContext(),"设置成功");
                    // Closing happens only after both submissions succeed.
                    finish();
                }
            });
        }
    }
    /**
     * 执行请求服务接口，提交修改问题类型后的联系人信息
     */
    private void doSetRepairMember(String replyTypeUsers) {
        // Sends the assignment string by POST through the older request path and closes the screen
        // on success; errors are shown the same way as in the other requests.
        new ApiRequest<>(new JsonCallback<AbstractBaseBean>() {

            @Override
            public void onError(String errorCode, AbstractBaseBean error) {
                try {
                    if (null != errorCode && !errorCode.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", errorCode);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(RepairSettingActivity.this, e);
                }
            }

            @Override
            public void onSuccess(AbstractBaseBean response) {
                finish();
            }

            @Override
            public void onFailure(String errorCode, AbstractBaseBean error) {
                try {
                    throw new ServerFailedException("202", errorCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(RepairSettingActivity.this, e);
                }
            }
        }, AbstractBaseBean.class).request(this, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.setRepairMember(UserSession.getInstance().getToken(), replyTypeUsers), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }
}
