/*
 * Shows ExaminationDetailFragment under a toolbar titled from the "title" extra, chooses the
 * toolbar type from the shared app name, and does no setup or teardown of its own.
 */
package com.prilemex.teach.activity;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConstants;
import unnamed.BaseFragmentActivity;
import unnamed.ExaminationDetailFragment;

/**
 * 成绩分析详情
 * @see unnamed.ExaminationDetailFragment
 */
public class TeachExaminationDetailActivity extends BaseFragmentActivity{

    @Override
    public void initData(){

    }

    @Override
    public boolean isDisplayHomeAsUpEnabled(){
        return true;
    }

    @Override
    public String getToolbarTitle(){
        Bundle bundle = getIntent().getExtras();
        if(bundle != null && bundle.containsKey("title")){
            // If the title key exists but holds null, 详情页 is used rather than the screen's own
            // fallback; an empty string is returned as it is.
            return bundle.getString("title", "详情页");
        }
        return "成绩分析详情";
    }

    @Override
    public int getToolbarType(){
        // The ixmeno app uses toolbar type 0 and every other app uses 1.
        if(ApiConstants.appName.equals("ixmeno")){
            return 0;
        }
        return 1;
    }

    @Override
    public List<Class> initFragment(){
        List<Class> fragmentList = new ArrayList<>();
        fragmentList.add(ExaminationDetailFragment.class);
        return fragmentList;
    }

    @Override
    public void dealloc(){

    }
}
