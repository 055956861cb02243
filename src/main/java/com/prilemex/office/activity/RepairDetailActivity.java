/*
 * Repair detail screen: a tab host with a single tab holding RepairDetailWebFragment, which
 * receives the intent extras as its arguments. The toolbar title comes from the "title" extra and
 * falls back to a fixed label. Activity results are passed on to the fragment in the current tab.
 */
package com.prilemex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.prilemex.office.R;
import com.prilemex.office.fragment.RepairDetailWebFragment;

import unnamed.BaseLogActivity;

public class RepairDetailActivity extends BaseLogActivity 
{
	private MyFragmentTabHost mTabHost = null;
	
	public void addCustomTab(Context  con,String title,String tag,int img,Class<?> fragment,MyFragmentTabHost tabhost)
	{
		View tabIndicator = LayoutInflater.from(con).inflate(R.layout.tab_customtab, null);	        
	    ImageView t_img = (ImageView) tabIndicator.findViewById(R.id.tab_icon);	        
	    TextView tv_img = (TextView) tabIndicator.findViewById(R.id.tabtitle);
	    	    
        t_img.setBackgroundResource(img);;	        
        tv_img.setText(title);
	    
	    TabHost.TabSpec  tabspec=tabhost.newTabSpec(tag);	        
        tabspec.setIndicator(tabIndicator);	        
        tabhost.addTab(tabspec, fragment, null);
	}	
	
	@Override
	public String getToolbarTitle()
	{
		Intent i = getIntent();
		String title = i.getStringExtra("title");
		
		// A null or empty "title" extra falls back to the default label.
		if(title != null && title.length() > 0)
			return title;
		else
			return "维修详情";
	}
	
	@Override
	public boolean isDisplayHomeAsUpEnabled()
	{
		return true;
	}	
	
	/**
	 * Returns true without inflating anything, so this screen's options menu has no items.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		return true;
	}		
	
	/**
	 * Must run before addCustomTab. It binds the tab host to the fragment manager, with
	 * android.R.id.tabcontent as the container.
	 */
	public MyFragmentTabHost initFragment(Context context,View parent,FragmentManager fragmentManager,MyFragmentTabHost.OnChanagedListener changed)
	{
		MyFragmentTabHost mTabHost = (MyFragmentTabHost) parent.findViewById(R.id.tabhost);
		mTabHost.setChanagedListener(changed);
		mTabHost.setup(context, fragmentManager, android.R.id.tabcontent);
		return mTabHost;
	}	

	@Override
	public void dealloc() 
	{

	}

	@Override
	public int getLayoutResId() 
	{
		return R.layout.activity_repair_main;
	}

	@Override
	public void initData() 
	{

	}

	@Override
	public void initView() 
	{
		mTabHost = initFragment(this,findViewById(R.id.parentView),this.getSupportFragmentManager(),new MyFragmentTabHost.OnChanagedListener(){
			@Override
			public void onChanaged(Fragment fragment) 
			{
				fragment.setArguments(getIntent().getExtras());
			}}); 		
		
		// The only tab; callers pass 0 for img, so the indicator shows just the title.
		addCustomTab(this, "维修详情", "repair_detail", 0, RepairDetailWebFragment.class, mTabHost);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// A null current fragment is skipped; otherwise the fragment receives the same request
		// code, result code and data.
		Fragment fm = mTabHost.getCurFragment();
		if(fm != null)
		{
			fm.onActivityResult(requestCode, resultCode, data);
		}
	}
}
