/*
 * Hosts the course adjustment request form and takes its title from the adjust_type extra. A
 * submit menu item passes the tap to the form fragment.
 */
package com.prilemex.office.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.office.R;
import com.prilemex.office.fragment.OfficeCurriculumAdjustApplyFragment;
import com.prilemex.office.impl.OfficeCurriculumAdjustApplyImpl;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

/**
 * @ClassName: OfficeCurriculumAdjustApplyActivity
 * @Description: 调课申请，包含代课申请、不换课调课申请、换课调课申请
 */
public class OfficeCurriculumAdjustApplyActivity extends BaseFragmentActivity {

    /**
     * Set in getToolbarTitle: 1 means substitute teaching, 2 means adjustment without a swap, and
     * any other value, including a missing extra, means adjustment with a swap.
     */
    private int adjustType = 0;
    @Override
    public void dealloc() {

    }

    @Override
    public void initData() {
    }

    @Override
    public String getToolbarTitle() {
        // The field is filled here instead of in initData, so it has a value only after the title
        // has been asked for.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            adjustType = bundle.getInt("adjust_type", 0);
        }
        if(adjustType == 2) {
            return "不换课调课申请";
        }else if(adjustType == 1) {
            return "代课申请";
        }
        return "换课调课申请";
    }

    @Override
    public List<Class> initFragment() {
        List<Class> list = new ArrayList<>();
        list.add(OfficeCurriculumAdjustApplyFragment.class);
        return list;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The submit item calls doSubmit only when the current fragment implements
        // OfficeCurriculumAdjustApplyImpl. Returning false does not consume the click.
        getMenuInflater().inflate(R.menu.finish_menu_view, menu);
        MenuItem item = menu.findItem(R.id.menuItem_finish);
        item.setTitle("提交");
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if(getFragment() instanceof OfficeCurriculumAdjustApplyImpl) {
                    ((OfficeCurriculumAdjustApplyImpl)getFragment()).doSubmit();
                }

                return false;
            }
        });
        return true;
    }
}
