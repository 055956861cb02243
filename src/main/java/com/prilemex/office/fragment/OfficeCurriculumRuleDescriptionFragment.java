/*
 * Shows the timetable rule description in a pull-to-refresh list under a custom toolbar. initView
 * sets up the toolbar and the list, and initData sends the first request. Each reply replaces the
 * list contents with the single rules object returned. A pull from either end repeats the same
 * request.
 */
package com.prilemex.office.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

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
import unnamed.ToolbarUtils;

public class OfficeCurriculumRuleDescriptionFragment extends BaseFragment2 implements View.OnClickListener {
    private PullToRefreshListView pullListView;
    private OfficeCurriculumRuleDescriptionAdapter mAdapter;
    /**
     * Holds at most one entry, since each reply clears it before adding the one rules object.
     */
    private List<OfficeCurriculumRuleDescriptionBean.DataBean.RulesBean> listData;
    private Toolbar toolbarFrg;

    private TextView tvTitle;
    private ImageView backImg;

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_curriculum_rule_description_layout;
    }

    @Override
    public void initData() {
        doRequest();
    }

    private void doRequest() {
        // The whole description is fetched each time; no paging state is kept.
        OfficeApiHelper.getCurriculumRuleDescriptionBean(getActivity(), false, UserSession.getInstance().getToken()
                , 0, new OfficeApiHelper.IGetCurriculumRuleDescriptionCallback() {
            @Override
            public void onGetCurriculumRuleDescriptionData(OfficeCurriculumRuleDescriptionBean.DataBean.RulesBean data) {
                // Clearing first means a null reply leaves the list empty instead of keeping the
                // old rules.
                listData.clear();
                if (data != null) {
                    LogUtil.debug("RuleDesc",data.toString());
                    listData.add(data);
                }
                mAdapter.notifyDataSetChanged();
                // Stops the pull indicator after every reply, including a null one.
                pullListView.onRefreshComplete();
            }
        });
    }

    @Override
    public void initView(View mView) {
        // add ToolBar
        toolbarFrg = (Toolbar) mView.findViewById(R.id.toolbar_curriculum_exchange);
        // Grows the toolbar by the status bar height and pads its top to match, so its content
        // sits below the status bar.
        toolbarFrg.getLayoutParams().height = toolbarFrg.getLayoutParams().height + getStatusBarHeight();
        toolbarFrg.setPadding(0, getStatusBarHeight(), 0, 0);
        toolbarFrg.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_toolbar_background));

        tvTitle = (TextView) mView.findViewById(R.id.nav_toolbar_title);
        tvTitle.setText("规则描述");
        backImg = (ImageView) mView.findViewById(R.id.nav_back_btn);
        backImg.setOnClickListener(this);

        pullListView = (PullToRefreshListView) mView.findViewById(R.id.pullListView);

        listData = new ArrayList<>();
        mAdapter = new OfficeCurriculumRuleDescriptionAdapter(getActivity(), listData);
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullListView.setAdapter(mAdapter);
        // This single-callback listener fires for pulls from both ends, so either direction just
        // fetches again.
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                pullDown();
            }
        });
        // Light toolbar styles get a white background with a dark back icon and title.
        if (!ToolbarUtils.isDarkToolbar(ToolbarUtils.getDefaultToolbarType())) {
            toolbarFrg.setBackgroundColor(getResources().getColor(R.color.white));
            backImg.setImageResource(R.drawable.base_nav_back_dark_icon);
            tvTitle.setTextColor(getResources().getColor(R.color.tab_main_indicator_colors_dark));
        }
    }

    /**
     * Refreshing has no paging, so it is just another full request.
     */
    private void pullDown() {
        doRequest();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.nav_back_btn) {
            getActivity().finish();
        }
    }
}
