/*
 * Lists workflow entries for one tab, 40 per page, with pull-down refresh, pull-up load-more and a
 * status filter picked from a popup. initData maps the tab name to the request type and starts a
 * refresh. pullDown resets to page 1 and advances requestSeq. doRequest captures the page and
 * sequence at send time, so a late reply from an older refresh is dropped. applyPage clears the
 * list for page 1 and moves curPage forward only when rows arrive. Tapping a row opens its detail
 * URL, and coming back from the detail screen reloads the list.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.bean.BaseIdNameBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeWorkflowAdapter;
import com.prilemex.office.bean.OfficeWorkflowInfoBean;
import com.prilemex.office.bean.OfficeWorkflowItemBean;
import com.prilemex.office.config.OfficeContants;
import com.prilemex.office.helper.OfficeApiHelper;
import com.prilemex.office.helper.OfficeHelper;
import com.prilemex.office.utils.OfficeWorkflowUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityCallbacks;
import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.FilterPopupWindow;

public class OfficeWorkflowMainTabFragment extends BaseFragment2 implements View.OnClickListener,
        OfficeApiHelper.GetWorkflowAppUserListCallback {
    public static final String TAB_NAME_APPLY = "申请审批";
    public static final String TAB_NAME_SELF = "我的申请";
    public static final String TAB_NAME_LINK = "抄送给我";

    private long appId;
    private long workflowAppId;
    private String appName; // Fragment title
    private PullToRefreshListView mListView;
    private List<OfficeWorkflowItemBean> mListData;
    private OfficeWorkflowAdapter mAdapter;

    private LinearLayout llFilter;
    private TextView tvFilter;
    private ImageView ivFilter;
    private List<BaseIdNameBean> filterListData;
    private FilterPopupWindow filterPopupWindow;
    private int curPage = 1;
    /**
     * Page size sent with every request.
     */
    private int pageNum = 40;
    /**
     * Stays 0 when the tab name matches none of the three names.
     */
    private int type = 0; // 1 申请审批 0 我的申请 2 抄送给我
    private int status = -1; // -1 全部申请
    private int requestSeq = 0; // advanced by each refresh; responses to older requests are ignored

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_workflow_main_layout;
    }

    private void initParam() {
        BaseBundle args = getArguments();
        appId = 0;
        workflowAppId = 0;
        appName = "";
        if (args != null) {
            appId = args.getLong("app_id",0);
            workflowAppId = args.getLong("workflow_app_id",0);
            appName = args.getString("title");
        }
    }

    @Override
    public void initData() {
        // Each call of initData resets the filter to the all-status choice, matching the first
        // popup entry (id -1).
        status = -1;
        tvFilter.setText("全部申请");
        ivFilter.setRotation(90f);
        String tabName = getTab_name();
        if (!TextUtils.isEmpty(tabName)) {
            if (tabName.equals(TAB_NAME_APPLY)) {
                type = 1;
            }else if (tabName.equals(TAB_NAME_SELF)) {
                type = 0;
            }else if (tabName.equals(TAB_NAME_LINK)) {
                type = 2;
            }
        }

        // Runs before pullDown because the request sends workflowAppId and type.
        initParam();
        pullDown();
    }

    @Override
    public void initView(View rootView) {
        mListView = (PullToRefreshListView) rootView.findViewById(R.id.pullListView);
        mListData = new ArrayList();
        mAdapter = new OfficeWorkflowAdapter(getActivity(), mListData);
        mListView.setAdapter(mAdapter);
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullUp();
            }
        });
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        mListView.setEmptyView(emptyView);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions above 0 are shifted down by one to index mListData; position 0 maps to
                // index 0.
                int position1 = position;
                if (position > 0)
                    position1 = position - 1;
                OfficeWorkflowItemBean bean = mListData.get(position1);
                OfficeHelper.startWorkflowAppDetail(getActivity(), bean.info.webapp_detail_url);
            }
        });

        llFilter = (LinearLayout) rootView.findViewById(R.id.ll_filter);
        tvFilter = (TextView) rootView.findViewById(R.id.tv_filter);
        ivFilter = (ImageView) rootView.findViewById(R.id.iv_filter);
        llFilter.setOnClickListener(this);
        filterListData = new ArrayList<>();
        // Builds six filter entries with ids -1 to 4, each labelled by getStatusDesc.
        for (int j = -1; j < 5; j++) {
            BaseIdNameBean bean = new BaseIdNameBean(0, j, OfficeWorkflowUtil.getStatusDesc(j), null);
            filterListData.add(bean);
        }
        filterPopupWindow = new FilterPopupWindow(getContext(), filterListData,
                0, Color.parseColor("#ffffff"),
                Color.parseColor("#000000"), Color.parseColor("#f1f3f5"),
                new FilterPopupWindow.SelectListener() {
                    @Override
                    public void onSelectIdNameItem(int position, String content) {
                        filterPopupWindow.dismiss();
                        ivFilter.setRotation(90f);
                        // Choosing the current status again only closes the popup; otherwise the
                        // new status is stored and the list reloads from page 1.
                        if (position == status)
                            return;
                        status = position;
                        tvFilter.setText(content);
                        pullDown();
                    }

                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        OfficeHelper.onResult(requestCode, resultCode, data, new ActivityCallbacks.ResultCallback() {
            @Override
            public void onResultOk() {
                // 刷新列表
                pullDown();
            }
        });
        // Returning from the detail screen reloads whatever the result code, in addition to the
        // OK-result reload above.
        if (requestCode == OfficeContants.REQUEST_CODE_WORKFLOW_APP_DETAIL) {
            pullDown();
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.ll_filter) {
            filterPopupWindow.show(view);
        }
    }

    /**
     * 下拉刷新
     */
    private void pullDown() {
        curPage = 1;
        requestSeq++;
        doRequest();
    }

    /**
     * 加载更多
     */
    private void pullUp() {
        // Does not advance requestSeq, so a load-more sent during a refresh is still applied.
        doRequest();
    }

    @Override
    public void onGetWorkflowAppUserListData(List<OfficeWorkflowInfoBean> list) {
        // Applies the page against the current curPage without any sequence check.
        applyPage(list, curPage);
    }

    private void applyPage(List<OfficeWorkflowInfoBean> list, int page) {
        // Stops the refresh indicator first, so it ends even when the reply is empty.
        mListView.onRefreshComplete();
        // Each response is applied against the page its request asked for.
        // An empty page does not advance curPage, so the next load-more asks for the same page
        // again.
        if (page == 1) {
            mListData.clear();
        }
        if(list != null && list.size() > 0) {
            for (OfficeWorkflowInfoBean bean : list) {
                OfficeWorkflowItemBean item = new OfficeWorkflowItemBean();
                item.info = bean;
                mListData.add(item);
            }
            // For example, page 2 returning 40 rows sets curPage to 3; an empty page 2 leaves it
            // at 2.
            curPage = page + 1;
        }
        mAdapter.notifyDataSetChanged();
    }

    private void doRequest(){
        final int page = curPage;
        final int seq = requestSeq;
        OfficeApiHelper.getWorkflowAppUserList(getContext(), true, UserSession.getInstance().getToken(), workflowAppId+"", type+"", status+"",
                page+"", pageNum+"", new OfficeApiHelper.GetWorkflowAppUserListCallback() {
                    @Override
                    public void onGetWorkflowAppUserListData(List<OfficeWorkflowInfoBean> list) {
                        // For example, refresh A is sent with seq 3 and a status change then sends
                        // B with seq 4; if A answers later, 3 != 4 and it is dropped.
                        if (seq != requestSeq)
                            return;
                        applyPage(list, page);
                    }
                });
    }
}
