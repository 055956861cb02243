/*
 * Shows GrossFragment with toolbar type 4, an up button and a title taken from the launching
 * intent, and hands RESULT_OK back to the caller when closed with back.
 */
package com.prilemex.teach.activity;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentActivity;
import unnamed.GrossFragment;

/**
 * 描述：通用账户 - 账户主界面
 */

public class TeachWealthStGrossActivity extends BaseFragmentActivity {


    /**
     * Uses the "gross_name" extra as the title; with no extras the title is empty, and a bundle
     * lacking that key yields null.
     */
    @Override
    public String getToolbarTitle() {
        Bundle args = getIntent().getExtras();
        if(null == args){
            return "";
        }
        return args.getString("gross_name");
    }

    @Override
    public int getToolbarType() {
        return 4;
    }

    @Override
    public void initData() {
    }

    @Override
    public List<Class> initFragment() {
        List<Class> list = new ArrayList<>();
        list.add(GrossFragment.class);
        return list;
    }

    /**
     * Hands the original intent back with RESULT_OK and finishes without calling the superclass.
     */
    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }


    @Override
    public void dealloc() {

    }
}
