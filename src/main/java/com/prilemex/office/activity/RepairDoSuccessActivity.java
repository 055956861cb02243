/*
 * Confirmation screen that shows the message from the "success_info" extra and closes when its
 * button is tapped. The title comes from ToolbarUtils.getTitle on the extras, with a fixed
 * fallback.
 */
package com.prilemex.office.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.prilemex.office.R;

import unnamed.BaseLogActivity;
import unnamed.ToolbarUtils;

public class RepairDoSuccessActivity extends BaseLogActivity 
{
	private TextView 	succ_tv;
	private String 		success_info = "";
	
	@Override
	public boolean isDisplayHomeAsUpEnabled()
	{
		return false;
	}
	
	@Override
	public int getLayoutResId()
	{
		return R.layout.activity_repair_creat_success;
	}

	@Override
	public void initData() 
	{
		// succ_tv is assigned in initView, so initView must run first. A missing extra yields
		// null, which TextView shows as empty text.
		success_info = getIntent().getStringExtra("success_info");
		
		succ_tv.setText(success_info);
	}

	@Override
	public void initView() 
	{
		findViewById(R.id.succ_btn).setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		
		succ_tv = (TextView)findViewById(R.id.succ_tv);
	}	
	
	@Override
	public void dealloc() 
	{
		
	}	

	@Override
	public String getToolbarTitle()
	{
		Bundle bd = getIntent().getExtras();
		String title = ToolbarUtils.getTitle(bd);
		// isEmpty treats both null and "" as empty, so either one selects the fallback title.
		if (!TextUtils.isEmpty(title))
		{
			return title;
		} else
			return "创建成功";
	}		
}
