/*
 * Hosts HomeSchoolMessageDetailFragment inside the BaseFragmentActivity shell with an up button.
 * Its only logic is the toolbar title, which comes from the launching bundle when that bundle
 * carries one.
 */
package com.prilemex.office.activity;

import android.text.TextUtils;

import com.prilemex.office.fragment.HomeSchoolMessageDetailFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ToolbarUtils;

public class HomeSchoolMessageDetailActivity extends BaseFragmentActivity {

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public String getToolbarTitle() {
        String title = ToolbarUtils.getTitle(getBundle());
        // A null or empty title from the bundle falls back to the fixed detail-page title below.
        if(!TextUtils.isEmpty(title)){
            return title;
        }
        return "留言详情页";
    }

    @Override
    public List<Class> initFragment() {

        List<Class> arrayList = new ArrayList<Class>();
        arrayList.add(HomeSchoolMessageDetailFragment.class);

        return arrayList;
    }

    @Override
    public void dealloc() {

    }
}
