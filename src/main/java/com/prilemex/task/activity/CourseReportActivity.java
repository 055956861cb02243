/*
 * Shows report reasons fetched from the server and posts the reason the user checks as a report on
 * the target given in the "params" extra. initData reads the extras and starts the reason request.
 * showReportReasons places the reasons between a prompt row and a confirm row, and the adapter
 * calls onReport, which finds the checked reason and submits it with reportType. A successful post
 * closes the screen.
 */
package com.prilemex.task.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.bean.SchemeParamsBean;
import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.pulltorefresh.PullToRefreshBase;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.task.R;
import com.prilemex.task.bean.course.CourseReportInfoBean;
import com.prilemex.task.bean.course.CourseReportRetBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.CourseReportAdapter;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.LogUtil;
import unnamed.ApiRequest;
import unnamed.RequestParamBuilder;

public class CourseReportActivity extends BaseLogActivity implements CourseReportAdapter.OnReportListener {

	public String TAG = LogUtil.buildTag(CourseReportActivity.class);
	
	// 控件
	public PullToRefreshListView pullListView = null;
	
	// 数据
	public List<CourseReportInfoBean> items = null;
	
	// 适配器
	public CourseReportAdapter reportAdapter = null;
	
	// 公有参数
	public SchemeParamsBean params;
	/**
	 * Defaults to 3 and is replaced by a non-zero "type" extra; for example type 5 is sent as "5",
	 * and a missing extra sends "3".
	 */
	public int reportType;
	
	@Override
	public void dealloc() {
	}

	@Override
	public int getLayoutResId() {
		return R.layout.activity_course_report;
	}

	@Override
	public void initData() {
		Bundle bundle = getIntent().getExtras();
		// submitSelectedReason reads the target id from params, so a missing "params" extra fails
		// only at submit time.
		params = bundle.getParcelable("params");
		
		// 加载列表
		loadReportReasons(UserSession.getInstance().getToken());
		// Set after the request starts but before any report can be made, since it is read only on
		// submit.
		reportType = 3;
		int type = bundle.getInt("type", 0);
		if (type != 0) {
			reportType = type;
		}
	}

	@Override
	public void initView() {
		pullListView = (PullToRefreshListView) findViewById(R.id.activity_course_report_pullListView);
		items = new ArrayList<CourseReportInfoBean>();
		reportAdapter = new CourseReportAdapter(this, items, this);
		pullListView.setAdapter(reportAdapter);
		pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onClick(View v) {
		
	}
	
	@Override
	public String getToolbarTitle() {
		return getString(R.string.text_course_report_title);
	}

	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return true;
	}
	
	@Override
	public void onReport() {
		String content = null;
		// 查找选中的理由
		for (CourseReportInfoBean item: items) {  
			if (item.getViewType() == CourseReportInfoBean.ACTION_VIEWTYPE_TITLE_0 && item.getIsChecked() == 1) {
				content = item.getContent();
				LogUtil.info(TAG, "content:" + content);
			}
		}
		
		// 提交后台
		try {
			submitSelectedReason(content);
		} catch (Exception e) {
			ErrorHandler.showException(getBaseContext(), e);
		}
	}
	
	public final void callback() {
		finish();
	}

	/**
	 * Errors are only shown, and the list then stays empty, with no confirm row.
	 */
	public final void loadReportReasons(String token) {
		new ApiRequest<CourseReportRetBean>(new JsonCallback<CourseReportRetBean>() {

			@Override
			public void onSuccess(CourseReportRetBean response) {
				showReportReasons(response);
			}

			@Override
			public void onError(String msg, CourseReportRetBean response) {
				try {
					if (msg != null && !msg.equals(ApiConstants.RET_CODE_SUCCESS)) {
						throw new ServerFailedException("201", msg);
					}
				} catch (ServerFailedException e ) {
					ErrorHandler.showException(getBaseContext(), e);
				}
			}

			@Override
			public void onFailure(String msg, CourseReportRetBean response) {
				try {
					throw new ServerFailedException("202", msg);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(getBaseContext(), e);
				}
			}
			
		}, CourseReportRetBean.class).request(this, ApiConfig.baseUrl, "/index.php", 
				RequestParamBuilder.getReportReasons(token), 
				TaskType.GET, TaskCacheType.UN_READ_CACHE);
	}
	
	/**
	 * 提交举报
	 * @param token
	 * @param report_type
	 * @param tid
	 * @param reason
	 */
	public final void submitReport(String token, String report_type, String tid, String reason) {
		new ApiRequest<IllegalArgumentBean>(new JsonCallback<IllegalArgumentBean>() {

			@Override
			public void onSuccess(IllegalArgumentBean response) {
				callback();
			}

			@Override
			public void onError(String msg, IllegalArgumentBean response) {
				try {
					if (msg != null && !msg.equals(ApiConstants.RET_CODE_SUCCESS)) {
						throw new ServerFailedException("201", msg);
					}
				} catch (ServerFailedException e ) {
					ErrorHandler.showException(getBaseContext(), e);
				}
			}

			@Override
			public void onFailure(String msg, IllegalArgumentBean response) {
				try {
					throw new ServerFailedException("202", msg);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(getBaseContext(), e);
				}
			}
			
		}, IllegalArgumentBean.class).request(this, ApiConfig.baseUrl, "/index.php", 
				RequestParamBuilder.report(token, report_type, tid, reason), 
				TaskType.POST, TaskCacheType.UN_READ_CACHE);
	}
	
	/**
	 * Appends without clearing; for example 4 reasons give 6 rows: prompt, the 4 reasons, then the
	 * confirm row.
	 */
	public final void showReportReasons(CourseReportRetBean response) {
		CourseReportInfoBean item1 = new CourseReportInfoBean();
		item1.setViewType(CourseReportInfoBean.ACTION_VIEWTYPE_CONTENT_1);
		item1.setContent("请告诉我们您举报的理由");
		items.add(item1);
		items.addAll(response.getData());
		CourseReportInfoBean item2 = new CourseReportInfoBean();
		item2.setContent("确定举报");
		item2.setViewType(CourseReportInfoBean.ACTION_VIEWTYPE_CONFIRM_2);
		items.add(item2);
		reportAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 提交所选取的理由
	 * @param content
	 */
	public final void submitSelectedReason(String content) throws Exception {
		if (content == null || content.equals("")) {
			throw new ServerFailedException("201", "请选择要举报的类型");
		}
		
		submitReport(UserSession.getInstance().getToken(), "" + reportType, params.getTarget_id(), content);
	}
}
