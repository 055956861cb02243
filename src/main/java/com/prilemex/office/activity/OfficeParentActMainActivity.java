/*
 * Shows the activity list screen, which hosts one tab whose fragment class is chosen from the
 * create and join flags in the intent extras. The options menu offers a score screen and a create
 * screen, and every onActivityResult is forwarded to the current tab fragment. When all_flag is 1,
 * the activity fetches the activities the user has currently joined, requests a permission and
 * starts a Bluetooth LE scan with itself as listener. Each device found is matched by address
 * against the equipment ids of those activities. For an activity in an open check-in or check-out
 * window that the user has not yet completed, it submits a registration and confirms success in a
 * dialog. onStartScan and onFinishScan track whether a scan is running, so dealloc stops only a
 * live scan.
 */
package com.prilemex.office.activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.base.library.bean.IllegalArgumentBean;
import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.ixmeno.attach.bean.EquipmentMetaBean;
import com.prilemex.office.R;
import com.prilemex.office.bean.OfficeActivityMetaBean;
import com.prilemex.office.fragment.OfficeParentActMainFragment;
import com.prilemex.office.fragment.OfficeParentActMainWithCreateFragment;
import com.prilemex.office.fragment.OfficeParentActMainWithCreateWithoutJoinFragment;
import com.prilemex.office.fragment.OfficeParentActMainWithoutCreateFragment;
import com.prilemex.office.helper.OfficeApiHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseToolbarActivity;
import unnamed.BleScanHelper;
import unnamed.LogUtil;
import unnamed.PermissionUtils;
import unnamed.ScanListener;
import unnamed.SchoolApi;
import unnamed.ToolbarUtils;
import unnamed.UserSession;

public class OfficeParentActMainActivity extends BaseToolbarActivity implements ScanListener {
	private static String LOGTAG = LogUtil.buildTag(OfficeParentActMainActivity.class);
	private MyFragmentTabHost mTabHost = null;
	public static String KEY_CREATE_FLAG = "create_flag";
	public static String KEY_JOIN_FLAG = "join_flag";
	public static String KEY_ALL_FLAG = "all_flag";
	/**
	 * Request code for the publish screen started from the menu. Its result reaches the tab
	 * fragment through onActivityResult, together with any other code such as
	 * REQUEST_CODE_ACT_DETAIL.
	 */
	public static int REQUEST_CODE_CREATE_ACT = 30010;
	public static int REQUEST_CODE_ACT_DETAIL = 30011;
	private int createFlag = 0;
	private int joinFlag = 0;
	private int allFlag = 0;
	/**
	 * Set by onStartScan and cleared by onFinishScan; dealloc reads it to decide whether to stop
	 * the scanner.
	 */
	private boolean isScanBlueTooth = false;

	/**
	 * Activities checked against every discovered device. setNeedScanBlueToothActList replaces the
	 * whole list with the fetched one.
	 */
	private List<OfficeActivityMetaBean> needScanBlueToothActList = new ArrayList<>();
	/**
	 * Rewritten for each activity inside onGetDevice: true means check-in and false means
	 * check-out. The static isForRegister exposes the last value set.
	 */
	private boolean isForRegister = true;

	@Override
	public int getLayoutResId() {
		return R.layout.office_activity_parent_act_main_layout;
	}

	@Override
	public int getToolbarType() {
		return 1;
	}

