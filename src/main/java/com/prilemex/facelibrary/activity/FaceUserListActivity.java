/*
 * Group-member list screen: initView finds the RecyclerView and gives it a vertical
 * LinearLayoutManager and vertical divider lines. initData then runs loadMembers before
 * refreshList, so any refresh works from whatever the load step has just produced.
 */
package com.prilemex.facelibrary.activity;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilemex.facelibrary.R;

import unnamed.BaseLogActivity;
import unnamed.ToolbarUtils;

public class FaceUserListActivity extends BaseLogActivity {

    public RecyclerView userListView;
    public String keyword = "";

    @Override
    public void initView() {
        initRecyclerView();
    }

    public final void initRecyclerView() {
        userListView = findViewById(R.id.user_list_rv);
        // A LinearLayoutManager built from only a context lays items out vertically, matching the
        // VERTICAL dividers added below.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        userListView.setLayoutManager(layoutManager);
        // addItemDecoration adds to any existing decorations, so calling initRecyclerView a second
        // time would draw doubled dividers.
        userListView.addItemDecoration(new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL));
    }

    @Override
    public void initData() {
        loadMembers();
        refreshList();
    }

    public final void refreshList() {

    }

    public final void loadMembers() {

    }

    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "组成员列表";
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
        return R.layout.face_activity_user_list_layout;
    }

}
