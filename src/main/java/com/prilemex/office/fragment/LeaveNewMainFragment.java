/*
 * Hosts the leave tabs: approvals, my requests, copied to me and statistics for every user, plus a
 * configuration tab only for app admins. The admin flag comes from the SchemeParamsBean passed
 * under "schema_info".
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.base.library.bean.SchemeParamsBean;

import java.util.ArrayList;

import unnamed.BaseTabFragment;

public class LeaveNewMainFragment extends BaseTabFragment {

    private SchemeParamsBean paramsBean;

    @Override
    public void initData() {

    }

    @Override
    public void initView(View parentView) {
        super.initView(parentView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initParam() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            paramsBean = bundle.getParcelable("schema_info");
        }
        if (paramsBean == null) {
            paramsBean = new SchemeParamsBean();
        }
    }

    @Override
    public ArrayList<String[]> initTitleFragment() {
        // Parsed here because the tab list depends on paramsBean; with no argument, a new
        // SchemeParamsBean is used instead.
        initParam();
        ArrayList<String[]> mTitleList = new ArrayList<String[]>();
        mTitleList.add(new String[]{"请假审批", LeaveOrderListFragment.class.getName()});
        mTitleList.add(new String[]{"我的请假", LeaveMineListFragment.class.getName()});
        mTitleList.add(new String[]{"抄送给我", LeaveCopyListFragment.class.getName()});
        mTitleList.add(new String[]{"请假统计", LeaveStatiscalFragment.class.getName()});
        // Only an is_app_admin value of exactly 1 adds the configuration tab as a fifth entry.
        if (paramsBean.getIs_app_admin() == 1) {
            mTitleList.add(new String[]{"配置管理", LeaveManageFragment.class.getName()});
        }
        return mTitleList;
    }
}