	@Override
	public String getToolbarTitle() {
		// A title supplied in the extras through ToolbarUtils takes precedence over the default
		// title.
		String title = ToolbarUtils.getTitle(getIntent().getExtras());
		if(!TextUtils.isEmpty(title)) {
			return title;
		}
		return "家校活动";
	}

	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return true;
	}

	@Override
	public void initData() {
		if(getBundle() != null) {
			allFlag = getBundle().getInt(KEY_ALL_FLAG, 0);
		}

		// Auto check-in runs only when allFlag is 1, and only if the fetched list is non-null and
		// non-empty.
		if(allFlag == 1) {
			OfficeApiHelper.getNowJoinActivity(getContext(), false, UserSession.instance().getToken(), new OfficeApiHelper.GetNowJoinActivityCallback() {
				@Override
				public void onGetNowJoinActivity(List<OfficeActivityMetaBean> list) {
					if(list != null && list.size() > 0) {
						setNeedScanBlueToothActList(OfficeParentActMainActivity.this, list);
						triggerAutoRegister(OfficeParentActMainActivity.this);
					}
				}
			});
		}
	}

	@Override
	public void initView() {
		mTabHost = initFragment(this, findViewById(R.id.parentView), getSupportFragmentManager(), new MyFragmentTabHost.OnChanagedListener() {
			@Override
			public void onChanaged(Fragment oldFragment) {
				// On each tab change the fragment receives the activity's intent extras as its
				// arguments, since addCustomTab passes null.
				Fragment newFragment = oldFragment;
				newFragment.setArguments(getIntent().getExtras());
			}
		});

		Bundle bundle = getIntent().getExtras();
		if(bundle != null) {
			createFlag = bundle.getInt(KEY_CREATE_FLAG, 0);
			// joinFlag defaults to 1 when its key is absent. Extras without either key give 0 and
			// 1, which selects OfficeParentActMainWithoutCreateFragment. No extras at all leaves
			// both at 0, which selects OfficeParentActMainFragment.
			joinFlag = bundle.getInt(KEY_JOIN_FLAG, 1);
		}
		// Only the exact pairs 1/1, 1/0 and 0/1 pick special fragments; any other combination,
		// such as createFlag 2, falls to the last branch.
		if(createFlag == 1 && joinFlag == 1) {
			addCustomTab(OfficeParentActMainActivity.this, "家校活动", "parent_act", 0, OfficeParentActMainWithCreateFragment.class, mTabHost);
		} else if(createFlag == 1 && joinFlag == 0) {
			addCustomTab(OfficeParentActMainActivity.this, "家校活动", "parent_act", 0, OfficeParentActMainWithCreateWithoutJoinFragment.class, mTabHost);
		} else if(createFlag == 0 && joinFlag == 1) {
			addCustomTab(OfficeParentActMainActivity.this, "家校活动", "parent_act", 0, OfficeParentActMainWithoutCreateFragment.class, mTabHost);
		} else {
			addCustomTab(OfficeParentActMainActivity.this, "家校活动", "parent_act", 0, OfficeParentActMainFragment.class, mTabHost);
		}
	}

	public MyFragmentTabHost initFragment(Context context, View rootView, FragmentManager manager, MyFragmentTabHost.OnChanagedListener changedListener) {
		MyFragmentTabHost tabHost = rootView.findViewById(R.id.tabhost);
		tabHost.setChanagedListener(changedListener);
		// initView calls this before any addCustomTab, so the host is set up with its content
		// container before tabs are added.
		tabHost.setup(context, manager, android.R.id.tabcontent);
		return tabHost;
	}

	public void addCustomTab(Context context, String title, String tag, int drawable, Class<?> classz, MyFragmentTabHost mTabHost){
		View  indicator = LayoutInflater.from(context).inflate(R.layout.tab_customtab, null);
		ImageView tab_icon = (ImageView)indicator.findViewById(R.id.tab_icon);
		TextView tab_textview = (TextView)indicator.findViewById(R.id.tabtitle);
		// initView passes drawable 0, and setBackgroundResource(0) leaves the icon without a
		// background.
		tab_icon.setBackgroundResource(drawable);
		tab_textview.setText(title);
		TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tag);
		tabSpec.setIndicator(indicator);
		mTabHost.addTab(tabSpec, classz, null);
	}

	@Override
	public void dealloc() {
		// Stops the scanner only while onStartScan has reported a running scan.
		if(isScanBlueTooth) {
			BleScanHelper.stopScan(getActivity());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.menu_parent_act_main, menu);
		MenuItem scoreItem = menu.findItem(R.id.menu_item_act_score);
		MenuItem createItem = menu.findItem(R.id.menu_item_act_create);

		scoreItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem menuItem) {
				OfficeParentActMainActivity.startScoreActivity(OfficeParentActMainActivity.this);
				return false;
			}
		});

		createItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem menuItem) {
				OfficeParentActMainActivity.startCreateActivity(OfficeParentActMainActivity.this);
				return false;
			}
		});

		Bundle bundle = getIntent().getExtras();
		if(bundle != null) {
			// Re-reads the flags so the menu handlers see current values. The create item is
			// always hidden here.
			createFlag = bundle.getInt(KEY_CREATE_FLAG, 0);
			allFlag = bundle.getInt(KEY_ALL_FLAG, 0);
		}

		createItem.setVisible(false);

		return true;
	}

	private static void startCreateActivity(OfficeParentActMainActivity activity) {
		activity.onActCreateIntent();
	}

	private static void startScoreActivity(OfficeParentActMainActivity activity) {
		activity.onActScoreIntent();
	}

	private void onActCreateIntent() {
		Intent intent = new Intent(this, OfficeParentActPublishActivity.class);
		intent.putExtra(KEY_ALL_FLAG, allFlag);
		startActivityForResult(intent, REQUEST_CODE_CREATE_ACT);
	}

	private void onActScoreIntent() {
		Intent intent = new Intent(this, OfficeParentActScoreActivity.class);
		// createFlag is forwarded to the score screen under the key is_admin.
		intent.putExtra("is_admin", createFlag);
		startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Every result is passed straight to the current tab fragment, if there is one. The
		// activity itself acts on none of them.
		if (mTabHost.getCurFragment() != null)
			mTabHost.getCurFragment().onActivityResult(requestCode, resultCode, intent);
	}

	private static void setNeedScanBlueToothActList(OfficeParentActMainActivity activity,
										  List<OfficeActivityMetaBean> list) {
		activity.needScanBlueToothActList = list;
	}

	private static void triggerAutoRegister(OfficeParentActMainActivity activity) {
		activity.startAutoRegister();
	}

	private void startAutoRegister() {
		// If the permission is granted, the scan helper is reset and a scan starts with this
		// activity as listener. If it is refused, a confirm dialog appears whose second button
		// calls triggerAutoRegister again, so the request repeats until it is granted or the first
		// button is chosen.
		PermissionUtils.requestPermission(getActivity(), 7, new PermissionUtils.PermissionCallback() {
			@Override
			public void onSuccess() {
				BleScanHelper.reset();
				BleScanHelper.startScan(getActivity(), 0, 0.0d, OfficeParentActMainActivity.this);
			}

			@Override
			public void onFailure(String info) {
				LogUtil.showConfirm(getContext(), "提醒", "需要蓝牙功能进行自动签到/签退，是否重新授权？", new View.OnClickListener() {
					@Override
					public void onClick(View view) {

					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						OfficeParentActMainActivity.triggerAutoRegister(OfficeParentActMainActivity.this);
					}
				});
			}
		});
	}

	@Override
	public void onStartScan() {
		isScanBlueTooth = true;
	}

	@SuppressLint("MissingPermission")
	@Override
	public void onGetDevice(BluetoothDevice device, double rssi) {
		LogUtil.debug(LOGTAG, "onGetDevice device.name = " + device.getName() + ", device,address = " + device.getAddress() + ", distance = " + rssi);
		if(needScanBlueToothActList != null && needScanBlueToothActList.size() > 0) {
			for(final OfficeActivityMetaBean meta : needScanBlueToothActList) {
				// Mode choice, for example: now_is_register 1 and is_register 0 gives check-in;
				// otherwise now_is_sign_out 1 and is_sign_out 0 gives check-out; any other
				// combination skips the activity.
				isForRegister = true;
				if(meta.getNow_is_register() == 1 && meta.getIs_register() == 0) {
					//签到
					isForRegister = true;
				} else if(meta.getNow_is_sign_out() == 1 && meta.getIs_sign_out() == 0) {
					//签退
					isForRegister = false;
				} else {
					continue;
				}

				if(meta.getEquipment_data() != null
						&& meta.getEquipment_data().size() > 0) {
					for(EquipmentMetaBean equipmentMetaBean : meta.getEquipment_data()) {
						if(!TextUtils.isEmpty(equipmentMetaBean.equipment_id)) {
							// Addresses are compared without colons and without regard to case.
							// For example, device AA:BB:CC:DD:EE:FF becomes AABBCCDDEEFF and
							// matches an equipment_id of aabbccddeeff.
							String deviceAddr = device.getAddress().replaceAll(":", "");
							if(equipmentMetaBean.equipment_id.toUpperCase().equals(deviceAddr.toUpperCase())) {
								String location = meta.getAddress();
								// Copied into a final local because the callback runs later, after
								// the field may have been overwritten for another activity.
								final boolean forRegister = isForRegister;
								String item_id;
								String sort_id;
								// Check-in uses the registration ids and check-out uses the
								// sign-out ids, sent as strings.
								if(isForRegister) {
									item_id = "" + meta.getRegistration_id();
									sort_id = "" + meta.getRegistration_item_id();
								} else {
									item_id = "" + meta.getSign_out_id();
									sort_id = "" + meta.getSign_out_item_id();
								}
								// The same equipment id "1" is sent whichever equipment entry
								// matched.
								String equipmentId = "1";
								SchoolApi.submitRegistration(
										getContext(),
										false,
										UserSession.instance().getToken(),
										item_id,
										sort_id,
										location,
										equipmentId,
										new SchoolApi.ResultCallback() {
											@Override
											public void onBeanResult(IllegalArgumentBean bean) {
												// onEmptyRequest decides success from the returned
												// bean. The dialog names check-in or check-out from
												// the captured forRegister value.
												SchoolApi.onEmptyRequest(getActivity(), bean, new SchoolApi.EmptyRequestCallback() {
													@Override
													public void onSuccess() {
														String text;
														if(forRegister == false) {
															text = "签退";
														} else {
															text = "签到";
														}
														LogUtil.showConfirm(getContext(), text + "成功提醒", "[" + meta.getTitle() +"]活动已" + text + "成功", null, null);
													}
												});
											}
										});
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void onUpdateDevice(BluetoothDevice device, double rssi) {

	}

	@Override
	public void onFinishScan() {
		isScanBlueTooth = false;
	}

	/**
	 * Returns the mode of whichever activity onGetDevice evaluated most recently.
	 */
	public static boolean isForRegister(OfficeParentActMainActivity activity) {
		return activity.isForRegister;
	}
}
