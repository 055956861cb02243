/*
 * Hosts WealthDepositFragment under a fixed title and passes activity results on to it. Pressing
 * back always finishes with RESULT_OK and the starting intent, whether or not anything was
 * deposited or paid.
 */
package com.prilemex.teach.activity;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.WealthDepositFragment;

/**
 * 存付款界面
 *
 */
public class TeachWealthDepositAndPayActivity extends BaseFragmentActivity {
    @Override
    public void initData() {

    }

    @Override
    public List<Class> initFragment() {
        final List<Class> fragmentList = new ArrayList<Class>();
        fragmentList.add(WealthDepositFragment.class);
        return fragmentList;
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
    public void onBackPressed() {
        // The result is set before finish so the caller receives it.
        setResult(RESULT_OK,getIntent());
        finish();
    }

    /**
     * The fragment scans and opens the coin screens through this activity, so their results are
     * handed on to it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base class runs first, then the current fragment receives the same codes and data
        // unchanged.
        getFragment().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getToolbarTitle() {
        return "存付款";
    }
}
