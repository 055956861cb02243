/*
 * Screen where a user writes a repair handling description, attaches images, and submits both for
 * the repair whose id arrives in the launching intent. Images picked or shot through the
 * PictureUploader land in the shared list, which also backs the grid adapter. An entry with a
 * non-null md counts as uploaded. Submitting checks the text, uploads every image without an md,
 * and once all have one sends the description and joined mds in a POST. On success it opens
 * RepairDoSuccessActivity and finishes.
 */
package com.prilemex.office.activity;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.net.AbstractBaseBean;
import com.base.library.net.TaskCacheType;
import com.base.library.net.TaskType;
import com.ixmeno.attach.bean.UploadResouceBean;
import com.ixmeno.attach.bean.UploadResource;
import com.prilemex.office.R;
import com.prilemex.office.adapter.ChooseImgGridviewAdapter;
import com.prilemex.office.bean.ImageInfoBean;
import com.prilemex.office.bean.SettingListBean;
import com.prilemex.office.common.RequestOfficeTextParams;
import com.prilemex.office.itf.SettingListPopuListener;
import com.prilemex.office.view.ScrollGridView;
import com.prilemex.office.view.SettingListPopu;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.ApiConstants;
import unnamed.UserSession;
import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.JsonCallback;
import unnamed.ApiRequest;
import unnamed.PictureUploader;
import unnamed.ResourceUploader;

