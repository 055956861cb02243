/*
 * Shows one curriculum rule description in a pull-to-refresh list. initData and every pull, in
 * either direction, call doRequest, whose callback replaces the list contents and ends the refresh
 * indicator. The list data, adapter and list view used by that callback are all created in
 * initView, so initView has to run before any request is sent.
 */
package com.prilemex.office.fragment;

import android.view.View;
import android.widget.ListView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeCurriculumRuleDescriptionAdapter;
import com.prilemex.office.bean.OfficeCurriculumRuleDescriptionBean;
import com.prilemex.office.helper.OfficeApiHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.LogUtil;

/**
 * 课程规则说明
 */

public class OfficeCurriculumRuleDescriptionTabFragment extends BaseFragment2 {

    public static final String TAB_NAME_NULL = "";
    private PullToRefreshListView pullListView;
    private OfficeCurriculumRuleDescriptionAdapter mAdapter;
    private List<OfficeCurriculumRuleDescriptionBean.DataBean.RulesBean> listData;


    /**
     * Fetches with the current session token. The callback clears listData first, so the list
     * holds at most one rule bean, and it ends up empty when the reply carries no bean.
     */
    private void doRequest(){
        OfficeApiHelper.getCurriculumRuleDescriptionBean(getActivity(), false, UserSession.getInstance().getToken(), 0, new OfficeApiHelper.IGetCurriculumRuleDescriptionCallback() {
            @Override
            public void onGetCurriculumRuleDescriptionData(OfficeCurriculumRuleDescriptionBean.DataBean.RulesBean bean) {
                listData.clear();

                if(bean != null){
                    LogUtil.debug("tgw2",bean.toString());
                    listData.add(bean);
                }

                mAdapter.notifyDataSetChanged();
                // Runs after every reply that reaches the callback, including one with a null
                // bean, so the refresh indicator is ended even when nothing is shown.
                pullListView.onRefreshComplete();

            }
        });
    }

    @Override
    public void initView(View mView) {
        pullListView = (PullToRefreshListView) mView.findViewById(R.id.pullListView);
        listData = new ArrayList();
        mAdapter = new OfficeCurriculumRuleDescriptionAdapter(getActivity(), listData);
        // BOTH lets pull-down and pull-up each start a refresh. Both go to the same listener and
        // reload the whole list.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullListView.setAdapter(mAdapter);
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                pullDown();
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.base_pulllist_view_layout;
    }

    @Override
    public void initData() {

        doRequest();
    }

    private void pullDown(){
        doRequest();
    }
}
