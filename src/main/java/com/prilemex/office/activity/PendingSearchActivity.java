/*
 * Search screen for pending items. It hides the toolbar and uses its own back button and search
 * box, above the same two OfficePendingFragment tabs as the main pending screen. Pressing Enter in
 * the box hides the keyboard; if the text differs from curSearch, it stores the text and asks the
 * visible fragment to search. Switching tabs with the two buttons resets curSearch to empty, so
 * the next Enter searches the new tab even when the text has not changed.
 */
package com.prilemex.office.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.prilemex.office.R;
import com.prilemex.office.fragment.OfficePendingFragment;

import unnamed.BaseToolbarActivity;

public class PendingSearchActivity extends BaseToolbarActivity {
	
	private MyFragmentTabHost mTabHost;
	
	private TextView pending_be;
	private TextView pending_do;
	private TextView pending_do_btn,pending_be_btn;
	private Button btnBack;
	private EditText editSearch;
	/**
	 * Last keyword sent to a fragment; empty means nothing has been searched since the last tab
	 * switch.
	 */
	private String curSearch="";
	
	/**
	 * Applies the same styling as the main pending screen and also clears curSearch. Example:
	 * after "abc" was searched on tab 0, switching to tab 1 empties curSearch, so pressing Enter
	 * with "abc" still in the box runs the search again on tab 1.
	 */
	private void setPendingSelection(int i) 
	{
		switch (i) {
		case 0:
			pending_do_btn.setTextColor(getResources().getColor(
					R.color.text_base_color_999));
			pending_be_btn.setTextColor(getResources().getColor(
					R.color.backgroud_black_bg));

			pending_be.setBackgroundColor(getResources().getColor(
					R.color.default_title_indicator_footer_color));
			pending_do.setBackgroundColor(getResources().getColor(
					R.color.white));

			mTabHost.setCurrentTab(0);
			curSearch = "";
			break;
		case 1:
			pending_do_btn.setTextColor(getResources().getColor(
					R.color.backgroud_black_bg));
			pending_be_btn.setTextColor(getResources().getColor(
					R.color.text_base_color_999));

			pending_do.setBackgroundColor(getResources().getColor(
					R.color.default_title_indicator_footer_color));
			pending_be.setBackgroundColor(getResources().getColor(
					R.color.white));

			mTabHost.setCurrentTab(1);
			curSearch = "";
			break;
		}
	}
	
	/**
	 * Sends the keyword only to the fragment in the visible tab.
	 */
	private void doSearch(String keyword)
	{
		OfficePendingFragment customfragment = (OfficePendingFragment)mTabHost.getCurFragment();
		customfragment.startSearch(keyword);
	}

	public void addCustomTab(Context con, String title, String tag, int img,
			Class<?> fragment, MyFragmentTabHost tabhost) {
		View tabIndicator = LayoutInflater.from(con).inflate(
				R.layout.tab_customtab, null);
		ImageView t_img = (ImageView) tabIndicator
				.findViewById(R.id.tab_icon);
		TextView tv_img = (TextView) tabIndicator
				.findViewById(R.id.tabtitle);

		t_img.setBackgroundResource(img);
		;
		tv_img.setText(title);

		TabHost.TabSpec tabspec = tabhost.newTabSpec(tag);
		tabspec.setIndicator(tabIndicator);
		tabhost.addTab(tabspec, fragment, null);
	}
	
	public MyFragmentTabHost initFragment(Context context,View parent,FragmentManager fragmentManager,MyFragmentTabHost.OnChanagedListener changed)
	{
		MyFragmentTabHost mTabHost = (MyFragmentTabHost) parent.findViewById(R.id.tabhost);
		mTabHost.setChanagedListener(changed);
		mTabHost.setup(context, fragmentManager, android.R.id.tabcontent);
		return mTabHost;
	}	

	@Override
	public void initData() 
	{
		// Needs the buttons and the tab host that initView assigns.
		setPendingSelection(0);
	}

	@Override
	public void initView()
	{
		// The layout supplies the back button and the search field, which is why getToolbarTitle
		// can return null.
		setToolbarHide(true);
		
		// Each fragment the tab host creates receives the intent extras as its arguments.
		mTabHost = initFragment(this,findViewById(R.id.parentView),this.getSupportFragmentManager(),new MyFragmentTabHost.OnChanagedListener(){
			@Override
			public void onChanaged(Fragment fragment) 
			{
				fragment.setArguments(getIntent().getExtras());
			}}); 

		addCustomTab(this, "未处理", "unprocess", 0, OfficePendingFragment.class,
				mTabHost);
		addCustomTab(this, "已处理", "processed", 0, OfficePendingFragment.class,
				mTabHost);

		pending_be = (TextView) findViewById(R.id.pending_be);
		pending_do = (TextView) findViewById(R.id.pending_do);

		findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		
		editSearch = (EditText) findViewById(R.id.edit_search);
		editSearch.setOnKeyListener(new View.OnKeyListener()
		{
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) 
			{
				// A hardware Enter produces a key-down and a key-up event, and this listener sees
				// both. The comparison with curSearch lets the first event run the search and
				// makes the second a no-op, since the keyword is unchanged. Returning true
				// consumes Enter; other keys return false and reach the field as usual.
				if(keyCode == KeyEvent.KEYCODE_ENTER)
				{
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
										   	        InputMethodManager.HIDE_NOT_ALWAYS);
					
					String keyword = getEditSearch(PendingSearchActivity.this).getText().toString();
					if(!keyword.equals(PendingSearchActivity.getCurSearch(PendingSearchActivity.this)))
					{
						PendingSearchActivity.setCurSearch(PendingSearchActivity.this, keyword);
						PendingSearchActivity.runSearch(PendingSearchActivity.this,keyword);
					}
					
					return true;
				}
				return false;
			}});

		pending_be_btn = (TextView) findViewById(R.id.pending_be_btn);
		pending_be_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				selectPendingTab(PendingSearchActivity.this, 0);
			}
		});

		pending_do_btn = (TextView) findViewById(R.id.pending_do_btn);
		pending_do_btn.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				selectPendingTab(PendingSearchActivity.this, 1);
			}
		});
	}
	
	/**
	 * These static accessors let the anonymous listeners read and change the activity's private
	 * search state.
	 */
	public static String getCurSearch(PendingSearchActivity activity)
	{
		return activity.curSearch;
	}
	
	public static void setCurSearch(PendingSearchActivity activity,String keyword)
	{
		activity.curSearch = keyword;
	}
	
	public static EditText getEditSearch(PendingSearchActivity activity)
	{
		return activity.editSearch;
	}	
	
	public static void runSearch(PendingSearchActivity activity,String keyword)
	{
		activity.doSearch(keyword);
	}
	
	public static void selectPendingTab(PendingSearchActivity activity,int i)
	{
		activity.setPendingSelection(i);
	}

	@Override
	public void dealloc() 
	{

	}

	@Override
	public String getToolbarTitle() 
	{
		return null;
	}

	@Override
	public int getLayoutResId()
	{
		return R.layout.activity_pending_search;
	}

	@Override
	public boolean isDisplayHomeAsUpEnabled() 
	{
		return false;
	}

}
