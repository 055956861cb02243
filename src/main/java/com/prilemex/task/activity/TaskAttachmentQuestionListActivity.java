/*
 * Hosts one "问答" tab showing DomainListFragment, which receives this activity's intent extras as
 * its arguments. The menu's finish item is retitled "提问" and opens CourseQuestionActivity for a
 * result, with target ids taken from the "task_id" and "link_id" extras. When that activity
 * returns result code 2002, the current tab's fragment is refreshed if it is a BaseFragment2.
 */
package com.prilemex.task.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.bean.SchemeParamsBean;
import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.ixmeno.attach.R;
import com.prilemex.qa.activity.CourseQuestionActivity;

import unnamed.BaseToolbarActivity;
import unnamed.BaseFragment2;
import unnamed.DomainListFragment;

public class TaskAttachmentQuestionListActivity extends BaseToolbarActivity {
	/**
	 * Request code for the add-question screen, matched again in onActivityResult.
	 */
	public static final int REQUEST_CODE_ADD_QUESTION = 16011;
	public MyFragmentTabHost tabHost= null;

	/**
	 * Like a plain tab builder, but it forwards args to the tab's fragment so the fragment can
	 * read the host's extras.
	 */
	public void addCustomTab(Context context, String title, String tag, int resId, Class<?> clz, MyFragmentTabHost host, Bundle args) {
		View tabView = LayoutInflater.from(context).inflate(R.layout.tab_customtab, null);  
		ImageView im= (ImageView) tabView.findViewById(R.id.tab_icon);
		TextView tv= (TextView) tabView.findViewById(R.id.tabtitle);
		im.setBackgroundResource(resId);  
		tv.setText(title);  
		TabHost.TabSpec spec = host.newTabSpec(tag);  
		spec.setIndicator(tabView);
		host.addTab(spec, clz, args);  
	}

	/**
	 * Requires the intent to carry extras; a missing "task_id" or "link_id" becomes "0". Target
	 * type 801 is passed as is.
	 */
	public final void launchAddQuestion() {
		Bundle args= this.getIntent().getExtras();
		Intent intent= new Intent(this, CourseQuestionActivity.class);
		SchemeParamsBean params= new  SchemeParamsBean();
		params.setTarget_id(args.getString("task_id", "0"));
		params.setTarget_type(801);
		params.setTarget_sub_id(args.getString("link_id", "0"));
		intent.putExtra("params", params);
		this.startActivityForResult(intent, REQUEST_CODE_ADD_QUESTION);
	}

	/**
	 * Looks up the tab host inside parent and attaches the change listener before setup. Tab
	 * content then goes into android.R.id.tabcontent.
	 */
	public MyFragmentTabHost initFragment(Context context, View parent, FragmentManager fm, MyFragmentTabHost.OnChanagedListener listener){
		MyFragmentTabHost host = (MyFragmentTabHost) parent.findViewById(R.id.tabhost);  
		host.setChanagedListener( listener);
		host.setup(context, fm, android.R.id.tabcontent);  
		return host;
	}
	
	@Override
	public void initView() {
		// Both the change listener and the tab-change listener below are empty, so switching tabs
		// triggers no extra work here.
		tabHost= initFragment(this, this.findViewById(com.prilemex.task.R.id.parentView), this.getSupportFragmentManager(), new MyFragmentTabHost.OnChanagedListener() {

			@Override
			public void onChanaged(Fragment fragment) {
				
			}
		});
		addCustomTab(this, "问答", "question", 0, DomainListFragment.class, tabHost, getIntent().getExtras()); 
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			
			@Override
			public void onTabChanged(String tabId) {
				
			}
		});
	}
	@Override
	public void initData() {
		
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Needs both this request code and result 2002; any other result leaves the list as it is.
		if (requestCode == REQUEST_CODE_ADD_QUESTION && resultCode == 2002) {
			// sync question list
			Fragment fragment= tabHost.getCurFragment();
			// The instanceof check also skips a null current fragment.
			if (fragment instanceof BaseFragment2) {
				((BaseFragment2)fragment).refreshList();
			}
		}
	}
	@Override
	public int getLayoutResId() {
		return com.prilemex.task.R.layout.task_attachment_question_list_layout;
	}
	@Override
	public String getToolbarTitle() {
		return "问答";
	}
	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return true;
	}
	@Override
	public void dealloc() {
		
	}

	@Override 
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(com.prilemex.task.R.menu.finish_menu_view, menu);
		MenuItem item= menu.findItem(com.prilemex.task.R.id.menuItem_finish);
		item.setTitle("提问");
		item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem arg0) {
				onAddQuestionClicked(TaskAttachmentQuestionListActivity.this);
				return false;
			}
		});
		return true; 
	}
	
	public static void onAddQuestionClicked(TaskAttachmentQuestionListActivity activity) {
		activity.launchAddQuestion();
	}
}
