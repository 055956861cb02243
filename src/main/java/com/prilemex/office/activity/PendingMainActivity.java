/*
 * Shows the pending-items screen. It has a tab host with two tabs, both hosting
 * OfficePendingFragment, two text buttons with underline views that switch between the tabs, and a
 * toolbar menu for searching and for filtering by type. A button click goes through
 * selectPendingTab to setPendingSelection, which restyles the buttons and sets the current tab.
 * The chosen type code is kept in curPendingType: refushData, called back from the type popup,
 * stores it and pushes it to the visible fragment, and the tab-change listener pushes it to
 * fragments as tabs change. initView must run before initData, because initData restyles views
 * that initView looks up.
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

import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.prilemex.office.R;
import com.prilemex.office.bean.PendingTypeBean;
import com.prilemex.office.fragment.OfficePendingFragment;
import com.prilemex.office.itf.PendingTypePopuListener;
import com.prilemex.office.view.PendingTypePopu;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseToolbarActivity;

public class PendingMainActivity extends BaseToolbarActivity implements PendingTypePopuListener{

	/**
	 * Assigned in initView; setPendingSelection and refushData both dereference it.
	 */
	private MyFragmentTabHost mTabHost;
	
	private TextView pending_be;
	private TextView pending_do;
	private TextView pending_do_btn,pending_be_btn;
	
	/**
	 * Entries for the type filter popup, filled in initData as pairs of label and type code.
	 */
	private List<PendingTypeBean> listPendingType=new ArrayList<>();
	private PendingTypePopu pendingTypePopu;
	/**
	 * Type code of the active filter. It starts at 0, the code of the first popup entry, and only
	 * refushData replaces it.
	 */
	private int curPendingType=0;

	
	/**
	 * Index 0 darkens the first button's text and underlines pending_be; index 1 does the same for
	 * the second button and pending_do. Each case then makes the tab with the same index current,
	 * and any other index changes nothing.
	 */
	private void setPendingSelection(int i)
	{
		switch (i)
		{
			case 0:
				pending_do_btn.setTextColor(getResources().getColor(R.color.text_base_color_999));								
				pending_be_btn.setTextColor(getResources().getColor(R.color.backgroud_black_bg));				
				
				pending_be.setBackgroundColor(getResources().getColor(R.color.default_title_indicator_footer_color));
				pending_do.setBackgroundColor(getResources().getColor(R.color.white));

				mTabHost.setCurrentTab(0);
				break;
			case 1:
				pending_do_btn.setTextColor(getResources().getColor(R.color.backgroud_black_bg));								
				pending_be_btn.setTextColor(getResources().getColor(R.color.text_base_color_999));				
				
				pending_do.setBackgroundColor(getResources().getColor(R.color.default_title_indicator_footer_color));
				pending_be.setBackgroundColor(getResources().getColor(R.color.white));

				mTabHost.setCurrentTab(1);
				break;
		}
	}	
	

	/**
	 * Builds a tab whose indicator is the tab_customtab layout with the given icon and title, then
	 * registers the fragment class under the tag. initFragment must already have set up the tab
	 * host. Callers pass 0 for img, which leaves the icon with no background.
	 */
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
	public void initData() 
	{	
		// Shows the first tab; the buttons and the tab host must already have been found in
		// initView.
		setPendingSelection(0);
		
		// The popup receives listPendingType while it is still empty; the four entries are
		// appended after this line.
		pendingTypePopu = new PendingTypePopu(this, this,listPendingType);
		// Labelled "all", with code 0, which matches the initial curPendingType.
		PendingTypeBean  pt = new PendingTypeBean("全部", 0);
		listPendingType.add(pt);
		
		pt = new PendingTypeBean("请假", 1002);
		listPendingType.add(pt);

		pt = new PendingTypeBean("维修", 1006);
		listPendingType.add(pt);

		pt = new PendingTypeBean("任务", 1010);
		listPendingType.add(pt);
	}

	/**
	 * Finds the tab host inside parent, attaches the change listener and binds the host to the
	 * fragment manager, with android.R.id.tabcontent as the fragment container. This setup must
	 * happen before any addCustomTab call.
	 */
	public MyFragmentTabHost initFragment(Context context,View parent,FragmentManager fragmentManager,MyFragmentTabHost.OnChanagedListener changed)
	{
		MyFragmentTabHost mTabHost = (MyFragmentTabHost) parent.findViewById(R.id.tabhost);
		mTabHost.setChanagedListener(changed);
		mTabHost.setup(context, fragmentManager, android.R.id.tabcontent);
		return mTabHost;
	}

	@Override
	public void initView() 
	{		
		// This listener, given at setup, branches on the fragment tag and then sets the intent
		// extras as the fragment's arguments.
		mTabHost = initFragment(this,findViewById(R.id.parentView),this.getSupportFragmentManager(),new MyFragmentTabHost.OnChanagedListener(){
			@Override
			public void onChanaged(Fragment fragment) 
			{
				Bundle bd = getIntent().getExtras();
				if(fragment.getTag().compareTo("未处理")== 0)
				{
					bd.putInt("statues", 0);
				}
				else
				{
					bd.putInt("statues", 1);
				}
				fragment.setArguments(getIntent().getExtras());
			}}); 
		
		// Both tabs host the same fragment class and differ only by title and tag.
		addCustomTab(this, "未处理", "unprocess", 0, OfficePendingFragment.class, mTabHost);		
		addCustomTab(this, "已处理", "processed", 0, OfficePendingFragment.class, mTabHost);
		
		pending_be = (TextView)findViewById(R.id.pending_be);
		pending_do = (TextView)findViewById(R.id.pending_do);
				
		pending_be_btn = (TextView)findViewById(R.id.pending_be_btn);		
		pending_be_btn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				selectPendingTab(PendingMainActivity.this, 0);
			}
		});
		
		pending_do_btn = (TextView)findViewById(R.id.pending_do_btn);
		pending_do_btn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				selectPendingTab(PendingMainActivity.this, 1);
			}
		});
		
		// Registered after the tabs exist. It hands the current type code to each fragment the tab
		// host reports, so a tab opens with the filter already chosen; the cast holds because both
		// tabs use OfficePendingFragment.
		mTabHost.setChanagedListener(new MyFragmentTabHost.OnChanagedListener(){
			@Override
			public void onChanaged(Fragment fragment) 
			{
				OfficePendingFragment customfragment = (OfficePendingFragment)fragment;
				customfragment.setPendingType(getCurPendingType(PendingMainActivity.this));			
			}});
    }	
	
	@Override
	public void dealloc() 
	{
		
	}

	@Override
	public String getToolbarTitle() 
	{
		return "待处理";
	}	
	
	@Override
	public int getLayoutResId() 
	{
		return R.layout.activity_pending_main;
	}

	@Override
	public boolean isDisplayHomeAsUpEnabled() 
	{
		return true;
	}
	
	/**
	 * Inflates menu_pending_main and wires both items: search opens PendingSearchActivity and type
	 * opens the filter popup. Each click handler returns false, leaving the click unconsumed so
	 * normal menu handling still runs. Returning true displays the menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		Bundle bd = getIntent().getExtras();		
		getMenuInflater().inflate(R.menu.menu_pending_main, menu);
		
		MenuItem u_item = menu.findItem(R.id.menu_item_pending_search);
		MenuItem a_item = menu.findItem(R.id.menu_item_pending_type);

		
		u_item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() 
		{
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {            	
            	{
	            	Intent intent = new Intent(PendingMainActivity.this, PendingSearchActivity.class);
	            	startActivity(intent);   
            	}
            	return false;
            }
		});
		
		a_item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() 
		{
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {
            	openPendingTypePopu(PendingMainActivity.this);
            	return false;
            }
		});

		return true;
	}	
	
	/**
	 * This method, getCurPendingType and openPendingTypePopu only forward to the activity, giving
	 * the anonymous listeners a path to its private members.
	 */
	public static void selectPendingTab(PendingMainActivity activity,int i)
	{
		activity.setPendingSelection(i);
	}
	
	public static int getCurPendingType(PendingMainActivity activity) 
	{
		return activity.curPendingType;
	}	

	/**
	 * Popup callback: stores the chosen code, then applies it to the fragment in the visible tab.
	 * The other tab receives it only when the change listener fires for it.
	 */
	@Override
	public void refushData(int type) 
	{
		this.curPendingType = type;
		
		OfficePendingFragment customfragment = (OfficePendingFragment)mTabHost.getCurFragment();
		customfragment.setPendingType(curPendingType);
	}	
	
	public static void openPendingTypePopu(PendingMainActivity activity)
	{
		activity.showPendingTypePopu();
	}
	
	private void showPendingTypePopu()
	{	
		// Anchors the popup to the toolbar's title text view.
		pendingTypePopu.showPopu(getToolbarTextView());
	}
}
