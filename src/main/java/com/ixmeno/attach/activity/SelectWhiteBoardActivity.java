package com.ixmeno.attach.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixmeno.attach.R;

import unnamed.BaseLogActivity;
import unnamed.SelectWhiteBoardFragment;

/**
 * Hosts SelectWhiteBoardFragment, which lists the whiteboard resource packages and returns the
 * chosen ones under "resource_list". The extras "title" (toolbar title, optional) and "max_count"
 * are handed on to the fragment as its arguments.
 */
public class SelectWhiteBoardActivity extends BaseLogActivity {

    @Override
    public void initView() {
        SelectWhiteBoardFragment fragment = new SelectWhiteBoardFragment();
        Bundle args = new Bundle();
        args.putInt("max_count", getIntent().getIntExtra("max_count", 1));
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_content_layout, fragment)
                .commit();
    }

    @Override
    public void dealloc() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_content_layout;
    }

    @Override
    public String getToolbarTitle() {
        String title = getIntent().getStringExtra("title");
        return TextUtils.isEmpty(title) ? "选择画板资源包" : title;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void initData() {

    }
}
