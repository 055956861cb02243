/*
 * Hosts HomeSchoolMessageMainFragment with an up button. The launching bundle can override both
 * the toolbar title and the toolbar type; otherwise a fixed title or the inherited type is used.
 */
package com.prilemex.office.activity;

import android.text.TextUtils;

import com.prilemex.office.fragment.HomeSchoolMessageMainFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ToolbarUtils;

public class HomeSchoolMessageMainActivity extends BaseFragmentActivity {

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public int getToolbarType() {
        // The override applies only when the key is present and non-negative. For example,
        // toolbar_type 3 returns 3, while -1 or a missing key defers to the base class.
        // containsKey matters because getInt yields 0 for a missing key.
        if (getBundle() != null && getBundle().containsKey("toolbar_type") && getBundle().getInt("toolbar_type") >= 0) {
            return getBundle().getInt("toolbar_type");
        }

        return super.getToolbarType();
    }

    @Override
    public String getToolbarTitle() {
        String title = ToolbarUtils.getTitle(getBundle());
        if(!TextUtils.isEmpty(title)){
            return title;
        }
        return "家校留言条";
    }

    @Override
    public List<Class> initFragment() {
        List<Class> arrayList = new ArrayList<Class>();
        arrayList.add(HomeSchoolMessageMainFragment.class);

        return arrayList;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {

    }
}
