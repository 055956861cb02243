package com.prilemex.facelibrary.activity;

import com.prilemex.facelibrary.R;

import unnamed.BaseLogActivity;
import unnamed.ToolbarUtils;

/**
 * Face library: imports users into the library in bulk, opened from the group manager.
 */
public class FaceBatchImportActivity extends BaseLogActivity {
    @Override
    public int getToolbarType() {
        return ToolbarUtils.getDefaultToolbarType();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.face_activity_batch_import_layout;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void dealloc() {
    }

    @Override
    public String getToolbarTitle() {
        return "批量导入";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }
}
