/*
 * Hosts WealthGrowthCoinDetailFragment and picks its title from the use_type extra. A value of 1
 * gives the add-coin title and 2 gives the collect-coin title. Any other value, or a missing
 * extra, gives the deposit-confirm title.
 */
package com.prilemex.teach.activity;

import android.os.BaseBundle;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.WealthGrowthCoinDetailFragment;

/**
 * 存币确认和收币确认
 */
public class TeachWealthGrowthCoinDetailActivity extends BaseFragmentActivity {

    /**
     * Filled by initParam, and 0 when the extra or the whole bundle is absent.
     */
    public int useType;
    @Override
    public void initData() {

    }

    @Override
    public List<Class> initFragment() {
        final List<Class> fragmentList = new ArrayList<Class>();
        fragmentList.add(WealthGrowthCoinDetailFragment.class);
        return fragmentList;
    }

    public final void initParam() {
        final BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            useType = bundle.getInt("use_type", 0);
        }
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public int getToolbarType() {
        return 4;
    }

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        // The extras are read again each time the title is requested, so useType is current before
        // the branch.
        initParam();
        if (useType == 1) {
            return "添加校园币";
        } else if (useType == 2) {
            return "收取校园币";
        }
        return "存币确认";
    }
}
