/*
 * Fetches the leave rule and shows its content, rendered from HTML, in a single text view;
 * initView must have set textView before the callback runs.
 */
package com.prilemex.office.fragment;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.prilemex.office.R;
import com.prilemex.office.bean.GetLeaveRuleBean;
import com.prilemex.office.helper.OfficeApiHelper;

import unnamed.UserSession;
import unnamed.BaseFragment2;

public class LeaveNewCreateRuleFragment extends BaseFragment2 {
    private TextView textView;
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_leave_new_create_rule;
    }

    @Override
    public void initData() {
        doRequest();
    }

    @Override
    public void initView(View parentView) {
        textView = parentView.findViewById(R.id.leave_new_rule_content_text);
    }

    private void doRequest(){
        OfficeApiHelper.getLeaveRule(getContext(), UserSession.getInstance().getToken(), true, new OfficeApiHelper.GetLeaveRuleCallback() {
            @Override
            public void callback(GetLeaveRuleBean ruleBean) {
                // A null rule leaves the text view unchanged.
                if (ruleBean != null){
                    textView.setText(Html.fromHtml(ruleBean.getContent()));
                }
            }
        });
    }
}
