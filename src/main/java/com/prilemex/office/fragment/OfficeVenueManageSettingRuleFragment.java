/*
 * Edits a venue's rule text. initData reads the "content" extra from the activity's intent, turns
 * newlines into <br /> and shows the text as parsed HTML. onSubmit is called through the
 * activity's OfficeVenueApplyImpl; it returns the edited text as the "content" extra with result
 * code 1002 and finishes the activity.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeVenueManageSettingRuleActivity;

import unnamed.BaseFragment2;
import unnamed.LogUtil;

public class OfficeVenueManageSettingRuleFragment extends BaseFragment2 implements OfficeVenueManageSettingRuleActivity.OfficeVenueApplyImpl{
    private static final String LOGTAG = LogUtil.buildTag(OfficeVenueManageSettingRuleFragment.class);

    /** 设置规则编辑框*/
    private EditText editText;

    /** intent传递过来的富文本字符串*/
    private String content;

    /** 布局ID*/
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_office_venue_manage_setting_rule;
    }

    /** 初始化视图*/
    @Override
    public void initView(View view) {
        editText = (EditText) view.findViewById(R.id.office_venues_manage_setting_content_edit);

    }

    /** 初始化数据*/
    @Override
    public void initData() {
        content = getActivity().getIntent().getStringExtra("content");
        // A missing or empty extra becomes "", so the calls below never get null.
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        if (content.contains("\n")) {
            // Html.fromHtml ignores raw newlines, so they are turned into breaks to keep the lines
            // apart.
            content = content.replaceAll("\n", "<br />");
        }
        LogUtil.debug(LOGTAG, "content = " + content);
        editText.setText(Html.fromHtml(content));
    }

    @Override
    public void onSubmit() {
        // toString returns plain text, so any markup in the original content is not sent back.
        content = editText.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("content", content);
        getActivity().setResult(1002, intent);
        getActivity().finish();
    }
}
