/*
 * Shows leave-assistant messages as a paged list, with pull-down to reload and pull-up to load
 * more. initData works out the admin chat name, marks that conversation read, then requests page
 * 1. doRequest sends the session token, pageIndex and pageSize. On success the callback writes
 * back the page it asked for, and bindLeaveMessages wraps each message into a row in items, which
 * the adapter shares. A tap opens a resource detail for subtype "7" and the leave detail page
 * otherwise.
 */
package com.prilemex.openim.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.helper.ResourceHelper;
import com.prilemex.office.bean.LeaveMessageBean;
import com.prilemex.office.bean.LeaveMessageItemBean;
import com.prilemex.office.helper.OfficeHelper;
import com.prilemex.openim.R;
import com.prilemex.openim.bean.GetLeaveMsgListRetBean;
import com.prilemex.openim.common.ex.ServerFailedException;
import com.prilemex.openim.huanxin.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.BaseLogActivity;
import unnamed.ChatUtils;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.LeaveMessageAdapter;
import unnamed.LogUtil;
import unnamed.ApiRequest;
import unnamed.RequestParams2;
import unnamed.ToolbarUtils;

public class LeaveMessageListActivity extends BaseLogActivity {

	public static final String KEY_ADMIN_USERNAME = "admin_username";
	
	public PullToRefreshListView listView;
	
	public List<LeaveMessageItemBean> items;
	public LeaveMessageAdapter adapter;
	
	/**
	 * Next page to request. Pull-down resets it to 1, and bindLeaveMessages raises it only after a
	 * non-empty page, so an empty page makes the next pull-up ask for that same page again.
	 */
	public int pageIndex = 1;
	public int pageSize = 10;
	
	public String adminUsername = "";
	
	public Intent intent;
	
	@Override
	public int getLayoutResId() {
		return R.layout.im_activity_schedule_message_list_layout;
	}

