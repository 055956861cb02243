/*
 * Hosts the adjustment target picker fragment as the screen's only content, with no toolbar title
 * and no up button.
 */
package com.prilemex.office.activity;

import com.prilemex.office.fragment.OfficeCurriculumAdjustObjectSelectFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

/**
 * @Description: 调课对象选择
 */
public class OfficeCurriculumAdjustObjectSelectActivity extends BaseFragmentActivity {
    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public void initData() {
        // The toolbar is hidden while data is set up, so the null title and disabled up button
        // never show.
        setToolbarHide(true);
    }

    @Override
    public List<Class> initFragment() {
        List<Class> list = new ArrayList<>();
        list.add(OfficeCurriculumAdjustObjectSelectFragment.class);
        return list;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

}
