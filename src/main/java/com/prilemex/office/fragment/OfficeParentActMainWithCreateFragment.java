/*
 * Tab container with three tabs, and every tab is an OfficeParentActMainFragment. Each title
 * matches one of the titles that OfficeParentActMainFragment.initData checks to choose its status
 * and its publish button.
 */
package com.prilemex.office.fragment;

import android.content.Intent;

import java.util.ArrayList;

import unnamed.BaseTabFragment;

public class OfficeParentActMainWithCreateFragment extends BaseTabFragment {
    @Override
    public void initData() {

    }

    @Override
    public ArrayList<String[]> initTitleFragment() {
        ArrayList<String[]> data = new ArrayList<>();

        data.add(new String[]{"全部活动",  OfficeParentActMainFragment.class.getName()});
        data.add(new String[]{"我参与的",   OfficeParentActMainFragment.class.getName()});
        data.add(new String[]{"我创建的",   OfficeParentActMainFragment.class.getName()});

        return data;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to getFragment() after super, so a tab can reload on an OK result from
        // the detail or create screens.
        getFragment().onActivityResult(requestCode, resultCode, data);
    }
}
