/*
 * Repair list screen with a single tab hosting RepairWebFragment, which gets the intent extras as
 * its arguments. The toolbar menu offers worker setup through RepairSettingActivity and repair
 * creation through RepairCreatActivity, which is started for a result. The setup item is hidden
 * when the SchemeParamsBean under "schema_info" has is_admin 0. Icons switch to dark variants on
 * toolbars that are not dark. Every activity result goes straight to the fragment in the current
 * tab.
 */
package com.prilemex.office.activity;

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
import com.prilemex.office.R;
import com.prilemex.office.fragment.RepairWebFragment;

import unnamed.BaseToolbarActivity;
import unnamed.SchemeRouter;
import unnamed.ToolbarUtils;

public class RepairMainActivity extends BaseToolbarActivity 
{
	/**
	 * Request code for starting RepairCreatActivity; its result returns through onActivityResult
	 * to the tab fragment.
	 */
	private final int  REQUEST_CODE_CREATE 		= 40000;
	private final int  REQUEST_CODE_DETAIL		= 40001;	
	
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
		return "维修";
	}
	
	@Override
	public boolean isDisplayHomeAsUpEnabled()
	{
		return true;
	}	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// The intent must carry a SchemeParamsBean under "schema_info"; its admin flag decides
		// further down whether setup is shown.
		Bundle bd = getIntent().getExtras();
		SchemeParamsBean schemeParams = (SchemeParamsBean)bd.getParcelable("schema_info");
		
		getMenuInflater().inflate(R.menu.menu_repair_main, menu);
		
		MenuItem 	setup	= menu.findItem(R.id.menu_item_repair_set_worker);
		MenuItem 	cre = menu.findItem(R.id.menu_item_repair_add);

		setup.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() 
		{
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {
            	Intent intent = new Intent(RepairMainActivity.this, RepairSettingActivity.class);
            	
            	startActivity(intent);            	
            	// Returning false leaves the click unconsumed, so normal menu handling also runs.
            	return false;
            }
		});
		
		cre.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() 
		{
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {
            	Intent intent = new Intent(RepairMainActivity.this, RepairCreatActivity.class);
            	
            	startActivityForResult(intent,REQUEST_CODE_CREATE);
            	return false;
            }
		});		
		
		// An is_admin of 0 hides the setup item; any other value leaves it visible.
		if (schemeParams.getIs_admin() == 0)
		{			
			setup.setVisible(false);			
		}
		
		// Other toolbar styles use the dark icon variants
		if(ToolbarUtils.isDarkToolbar(this.getToolbarType()))
		{

		}
		else
		{
			// Reached only when the toolbar type is not dark.
			setup.setIcon(R.drawable.office_tab_setup_uncheck);			
			cre.setIcon(R.drawable.base_add_dark);			
		}
		return true;
	}	
	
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
		// Passes the "repair_admin" key, together with this activity, to
		// SchemeRouter.broadcastAdminUsername.
		SchemeRouter.broadcastAdminUsername(this, "repair_admin");
	}

	@Override
	public void initView() 
	{
		// The listener gives each fragment the tab host creates the intent extras as its
		// arguments.
		mTabHost = initFragment(this,findViewById(R.id.parentView),this.getSupportFragmentManager(),new MyFragmentTabHost.OnChanagedListener(){
			@Override
			public void onChanaged(Fragment fragment) 
			{
				fragment.setArguments(getIntent().getExtras());
			}}); 
		
		addCustomTab(this, "维修列表", "repaire", 0, RepairWebFragment.class, mTabHost);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Forwards every result, including those for REQUEST_CODE_CREATE, to the current tab
		// fragment, and expects getCurFragment to return a fragment here.
		Fragment fm = mTabHost.getCurFragment();

		fm.onActivityResult(requestCode, resultCode, data);
	}
}
