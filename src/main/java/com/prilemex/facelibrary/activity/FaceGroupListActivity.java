/*
 * Group list screen built on the logging base activity. It supplies the layout, the default
 * toolbar, a title and an up arrow. initView calls setupViews and then setupListeners, which do no
 * work, so the screen shows its layout as inflated.
 */
package com.prilemex.facelibrary.activity;

import com.prilemex.facelibrary.R;

import unnamed.BaseLogActivity;
import unnamed.ToolbarUtils;

public class FaceGroupListActivity extends BaseLogActivity {
    @Override
    public int getToolbarType() {
        return ToolbarUtils.getDefaultToolbarType();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.face_activity_group_list_layout;
    }

    @Override
    public void initView() {
        setupViews();
        setupListeners();
    }

    @Override
    public void initData() {
    }

    @Override
    public void dealloc() {
    }

    @Override
    public String getToolbarTitle() {
        return "组列表";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    public final void setupViews() {

    }

    public final void setupListeners() {

    }
}
