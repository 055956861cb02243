/*
 * Hosts OperationReplayFragment with an up arrow, a toolbar title read from the launch bundle when
 * one is present, and one menu action that asks the current fragment to submit.
 */
package com.prilemex.applibrary.activity;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.prilemex.applibrary.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.OperationReplayFragment;
import unnamed.Submittable;
import unnamed.ToolbarUtils;

public class OperationDataChangeActivity extends BaseFragmentActivity {
	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return true;
	}

	@Override
	public String getToolbarTitle() {
		String toolTitle = ToolbarUtils.getTitle(getBundle());
		// TextUtils.isEmpty treats both null and "" as empty, so either one falls back to the
		// fixed default title.
		if (!TextUtils.isEmpty(toolTitle)) {
			return toolTitle;
		}
		return "运营内容管理";
	}

	@Override
	public List<Class> initFragment() {
		ArrayList<Class> list = new ArrayList<>();
		list.add(OperationReplayFragment.class);
		return list;
	}

	@Override
	public void initData() {

	}

	@Override
	public void dealloc() {

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// 决定选项菜单的内容
		getMenuInflater().inflate(R.menu.base_finish_menu, menu);
		MenuItem mDoneButton = menu.findItem(R.id.menu_item_finish);
		mDoneButton.setTitle("完成");
		// 点击确定后的动作
		mDoneButton.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			public boolean onMenuItemClick(MenuItem item) {
				// Only a fragment that implements Submittable is submitted; otherwise the tap does
				// nothing. Returning false leaves the click to normal menu handling.
				if (getFragment() instanceof Submittable) {
					((Submittable) getFragment()).doSubmit();
				}
				return false;
			}
		});
		// Returning true makes the inflated menu show.
		return true;
	}
}
