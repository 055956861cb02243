/*
 * Hosts one FaceScanFragment with the base toolbar hidden and no title or up arrow. The three key
 * constants name the intent extras, and initData reads only KEY_TYPE.
 */
package com.prilemex.teach.activity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.FaceScanFragment;

public class ScanFaceActivity extends BaseFragmentActivity {
    /**
     * Same key strings as ScanFaceActivity2, so either activity accepts the same intent extras.
     */
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_URL = "key_url";
    public static final String KEY_IS_UNIAPP = "key_is_uniapp";

    @Override
    public void initData() {
        getToolbar().setVisibility(View.GONE);
        Intent intent = getIntent();
        int type = intent.getIntExtra(KEY_TYPE,0);
    }

    @Override
    public void setStatusBarFullTransparent() {

    }

    @Override
    public List<Class> initFragment() {
        // The override above is empty, so this call leaves the status bar as the base class sets
        // it.
        setStatusBarFullTransparent();
        List<Class> frgList = new ArrayList<>();
        frgList.add(FaceScanFragment.class);
        return frgList;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public void dealloc() {

    }
}
