/*
 * Lists the user's office items, either pending (status 0) or done (status 1) depending on the
 * fragment tag, in pages with pull-to-refresh. curPageIndex is the shared paging state: it
 * advances only after a successful load, and it is reset to 1 by pull-down, by setPendingType and
 * by startSearch before they request again. Each request carries the status, the search text and
 * the pendingType filter. Tapping a row opens a leave, repair or task detail screen chosen by the
 * item's type code.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.LoadingType;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.office.R;
import com.prilemex.office.activity.LeaveDetailActivity;
import com.prilemex.office.activity.OfficeTaskDetailActivity;
import com.prilemex.office.activity.RepairDetailActivity;
import com.prilemex.office.adapter.PendingListItemAdapter;
import com.prilemex.office.bean.PendingItemBean;
import com.prilemex.office.bean.PendingItemsBean;
import com.prilemex.office.common.RequestOfficeTextParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment2;
import unnamed.ErrorHandler;
import unnamed.UserSession;
import unnamed.ApiConstants;
import unnamed.ApiConfig;
import unnamed.JsonCallback;
import unnamed.ApiRequest;

public class OfficePendingFragment extends BaseFragment2 implements AdapterView.OnItemClickListener
{
    /**
     * initView replaces this list with a new one that it hands to the adapter, so rows must be
     * added through that later reference.
     */
    private List<PendingItemBean> listData = new ArrayList<PendingItemBean>();
    private PendingListItemAdapter pendingListItemAdapter;
    private PullToRefreshListView pending_listview;
    private int curPendingType = 0;
    /**
     * Page the next request will ask for. onSuccess raises it, so pull-up can just call doRequest.
     * Example: page 1 loads and it becomes 2; a pull-up fetches page 2 and it becomes 3.
     */
    private int curPageIndex = 1;
    private int defaultPageSize = 10;
    private int statues = 0; //0代办 1已办
    /**
     * Filter value sent with each request; setPendingType changes it.
     */
    private int pendingType = 0;
    private String search = null;


    private void doRequest()
    {
        ApiRequest<PendingItemsBean> apiRequest = new ApiRequest<PendingItemsBean>(new JsonCallback<PendingItemsBean>()
        {
            @Override
            public void onSuccess(PendingItemsBean object)
            {
                pending_listview.onRefreshComplete();
                // Page 1 replaces the rows and later pages append to them.
                if(curPageIndex == 1)
                    listData.clear();
                listData.addAll(object.getListItems());
                pendingListItemAdapter.notifyDataSetChanged();
                // The index advances only here, so after an error or failure the next pull-up asks
                // for the same page again.
                curPageIndex++;
            }

            @Override
            public void onError(String errCode, PendingItemsBean object)
            {
                pending_listview.onRefreshComplete();
                // On an error for page 1 the list is emptied so the empty view shows; on later
                // pages the rows loaded so far stay.
                if(curPageIndex == 1)
                    listData.clear();
                pendingListItemAdapter.notifyDataSetChanged();
                try
                {
                    if (errCode != null)
                    {
                        if (errCode.equals(ApiConstants.SILENT_ERROR_CODE))//should not show toast
                            return;
                        throw new ServerFailedException("201", errCode);
                    }
                } catch (ServerFailedException e)
                {
                    ErrorHandler.showException(getActivity(), e);
                }
            }

            @Override
            public void onFailure(String tag, PendingItemsBean object)
            {
                // A transport failure leaves both the rows and curPageIndex as they were.
                pending_listview.onRefreshComplete();
                try {
                    throw new ServerFailedException("202", tag);
                } catch (ServerFailedException e) {
                    ErrorHandler.showException(getActivity(), e);
                }
            }
        }, PendingItemsBean.class);
        apiRequest.setLoadingType(LoadingType.SHOW);
        // Parameters in order: token, status, search text, type filter, page and page size of 10.
        apiRequest.request(getActivity(), ApiConfig.baseUrl, "/index.php", RequestOfficeTextParams.getPendingOffice(UserSession.getInstance().getToken(), statues, search, pendingType, curPageIndex, defaultPageSize),
                TaskType.POST, TaskCacheType.UN_READ_CACHE);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.office_pending_fragment_layout;
    }

    @Override
    public void initData()
    {
        String tag = getTag();
        // The tag "unprocess" selects pending items (0); any other tag selects done items (1).
        if(tag.compareTo("unprocess") == 0)
        {
            statues = 0;
        }
        else
        {
            statues = 1;
        }
        doRequest();
    }

    @Override
    public void initView(View view)
    {
        pending_listview = (PullToRefreshListView) view.findViewById(R.id.fragment_pullListView);
        listData = new ArrayList<>();
        pendingListItemAdapter = new PendingListItemAdapter(getActivity(), listData);

        pending_listview.setMode(PullToRefreshBase.Mode.BOTH);
        pending_listview.setAdapter(pendingListItemAdapter);
        pending_listview.setOnRefreshListener(new PullToRefreshBase.OnPullRefreshListener<ListView>()
        {
            @Override
            public void onPullDown(PullToRefreshBase<ListView> refreshView)
            {
                // Resetting to 1 makes onSuccess replace the list instead of appending.
                curPageIndex = 1;
                doRequest();
            }

            @Override
            public void onPullUp(PullToRefreshBase<ListView> refreshView)
            {
                // No index change is needed here because the last successful load already advanced
                // curPageIndex.
                doRequest();
            }
        });
        pending_listview.setOnItemClickListener(this);
        View view1 = LayoutInflater.from(getActivity()).inflate(com.ixmeno.act.R.layout.empty_layout, null);
        pending_listview.setEmptyView(view1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The item is taken from the adapter view by position instead of from listData by index.
        PendingItemBean item = (PendingItemBean) parent.getItemAtPosition(position);
        // Every detail screen gets the item's web detail URL and its id as a string in this
        // bundle.
        SchemeParamsBean schemeParamsBean = new SchemeParamsBean();
        schemeParamsBean.setUrl(item.getWebapp_detail_url());
        schemeParamsBean.setTarget_id(String.valueOf(item.getId()));

        // Only types 1002, 1006 and 1010 open a screen; a tap on any other type does nothing.
        if(item.getType() == 1002)
        {
            Intent intent = new Intent(getActivity(), LeaveDetailActivity.class);
            // Only the leave screen also gets the raw id as "leave_id".
            intent.putExtra("leave_id", item.getId());
            intent.putExtra("title", "请假详情");
            intent.putExtra("schema_info", schemeParamsBean);
            startActivity(intent);
        }
        else if(item.getType() == 1006)
        {
            Intent intent = new Intent(getActivity(), RepairDetailActivity.class);
            intent.putExtra("title", "维修详情");
            intent.putExtra("schema_info", schemeParamsBean);
            startActivity(intent);
        }
        else if(item.getType() == 1010)
        {
            Intent intent = new Intent(getActivity(), OfficeTaskDetailActivity.class);
            intent.putExtra("schema_info", schemeParamsBean);
            startActivity(intent);
        }
    }

    public void setPendingType(int type)
    {
        // Picking the type already in use is ignored, so it does not reload.
        if(type == pendingType)
            return;
        pendingType = type;
        curPageIndex = 1;
        // When the fragment is not attached, only the new type and page are stored, and the next
        // request uses them.
        if(getActivity() != null)
            doRequest();
    }

    /**
     * Always reloads from page 1, even when the text has not changed; unlike setPendingType it
     * does not check whether the fragment is attached.
     */
    public void startSearch(String searchStr)
    {
        search = searchStr;
        curPageIndex = 1;
        doRequest();
    }
}
