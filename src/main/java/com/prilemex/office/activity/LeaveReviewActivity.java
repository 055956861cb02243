/*
 * Review screen for a leave request. The reviewer's choice arrives as an intent option code, which
 * sets the toolbar title, the input hint and which request is posted. initView builds a one-tab
 * host holding an OfficeProcessFragment. On confirm, the fragment uploads its resources first, and
 * only then is the pass, refuse, revoke or transfer request posted. A successful response returns
 * RESULT_OK with the original intent and closes the screen.
 */
package com.prilemex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.office.R;
import com.prilemex.office.common.RequestOfficeTextParams;
import com.prilemex.office.fragment.OfficeProcessFragment;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.ApiRequest;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.LogUtil;
import unnamed.ToastUtil;

/**
 * 功能:审核界面
 */
public class LeaveReviewActivity extends BaseLogActivity {
	private static final String LOGTAG = LogUtil.buildTag(LeaveReviewActivity.class);
	/**
	 * Leave id from the "leaveId" extra; when it is empty, the confirm action only shows a toast.
	 */
	private String leaveId;
	/**
	 * Option code: 1 pass, 2 refuse, 3 transfer, 4 revoke. getToolbarTitle overwrites it from the
	 * "option" extra with a default of 0, which every branch then treats like transfer.
	 */
	private int reviewOption = 1;
	/**
	 * Target user for a transfer, read from the "userid" extra with -1 when missing; it is sent
	 * only in the transfer branch.
	 */
	private int transeferUserId;
	private String transeferUserName;

	private MyFragmentTabHost mTabHost = null;
	/**
	 * Filled on the first tab change and left set afterwards, so the hint is applied only once.
	 */
	private String hintText = null;
	private void doFinish() {
		// Hands the launching intent back unchanged as the result data.
		setResult(RESULT_OK, getIntent());
		finish();
	}

	private void doRequest() {
		// Assumes the current tab is the OfficeProcessFragment added in initView.
		final OfficeProcessFragment fragment = (OfficeProcessFragment) mTabHost.getCurFragment();
		fragment.uploadRes(new OfficeProcessFragment.IResouceLoadFinish() {
			@Override
			public void onResourceUploadFinsih() {
				if(TextUtils.isEmpty(leaveId)){
					ToastUtil.show(getContext(),"数据获取失败，退出后重新尝试");
				}else{
					// Content, media and attachment ids are read from the fragment only inside the
					// upload-finished callback, after the fragment's resource upload completes.
					doTransferRequest(UserSession.getInstance().getToken(),reviewOption,leaveId, fragment.getProcessContent(),fragment.getMd(),fragment.getEnclosureId(),fragment.getAudioMd());
				}
			}
		});
	}

	/**
	 * The reviewOption parameter shadows the field and picks the request builder. All branches
	 * post to the same path and share one callback.
	 */
	private void doTransferRequest(String token, final int reviewOption,String offId,String content, String Md,String enclosureIds,String audioMd) {
		ApiRequest request = new ApiRequest<>(new JsonCallback<AbstractBaseBean>() {
			@Override
			public void onError(String code, AbstractBaseBean t) {
				try {
					// Any non-null code other than the success code is wrapped as a server failure
					// with code "201" and passed to ErrorHandler; a null code is ignored.
					if(code!=null && !code.equals(ApiConstants.successCode)){
						throw new ServerFailedException("201", code);
					}
				} catch (Exception e) {
					ErrorHandler.handle(LeaveReviewActivity.this, e);
				}
			}

			@Override
			public void onFailure(String error, AbstractBaseBean t) {
				try {
					// The failure text is wrapped with code "202" so that ErrorHandler handles it
					// like any other server failure.
					throw new ServerFailedException("202", error);
				} catch (ServerFailedException e){
					ErrorHandler.handle(LeaveReviewActivity.this,e);
				}

			}

			@Override
			public void onSuccess(AbstractBaseBean v) {
				// Only a successful response closes the screen; errors leave it open.
				doFinish();}
		}, AbstractBaseBean.class);
		if(reviewOption == 1){
			request.request(this, ApiConfig.baseUrl, "/index.php",
					RequestOfficeTextParams.passLeave(token, offId,Md,audioMd,enclosureIds,content),
					TaskType.POST, TaskCacheType.UN_READ_CACHE);
		}else if(reviewOption == 2 ){
			request.request(this, ApiConfig.baseUrl, "/index.php",
					RequestOfficeTextParams.refuseLeave(token, offId,Md,audioMd,enclosureIds,content),
					TaskType.POST, TaskCacheType.UN_READ_CACHE);
		}else if(reviewOption == 4){
			request.request(this, ApiConfig.baseUrl, "/index.php",
					RequestOfficeTextParams.revokeLeave(token, offId,Md,audioMd,enclosureIds,content),
					TaskType.POST, TaskCacheType.UN_READ_CACHE);
		}
		else{
			// Option 3 and any unlisted code, including the default 0, land here and send
			// transeferUserId even when it is -1.
			request.request(this, ApiConfig.baseUrl, "/index.php",
					RequestOfficeTextParams.transferLeaveCheckUser(token, offId, String.valueOf(transeferUserId),content,Md,audioMd,enclosureIds),
					TaskType.POST, TaskCacheType.UN_READ_CACHE);
		}
	}

