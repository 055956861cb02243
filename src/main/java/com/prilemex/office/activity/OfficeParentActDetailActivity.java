/*
 * Shows the detail screen for one activity, hosting a single fragment and reading the activity id
 * and a flag from the intent extras in initData. The options menu shows a "more" item only when
 * the activity status is not 3 and the viewer is marked as its owner. Tapping that item opens a
 * popup list, and refushData routes the chosen entry either to the edit flow or to a delete
 * confirmation. A confirmed delete posts a status update for actId, and on success the screen
 * shows a toast, returns RESULT_OK and finishes.
 */
package com.prilemex.office.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.prilemex.office.R;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.common.RequestOfficeTextParams;
import com.prilemex.office.fragment.OfficeParentActDetailFragment;
import com.prilemex.office.helper.OfficeHelper;
import com.prilemex.office.itf.SettingListPopuListener;
import com.prilemex.office.view.SettingListPopu;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.ApiRequest;
import unnamed.BaseFragmentActivity;
import unnamed.DialogUtil;
import unnamed.ErrorHandler;
import unnamed.ResponseCallback;
import unnamed.ToastUtil;
import unnamed.UserSession;

public class OfficeParentActDetailActivity extends BaseFragmentActivity implements SettingListPopuListener {
	/**
	 * Intent extra keys read by this screen; callers must put values under these exact names.
	 * KEY_WEB_URL is not read in this class.
	 */
	public final static String KEY_ID = "id";
	public final static String KEY_IS_SELF = "is_self";
	public final static String KEY_ACTIVITY_STATUS = "activity_status";
	public final static String KEY_ALL_FLAG = "all_flag";
	public final static String KEY_WEB_URL = "web_url";

	/**
	 * Type tag passed to showPopu and checked again in refushData, so only selections from this
	 * popup are acted on.
	 */
	private final static int SETTING_LIST_POPU_TYPE_MORE = 1;
	private View rootView = null;
	/**
	 * Both fields default to 0 and are filled from the extras in initData; edit and delete both
	 * use them.
	 */
	private long actId = 0;
	private int allFlag = 0;

	@Override
	public String getToolbarTitle() {
		return "活动详情";
	}

	@Override
	public int getToolbarType() {
		return 1;
	}

	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return true;
	}

	@Override
	public List<Class> initFragment() {
		List<Class> fragments = new ArrayList<>();
		fragments.add(OfficeParentActDetailFragment.class);
		return fragments;
	}

	@Override
	public void initData() {
		rootView = findViewById(R.id.parentView);
		// The fields are reset before reading, so a launch without extras leaves both at 0.
		actId = 0;
		allFlag = 0;
		Bundle bundle = getIntent().getExtras();
		if(bundle != null) {
			actId = bundle.getLong(KEY_ID, 0);
			allFlag = bundle.getInt(KEY_ALL_FLAG, 0);
		}
	}

	@Override
	public void dealloc() {

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.base_more_dark_menu, menu);
		MenuItem moreItem = menu.findItem(R.id.menu_item_more);
		moreItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem menuItem) {
				showMoreOption(OfficeParentActDetailActivity.this);
				return false;
			}
		});

		// Visibility rule, for example: status 3 hides the item whatever is_self is, and status 1
		// with is_self true shows it. Without extras the item keeps its inflated visibility.
		Bundle bundle = getIntent().getExtras();
		if(bundle != null) {
			int activityStatus = bundle.getInt(KEY_ACTIVITY_STATUS, 0);
			if(activityStatus == 3) {
				moreItem.setVisible(false);
			} else {
				boolean isSelf = bundle.getBoolean(KEY_IS_SELF, false);
				if(isSelf) {
					moreItem.setVisible(true);
				} else {
					moreItem.setVisible(false);
				}
			}
		}
		return true;
	}

	private static void showMoreOption(OfficeParentActDetailActivity activity) {
		activity.doMoreOption();
	}

	private void doMoreOption() {
		SettingListPopu popu = new SettingListPopu(this, this);
		List<SettingListBean> settingListBeans = new ArrayList<>();
		SettingListBean bean = new SettingListBean();
		bean.setValue("活动操作");
		// Header entry with id -1, which refushData ignores because it only handles ids 0 and 1.
		bean.setId(-1);
		settingListBeans.add(bean);

		bean = new SettingListBean();
		bean.setValue("编辑活动");
		bean.setId(1);
		settingListBeans.add(bean);

		bean = new SettingListBean();
		bean.setValue("删除活动");
		bean.setId(0);
		settingListBeans.add(bean);

		popu.showPopu(rootView, settingListBeans, SETTING_LIST_POPU_TYPE_MORE);
	}

	@Override
	public void refushData(SettingListBean settingListBean, int type) {
		if(type == SETTING_LIST_POPU_TYPE_MORE) {
			if(settingListBean.getId() == 0) {
				doDelete();
			} else if(settingListBean.getId() == 1) {
				// Editing reuses the creation helper and passes the stored allFlag and actId.
				OfficeHelper.createActivity(getActivity(), allFlag, actId);
			}
		}
	}

	private void doDelete() {
		DialogUtil.showImageDialog(this,
				R.drawable.attach_alert,
				"确定删除活动？该操作无法恢复",
				"取消",
				"确定",
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						DialogUtil.dismissImageDialog();
					}
				},
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						DialogUtil.dismissImageDialog();
						// The request runs only from the confirm button, after the dialog is
						// dismissed, and uses the current session token.
						requestDelete(OfficeParentActDetailActivity.this,
								UserSession.instance().getToken(),
								actId);
					}
				});
	}

	private static void requestDelete(final OfficeParentActDetailActivity activity,
									  final String token,
									  final long actId) {
		// onSuccess shows a toast and finishes the screen. onError wraps a non-success code in
		// ServerFailedException tagged "201", and onFailure wraps the error text tagged "202".
		// Both are shown through ErrorHandler.
		new ApiRequest<>(new ResponseCallback<AbstractBaseBean>() {
			@Override
			public void onError(String code, AbstractBaseBean bean) {
				try {
					if(code != null) {
						// A null code, or one equal to the success code, reaches onError without
						// showing anything.
						if(!code.equals(ApiConstants.successCode)) {
							throw new ServerFailedException("201", code);
						}
					}
				} catch (Exception e) {
					ErrorHandler.showException(activity, e);
				}
			}

			@Override
			public void onSuccess(AbstractBaseBean isGeneric) {
				ToastUtil.showToast(activity, "删除成功");
				finishActivity(activity);
			}

			@Override
			public void onFailure(String errorStr, AbstractBaseBean bean2) {
				try {
					throw new ServerFailedException("202", errorStr);
				} catch (ServerFailedException e) {
					ErrorHandler.showException(activity, e);
				}
			}
		}, AbstractBaseBean.class)
				.request(activity,
						ApiConfig.baseUrl,
						"/index.php",
						RequestOfficeTextParams.updateActivityStatus(token, actId + "", "4"),
						TaskType.POST,
						TaskCacheType.UN_READ_CACHE);
	}

	private static void finishActivity(OfficeParentActDetailActivity activity) {
		activity.doFinish();
	}

	private void doFinish() {
		// RESULT_OK goes to whichever activity started this one for a result.
		setResult(RESULT_OK);
		finish();
	}
}