public class RepairManageActivity extends BaseLogActivity implements
		SettingListPopuListener {

	private ScrollGridView gridView;
	private ChooseImgGridviewAdapter chooseImgGridviewAdapter;
	private PictureUploader selectPictureHelper;
	private EditText manageAddResultEt;// 添加维修结果

	/**
	 * Shared by the grid adapter, the picker callbacks and the upload flow; each upload callback
	 * writes its md back into the entry it started from.
	 */
	private List<ImageInfoBean> list = new ArrayList<ImageInfoBean>();

	/**
	 * Read from the "repair_id" intent extra in initData and sent unchanged with the status
	 * update.
	 */
	private String repair_id;

	/**
	 * Tag passed to the popup and checked again in refushData, so only selections from this popup
	 * start the picker.
	 */
	private int SHOW_REPAIR_ADDIMG = 4;

	@Override
	public int getLayoutResId() {
		return R.layout.activity_repair_manage;
	}

	@Override
	public String getToolbarTitle() {
		return "处理说明";
	}

	@Override
	public void initData() {
		repair_id = getIntent().getStringExtra("repair_id");
		selectPictureHelper = new PictureUploader();
	}

	@Override
	public void initView() {
		gridView = (ScrollGridView) findViewById(R.id.repair_manage_img_gridview);
		chooseImgGridviewAdapter = new ChooseImgGridviewAdapter(this, list);
		gridView.setAdapter(chooseImgGridviewAdapter);
		manageAddResultEt = (EditText) findViewById(R.id.manage_add_result_et);
		findViewById(R.id.repair_manage_add_img).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						addImg();
					}
				});

	}

	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return true;
	}

	/**
	 * Builds a two-entry menu with ids -1 and 1; the chosen entry comes back through refushData
	 * with type SHOW_REPAIR_ADDIMG.
	 */
	private void addImg() {
		SettingListPopu popu = new SettingListPopu(this, this);
		List<SettingListBean> list = new ArrayList<SettingListBean>();
		SettingListBean coo0 = new SettingListBean();
		coo0.setValue("设置添加附件");
		coo0.setId(-1);
		list.add(coo0);

		SettingListBean coo1 = new SettingListBean();
		coo1.setValue("拍摄");
		coo1.setId(1);
		list.add(coo1);

		popu.showPopu(findViewById(R.id.parentView), list, SHOW_REPAIR_ADDIMG);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Passes every activity result to the picker helper, which reports through one of the
		// three listener methods below.
		selectPictureHelper.onActivityResult(requestCode, resultCode, data,
				new PictureUploader.PickResultListener() {

					@Override
					public void onSingleSelected(String callbackPath) {
						// The size is checked before adding, so the grid holds at most nine images
						// from single picks.
						if (list.size() == 9) {
							Toast.makeText(RepairManageActivity.this,
									"图片最多选择9张", Toast.LENGTH_LONG).show();
							return;
						}
						ImageInfoBean bean = new ImageInfoBean();
						bean.setPath(callbackPath);
						list.add(bean);
						System.out
								.println("callbackPath================"
										+ callbackPath);
						chooseImgGridviewAdapter.reFulshListData(list);
					}

					@Override
					public void onMultipleSelected(String[] callbackPaths) {
						if (callbackPaths != null && callbackPaths.length > 0) {
							System.out
									.println("callbackPaths.length ==========2======"
											+ callbackPaths.length);
							for (int i = 0; i < callbackPaths.length; i++) {

								// Stops at nine entries: with 7 already listed and 4 paths
								// returned, 2 are added, then the toast shows and the loop ends.
								if (list.size() == 9) {
									Toast.makeText(RepairManageActivity.this,
											"图片最多选择9张", Toast.LENGTH_LONG)
											.show();
									break;
								}
								ImageInfoBean bean = new ImageInfoBean();
								bean.setPath(callbackPaths[i]);
								list.add(bean);
							}
							chooseImgGridviewAdapter.reFulshListData(list);
						}

					}

					@Override
					public void onUploaded(List<UploadResouceBean> resource) {
						// These entries get their md set here, so uploadRes skips them and does
						// not upload them again.
						if (resource != null && resource.size() > 0) {
							for (int i = 0; i < resource.size(); i++) {
								UploadResouceBean bean = resource.get(i);
								ImageInfoBean imageInfoBean = new ImageInfoBean();
								imageInfoBean.setPath(bean.getUrl());
								imageInfoBean.setMd(bean.getMd());
								list.add(imageInfoBean);
							}
							chooseImgGridviewAdapter.reFulshListData(list);
						}
					}

				});
	}

	@Override
	public void dealloc() {

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_repair_setting, menu);

		MenuItem degrade = menu.findItem(R.id.menu_item_repair_set);
		degrade.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(MenuItem arg0) {
				// Returning false leaves the click unconsumed, so normal menu handling still runs
				// after the submit attempt.
				if (checkData()) {
					uploadRes();
				}
				return false;
			}
		});
		return true;
	}

	private boolean checkData() {
		// Only an exactly empty string is rejected; text made only of spaces passes.
		if (manageAddResultEt.getText() == null
				|| manageAddResultEt.getText().toString().equals("")) {
			Toast.makeText(this, "请输入维修说明内容", Toast.LENGTH_LONG).show();
			return false;
		}
		return true;
	}

	/**
	 * Called after each single upload finishes; it returns at the first entry still lacking an md,
	 * so only the callback that completes the set sends the update. An empty list sends it at
	 * once.
	 */
	private void checkImgListUploadAll() {
		for (ImageInfoBean imageInfoBean : list) {
			if (imageInfoBean.getMd() == null) {
				return;
			}
		}
		// 全部上传成功 更新维修状态
		updateRepairStatus();
	}

	private void updateRepairStatus() {

		ApiRequest<AbstractBaseBean> request = new ApiRequest<AbstractBaseBean>(
				new JsonCallback<AbstractBaseBean>() {

					@Override
					public void onError(String errorCode,
							AbstractBaseBean bean) {
						try {
							// A null code or the success code shows nothing; any other code is
							// wrapped as a "201" ServerFailedException and shown through the same
							// handler.
							if (errorCode != null
									&& !errorCode.equals(ApiConstants.successCode)) {
								throw new ServerFailedException("201", errorCode);
							}
						} catch (Exception e) {
							ErrorHandler.showException(
									RepairManageActivity.this, e);
						}

					}

					@Override
					public void onSuccess(AbstractBaseBean resultListBean) {
						// The activity finishes after starting the success screen, so going back
						// does not return to this form.
						Intent in = new Intent(RepairManageActivity.this,
								RepairDoSuccessActivity.class);
						in.putExtra("success_info",
								"祝贺你对维修处理成功请进行以下操作");
						startActivity(in);
						finish();
					}

					@Override
					public void onFailure(String errorMsg, AbstractBaseBean bean) {
						try {
							// Wrapped as a "202" server error so ErrorHandler shows it the same
							// way as other errors.
							throw new ServerFailedException("202", errorMsg);
						} catch (ServerFailedException e) {
							ErrorHandler.showException(
									RepairManageActivity.this, e);
						}
					}
				}, AbstractBaseBean.class);

		// Joins the mds of all entries except the add button with commas, e.g. mds "a" and "b"
		// give "a,b"; no images give an empty list.
		String process_desc = manageAddResultEt.getText().toString();
		String attach_list = "";
		for (ImageInfoBean imageInfoBean : list) {
			if (imageInfoBean.isAddImgBtn()) {
				continue;
			}
			if (attach_list.length() > 0) {
				attach_list = attach_list + ",";
			}
			attach_list = attach_list + imageInfoBean.getMd();
		}

		String signin = "";
		String isWatchHomework = "";

		// Sent as a POST to /index.php under ApiConfig.baseUrl, carrying the session token, repair
		// id, description and attachment list.
		request.request(this, ApiConfig.baseUrl,
				"/index.php", RequestOfficeTextParams.refuseRepair(UserSession.getInstance()
						.getToken(), repair_id, process_desc, attach_list, signin,
						isWatchHomework), TaskType.POST,
				TaskCacheType.UN_READ_CACHE);
	}

	/**
	 * With no images the status is sent at once. Otherwise one upload starts per image without an
	 * md, and the last one to finish triggers the update through checkImgListUploadAll. If every
	 * image already has an md the status is sent at once.
	 */
	private void uploadRes() {
		if (list.size() == 0) {
			updateRepairStatus();
		} else {
			new ResourceUploader();
			boolean started = false;
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getMd() != null) {
					continue;
				}
				started = true;
				UploadResource res = new UploadResource();
				res.setUrl(list.get(i).getPath());

				// Copied into a final local so the anonymous listener can write the md back to the
				// list entry this upload started from.
				final int index = i;
				ResourceUploader
						.uploadFileOfType(
								RepairManageActivity.this,
								UserSession.getInstance().getToken(),
								"image",
								res,
								new ResourceUploader.SingleUploadListener() {

									@Override
									public void onUploaded(
											UploadResource resource) {
										list.get(index).setMd(
												resource.getUploadMd());
										checkImgListUploadAll();
									}
								});
			}
			// Reached when every listed image already had an md, so no callback would ever call
			// checkImgListUploadAll.
			if (!started) {
				updateRepairStatus();
			}

		}
	}

	@Override
	public void refushData(SettingListBean item, int type) {
		// Popup selections from other popups using this listener are ignored because of the type
		// check.
		if (type == SHOW_REPAIR_ADDIMG) {// 是否是添加图片
			if (item.getId() == 0) {
				try {
					// Id 0 starts the picker with argument 6 and id 1 with argument 1; failures to
					// start it are only printed, and the screen stays as it was.
					selectPictureHelper.startPicker(
							RepairManageActivity.this,
							6, null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			else if (item.getId() == 1) {
				try {// 拍照
					selectPictureHelper.startPicker(
							RepairManageActivity.this,
							1,
							null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

}
