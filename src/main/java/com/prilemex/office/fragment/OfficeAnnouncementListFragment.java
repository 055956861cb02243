/*
 * Shows a paged list of announcements fetched through OfficeApiHelper, where pull-down reloads
 * from page 1 and pull-up loads the next page. initView builds the backing list, the adapter and
 * the refresh listeners. initData then reads type and targetId from the arguments and makes the
 * first request, and every later request reuses those two values. doRequest's callback clears the
 * list on page 1, wraps each returned bean in a list item and advances curPage. Adapter clicks
 * come back through the listener interface: delete asks for confirmation, calls the delete API and
 * reloads on success, and detail opens the announcement page.
 */
package com.prilemex.office.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeAnnouncementListAdapter;
import com.prilemex.office.bean.OfficeAnnouncementDetailBean;
import com.prilemex.office.bean.OfficeAnnouncementListItemBean;
import com.prilemex.office.helper.OfficeApiHelper;
import com.prilemex.office.helper.OfficeHelper;
import com.prilemex.office.itf.OfficeAnnouncementListItemClickListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.DialogUtil;
import unnamed.SchoolApi;
import unnamed.ToastUtil;

public class OfficeAnnouncementListFragment extends BaseFragment2 implements
        OfficeAnnouncementListItemClickListener {
    /**
     * Backing list shared with mAdapter; it is created once in initView and afterwards only
     * cleared and appended to, so the adapter always sees the same instance.
     */
    private List<OfficeAnnouncementListItemBean> listData = null;
    private PullToRefreshListView pullListView;
    private OfficeAnnouncementListAdapter mAdapter;
    /**
     * Next page to request, counting from 1; pullDown sets it back to 1, and doRequest's callback
     * raises it only after a page that returned items.
     */
    private int curPage = 1;
    /**
     * Page size sent with every list request.
     */
    private int pageNum = 40;
    /**
     * type and targetId default to 0, are filled from the fragment arguments in initData, and are
     * sent with both list and delete requests.
     */
    private long type = 0;
    private long targetId = 0;

    private void pullDown() {
        // Resetting to 1 makes the callback clear listData before adding results, so the list is
        // replaced rather than extended.
        curPage = 1;
        doRequest();
    }

    private void pullUp() {
        // There is no increment here because curPage already points past the last page that
        // returned items; after page 1 yields 40 items, curPage is 2 and this requests page 2.
        doRequest();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.base_pulllist_view_layout;
    }

    @Override
    public void initData() {
        Bundle data = getArguments();
        if (data != null) {
            // Missing keys fall back to 0.
            type = data.getLong("type", 0);
            targetId = data.getLong("target_jd", 0);
        }
        // The first load needs listData and mAdapter from initView, because the callback uses
        // both.
        doRequest();
    }

    @Override
    public void initView(View view) {
        pullListView = (PullToRefreshListView) view.findViewById(R.id.pullListView);

        listData = new ArrayList<>();

        mAdapter = new OfficeAnnouncementListAdapter(getActivity(), listData, this);
        pullListView.setAdapter(mAdapter);
        // BOTH enables pull-down and pull-up, which the listener below routes to pullDown and
        // pullUp.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        // The list view shows the empty layout whenever the adapter has no items.
        pullListView.setEmptyView(emptyView);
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

    public void doRequest() {
        // The helper's isNeedDialog parameter is passed true on every load, including
        // pull-to-refresh.
        final boolean isNeedDialog = true;

        String tokenId = UserSession.getInstance().getToken();
        OfficeApiHelper.getAnnouncementListByDomain(getActivity(), isNeedDialog, tokenId, type,
                targetId, curPage, pageNum, new OfficeApiHelper.IGetAnnouncementListCallBack() {
                    @Override
                    public void onGetAnnouncementListData(List<OfficeAnnouncementDetailBean> data) {
                        // curPage still holds the page just requested, so page 1 means a fresh
                        // load and the old items are dropped first.
                        if (curPage == 1) {
                            listData.clear();
                        }
                        if (data != null && data.size() > 0) {
                            for (int i = 0; i < data.size(); i++) {
                                OfficeAnnouncementListItemBean viewBean = new OfficeAnnouncementListItemBean();
                                viewBean.viewType = OfficeAnnouncementListItemBean.VIEW_TYPE_ANNOUNCEMENT;
                                viewBean.info = data.get(i);
                                listData.add(viewBean);
                            }
                            // Only a non-empty page advances curPage; a null or empty result
                            // leaves it unchanged, so the next pull-up asks for the same page
                            // again (page 2 returning nothing keeps curPage at 2).
                            curPage++;
                        }
                        mAdapter.notifyDataSetChanged();
                        // Runs on every response, empty or not, so the refresh indicator started
                        // by either pull always stops.
                        pullListView.onRefreshComplete();
                    }

                });
    }

    @Override
    public void onItemClickDelete(final int position) {
        // Only the second button leads to a delete; the first button just closes the dialog.
        DialogUtil.showImageDialog(getContext(), R.drawable.global_delete_logo_icon,
                "确定删除该通知？操作将无法恢复", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissImageDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismissImageDialog();

                        // position is read when the user confirms, so it indexes listData as it is
                        // at that moment.
                        OfficeAnnouncementDetailBean infoBean = listData.get(position).info;
                        if (infoBean != null) {
                            // Deletes from this list always send domain 2, while type and targetId
                            // come from the fragment arguments.
                            long domain = 2;
                            OfficeApiHelper.deleteAnnounce(getActivity(), true, UserSession.getInstance().getToken(),
                                    Long.parseLong(infoBean.getId()), domain, type, targetId, new SchoolApi.ResultCallback() {
                                        @Override
                                        public void onBeanResult(IllegalArgumentBean bean) {
                                            // Code 0 counts as success and reloads from page 1 so
                                            // the deleted item disappears; any other code shows
                                            // the server message, and a null bean does nothing.
                                            if (bean != null && bean.getCode() == 0) {
                                                pullDown();
                                            } else if (bean != null) {
                                                ToastUtil.show(getActivity(), bean.getMessage());
                                            }
                                        }
                                    });
                        }
                    }
                });
    }

    @Override
    public void onItemClickDetail(int position) {
        // Only items whose viewType is 2 open a detail page; a click on any other item does
        // nothing.
        if (listData.get(position).viewType == 2) {
            OfficeAnnouncementDetailBean infoBean = listData.get(position).info;
            if (infoBean != null) {
                // The string id is converted with Long.parseLong, which throws
                // NumberFormatException if it is not numeric; the detail screen gets that id and
                // the announcement url.
                OfficeHelper.startAnnouncementDetail(getActivity(), "通知详情页", Long.parseLong(infoBean.getId()), infoBean.getUrl());
            }
        }
    }
}
