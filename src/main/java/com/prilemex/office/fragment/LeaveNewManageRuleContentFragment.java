/*
 * Shows the rule text passed in the hosting activity's "content" intent extra as rendered HTML in
 * an editable field. On submit it returns the edited text under the same "content" key with result
 * code 1002 and closes the activity. initData reads editText, so initView must run first.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.EditText;

import com.prilemex.office.R;
import com.prilemex.office.activity.LeaveNewManageRuleContentActivity;

import unnamed.BaseFragment2;

public class LeaveNewManageRuleContentFragment extends BaseFragment2
        implements LeaveNewManageRuleContentActivity.LeaveNewManageRuleContentImpl {

    private EditText editText;
    private String content;

    @Override
    public void initData() {
        content = getActivity().getIntent().getStringExtra("content");
        editText.setText(Html.fromHtml(content));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_leave_new_manage_rule_content;
    }

    @Override
    public void initView(View view) {
        editText = (EditText) view.findViewById(R.id.fragemnt_leave_new_manage_rule_content_edit);
    }

    @Override
    public void onSubmit() {
        // getText().toString() returns plain text, so markup from the original HTML is not sent
        // back.
        content = editText.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("content", content);
        getActivity().setResult(1002, intent);
        getActivity().finish();
    }
}
