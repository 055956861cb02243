/*
 * Lets the user edit the title and description of a resource passed in by the caller, then returns
 * the edited object. initData builds a title edit row, a spacer row and a content edit row from
 * the "resContent" extra. The back key, the back press and the send menu item all call
 * submitContent. It reads the rows, requires a title and writes both values into the same
 * ResourceTitleContent. It then finishes with result code 3001. When submitContent throws,
 * ErrorHandler shows the error and the screen stays open.
 */
package com.prilemex.task.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.base.library.common.ex.ServerFailedException;
import com.base.library.greendroid.imagepicker.models.ItemModel;
import com.base.library.greendroid.pulltorefresh.PullToRefreshListView;
import com.prilemex.task.R;
import com.prilemex.task.bean.ResourceTitleContent;
import com.prilemex.task.bean.TaskPublishInfoBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseLogActivity;
import unnamed.ErrorHandler;
import unnamed.ImageRefreshListener;
import unnamed.LogUtil;
import unnamed.TaskPublishAdapter;

/** 丰富信息界面*/
public class ResDescriptionActivity extends BaseLogActivity implements
		TaskPublishAdapter.OnAttachmentDeleteListener, ImageRefreshListener {
	public static final String TAG = LogUtil
			.buildTag(ResDescriptionActivity.class);
	public ResourceTitleContent resourceTitle;
	public PullToRefreshListView listView;
	public TaskPublishAdapter adapter = null;
	public List<TaskPublishInfoBean> publishInfos = null;
	public int resType;

	@Override
	public int getLayoutResId() {
		return R.layout.task_activity_res_description;
	}

	@Override
	public void initView() {
		listView = (PullToRefreshListView) findViewById(R.id.activity_res_title_pullListView);
		publishInfos = new ArrayList<TaskPublishInfoBean>();
		adapter = new TaskPublishAdapter(this, getSupportFragmentManager(),
				publishInfos, this, this);
		listView.setAdapter(adapter);
	}

	@Override
	public void dealloc() {

	}

	@Override
	public String getToolbarTitle() {
		// Type 10 and type 11 pick the courseware and exercise titles; any other value, including
		// a missing one, gets the general title.
		resType = getIntent().getExtras().getInt("type", 0);
		if (resType == 10) {
			return "完成课件信息";
		} else if (resType == 11) {
			return "完成练习信息";
		}
		return "完成信息";
	}

	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return true;
	}

	@Override
	public void initData() {
		Bundle resBundle = getIntent().getExtras();
		// The caller must supply a ResourceTitleContent under "resContent"; its getters are called
		// straight away, with no null check.
		resourceTitle = resBundle.getParcelable("resContent");
		// Reads the same "type" extra again, with the same default of 0.
		resType = resBundle.getInt("type");
		TaskPublishInfoBean info;
		info = new TaskPublishInfoBean();
		info.setViewType(TaskPublishInfoBean.ACTION_VIEWTYPE_EDIT_14);
		info.setName(resourceTitle.getTitle());
		publishInfos.add(info);
		info = new TaskPublishInfoBean();
		info.setViewType(TaskPublishInfoBean.ACTION_VIEWTYPE_EMPTY_LINE_13);
		publishInfos.add(info);
		info = new TaskPublishInfoBean();
		info.setViewType(TaskPublishInfoBean.ACTION_VIEWTYPE_EDIT_0);
		info.setContent(resourceTitle.getContent());
		publishInfos.add(info);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is never called, so leaving by back only happens after a successful
		// submit calls finish.
		try {
			submitContent();
		} catch (Exception e) {
			ErrorHandler.showException(this, e);
			return;
		}
	}

	@Override
	public void onDeleteResForVideo(TaskPublishInfoBean publishInfoBean) {

	}

	@Override
	public void onDeleteResForAudio(TaskPublishInfoBean publishInfoBean) {

	}

	@Override
	public void onRefreshImage(List<ItemModel> pathes) {

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.send_menu_view, menu);
		menu.findItem(R.id.menuItem_send).setTitle("完成");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Hardware back goes through onBackPressed, which reads and checks the edited rows.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menuItem_send) {
			try {
				submitContent();
			} catch (Exception e) {
				ErrorHandler.showException(this, e);
				return true;
			}
		}
		return true;
	}

	/**
	 * Walks every row and takes the title and content from the rows by view type. The spacer row
	 * and any other type are skipped.
	 */
	public final void submitContent() throws Exception {

		String title = null;
		String content = null;
		for (TaskPublishInfoBean pItem : publishInfos) {
			switch (pItem.getViewType()) {
			case TaskPublishInfoBean.ACTION_VIEWTYPE_EDIT_0:
				content = pItem.getContent();
				// An empty description is allowed and stored as "".
				if (TextUtils.isEmpty(content)) {
					content = "";
				}
				break;
			case TaskPublishInfoBean.ACTION_VIEWTYPE_EDIT_14:
				title = pItem.getName();
				// A missing title throws ServerFailedException with code "201", so the caller
				// shows the prompt and nothing is returned.
				if (TextUtils.isEmpty(title)) {
					throw new ServerFailedException("201", "请输入标题");
				}
				break;
			default:
				break;
			}
		}
		// The values are written back into the object received from the intent, so the caller gets
		// its own resource with the edits.
		resourceTitle.setTitle(title);
		resourceTitle.setContent(content);
		finishWithResult(resourceTitle);
	}

	public final void finishWithResult(ResourceTitleContent content) {
		Intent intent = new Intent();
		intent.putExtra("resContent", content);
		intent.putExtra("type", resType);
		// The result code is 3001 rather than RESULT_OK, so the caller has to check for that
		// value.
		this.setResult(3001, intent);
		this.finish();
	}
}
