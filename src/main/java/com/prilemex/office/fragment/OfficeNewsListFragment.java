/*
 * Shows a paged, pull-to-refresh list of news items fetched through OfficeApiHelper.getNewsList.
 * The list is filtered by the domain, type and class id read from the fragment arguments. initView
 * builds the adapter over listData, and initData then loads page 1, so the request callback
 * depends on initView having run first. Pull down resets curPage to 1; pull up requests curPage as
 * it stands, and the callback advances it only after a non-empty page. A delete bar stays hidden
 * until the host activity calls startSelectItemToDel, and the cancel button or the confirm dialog
 * hides it again.
 */
package com.prilemex.office.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.office.R;
import com.prilemex.office.activity.OfficeNewsListActivity;
import com.prilemex.office.adapter.OfficeNewsListAdapter;
import com.prilemex.office.bean.OfficeNewsInfoBean;
import com.prilemex.office.bean.OfficeNewsListItemBean;
import com.prilemex.office.helper.OfficeApiHelper;
import com.prilemex.office.helper.OfficeHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.BaseFragment2;
import unnamed.DialogUtil;

public class OfficeNewsListFragment
        extends BaseFragment2 implements View.OnClickListener,
        OfficeNewsListActivity.OfficeNewsListImpl {

    private PullToRefreshListView           pullListView;
    private OfficeNewsListAdapter mAdapter          = null;
    private List<OfficeNewsListItemBean>    listData        = null;

    /**
     * The next 1-based page to request. pullDown resets it to 1, and the callback increments it
     * after a page arrives with data.
     */
    private int     curPage     = 1;
    /**
     * Page size sent with every request.
     */
    private int     pageNum     = 40;
    /**
     * The three filters each stay 0 when there are no arguments or their key is missing.
     */
    private long    type        = 0;
    private long    classId     = 0;
    private long    domain      = 0;

    private LinearLayout llDelContainer;
    private TextView tvCancel;
    private TextView tvSubmit;

    /**
     * Setting page 1 makes the callback clear the old rows before it adds the new ones.
     */
    private void pullDown() {
        curPage = 1;
        doRequest();
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            domain = bundle.getLong("domain", 0);
            type = bundle.getLong("type", 0);
            classId = bundle.getLong("class_id", 0);
        }
        pullDown();
    }

    @Override
    public void initView(View rootView) {
        pullListView = (PullToRefreshListView) rootView.findViewById(R.id.pullListView);

        listData = new ArrayList<OfficeNewsListItemBean>();
        mAdapter = new OfficeNewsListAdapter(getActivity(), listData);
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

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
        pullListView.setEmptyView(emptyView);

        pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions above 0 are shifted down by one before listData is indexed, so tapping
                // position 3 reads listData.get(2). Position 0 is used unchanged.
                int _position = position;
                if (position > 0) {
                    _position = position - 1;
                }

                OfficeNewsListItemBean bean =   listData.get(_position);
                // Only news rows that have info attached open the detail page, which loads the
                // item's webapp detail URL.
                if (bean.viewType == OfficeNewsListItemBean.VIEW_TYPE_NEWS) {
                    if (bean.info != null) {
                        OfficeHelper.startNewsDetail(getActivity(), "公告详情页", bean.info.getWebapp_detail_url());
                    }
                }
            }
        });

// 删除相关
        llDelContainer = (LinearLayout) rootView.findViewById(R.id.ll_del_container);
        tvCancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        tvSubmit = (TextView) rootView.findViewById(R.id.tv_submit);
        tvCancel.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);


        // The delete bar starts hidden and is shown only through startSelectItemToDel.
        llDelContainer.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            stopSelectItemToDel();
        }
        else if (id == R.id.tv_submit) {
            // The dialog's cancel button only closes it. The confirm button closes it and then
            // leaves selection mode through stopSelectItemToDel.
            DialogUtil.showImageDialog(getContext(), R.drawable.global_delete_logo_icon, "确定删除？该操作无法恢复",
                    "取消", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DialogUtil.dismissImageDialog();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DialogUtil.dismissImageDialog();
                            stopSelectItemToDel();
                        }
                    });
        }
    }

    /**
     * curPage is left alone here because the callback has already moved it past the last page that
     * loaded.
     */
    private void pullUp() {
        doRequest();
    }

    public void doRequest() {
        OfficeApiHelper.getNewsList(getActivity(), true, UserSession.getInstance().getToken(), curPage, pageNum, domain, type, classId, new OfficeApiHelper.IGetNewsListCallBack() {
            @Override
            public void onGetNewsListData(List<OfficeNewsInfoBean> result) {
                // curPage is checked when the response arrives, so a page-1 response replaces the
                // list and any later page is appended.
                if (curPage == 1) {
                    listData.clear();
                }

                // A null or empty result leaves curPage unchanged, so the next pull up asks for
                // the same page again.
                if (result != null && result.size() > 0) {
                    for (OfficeNewsInfoBean bean : result) {
                        OfficeNewsListItemBean itemBean = new OfficeNewsListItemBean();
                        itemBean.viewType = OfficeNewsListItemBean.VIEW_TYPE_NEWS;
                        itemBean.info = bean;
                        // New rows start unselected and not selectable.
                        itemBean.isSelected = false;
                        itemBean.enableSelect = false;
                        listData.add(itemBean);
                    }

                    curPage++;
                }

                mAdapter.notifyDataSetChanged();
                // The refresh indicator is stopped whether or not any data came back.
                pullListView.onRefreshComplete();
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.office_fragment_news_list_layout;
    }

    /**
     * Called by the host activity through OfficeNewsListImpl.
     */
    @Override
    public void startSelectItemToDel() {
        llDelContainer.setVisibility(View.VISIBLE);
    }

    public void stopSelectItemToDel() {
        llDelContainer.setVisibility(View.GONE);
    }

}
