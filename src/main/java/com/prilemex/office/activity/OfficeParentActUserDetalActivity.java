/*
 * Shows one user's score details in a single fragment, titling the screen from the launcher's
 * "title" extra.
 */
package com.prilemex.office.activity;

import android.os.BaseBundle;

import com.prilemex.office.fragment.OfficeParentActScoreFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

/**
 * 用户积分详情
 */

public class OfficeParentActUserDetalActivity extends BaseFragmentActivity {
    @Override
    public void dealloc() {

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
    public String getToolbarTitle() {
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The default title is used both when there are no extras and when the extra is
            // missing.
            return bundle.getString("title", "用户积分");
        }
        return "用户积分";
    }

    @Override
    public void initData() {

    }

    @Override
    public List<Class> initFragment() {
        List<Class> fragments = new ArrayList<>();
        fragments.add(OfficeParentActScoreFragment.class);
        return fragments;
    }
}
