/*
 * Lists course-adjustment requests of one kind (mine, made to me, or all) for the selected
 * semester as a paged pull-to-refresh list. The tab name from the arguments fixes the type, and
 * changeSemesterId, called by the host or from initData, restarts at page 1 through pullDown.
 * doRequest fetches one page, and its callback merges it into listData with divider rows between
 * entries. A generation counter discards responses from loads that a newer reload has replaced.
 * Tapping an entry opens its detail screen, and an OK result reloads from page 1.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeCurriculumExchangeAdapter;
import com.prilemex.office.bean.CurriculumAdjustmentLogBean;
import com.prilemex.office.bean.OfficeCurriculumExchangeItemBean;
import com.prilemex.office.helper.OfficeApiHelper;
import com.prilemex.office.helper.OfficeHelper;
import com.prilemex.office.impl.OfficeCurriculumExchangeTabImpl;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityCallbacks;
import unnamed.UserSession;
import unnamed.BaseFragment2;

public class OfficeCurriculumExchangeTabFragment extends BaseFragment2 implements OfficeCurriculumExchangeTabImpl {

    public static final String TAB_NAME_SELF = "我的申请";
    public static final String TAB_NAME_TO_ME = "向我申请";
    public static final String TAB_NAME_ALL = "全部申请";

    private PullToRefreshListView pullListView;
    private List<OfficeCurriculumExchangeItemBean> listData;
    private OfficeCurriculumExchangeAdapter mAdapter;
    private String curTabName = "";
    private int type = 0;//1我的申请 2向我申请 0全部申请
    /**
     * Next page to request; it starts at 1 and advances only when a page comes back non-empty.
     */
    private int curPage = 1;
    /**
     * Page size sent with every request.
     */
    private int pageNum = 40;
    /**
     * Starts at 0, so changeSemesterId(0) on a fresh tab returns early and loads nothing.
     */
    private int curSemesterId = 0;
    // Bumped on every reload from page 1, so responses from earlier loads are dropped.
    private int requestGeneration = 0;
    private int adjust_type;
    private int my_pass = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.base_pulllist_view_layout;
    }

    @Override
    public void initData() {
        Bundle myData = getArguments();
        if (myData != null) {
            curTabName = myData.getString("tab_name", "");
        }
        // Any other tab name, including the empty default, maps to type 0, all requests.
        if (curTabName.equals(OfficeCurriculumExchangeTabFragment.TAB_NAME_SELF)) {
            type = 1;
        } else if (curTabName.equals(OfficeCurriculumExchangeTabFragment.TAB_NAME_TO_ME)) {
            type = 2;
        } else{
            type = 0;
        }
        // listData is created in initView, so this check needs initView to have run first; it
        // loads only when the host has already picked a semester and this tab has no rows yet.
        if (OfficeCurriculumExchangeFragment.curSemesterId > 0 && listData.size() == 0){
            changeSemesterId((int) OfficeCurriculumExchangeFragment.curSemesterId);
        }
    }

    @Override
    public void initView(View view) {
        pullListView = view.findViewById(R.id.pullListView);
        listData = new ArrayList<>();
        mAdapter = new OfficeCurriculumExchangeAdapter(getActivity(), listData);

        // BOTH enables pull-down to reload and pull-up to fetch the next page.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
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
        pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position becomes a listData index by subtracting one, with 0 kept at 0.
                if (position > 0) {
                    position--;
                }
                onClickItem(listData.get(position));
            }
        });
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        pullListView.setEmptyView(emptyView);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        OfficeHelper.onResult(requestCode, resultCode, data, new ActivityCallbacks.ResultCallback() {
            @Override
            public void onResultOk() {
                pullDown();
            }
        });
    }

    private void onClickItem(OfficeCurriculumExchangeItemBean item) {
        // Divider rows ignore taps.
        if (item.viewType == OfficeCurriculumExchangeItemBean.VIEW_TYPE_LINE) {
            //空view
        } else if (item.viewType == OfficeCurriculumExchangeItemBean.VIEW_TYPE_INFO) {
            //正常view
            String title = "";
            // Any adjust_type other than 0, 1 or 2 still opens the detail screen, with an empty
            // title.
            if (item.info.adjust_type == 0) {
                //调课
                title = "调课申请详情";
            } else if (item.info.adjust_type == 2) {
                //不换课调课
                title = "不换课调课申请详情";
            } else if (item.info.adjust_type == 1) {
                //代课
                title = "代课申请详情";
            }
            OfficeHelper.startCurriculumAdjustDetail(getActivity(), title, item.info.session_id, item.info.send_uid, item.info.adjust_type);
        }
    }

    private void doRequest() {
        // Generation and page are captured when the request is sent, because both fields can
        // change before the response arrives.
        final int generation = requestGeneration;
        final int requestPage = curPage;
        OfficeApiHelper.getAdjustCurriculumList(getActivity(), true, UserSession.getInstance().getToken(), type, curSemesterId, curPage, pageNum, -1, my_pass, new OfficeApiHelper.GetAdjustCurriculumListCallback() {
            @Override
            public void onGetAdjustCurriculumListData(List<CurriculumAdjustmentLogBean> list) {
                // The refresh spinner stops before the staleness check, so it also ends for
                // responses that are discarded.
                pullListView.onRefreshComplete();
                if (generation != requestGeneration) {
                    return;
                }
                // A first-page response replaces the list; later pages append to it.
                if (requestPage == 1) {
                    listData.clear();
                }
                if (list != null && list.size() > 0) {
                    // curPage advances from the page that was sent, not from the current field; an
                    // empty page leaves curPage unchanged, so the next pull-up asks for that page
                    // again.
                    curPage = requestPage + 1;
                    for (CurriculumAdjustmentLogBean item : list) {
                        // A divider goes before every entry except the first in the list. Example:
                        // 3 entries into an empty list give entry, line, entry, line, entry (5
                        // rows); a next page of 2 appends line, entry, line, entry.
                        if (listData.size() > 0) {
                            OfficeCurriculumExchangeItemBean fakeItem = new OfficeCurriculumExchangeItemBean();
                            fakeItem.viewType = OfficeCurriculumExchangeItemBean.VIEW_TYPE_LINE;
                            listData.add(fakeItem);
                        }
                        OfficeCurriculumExchangeItemBean realItem = new OfficeCurriculumExchangeItemBean();
                        realItem.viewType = OfficeCurriculumExchangeItemBean.VIEW_TYPE_INFO;
                        realItem.info = item;
                        listData.add(realItem);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void pullDown() {
        // Bumping the generation invalidates every earlier request, including pending pull-ups.
        requestGeneration++;
        curPage = 1;
        doRequest();
    }

    /**
     * The generation is left as is, so this response is dropped if a reload starts before it
     * returns.
     */
    private void pullUp() {
        doRequest();
    }

    @Override
    public void changeSemesterId(int semester_id) {
        // An unchanged id returns early, so repeated selection of the same semester does not
        // reload.
        if (semester_id == curSemesterId){
            return;
        }
        curSemesterId = semester_id;
        pullDown();
    }
}
