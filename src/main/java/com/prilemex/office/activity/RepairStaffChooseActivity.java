/*
 * Shows a staff list and lets the user mark a single entry. It then returns that entry's index and
 * bean to RepairSettingActivity with result code 1010. The list comes from the "userlist" intent
 * extra when that extra has entries; otherwise it is fetched from the server. Tapping a row sets
 * the chosen flag on that entry only, and the menu action returns only after a row has been
 * tapped.
 */
package com.prilemex.office.activity;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.office.R;
import com.prilemex.office.adapter.RepairStaffChooseAdapter;
import com.prilemex.office.bean.RepairStaffListBean;
import com.prilemex.office.common.RequestOfficeTextParams;

import java.io.Serializable;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.ApiRequest;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;

public class RepairStaffChooseActivity extends BaseLogActivity {
    private RepairStaffListBean repairStaffListBean;
    /**
     * Must match the code RepairSettingActivity compares against when it reads "chooseItem".
     */
    private static final int RESULT_CODE = 1010;
    private RepairStaffChooseAdapter repairStaffChooseAdapter;
    private ListView listView;
    /**
     * -1 means nothing has been tapped yet; the menu action ignores presses until a row is chosen.
     */
    private int choosePosition=-1;

    @Override
    public void dealloc() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.actrivity_repair_choose_staff;
    }

    @Override
    public String getToolbarTitle() {
        return "维修联系人";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {
        // The adapter is bound first to a fresh bean's data, and the bean is then replaced by the
        // intent extra; listView must already be set by initView when this runs.
        repairStaffListBean=new RepairStaffListBean();
        repairStaffChooseAdapter=new RepairStaffChooseAdapter(this,repairStaffListBean.getData());
        listView.setAdapter(repairStaffChooseAdapter);
        repairStaffListBean=(RepairStaffListBean) getIntent().getSerializableExtra("userlist");
        // A missing extra, missing data or an empty list all lead to a server fetch instead.
        if(repairStaffListBean==null||repairStaffListBean.getData()==null||repairStaffListBean.getData().size()<=0){
            doGetUserList();
        }else{
            repairStaffChooseAdapter.reFulshListData(repairStaffListBean.getData());
        }
    }

    @Override
    public void initView() {

        listView=findViewById(R.id.repair_choose_staff_listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The index is stored for the menu action and also used to update each entry's
                // chosen flag.
                choosePosition = position;
                setChooseData(position);
            }
        });
    }

    private void setChooseData(int position){
        System.out.println(position);
        // Marks only the tapped entry; tapping index 2 in four rows leaves the flags as false,
        // false, true, false.
        for(int i=0;i<repairStaffListBean.getData().size();i++){
            if(i==position){
                repairStaffListBean.getData().get(i).setChoose(true);
            }else{
                repairStaffListBean.getData().get(i).setChoose(false);
            }
        }
        repairStaffChooseAdapter.reFulshListData(repairStaffListBean.getData());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_repair_setting, menu);
        menu.findItem(R.id.menu_item_repair_set).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // The returned index refers to repairStaffListBean's data, the same list the
                // caller indexes with "chooseItem".
                if(choosePosition!=-1){
                    Intent intent=new Intent(RepairStaffChooseActivity.this, RepairSettingActivity.class);
                    intent.putExtra("chooseItem",choosePosition);
                    // The chosen bean is also attached under "user", cast to Serializable.
                    intent.putExtra("user",(Serializable) repairStaffListBean.getData().get(choosePosition));
                    setResult(RESULT_CODE,intent);
                    finish();
                }
                // Returning false lets normal options-item handling continue after the result is
                // set.
                return false;
            }
        });
        return true;
    }

    private void doGetUserList() {
        new ApiRequest<>(new JsonCallback<RepairStaffListBean>() {

            @Override
            public void onError(String errorCode, RepairStaffListBean error) {
                try {
                    if (null != errorCode && !errorCode.equals(ApiConstants.SUCCESS_CODE)) {
                        throw new ServerFailedException("201", errorCode);
                    }
                } catch (Exception e) {
                    ErrorHandler.showException(RepairStaffChooseActivity.this, e);
                }
            }

            @Override
            public void onSuccess(RepairStaffListBean response) {
                // The response replaces the bean, so setChooseData and the menu action index into
                // the fetched list.
                repairStaffListBean = response;
                repairStaffChooseAdapter.reFulshListData(response.getData());
            }

            @Override
            public void onFailure(String errorCode, RepairStaffListBean error) {
                try {
                    throw new ServerFailedException("202", errorCode);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(RepairStaffChooseActivity.this, e);
                }
            }
        }, RepairStaffListBean.class).request(this, ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getUserList(UserSession.getInstance().getToken()), TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }
}
