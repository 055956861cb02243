/*
 * Shows the vehicle usage rules in a single-row list and closes the host activity when the query
 * view is tapped. initData fetches the rule with the session token through OfficeApiHelper. The
 * callback turns the HTML content fields into plain text, copies them and the two status values
 * into a RulesBean, and appends that bean to the list the adapter was built over.
 */
package com.prilemex.office.fragment;

import android.text.Html;
import android.view.View;

import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeCurriculumRuleDescriptionAdapter;
import com.prilemex.office.bean.OfficeCurriculumRuleDescriptionBean;
import com.prilemex.office.bean.OfficeVehicleManageRuleRetBean;
import com.prilemex.office.helper.OfficeApiHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragment2;

public class OfficeVehicleManageRuleDescriptionFragment extends BaseFragment2 {

    private PullToRefreshListView pullListView;
    private List<OfficeCurriculumRuleDescriptionBean.DataBean.RulesBean> listData;
    private OfficeCurriculumRuleDescriptionAdapter mAdapter;

    /**
     * 设置界面Layout
     */
    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_vehicle_manage_rule;
    }

    /**
     * 初始化控件
     *
     * @param view
     */
    @Override
    public void initView(View view) {
        pullListView = (PullToRefreshListView) view
                .findViewById(R.id.pullListView);
        // Created here before the adapter is built over it, so the callback in doRequest must run
        // after initView.
        listData = new ArrayList<>();
        mAdapter = new OfficeCurriculumRuleDescriptionAdapter(getActivity(), listData);
        pullListView.setAdapter(mAdapter);

        // Tapping the query view closes the whole host activity, not only this fragment.
        view.findViewById(R.id.query).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        doRequest();
    }

    private void doRequest() {
        //调接口，获取该车辆规则描述
        OfficeApiHelper.getCarRule(getContext(), true, UserSession.getInstance().getToken(), new OfficeApiHelper.IGetCarRuleCallBack() {
            @Override
            public void onGetCarRule(OfficeVehicleManageRuleRetBean.OfficeVehicleManageRuleBean ruleBean) {

                OfficeCurriculumRuleDescriptionBean.DataBean.RulesBean rulesBean = new OfficeCurriculumRuleDescriptionBean.DataBean.RulesBean();
                // A null rule adds nothing, so the list stays empty.
                if (ruleBean != null) {
                    // Html.fromHtml(...).toString() drops the markup, e.g. "<p>Rule A</p>" becomes
                    // the plain text "Rule A" (plus trailing spacing).
                    rulesBean.content = Html.fromHtml(ruleBean.content).toString();//规则描述
                    rulesBean.rich_content = Html.fromHtml(ruleBean.rich_content).toString();//富文本
                    rulesBean.limit_status = ruleBean.limit_status;
                    rulesBean.approve_status = ruleBean.approve_status;

                    // Each successful call appends one more row; nothing clears listData first.
                    listData.add(rulesBean);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
