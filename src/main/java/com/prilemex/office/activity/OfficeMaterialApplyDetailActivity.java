/*
 * Hosts OfficeMaterialApplyDetailFragment with a fixed title and the up arrow, and reports
 * RESULT_OK whenever the user presses back.
 */
package com.prilemex.office.activity;

import android.app.Activity;

import com.prilemex.office.fragment.OfficeMaterialApplyDetailFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

public class OfficeMaterialApplyDetailActivity extends BaseFragmentActivity{

    @Override
    public List<Class> initFragment() {
        List<Class> clsList = new ArrayList<>();
        clsList.add(OfficeMaterialApplyDetailFragment.class);
        return clsList;
    }

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }

    @Override
    public void onBackPressed() {
        // Back always returns RESULT_OK with the launching intent, unchanged, as the result data.
        // finish closes the screen without calling super.onBackPressed.
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }

    @Override
    public String getToolbarTitle() {
        return "物品申请单";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }
}
