/*
 * Hosts CoinTransferFragment under a fixed title for choosing who to pay, using toolbar type 1 and
 * up navigation. initData and dealloc are empty, so the fragment does all the work.
 */
package com.prilemex.teach.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.CoinTransferFragment;

public class TeachWealthSelectPayUserActivity extends BaseFragmentActivity{
    @Override
    public void initData() {

    }
    @Override
    public List<Class> initFragment() {
        final List<Class> fragmentList = new ArrayList<Class>();
        fragmentList.add(CoinTransferFragment.class);
        return fragmentList;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public int getToolbarType() {
        return 1;
    }

    @Override
    public void dealloc() {

    }
    @Override
    public String getToolbarTitle() {
        return "消费对象";
    }
}
