/*
 * Shows one user's details taken from the launching Intent. initView binds the views in
 * face_activity_user_layout and only then fills them, so bindViews must run first or the setText
 * calls would hit null fields. Only the id, info and group text views receive values, read from
 * the extras keyed user_id, user_info and group_id.
 */
package com.prilemex.facelibrary.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilemex.facelibrary.R;

import unnamed.BaseLogActivity;
import unnamed.ToolbarUtils;

public class FaceUserActivity extends BaseLogActivity {
    public TextView userIdView;
    public TextView userInfoView;
    public TextView groupIdView;
    public TextView featureView;
    public ImageView faceImageView;

    @Override
    public void initView() {
        bindViews();
        fillUserInfo();
    }

    @Override
    public void initData() {

    }


    @Override
    public void dealloc() {

    }

    @Override
    public String getToolbarTitle() {
        return "用户信息";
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
        return R.layout.face_activity_user_layout;
    }

    public final void bindViews() {
        userIdView = findViewById(R.id.user_id_tv);
        userInfoView = findViewById(R.id.user_info_tv);
        groupIdView = findViewById(R.id.group_id_tv);
        featureView = findViewById(R.id.feature_tv);
        faceImageView = findViewById(R.id.face_iv);
    }

    public final void fillUserInfo() {
        Intent intent = this.getIntent();
        // Without an Intent the views keep their layout contents; a key missing from the extras
        // makes getStringExtra return null for that field.
        if (intent != null) {
            String userId = intent.getStringExtra("user_id");
            String userInfo = intent.getStringExtra("user_info");
            String groupId = intent.getStringExtra("group_id");
            userIdView.setText(userId);
            userInfoView.setText(userInfo);
            groupIdView.setText(groupId);
        }
    }
}
