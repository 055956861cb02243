/*
 * Builds the tab list of the vehicle management screen from flags in the activity's "schema_info"
 * extra, and forwards activity results to child fragments. The three application tabs are always
 * present; the review, vehicle and permission tabs are each added only when the matching flag
 * equals 1.
 */
package com.prilemex.office.fragment;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.base.library.bean.SchemeParamsBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseTabFragment;

/**
 * 用车管理入口
 */
public class OfficeVehicleManagementMainFragment extends BaseTabFragment {


    @Override
    public void initData() {

    }

    @Override
    public ArrayList<String[]> initTitleFragment() {
        // Each entry is {title, fragment class name}, and list order is tab order.
        ArrayList<String[]> arrayList = new ArrayList<>();
        // Read from the hosting activity's intent; its flags decide the optional tabs below.
        SchemeParamsBean schemeParamsBean = getActivity().getIntent().getParcelableExtra("schema_info");
        arrayList.add(new String[]{OfficeVehicleManagementListFragment.TAB_NAME_VALID, OfficeVehicleManagementListFragment.class.getName()});
        arrayList.add(new String[]{OfficeVehicleManagementListFragment.TAB_NAME_MY, OfficeVehicleManagementListFragment.class.getName()});
        arrayList.add(new String[]{OfficeVehicleManagementListFragment.TAB_NAME_COPY, OfficeVehicleManagementListFragment.class.getName()});
        // Only verifiers get the TAB_NAME_ALL tab, which the list fragment maps to type 0.
        if (schemeParamsBean.getIs_verifier() == 1) {
            arrayList.add(new String[]{OfficeVehicleManagementListFragment.TAB_NAME_ALL, OfficeVehicleManagementListFragment.class.getName()});
        }
        if(schemeParamsBean.getIs_car() == 1 ){
            arrayList.add(new String[]{"车辆管理", OfficeVehicleManageFragment.class.getName()});
        }
        if(schemeParamsBean.getIs_admin() == 1 ){
            arrayList.add(new String[]{"权限管理", OfficeVehicleManagementLimit.class.getName()});
        }
        return arrayList;
    }

    /**
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to every non-null child fragment, skipping null entries.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (null == fragment) {
                    continue;
                }
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
