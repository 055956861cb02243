/*
 * Shows two swiped tabs for a class, evaluation records and honour medals. It uses a custom
 * toolbar background and toolbar type 4.
 */
package com.prilemex.teach.activity;

import com.prilemex.teach.R;

import java.util.ArrayList;

import unnamed.ClassEvaluateHonorFragment;
import unnamed.TabPagerActivity;
import unnamed.TeachClassEvaluateRecordFragment;

public class TeachClassEvaluateActivity extends TabPagerActivity {


    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    public int getToolbarType() {

        return 4;
    }

    @Override
    public ArrayList<String[]> initTitleFragment() {

        getIntent().getExtras();

        // Each entry is {tab title, fragment class name}, and list order sets tab order.
        ArrayList<String[]> data=new ArrayList<>();

        data.add(new String[]{"评价记录",
                TeachClassEvaluateRecordFragment.class.getName()});
        // The second tab shows the honour fragment.
        data.add(new String[]{"荣誉勋章",ClassEvaluateHonorFragment.class.getName()});
        return data;
    }

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }

    @Override
    public int getToolbarBgResId() {
        return R.drawable.teach_class_evaluate_toolbar_bg;
    }

}
