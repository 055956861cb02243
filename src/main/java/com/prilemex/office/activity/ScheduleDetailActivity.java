/*
 * Displays the schedule text passed in the "content" extra.
 */
package com.prilemex.office.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.prilemex.office.R;

import unnamed.BaseLogActivity;

/**
 * 用于查看日程的信息
 */
public class ScheduleDetailActivity extends BaseLogActivity {

    private TextView txtContent;
    private String content;

    @Override
    public String getToolbarTitle() {
        return "日程详情信息";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initView() {
        txtContent = (TextView)findViewById(R.id.txt_content);

    }

    @Override
    public void initData() {
        // Requires extras on the intent and txtContent already bound by initView; a missing
        // "content" key yields null, which TextView shows as empty text.
        Bundle bundle = getIntent().getExtras();
        content = bundle.getString("content");
        txtContent.setText(content);
    }

    @Override
    public void dealloc() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.office_schedule_detail_layout;
    }

}
