/*
 * Shows an announcement web page whose URL, taken from the "schema_info" argument, is
 * percent-decoded before loading. An intercepted link request of type 4 closes the activity. Type
 * 0 with target type 1005 opens NewsMainActivity with the new scheme data. A one-shot needRefresh
 * flag, set through setNeedRefresh, reloads the page on the next resume.
 */
package com.prilemex.office.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.base.library.bean.SchemeParamsBean;
import com.prilemex.office.R;
import com.prilemex.office.activity.NewsMainActivity;

import unnamed.BaseWebFragment;
import unnamed.LogUtil;

public class NewsWebFragment extends BaseWebFragment {
	
	private boolean				needRefresh	= false;
	
	private SchemeParamsBean	newsInfo		= null;
	
	public NewsWebFragment()
	{}
	
	@Override
	public void initView(View rootView)
	{
		
	}
	
	@Override
	public void initData()
	{
		Bundle bundle = getArguments();
		// Kept in a field because shouldOverrideUrl later checks its title.
		newsInfo = bundle.getParcelable("schema_info");
		String url = newsInfo.getUrl();
		url = Uri.decode(url);
		loadWebViewUrl(getActivity(), url);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		if(needRefresh)
		{
			// The reload runs before the flag is cleared, so each setNeedRefresh causes at most
			// one reload.
			reloadWebView();
			needRefresh = false;
		}
	}
	
	public void setNeedRefresh()
	{
		this.needRefresh = true;
	}
	
	@Override
	public int getLayoutId()
	{
		return R.layout.fragment_news_web;
	};
	
	@Override
	public boolean enableInitWebView()
	{
		return true;
	}
	
	@Override
	public int findViewByIdForLoadingView()
	{
		return R.id.activity_web_loadingview;
	}
	
	@Override
	public int findViewByIdForWebView()
	{
		return R.id.webview_web;
	}
	
	@Override
	public void shouldOverrideUrl(SchemeParamsBean bean) throws Exception
	{
		LogUtil.debug("dbg", "bean = " + bean.toString());
		int type = bean.getType();
		if(type == 4)
		{
			doFinish();
		}
		// 进入详情 新闻详情页
		else if(type == 0 && bean.getTarget_type() == 1005)
		{
			onNewsDetailIntent(bean);
			// After opening the new page, the current screen closes if its own title equals the
			// title string that NewsMessageFragment passes to SchemeRouter.openWebPage.
			if(!TextUtils.isEmpty(newsInfo.getTitle()) && newsInfo.getTitle().equals("公告详情页"))
			{
				doFinish();
			}
		}
	}
	
	private void onNewsDetailIntent(SchemeParamsBean bean)
	{
		Intent intent = new Intent(getActivity(), NewsMainActivity.class);
		intent.putExtra("schema_info", bean);
		String title = bean.getTitle();
		if(!TextUtils.isEmpty(title))
		{
			intent.putExtra("title", title);
		}
		getActivity().startActivity(intent);
	}
	
	private void doFinish()
	{
		getActivity().finish();
	}
}
