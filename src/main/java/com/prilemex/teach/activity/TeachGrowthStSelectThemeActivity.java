/*
 * Hosts the theme list fragment under a fixed title, with toolbar type 1 and an up button; beyond
 * these settings the activity adds no behaviour of its own.
 */
package com.prilemex.teach.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.ThemeListFragment;

public class TeachGrowthStSelectThemeActivity extends BaseFragmentActivity {

    @Override
    public List<Class> initFragment() {
        List<Class> fragmentList = new ArrayList<>();
        // The single listed fragment supplies the whole screen content.
        fragmentList.add(ThemeListFragment.class);
        return fragmentList;
    }

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }

    @Override
    public int getToolbarType() {
        return 1;
    }

    @Override
    public String getToolbarTitle() {
        return "选择成长物";

    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

}
