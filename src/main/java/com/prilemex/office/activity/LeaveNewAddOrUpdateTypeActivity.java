/*
 * Hosts LeaveNewAddOrUpdateTypeFragment both for creating and for editing a leave type. Only the
 * toolbar title differs between the two.
 */
package com.prilemex.office.activity;

import com.prilemex.office.fragment.LeaveNewAddOrUpdateTypeFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

public class LeaveNewAddOrUpdateTypeActivity extends BaseFragmentActivity {

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public String getToolbarTitle() {
        int type = getIntent().getIntExtra("type", 0);
        // type 1 gives the edit title. Any other value, including 0 when the extra is missing,
        // gives the create title.
        if (type == 1)
            return "编辑请假类型";
        else
            return "新建请假类型";
    }

    @Override
    public List<Class> initFragment() {

        List<Class> arrayList = new ArrayList<Class>();
        arrayList.add(LeaveNewAddOrUpdateTypeFragment.class);

        return arrayList;
    }

    @Override
    public void dealloc() {

    }

}
