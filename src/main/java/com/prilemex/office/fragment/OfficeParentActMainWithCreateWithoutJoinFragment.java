/*
 * Tab container with two tabs, "全部活动" and "我创建的". Both are OfficeParentActMainFragment, and their
 * titles select status 0 and 2 in its initData.
 */
package com.prilemex.office.fragment;

import android.content.Intent;

import java.util.ArrayList;

import unnamed.BaseTabFragment;

public class OfficeParentActMainWithCreateWithoutJoinFragment extends BaseTabFragment {
    @Override
    public void initData() {

    }

    @Override
    public ArrayList<String[]> initTitleFragment() {
        ArrayList<String[]> data = new ArrayList<>();

        data.add(new String[]{"全部活动",  OfficeParentActMainFragment.class.getName()});
        data.add(new String[]{"我创建的",   OfficeParentActMainFragment.class.getName()});

        return data;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to getFragment() so that fragment can reload its list when the detail
        // or create screens return OK.
        getFragment().onActivityResult(requestCode, resultCode, data);
    }
}
