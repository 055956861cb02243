/*
 * Hosts a single AiAnswerSheetFragment in the BaseFragmentActivity shell, with a fixed toolbar
 * title and the up arrow turned on; initData and dealloc are empty, so no setup or cleanup happens
 * at this level.
 */
package com.prilemex.teach.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AiAnswerSheetFragment;
import unnamed.BaseFragmentActivity;

public class AiAnswerSheetActivity extends BaseFragmentActivity {

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }

    @Override
    public List<Class> initFragment() {
        List<Class> frgList = new ArrayList<>();
        frgList.add(AiAnswerSheetFragment.class);
        return frgList;
    }

    @Override
    public String getToolbarTitle() {
        return "答题卡";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return true;
    }

}
