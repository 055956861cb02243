/*
 * Menu screen for group management where four buttons bound from the layout route their clicks
 * through this activity's own onClick, each opening a separate screen. initView binds before it
 * registers listeners, because setListeners dereferences the button fields and would throw a
 * NullPointerException on unbound ones. The batch-import button is hidden at bind time, so
 * although it still gets a listener, no tap reaches it while it stays gone.
 */
package com.prilemex.facelibrary.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.prilemex.facelibrary.R;

import unnamed.BaseLogActivity;
import unnamed.ToolbarUtils;

public class FaceUserGroupManagerActivity extends BaseLogActivity {
    public Button viewGroupButton;
    public Button addGroupButton;
    public Button userRegButton;
    public Button batchImportButton;


    @Override
    public void initView() {
        bindViews();
        setListeners();
    }

    public final void setListeners() {
        // Passing this works because the activity itself is the View.OnClickListener, through the
        // onClick it implements below.
        userRegButton.setOnClickListener(this);
        viewGroupButton.setOnClickListener(this);
        addGroupButton.setOnClickListener(this);
        batchImportButton.setOnClickListener(this);
    }


    public final void bindViews() {
        viewGroupButton = findViewById(R.id.view_group_btn);
        addGroupButton = findViewById(R.id.add_group_btn);
        userRegButton = findViewById(R.id.user_reg_btn);
        batchImportButton = findViewById(R.id.batch_import_btn);
        // GONE removes the button from the layout pass as well as hiding it, so it takes no space.
        batchImportButton.setVisibility(View.GONE);
    }

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "组管理";
    }

    @Override
    public int getToolbarType() {
        return ToolbarUtils.getDefaultToolbarType();
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.face_activity_user_group_manager_layout;
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the bound fields; a view that is not one of the
        // four does nothing. Each branch builds an explicit Intent with no extras and starts it.
        if (v == userRegButton) {
            Intent intent = new Intent(FaceUserGroupManagerActivity.this, FaceRegActivity.class);
            startActivity(intent);
        } else if (v == viewGroupButton) {
            Intent intent = new Intent(FaceUserGroupManagerActivity.this, FaceGroupListActivity.class);
            startActivity(intent);
        } else if (v == addGroupButton) {
            Intent intent = new Intent(FaceUserGroupManagerActivity.this, FaceAddGroupActivity.class);
            startActivity(intent);
        } else if (v == batchImportButton) {
            Intent intent = new Intent(FaceUserGroupManagerActivity.this, FaceBatchImportActivity.class);
            startActivity(intent);
        }
    }
}
