/*
 * Checks a group name typed by the user. initView must call findViews before bindClickListeners,
 * because the listeners attach to the button fields that findViews fills in. A single onClick
 * serves both buttons and tells them apart by reference. A name that passes both checks is not
 * used further here.
 */
package com.prilemex.facelibrary.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.prilemex.facelibrary.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.BaseLogActivity;
import unnamed.ToolbarUtils;

public class FaceAddGroupActivity extends BaseLogActivity {
    public EditText groupNameEdit;
    public Button addGroupButton;
    public Button backButton;

    @Override
    public int getToolbarType() {
        return ToolbarUtils.getDefaultToolbarType();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.face_activity_add_group_layout;
    }

    @Override
    public void initView() {
        findViews();
        bindClickListeners();
    }

    @Override
    public void initData() {
    }

    @Override
    public void dealloc() {
    }

    @Override
    public String getToolbarTitle() {
        return "组创建";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    public final void findViews() {
        groupNameEdit = (EditText) findViewById(R.id.add_group_et);
        addGroupButton = (Button) findViewById(R.id.add_group_btn);
        backButton = (Button) findViewById(R.id.back_btn);
    }

    public final void bindClickListeners() {
        // The activity itself is the listener, so each click on either button goes to onClick
        // below.
        addGroupButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == addGroupButton) {
            String groupName = groupNameEdit.getText().toString().trim();
            if (TextUtils.isEmpty(groupName)) {
                Toast.makeText(this, "组名不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            // Allows only ASCII digits, letters, underscore and hyphen, with at least one
            // character. For example, "team_1" passes, while "team 1" or a Chinese name fails;
            // outer spaces were already removed by trim above.
            Pattern pattern = Pattern.compile("^[0-9a-zA-Z_-]{1,}$");
            Matcher matcher = pattern.matcher(groupName);
            if (!matcher.matches()) {
                Toast.makeText(this, "groupId、字母、下划线中的一个或者多个组合", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (v == backButton) {
            finish();
        }
    }
}
