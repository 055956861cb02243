package com.prilemex.office.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmeno.attach.bean.SelectedUserBean;
import com.prilemex.office.R;
import com.prilemex.office.activity.LeaveStandInActivity;

import java.util.ArrayList;

import unnamed.BaseFragment2;
import unnamed.SelectUserHelper;
import unnamed.ToastUtil;

public class LeaveStandInFragment extends BaseFragment2 implements LeaveStandInActivity.LeaveStandInMpl {
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_leave_stand_in;
    }

    /**
     * 代班人线性布局
     */
    private LinearLayout pepleLinear;
    /**
     * 代班人名字
     */
    private TextView pepleText;
    /**
     * 代班人描述
     */
    private EditText editText;
    /**
     * Created in initView; it is used both to start the selection and to decode its activity
     * result.
     */
    private SelectUserHelper userHelper;
    /**
     * Holds the chosen user, one entry after a selection, so reopening the picker shows that user
     * preselected.
     */
    private ArrayList<SelectedUserBean> selectPepleList;

    /**
     * 参数
     */
    private String class_admin_id = "";
    private String class_admin_desc = "";
    private String class_admin_name = "";

    @Override
    public void initData() {
        // getStringExtra yields null for a missing key, so these fields may hold null after this.
        // onSubmit checks the id for null and rereads the description from the EditText.
        class_admin_name = getActivity().getIntent().getStringExtra("class_admin_name");
        class_admin_desc = getActivity().getIntent().getStringExtra("class_admin_desc");
        class_admin_id = getActivity().getIntent().getStringExtra("class_admin_id");
        pepleText.setText(class_admin_name);
        editText.setText(class_admin_desc);
    }

    @Override
    public void initView(View rootView) {
        pepleLinear = rootView.findViewById(R.id.fragment_leave_stand_in_peple_linear);
        pepleText = rootView.findViewById(R.id.fragment_leave_stand_in_peple_text);
        editText = rootView.findViewById(R.id.fragment_leave_stand_in_peple_edit);
        userHelper = new SelectUserHelper(getActivity());
        selectPepleList = new ArrayList<>();
        pepleLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset first, then preload the current choice from selectPepleList.
                userHelper.reset();
                userHelper.setSelectedUsers(userHelper.toTargetUsers(selectPepleList));
                // 单选一个代班人
                userHelper.startSelect(1, "30100001");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        userHelper.handleActivityResult(requestCode, resultCode, data, new SelectUserHelper.UserSelectCallback() {
            @Override
            public void onUsersSelected(ArrayList<SelectedUserBean> result) {
                // Only the first selected user is used, so the list passed in must hold at least
                // one entry.
                class_admin_id = String.valueOf(result.get(0).getUserId());
                class_admin_name = result.get(0).getName();
                pepleText.setText(result.get(0).getName());
                selectPepleList.clear();
                selectPepleList.add(result.get(0));
            }

            @Override
            public void onTargetsSelected(String errorMesssage) {
            }
        });
    }

    @Override
    public void onSubmit() {
        class_admin_desc = editText.getText().toString();
        // Submission needs a non-blank id or a non-blank description; a description with no person
        // chosen is accepted.
        if ((class_admin_id == null || class_admin_id.trim().equals("")) && class_admin_desc.trim().equals("")) {
            ToastUtil.show(getActivity(), "请填写代班描述或者选择代班人");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("class_admin_id", class_admin_id);
        intent.putExtra("class_admin_desc", class_admin_desc);
        intent.putExtra("class_admin_name", class_admin_name);
        // Result code 1004 carries the three extras back to the screen that started this activity
        // for a result.
        getActivity().setResult(1004, intent);
        getActivity().finish();
    }
}
