/*
 * Loads the material rule from the server once, when data initializes, and shows its content in a
 * single text view.
 */
package com.prilemex.office.fragment;

import android.view.View;
import android.widget.TextView;

import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeSchoolMaterialRuleDataBean;
import com.prilemex.office.helper.OfficeMaterialApiHelper;

import unnamed.UserSession;
import unnamed.BaseFragment2;

public class OfficeMaterialRuleFragment extends BaseFragment2 implements OfficeMaterialApiHelper.GetSchoolMaterialRuleCallback {
    private TextView tvContent;

    @Override
    public int getLayoutResId() {
        return R.layout.office_material_rule_layout;
    }

    @Override
    public void initView(View view) {
        tvContent = (TextView) view.findViewById(R.id.tv_content);
    }

    @Override
    public void initData() {
        // Requests the rule with argument 1L; the result arrives in onGetSchoolMaterialRuleData.
        OfficeMaterialApiHelper.getSchoolRule(getContext(), true, UserSession.getInstance().getToken(), 1L, this);
    }

    @Override
    public void onGetSchoolMaterialRuleData(OfficeSchoolMaterialRuleDataBean bean) {
        // A null bean, or a bean without a rule, shows the fallback text instead of the content.
        if (bean != null && bean.rule != null) {
            tvContent.setText(bean.rule.content);
        } else
            tvContent.setText("规则为空");
    }
}
