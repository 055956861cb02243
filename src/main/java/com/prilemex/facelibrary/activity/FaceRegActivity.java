package com.prilemex.facelibrary.activity;

import com.prilemex.facelibrary.R;

import unnamed.BaseLogActivity;
import unnamed.ToolbarUtils;

/**
 * Face library: registers a user in a group, opened from the group manager.
 */
public class FaceRegActivity extends BaseLogActivity {
    @Override
    public int getToolbarType() {
        return ToolbarUtils.getDefaultToolbarType();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.face_activity_reg_layout;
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
        return "用户注册";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }
}
