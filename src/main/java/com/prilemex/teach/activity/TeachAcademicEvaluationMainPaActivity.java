/*
 * Shows the parent-side academic evaluation fragment as the only page, with an up button. The
 * toolbar title comes from the intent's "title" extra, and a fixed label is the fallback.
 */
package com.prilemex.teach.activity;

import android.os.BaseBundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.AcademicEvaluationPaFragment;
import unnamed.BaseFragmentActivity;

public class TeachAcademicEvaluationMainPaActivity extends BaseFragmentActivity {


    @Override
    public String getToolbarTitle() {

        BaseBundle bundle=getIntent().getExtras();
        // Null extras or no "title" key both give an empty string, so the default label below is
        // used.
        String title=bundle!=null&&bundle.containsKey("title")?bundle.getString("title",""):"";
        return !TextUtils.isEmpty(title)?title:"学业评价";
    }

    @Override
    public List<Class> initFragment() {

        ArrayList<Class> fragments=new ArrayList<>();
        fragments.add(AcademicEvaluationPaFragment.class);
        return fragments;
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    /**
     * Nothing is loaded here, and unlike TeachAcademicEvaluationMainActivity no admin key is sent.
     */
    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }
}