	@Override
	public void dealloc() {
	}

	@Override
	public int getLayoutResId() {
		return R.layout.activity_leave_review;
	}

	@Override
	public String getToolbarTitle() {
		// Extras are read here rather than in initData; until this runs, reviewOption keeps its
		// initial value of 1.
		reviewOption = getIntent().getIntExtra("option", 0);
		transeferUserId = getIntent().getIntExtra("userid", -1);
		transeferUserName = getIntent().getStringExtra("username");
		if (reviewOption == 3) {// 转交
			return "转交给" + transeferUserName;
		}else if(reviewOption == 4){
			return "撤销";
		}
		return "审批意见";
	}
	
	public MyFragmentTabHost initFragment(Context context, View v, FragmentManager fragmentManager, MyFragmentTabHost.OnChangedListener changedListener){
		final MyFragmentTabHost tabHost = (MyFragmentTabHost) v.findViewById(R.id.tabhost);
		tabHost.setChanagedListener(changedListener);
		// Tab fragments are placed in the standard tabcontent container inside the host view.
		tabHost.setup(context, fragmentManager, android.R.id.tabcontent);
		return tabHost;
	}

	public void addCustomTab(Context context, String title, String tag, int drawable, Class<?> clss,
			MyFragmentTabHost tabHost) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View tabView = inflater.inflate(R.layout.tab_customtab, null);
		ImageView tabIcon = (ImageView) tabView.findViewById(R.id.tab_icon);
		TextView titleText = (TextView) tabView.findViewById(R.id.tabtitle);
		tabIcon.setBackgroundResource(drawable);
		titleText.setText(title);
		TabHost.TabSpec spec = tabHost.newTabSpec(tag);
		spec.setIndicator(tabView);
		tabHost.addTab(spec, clss, null);
	}

	@Override
	public void initData() {
		leaveId = getIntent().getStringExtra("leaveId");
	}
	
	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return true;
	}

	@Override
	public void initView() {
		// The first listener copies the intent extras into the new fragment's arguments. It is set
		// before the tab is added and then replaced by the hint listener.
		mTabHost = initFragment(this, findViewById(R.id.parentView), getSupportFragmentManager(), new MyFragmentTabHost.OnChangedListener() {

			@Override
			public void onChanaged(Fragment newFragment) {
				newFragment.setArguments(getIntent().getExtras());
			}
		});
		// Drawable 0 clears the icon background, so the tab shows no icon.
		addCustomTab(this, "请假处理", "leaveprocess", 0, OfficeProcessFragment.class, mTabHost);
		mTabHost.setChanagedListener(new MyFragmentTabHost.OnChangedListener() {
			@Override
			public void onChanaged(Fragment newFragment) {
				initHintText();
			}
		});
	}

	private void initHintText() {
		// The null check keeps the first hint on later tab changes.
		if (hintText == null) {
			if (reviewOption == 1) {
				hintText = "请输入同意理由 (非必填)";
			}else if (reviewOption == 2) {
				hintText = "请输入拒绝理由 (非必填)";
			}else if (reviewOption == 4) {
				hintText = "请输入撤销理由 (非必填)";
			}else {
				hintText = "请输入转交说明 (非必填)";
			}
			OfficeProcessFragment process=(OfficeProcessFragment) mTabHost.getCurFragment();
			process.setEditHint(hintText);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded to the current tab fragment, if there is one, so that pickers
		// started from it receive their data.
		if (mTabHost.getCurFragment() != null)
			mTabHost.getCurFragment().onActivityResult(requestCode,resultCode,data);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_leave_review, menu);
		menu.findItem(R.id.menu_item_leave_ok).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				doRequest();
				return false;
			}
		});
		return true;
	}
}
