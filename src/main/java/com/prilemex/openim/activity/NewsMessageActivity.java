/*
 * Shows NewsMessageFragment in a fragment tab host with one "公告助手" tab and the same toolbar title.
 * On start it marks the admin conversation read. The admin name comes from the "admin_username"
 * extra, or when that is absent from a name built from "news_admin". initView sets up the tab host
 * before adding the tab. The change listener gives each fragment the intent extras. Activity
 * results are passed on to the current tab's fragment.
 */
package com.prilemex.openim.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.prilemex.office.R;
import com.prilemex.office.fragment.NewsMessageFragment;
import com.prilemex.openim.huanxin.utils.UserUtils;

import unnamed.BaseLogActivity;
import unnamed.ChatUtils;

public class NewsMessageActivity extends BaseLogActivity {

	public static final String KEY_ADMIN_USERNAME = "admin_username";
	
	public MyFragmentTabHost tabHost = null;
	
	public Intent intent;
	
	public String adminUsername = "";
	
	@Override
	public int getLayoutResId() {
		// The layout comes from the openim R, while the tab and container ids come from the office
		// and com.ixmeno.act R classes. Those ids must stay present in this layout.
		return com.prilemex.openim.R.layout.im_activity_news_message_layout;
	}

	@Override
	public String getToolbarTitle() {
		return "公告助手";
	}

	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return true;
	}

	public void addCustomTab(Context context, String title, String tag,
                             int imgResId, Class<?> clss, MyFragmentTabHost tabHost) {
		
		// This R is the office R class, so tab_customtab, tab_icon and tabtitle come from there.
		View view = LayoutInflater.from(context).inflate(R.layout.tab_customtab, null);
		View imageView = (ImageView) view.findViewById(R.id.tab_icon);
		TextView textView = (TextView) view.findViewById(R.id.tabtitle);

		// The 0 icon id passed from initView clears the background.
		imageView.setBackgroundResource(imgResId);
		textView.setText(title);
		
		//设置内容  
        TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag);
        tabSpec.setIndicator(view);  

        //添加tab以及对应的fragment  
        tabHost.addTab(tabSpec, clss, null);
		
	}
	
	public MyFragmentTabHost initFragment(Context context //上下文 
			, View maintbframe
			, FragmentManager fgmanager //getSupportFragmentManager()
			, MyFragmentTabHost.OnChangedListener mfsfl /*监听器*/ ) {
		
		// The tab host id is taken from com.ixmeno.act.R, not from either imported R.
		MyFragmentTabHost mfth = (MyFragmentTabHost)maintbframe.findViewById(com.ixmeno.act.R.id.tabhost);
		mfth.setChanagedListener(mfsfl);
		//初始化
		mfth.setup(context, fgmanager, android.R.id.tabcontent);
		
		return mfth;
	}
	
	@Override
	public void initData() {
        intent = getIntent();
        adminUsername = intent.getStringExtra(KEY_ADMIN_USERNAME);
        // Null and empty extras both fall back to the built default name.
        if (adminUsername==null
        		|| adminUsername.length()==0) {
        	adminUsername = UserUtils.makeHuanxinUsername("news_admin");
            }
        
		//清除未读消息
        ChatUtils.markConversationRead(this, adminUsername);
	}
	
	@Override
	public void initView() {
		tabHost = initFragment(this
				, findViewById(R.id.parentView)
				, getSupportFragmentManager()
				, new MyFragmentTabHost.OnChangedListener() {
			
					@Override
					public void onChanaged(Fragment fragment) {
						// Every fragment shown gets the activity's intent extras as its arguments.
						fragment.setArguments(getIntent().getExtras());
					}
				});
		
		//添加tab
		addCustomTab(this
				, "公告助手"
				, "news_message"
				, 0
				, NewsMessageFragment.class
				, tabHost);
		
		// The listener does nothing when the tab changes.
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			
			@Override
			public void onTabChanged(String tabId) {
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Sends the result on to the current tab's fragment; when there is no current fragment,
		// nothing is forwarded.
		Fragment fragment = tabHost.getCurFragment();
		if (fragment != null) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public void dealloc() {
	}
}