	@Override
	public String getToolbarTitle() {
		return "请假助手";
	}

	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return true;
	}

	@Override
	public void initView() {
		listView = (PullToRefreshListView)findViewById(R.id.pullListView);
		items = new ArrayList<>();
		adapter = new LeaveMessageAdapter(this, items);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				pageIndex = 1;
				doRequest();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Keeps pageIndex, so this asks for the page after the last one that returned
				// rows.
				doRequest();
			}
		});

		View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
		listView.setEmptyView(emptyView);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				LeaveMessageBean leaveMessageBean;

				//因listview的下拉刷新也占用一行
				if (position > 0) {
					// Position 1 maps to items index 0 and position 3 to index 2; position 0 is
					// left alone and also reads index 0.
					position -= 1;
				}
				
				leaveMessageBean = items.get(position).info;
				
				// A null info falls to the else branch, where the catch in showLeaveDetail turns
				// the failure into the alert.
				if (leaveMessageBean!=null&&!TextUtils.isEmpty(leaveMessageBean.getMsg_subtype())&&leaveMessageBean.getMsg_subtype().equals("7")) {
					//资源跳转
					ResourceHelper resourceHelper = new ResourceHelper(getActivity());
					resourceHelper.showResourceDetail(""+leaveMessageBean.getId()
							, 1
							, ToolbarUtils.getDefaultToolbarType());
					
				}else { //请假消息
					showLeaveDetail(leaveMessageBean);
				}
			}
		});
	}
	
	public final void showLeaveDetail(LeaveMessageBean leaveMessageBean) {
		OfficeHelper helper = new OfficeHelper(LeaveMessageListActivity.this);
		try {
			// A non-numeric id makes parseInt throw; the catch logs it and shows the alert instead
			// of opening the page.
			helper.startLeaveDetail(Integer.parseInt(leaveMessageBean.getId()), leaveMessageBean.getWebapp_detail_url());
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.showAlert(getContext(), "打开请假页面失败，请联系管理员");
		}
	}
	
	@Override
	public void initData() {
        intent = getIntent();
        // A missing extra and an empty extra both fall back to the built default name.
        adminUsername = intent.getStringExtra(KEY_ADMIN_USERNAME);
        if (adminUsername==null
        		|| adminUsername.length()==0) {
        	adminUsername = UserUtils.makeHuanxinUsername("leave_admin");
        }
        
		//清除未读消息
        ChatUtils.markConversationRead(this, adminUsername);
        
        // Starting at page 1 makes bindLeaveMessages clear items before adding the first rows.
        pageIndex = 1;
        doRequest();
	}
	
	public final void doRequest() {
		requestLeaveList(UserSession.getInstance().getToken()
				, pageIndex
				, pageSize);
	}
	
	/**
	 * The parameters shadow the fields. onSuccess sets the field pageIndex to the value sent
	 * here before bindLeaveMessages reads it.
	 */
	public final void requestLeaveList(String token, int pageIndex, int pageSize) {
		
		ApiRequest<GetLeaveMsgListRetBean> request = new ApiRequest<>(
				new JsonCallback<GetLeaveMsgListRetBean>() {

					@Override
					public void onError(String message, GetLeaveMsgListRetBean obj) {
						listView.onRefreshComplete();
						try {
							// A null message or the ignored-error constant ends the request
							// silently; any other message is reported through ErrorHandler with
							// code "201".
							if (message==null||message.equals(ApiConstants.IGNORED_ERROR_MESSAGE)) {
								;
							}else {
								throw new ServerFailedException("201", message);
							}
						} catch (Exception e) {
							ErrorHandler.handleException(getBaseContext(), e);
						}
						
					}

					@Override
					public void onSuccess(GetLeaveMsgListRetBean t) {
						listView.onRefreshComplete();
						// Restoring the page that was sent means a page-1 response still clears
						// the list, even if the field changed while the request was running.
						LeaveMessageListActivity.this.pageIndex = pageIndex;
						bindLeaveMessages(t.getData());
					}

					@Override
					public void onFailure(String message, GetLeaveMsgListRetBean obj) {
						listView.onRefreshComplete();
						try {
							// Every failure is reported with code "202", whatever the message is.
							throw new ServerFailedException("202", message);
						} catch (ServerFailedException e) {
							ErrorHandler.handleException(getBaseContext(), e);
						}
					}
				}, GetLeaveMsgListRetBean.class
		);
		
		// POSTs to baseUrl plus "/index.php", with the page numbers sent as strings, for example
		// "1" and "10".
		request.request(this
				, ApiConfig.baseUrl
				, "/index.php"
				, RequestParams2.getLeaveMsgList(token, pageIndex+"", pageSize+"")
				, TaskType.POST
				, TaskCacheType.UN_READ_CACHE);
		
	}
	
	public final void bindLeaveMessages(List<LeaveMessageBean> leaveMessageBeans) {
		
		// Page 1 replaces the list; any later page is appended.
		if (pageIndex==1) {
			items.clear();
		}
		
		if (leaveMessageBeans!=null&&leaveMessageBeans.size()>0) {
			LeaveMessageItemBean leaveMessageItemBean;
			for (LeaveMessageBean temp : leaveMessageBeans) {
				
				leaveMessageItemBean = new LeaveMessageItemBean();
				leaveMessageItemBean.info = temp;
				leaveMessageItemBean.viewType = LeaveMessageItemBean.VIEW_TYPE_INFO;
				
				// Uses the same subtype "7" test as the click handler, so a row drawn as a
				// resource also opens as one.
				if (!TextUtils.isEmpty(temp.getMsg_subtype())&&temp.getMsg_subtype().equals("7")) {
					leaveMessageItemBean.viewType = LeaveMessageItemBean.VIEW_TYPE_RES;
				}
				
				items.add(leaveMessageItemBean);
			}
			
			// For example, page 1 with 10 rows moves pageIndex to 2; null or empty data leaves it
			// unchanged.
			pageIndex++;
		}
		
		// Runs even when nothing was added, so a cleared page 1 shows the empty view.
		adapter.notifyDataSetChanged();
		
	}
	
	@Override
	public void dealloc() {
	}
	
	@Override
	public void onClick(View v) {
		
	}
}
