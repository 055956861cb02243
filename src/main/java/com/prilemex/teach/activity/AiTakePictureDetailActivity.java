/*
 * Wraps one AiTakePictureDetailFragment in the fragment-activity shell with a fixed title, and
 * reads no intent extras.
 */
package com.prilemex.teach.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AiTakePictureDetailFragment;
import unnamed.BaseFragmentActivity;

public class AiTakePictureDetailActivity extends BaseFragmentActivity {

    @Override
    public void initData() {

    }

    @Override
    public void dealloc() {

    }

    @Override
    public List<Class> initFragment() {
        List<Class> frgList = new ArrayList<>();
        frgList.add(AiTakePictureDetailFragment.class);
        return frgList;
    }

    @Override
    public String getToolbarTitle() {
        return "AI拍拍";
    }

    /**
     * Returns false, so unlike the other AI screens the base toolbar gets no up-arrow request.
     */
    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

}
