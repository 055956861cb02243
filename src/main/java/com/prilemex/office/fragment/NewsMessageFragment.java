/*
 * Shows a paged, pull-to-refresh list of announcement messages fetched by POST from the API, and
 * opens each item's web detail page on tap. Pull-down and initData reset curIndex to 1 and request
 * the first page, while pull-up requests curIndex as it stands. Every response path ends the
 * refresh animation and passes its list, or null on error, to initListData. initListData clears
 * the rows on page 1 and advances curIndex only when a page brings items.
 */
package com.prilemex.office.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.office.R;
import com.prilemex.office.adapter.OfficeNewsMsgAdapter;
import com.prilemex.office.bean.GetNewsMsgListRetBean;
import com.prilemex.office.bean.OfficeNewsInfoBean;
import com.prilemex.office.common.RequestOfficeTextParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.BaseFragment2;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.ApiRequest;
import unnamed.SchemeRouter;

public class NewsMessageFragment extends BaseFragment2 {
	
	private PullToRefreshListView	pullListView	= null;
	private OfficeNewsMsgAdapter	mAdapter;
	
	/**
	 * One-based number of the next page to request; it moves forward only in initListData, after a
	 * non-empty page.
	 */
	private int						curIndex		= 1;
	private int						pageSize		= 10;
	private List<OfficeNewsInfoBean> listData;
	
	public NewsMessageFragment()
	{}
	
	@Override
	public int getLayoutResId()
	{
		return R.layout.office_fragment_news_message_layout;
	}
	
	@Override
	public void initView(View rootView)
	{
		pullListView = (PullToRefreshListView) rootView.findViewById(R.id.pullListView);
		listData = new ArrayList<OfficeNewsInfoBean>();
		mAdapter = new OfficeNewsMsgAdapter(getActivity(), listData);
		// Mode BOTH enables pull-down, which reloads from page 1, and pull-up, which asks for the
		// next page.
		pullListView.setMode(PullToRefreshBase.Mode.BOTH);
		pullListView.setAdapter(mAdapter);
		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				curIndex = 1;
				doRequest();
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				doRequest();
			}
		});
		View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null);
		pullListView.setEmptyView(emptyView);
		pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				int index = position;
				// Positions 0 and 1 both map to list index 0; every higher position is shifted
				// down by one before the lookup.
				if(position > 0)
				{
					index--;
				}
				doClickItem(index);
			}
		});
	}
	
	// 点击列表子项目
	private void doClickItem(int position)
	{
		OfficeNewsInfoBean itemDatas2 = listData.get(position);
		SchemeRouter.openWebPage(getActivity(), itemDatas2.getWebapp_detail_url(), "公告详情页", true, false);
		// Sets the visit flag on the local item only, then redraws so the row shows as visited.
		listData.get(position).setVisit_flag(1);
		mAdapter.notifyDataSetChanged();
	};
	
	private void doRequest()
	{
		String token = UserSession.getInstance().getToken();
		doGetMessageList(token, curIndex, pageSize);
	}
	
	private void doGetMessageList(String token, int pageIndex, int pageSize)
	{
		ApiRequest<GetNewsMsgListRetBean> netRequest = new ApiRequest<GetNewsMsgListRetBean>(new JsonCallback<GetNewsMsgListRetBean>() {
			
			@Override
			public void onError(String errorCode, GetNewsMsgListRetBean response)
			{
				pullListView.onRefreshComplete();
				initListData(null);
				try
				{
					// A null code or one equal to the success code shows no message; any other
					// code is shown as a ServerFailedException tagged "201".
					if(errorCode != null)
					{
						if(!errorCode.equals(ApiConstants.successCode))
						{
							throw new ServerFailedException("201", errorCode);
						}
					}
				}
				catch(Exception e)
				{
					ErrorHandler.showException(getActivity(), e);
				}
			}
			
			@Override
			public void onSuccess(GetNewsMsgListRetBean response)
			{
				pullListView.onRefreshComplete();
				initListData(response.getData());
			}
			
			@Override
			public void onFailure(String message, GetNewsMsgListRetBean response)
			{
				pullListView.onRefreshComplete();
				initListData(null);
				try
				{
					throw new ServerFailedException("202", message);
				}
				catch(ServerFailedException e)
				{
					ErrorHandler.showException(getActivity(), e);
				}
			}
		}, GetNewsMsgListRetBean.class);
		
		String action = ApiConfig.baseUrl;
		String method = "/index.php";
		// Page number and size are sent as decimal strings, e.g. page 2 with size 10 becomes "2"
		// and "10".
		java.util.Map<String, String> requestTextParams = RequestOfficeTextParams.getNewsMsgList(token, pageIndex + "", pageSize + "");
		netRequest.request(getActivity(), action, method, requestTextParams, TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}
	
	private void initListData(List<OfficeNewsInfoBean> list)
	{
		// On page 1 the old rows are dropped even when the new list is null, so a failed
		// first-page load leaves the list empty.
		if(this.curIndex == 1)
		{
			this.listData.clear();
		}
		// Example: page 1 returns 10 items and curIndex becomes 2; a pull-up then gets 0 items, so
		// curIndex stays 2 and the next pull-up asks for page 2 again.
		if(list != null && list.size() > 0)
		{
			listData.addAll(list);
			this.curIndex++;
		}
		mAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void initData()
	{
		curIndex = 1;
		doRequest();
	}
	
}
