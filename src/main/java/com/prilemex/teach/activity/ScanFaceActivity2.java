/*
 * Shows a face-scan screen in the activity_scan_face2 layout. It does not return a fragment list:
 * initData builds a ScanFaceFragment from the "key_type" extra and switches it into the
 * content_layout container. The base toolbar is hidden, and initView and dealloc are empty.
 */
package com.prilemex.teach.activity;

import android.content.Intent;
import android.view.View;

import com.base.library.core.AbstractBaseBetterFragmentActivity;
import com.prilemex.teach.R;

import unnamed.ScanFaceFragment;

public class ScanFaceActivity2 extends AbstractBaseBetterFragmentActivity {
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_URL = "key_url";
    public static final String KEY_IS_UNIAPP = "key_is_uniapp";

    @Override
    public void initData() {
        getToolbar().setVisibility(View.GONE);
        Intent intent = getIntent();
        int type = intent.getIntExtra(KEY_TYPE,0);
        // A missing extra gives type 0. The fragment is placed in the container named by
        // getContentLayoutId.
        switchFragment(ScanFaceFragment.newInstance(type));
    }

    @Override
    public int getContentLayoutId() {
        // Returns a view id, not a layout: this names the container that switchFragment fills.
        return R.id.content_layout;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_scan_face2;
    }

    @Override
    public void initView() {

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
