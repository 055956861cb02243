/*
 * Hosts LeaveDestroyApplyFragment with an up button and requests a permission through
 * PermissionUtils as soon as initData runs. The system's answer arrives in
 * onRequestPermissionsResult and is handed back to PermissionUtils. The only visible outcome is
 * the failure toast, which says location access is needed for real-time position.
 */
package com.prilemex.office.activity;

import androidx.annotation.NonNull;

import com.prilemex.office.fragment.LeaveDestroyApplyFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.PermissionUtils;
import unnamed.ToastUtil;

public class LeaveDestroyApplyActivity extends BaseFragmentActivity {

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {
        PermissionUtils.requestPermission(getActivity(),4, new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(String permission) {
                // A failure only shows a toast; the activity stays open.
                ToastUtil.showToast(getActivity(), "需要定位权限授权后才能获取实时的位置信息");
            }
        });
    }

    @Override
    public String getToolbarTitle() {
        return "销假申请";
    }

    @Override
    public List<Class> initFragment() {

        List<Class> arrayList = new ArrayList<Class>();
        arrayList.add(LeaveDestroyApplyFragment.class);

        return arrayList;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The superclass sees the result first, then PermissionUtils receives it. Every listener
        // callback here is empty, so neither a grant nor a denial changes anything in this
        // activity.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, new PermissionUtils.PermissionResultListener() {
            @Override
            public void onGranted(List<String> result) {

            }

            @Override
            public void onAllGranted() {

            }

            @Override
            public void onDenied(List<String> result) {

            }
        });
    }
}
