/*
 * Shows web content in OfficeWebBrowseFragment with toolbar type 1. The title comes from the
 * SchemeParamsBean parcelable in the launching intent.
 */
package com.prilemex.office.activity;

import com.base.library.bean.SchemeParamsBean;
import com.prilemex.office.fragment.OfficeWebBrowseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;

/**
 * 浏览网页内容
 */
public class OfficeWebBrowseActivity extends BaseFragmentActivity {

    @Override
    public String getToolbarTitle() {
        // Expects the launching intent to carry a SchemeParamsBean extra under this key.
        SchemeParamsBean schemeParamsBean = getIntent().getParcelableExtra("SchemeParamsBean");
        String title = schemeParamsBean.getTitle();
        // A null title falls back to the fixed default; an empty title is returned unchanged.
        return title == null ? "网页内容" : title;
    }

    @Override
    public int getToolbarType() { return 1; }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public List<Class> initFragment() {
        List<Class> fs = new ArrayList<>();
        fs.add(OfficeWebBrowseFragment.class);
        return fs;
    }

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }
}
