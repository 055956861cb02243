/*
 * Builds the tab list for the item-management screen from permission flags in the "scheme_params"
 * argument. Each tab is a {title, fragment class name} pair. The same request-list fragment
 * appears twice, under the "my requests" title and, when allowed, the approval title. Both the
 * personal tab and the stats tab are always added.
 */
package com.prilemex.office.fragment;

import android.os.Bundle;

import com.base.library.bean.SchemeParamsBean;

import java.util.ArrayList;

import unnamed.BaseTabFragment;

/**
 * Description:办公室物品管理主页
 */
public class OfficeMaterialMainFragment extends BaseTabFragment {

    private SchemeParamsBean paramsBean;

    @Override
    public void initData() {
    }

    @Override
    public ArrayList<String[]> initTitleFragment() {
        // Must run before the flag reads below, because it guarantees paramsBean is non-null.
        initParam();

        ArrayList<String[]> mList = new ArrayList<>();

        mList.add(new String[]{OfficeMaterialApplyListFragment.TAB_NAME_MY, OfficeMaterialApplyListFragment.class.getName()});
        // Each optional tab is added only when its flag is exactly 1. The tab order is fixed, so
        // there are between two and five tabs.
        if (paramsBean.getHandel_manage() == 1) {
            mList.add(new String[]{OfficeMaterialApplyListFragment.TAB_NAME_ALL, OfficeMaterialApplyListFragment.class.getName()});
        }
        if (paramsBean.getMaterial_manage() == 1) {
            mList.add(new String[]{"物品管理", OfficeMaterialManageFragment.class.getName()});
        }

        mList.add(new String[]{"物资统计", OfficeMaterialStatFragment.class.getName()});

        if (paramsBean.getAdmin_manage() == 1) {
            mList.add(new String[]{"权限管理", OfficeMaterialAdminFragment.class.getName()});
        }

        return mList;
    }

    /**
     * 解析权限参数
     * */
    private void initParam() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            paramsBean = bundle.getParcelable("scheme_params");
        }
        // A missing bundle or parcelable falls back to a new SchemeParamsBean, and its default
        // flag values then decide the optional tabs.
        if (paramsBean == null) {
            paramsBean = new SchemeParamsBean();
        }
    }

}
