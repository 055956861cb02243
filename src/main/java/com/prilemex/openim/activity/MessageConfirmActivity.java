/*
 * Shows MessageConfirmFragment inside a fragment tab host with a single tab and no toolbar title.
 * initView first sets up the tab host found under parent_id, using the support fragment manager
 * and android.R.id.tabcontent as the container. After that it adds the one tab. The change
 * listener gives every fragment the activity's intent extras as its arguments.
 */
package com.prilemex.openim.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.base.library.greendroid.widget.MyFragmentTabHost;
import com.prilemex.openim.R;

import unnamed.BaseLogActivity;
import unnamed.MessageConfirmFragment;

public class MessageConfirmActivity extends BaseLogActivity {

	public MyFragmentTabHost tabHost = null;

	/**
	 * Inflates the tab indicator and puts the icon and text on it. An imgResId of 0, as initView
	 * passes, clears the icon background.
	 */
	public void addCustomTab(Context context, String text, String tag, int imgResId,
                             Class<?> clazz, MyFragmentTabHost tabHost) {

		View view = LayoutInflater.from(context).inflate(R.layout.tab_customtab, null);
		View imageView = (ImageView) view.findViewById(R.id.tab_icon);
		TextView textView = (TextView) view.findViewById(R.id.tabtitle);

		imageView.setBackgroundResource(imgResId);
		textView.setText(text);

		TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag);
		tabSpec.setIndicator(view);
		tabHost.addTab(tabSpec, clazz, null);

	}

	/**
	 * Returns the host only after setup has run, and initView adds tabs only after this call.
	 */
	public MyFragmentTabHost initFragment(Context context, View maintbframe, FragmentManager fgmanager, MyFragmentTabHost.OnChangedListener mfsfl) {

		MyFragmentTabHost mfth = (MyFragmentTabHost) maintbframe.findViewById(R.id.tabhost);
		mfth.setChanagedListener(mfsfl);
		// 初始化
		mfth.setup(context, fgmanager, android.R.id.tabcontent);

		return mfth;
	}

	@Override
	public void initData() { }

	@Override
	public boolean isDisplayHomeAsUpEnabled() {
		return false;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.im_activity_message_confirm;
	}

	@Override
	public String getToolbarTitle() {
		return null;
	}

	@Override
	public void initView() {
		tabHost = initFragment(this, findViewById(R.id.parent_id), getSupportFragmentManager(), new MyFragmentTabHost.OnChangedListener() {

			@Override
			public void onChanaged(Fragment fragment) {
				// Each fragment the host switches to gets the intent extras as arguments.
				fragment.setArguments(getIntent().getExtras());
			}
		});

		addCustomTab(this
				, "IMMessageConfirmFragment"
				, "IMMessageConfirmFragment"
				, 0
				, MessageConfirmFragment.class
				, tabHost);
	}

	@Override
	public void dealloc() {

	}
}
