/*
 * Shows a paged, pull-to-refresh list of schedule messages fetched with the current session token,
 * and opens a message when its row is tapped. initData works out the admin conversation username,
 * marks that conversation read and requests page 1. The response callbacks hand the rows to
 * updateMessageList, which clears the list on page 1 and advances page only when a non-empty page
 * arrives. Pull-down resets page to 1, while pull-up requests whatever page currently holds. The
 * callbacks use listView, messages and adapter, so initView must have run before any response
 * arrives.
 */
package com.prilemex.openim.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.office.helper.OfficeHelper;
import com.prilemex.openim.R;
import com.prilemex.openim.bean.GetScheduleMsgListRetBean;
import com.prilemex.openim.bean.ScheduleMessageBean;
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
import unnamed.ApiRequest;
import unnamed.RequestParams2;
import unnamed.ScheduleMessageAdapter;

public class ScheduleMessageListActivity extends BaseLogActivity {
	public static final String KEY_ADMIN_USERNAME = "admin_username";
	private Intent intent;
	private PullToRefreshListView listView;
	private List<ScheduleMessageBean> messages;
	private ScheduleMessageAdapter adapter;
	private String adminUsername = "";
	/**
	 * Page number sent with the next request; it starts at 1 and goes up by one only after a
	 * response that brought rows.
	 */
	private int page = 1;
	private int pageSize = 10;

	@Override
	public int getLayoutResId() {
		return R.layout.im_activity_schedule_message_list_layout;
	}

	@Override
	public String getToolbarTitle() {
		return "日程消息";
	}

	@Override
	public void initData() {
		intent = getIntent();
		adminUsername = intent.getStringExtra(KEY_ADMIN_USERNAME);
		// A missing or empty extra falls back to the generated username for "schedule_admin".
		if (adminUsername == null || adminUsername.length() == 0) {
			adminUsername = UserUtils.makeHuanxinUsername("schedule_admin");
		}
		// The conversation is marked read before the list loads, whether or not the request then
		// succeeds.
		ChatUtils.markConversationRead(this, adminUsername);
		page = 1;
		doRequest();
	}

	@Override
	public void initView() {
		listView = (PullToRefreshListView) findViewById(R.id.pullListView);
		messages = new ArrayList<>();
		adapter = new ScheduleMessageAdapter(this, messages);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// With page back at 1, updateMessageList clears the old rows before adding the
				// fresh first page.
				page = 1;
				// refresh data here
				doRequest();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// No change to page is needed here, because updateMessageList already moved it
				// past the last page that returned rows.
				doRequest();
			}
		});
		View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
		listView.setEmptyView(emptyView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// List view positions run one higher than indices into messages, so one is
				// subtracted; position 0 is left as 0 so the index never goes negative.
				if (position > 0) {
					position = position - 1;
				}
				openSchedule(messages.get(position));
			}
		});
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void dealloc() {

	}

	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return true;
	}

	private void doRequest() {
		String token = UserSession.getInstance().getToken();
		loadScheduleMessages(token, page, pageSize);
	}

	private void loadScheduleMessages(String token, int page, int pageSize) {
		new ApiRequest<GetScheduleMsgListRetBean>(new JsonCallback<GetScheduleMsgListRetBean>() {

			@Override
			public void onError(String error, GetScheduleMsgListRetBean responseBody) {

				// Every callback stops the refresh indicator first, so it ends on success, error
				// and failure alike. A null error does nothing, and an error equal to SUCCESS_CODE
				// is treated as no error. Any other error is wrapped with code "201" and reported
				// through ErrorHandler.
				listView.onRefreshComplete();
				try {
					if (error != null) {
						if (error.equals(ApiConstants.SUCCESS_CODE)) {

						} else {
							throw new ServerFailedException("201", error);
						}
					}
				} catch (Exception e) {
					ErrorHandler.handleException(getBaseContext(), e);
				}
			}

			@Override
			public void onSuccess(GetScheduleMsgListRetBean responseBody) {
				listView.onRefreshComplete();
				// Writes the requested page number back to the field before updating. For example,
				// a pull-down sends page 1; on response the field is 1 again, so the list is
				// cleared, the rows are added and page becomes 2.
				ScheduleMessageListActivity.this.page = page;
				updateMessageList(responseBody.getData());
			}

			@Override
			public void onFailure(String error, GetScheduleMsgListRetBean callback) {
				listView.onRefreshComplete();
				try {
					// A failure is always reported through ErrorHandler with code "202" and the
					// returned error text.
					throw new ServerFailedException("202", error);
				} catch (ServerFailedException e) {
					ErrorHandler.handleException(getBaseContext(), e);
				}
			}
		}, GetScheduleMsgListRetBean.class).request(this, ApiConfig.baseUrl, "/index.php",
				RequestParams2.getScheduleMsgList(token, page + "", pageSize + ""), TaskType.GET, TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * When a page comes back empty, nothing is added and page stays the same. For example, if page
	 * 3 returns no rows, page stays 3 and the next pull-up asks for page 3 again. The adapter is
	 * refreshed in every case.
	 */
	private void updateMessageList(List<ScheduleMessageBean> scheduleMessages) {
		if (page == 1) {
			messages.clear();
		}
		if (scheduleMessages != null && scheduleMessages.size() > 0) {
			messages.addAll(scheduleMessages);
			page++;
		}
		adapter.notifyDataSetChanged();
	}

	private void openSchedule(ScheduleMessageBean message) {
        OfficeHelper mOfficeHelper = new OfficeHelper(this);

		// Both values default to 0; any non-zero msg_subtype switches the detail screen to
		// openTime 1 and type 100.
		int type = 0;
		int openTime = 0;
		if (message != null) {
			if (message.getMsg_subtype() != 0) {
				openTime = 1;
				type = 100;
			}
		}
		// Domain "1" opens the message's webapp URL in an activity named by its full class name,
		// with toolbar_type 2. Any other domain opens the office schedule detail for the message
		// id.
		if ("1".equals(message.getDomain())) {
			Intent intent = new Intent();
			intent.setClassName(getContext(), "com.prilemex.teach.activity.TeachEvaluateWxappPageActivity");
			intent.putExtra("url", message.getDomain_webapp_url());
			intent.putExtra("toolbar_type", 2);
			startActivity(intent);
        } else {
            mOfficeHelper.startSchoolScheduleDetail(type, message.getId(), false, openTime, 1);
        }
	}
}
