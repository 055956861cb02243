/*
 * Lists curriculum messages in a pull-to-refresh list that loads page by page. Pulling down resets
 * to page 1, and pulling up asks for curPage. onGetCurriculumMessageListData clears the list on
 * page 1, appends non-empty pages and advances curPage. Tapping an item opens either the timetable
 * or an adjustment detail, depending on the user type.
 */
package com.prilemex.office.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeCurriculumMessageAdapter;
import com.prilemex.office.bean.OfficeCurriculumMsgBean;
import com.prilemex.office.helper.OfficeApiHelper;
import com.prilemex.office.helper.OfficeHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragment2;

public class OfficeCurriculumMessageFragment extends BaseFragment2 implements OfficeApiHelper.GetCurriculumMessageListCallback, OfficeCurriculumMessageAdapter.OfficeCurriculumMessageListener {

    private PullToRefreshListView pullListView;
    private OfficeCurriculumMessageAdapter mAdapter;
    private List<OfficeCurriculumMsgBean> listData;
    /**
     * Next page to request, starting at 1; it advances only after a non-empty page arrives.
     */
    private int curPage = 1;
    /**
     * Page size sent with each request.
     */
    private int pageNum = 10;
    private OfficeHelper officeHelper;

    private void pullDown() {
        curPage = 1;
        doRequest();
    }

    private void pullUp() {
        doRequest();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.base_pulllist_view_layout;
    }

    @Override
    public void initData() {
        officeHelper = new OfficeHelper(getActivity());
        pullDown();
    }

    @Override
    public void initView(View view) {
        pullListView = (PullToRefreshListView) mView.findViewById(R.id.pullListView);
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        pullListView.setEmptyView(emptyView);

        listData = new ArrayList<>();
        mAdapter = new OfficeCurriculumMessageAdapter(getContext(), listData, this);
        pullListView.setAdapter(mAdapter);
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullUp();
            }
        });
    }

    private void doRequest() {
        OfficeApiHelper.getCurriculumMessageList(getActivity(), true, UserSession.getInstance().getToken(), curPage, pageNum, this);
    }

    @Override
    public void onGetCurriculumMessageListData(List<OfficeCurriculumMsgBean> data) {
        // A page-1 reply replaces the list; later pages append to it.
        if (curPage == 1) {
            listData.clear();
        }
        // An empty or null page leaves curPage as it is, so the next pull-up asks for the same
        // page again.
        if (data != null && data.size() > 0) {
            curPage++;
            listData.addAll(data);
        }
        mAdapter.notifyDataSetChanged();

        // Called on every reply, so the pull indicator stops even when nothing was added.
        pullListView.onRefreshComplete();
    }

    @Override
    public void onItemClickDetail(int position) {
        // Users whose type is not 1 go to the timetable screen with empty scheme params; type 1
        // users open the detail of the tapped adjustment.
        if(UserSession.getInstance().getUserType() != 1){
            officeHelper.startCurriculumMain(new SchemeParamsBean());
        }else{
            OfficeCurriculumMsgBean officeCurriculumMsgBean = listData.get(position);
            if(officeCurriculumMsgBean != null && officeCurriculumMsgBean.data != null){
                String title = "";
                long adjust_type = officeCurriculumMsgBean.data.adjust_type;
                // The title follows adjust_type: 0 is an adjustment, 2 an adjustment without
                // swapping and 1 a substitution; any other value leaves the title empty.
                if(adjust_type == 0L){
                    title = "调课申请详情";
                }else if(adjust_type == 2L){
                    title =  "不换课调课申请详情";
                }else if(adjust_type == 1L){
                    title =  "代课申请详情";
                }
                OfficeHelper.startCurriculumAdjustDetail(getActivity(),title, officeCurriculumMsgBean.data.session_id, officeCurriculumMsgBean.data.send_uid, officeCurriculumMsgBean.data.adjust_type);
            }

        }
    }
}
